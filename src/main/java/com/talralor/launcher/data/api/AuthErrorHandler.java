/*
 * Retrofit error handler that adds auth-token invalidation on HTTP 401 to the parent's update-flag
 * handling.
 */
package com.talralor.launcher.data.api;

import com.talralor.launcher.data.annotations.UpdateRequested;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.subjects.BehaviorSubject;

@Singleton
public class AuthErrorHandler extends RetrofitClientBuildErrorHandler {

  private final AuthenticationHelper helper;

  @Inject
  public AuthErrorHandler(@UpdateRequested BehaviorSubject<Boolean> clientUpdateRequested, AuthenticationHelper helper) {
    super(clientUpdateRequested);
    this.helper = helper;
  }

  @Override
  public Throwable handleError(RetrofitError cause) {
    final Throwable result;
    // A 401 response invalidates the token and returns the error without calling the parent, so
    // the update flag keeps its last value; every other case, including 453 and network failures,
    // goes to the parent, which sets the flag.
    if (cause.getKind() != RetrofitError.Kind.NETWORK) {
      if (cause.getResponse() != null && cause.getResponse().getStatus() == 453) { // custom error code for client build issue
        result = super.handleError(cause);
      } else if (cause.getResponse() != null && cause.getResponse().getStatus() == 401) {
        helper.invalidateAuthToken();
        result = cause;
      } else {
        result = super.handleError(cause);
      }
    } else {
      result = super.handleError(cause);
    }
    return result;
  }
}

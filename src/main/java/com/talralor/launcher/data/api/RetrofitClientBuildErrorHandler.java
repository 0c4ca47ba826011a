/*
 * Retrofit error handler that turns each failed call into an update-requested signal and passes
 * the error on unchanged.
 */
package com.talralor.launcher.data.api;

import com.talralor.launcher.data.annotations.UpdateRequested;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.subjects.BehaviorSubject;

@Singleton
public class RetrofitClientBuildErrorHandler implements ErrorHandler {
  private final BehaviorSubject<Boolean> clientUpdateRequested;

  @Inject
  public RetrofitClientBuildErrorHandler(@UpdateRequested BehaviorSubject<Boolean> clientUpdateRequested) {
    this.clientUpdateRequested = clientUpdateRequested;
  }

  @Override
  public Throwable handleError(RetrofitError cause) {
    // For example, a 453 response sets the flag true, while a 500, a missing response or a network
    // failure sets it false, so any later non-453 error clears an earlier request.
    if (cause.getKind() != RetrofitError.Kind.NETWORK &&
        cause.getResponse() != null &&
        cause.getResponse().getStatus() == 453) { // custom error code for client build issue
      clientUpdateRequested.onNext(true);
    } else {
      clientUpdateRequested.onNext(false);
    }
    return cause;
  }
}

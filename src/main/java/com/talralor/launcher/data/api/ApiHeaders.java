/*
 * Retrofit request interceptor that stamps each outgoing request with a build header, an Accept
 * format and the device's HTTP user agent. The build value and user agent are fixed when the
 * singleton is built, while the binary-or-JSON choice is read again on every request.
 */
package com.talralor.launcher.data.api;

import android.os.NetworkOnMainThreadException;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.util.Threads;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;

import timber.log.Timber;

/**
 * Applies the required headers on bento reqests
 */
@Singleton
public class ApiHeaders implements RequestInterceptor {

  private final String versionHeaderValue;
  private final BentoConfiguration mBentoConfiguration;
  private final String userAgent;

  @Inject
  public ApiHeaders(BentoConfiguration bentoConfiguration) {
    // Chosen once here, so a later change to the use-latest setting has no effect on this
    // instance.
    String VERSION = bentoConfiguration.getClientBuildUseLatest() ? "latest" : "a311";
    this.versionHeaderValue = VERSION;
    this.mBentoConfiguration = bentoConfiguration;

    String userAgent = System.getProperty("http.agent");
    this.userAgent = userAgent;
  }

  @Override
  public void intercept(RequestFacade request) {
    // Only logs the error; the headers are still added and the request still goes ahead.
    if (Threads.isUIThread()) {
      Timber.e(new NetworkOnMainThreadException(), "Can't do network calls on main thread");
    }
    request.addHeader("X-Bento-AppBuild", versionHeaderValue);
    if (mBentoConfiguration.getAPIUseBinary()) {
      request.addHeader("Accept", "avro/binary");
    } else {
      request.addHeader("Accept", "avro/json");
    }
    request.addHeader("User-Agent", userAgent);
  }
}

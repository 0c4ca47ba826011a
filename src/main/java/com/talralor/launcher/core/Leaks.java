/*
 * Installs LeakCanary for the given application and returns the RefWatcher it hands back.
 */
package com.talralor.launcher.core;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class Leaks {
  private Leaks() {
  }

  public static RefWatcher install(Application application) {
    return LeakCanary.install(application);
  }
}

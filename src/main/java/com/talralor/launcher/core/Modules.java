/*
 * Supplies the module instances for the object graph: a single ApplicationModule built around the
 * given application.
 */
package com.talralor.launcher.core;

import com.talralor.launcher.LauncherApplication;

public final class Modules {
  public static Object[] list(LauncherApplication app) {
    return new Object[]{
        new ApplicationModule(app)
    };
  }

  private Modules() {
  }
}

/*
 * Tells the Dagger object graph how to use DockEnableScreen.Module: one members-injection key for
 * DockEnableView, no static injections or includes, and a new Module instance on each newModule
 * call.
 */
package com.talralor.launcher.ui.stream.dock.dialog;

import dagger.internal.ModuleAdapter;

public final class DockEnableScreen$Module$$ModuleAdapter extends ModuleAdapter<DockEnableScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.stream.dock.dialog.DockEnableView", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public DockEnableScreen$Module$$ModuleAdapter() {
    super(DockEnableScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public DockEnableScreen.Module newModule() {
    return new DockEnableScreen.Module();
  }
}

/*
 * Describes HideAppScreen.Module to Dagger: HideAppView members may be injected, there are no
 * static injections or includes, and newModule builds the module.
 */
package com.talralor.launcher.ui.settings.hide;

import dagger.internal.ModuleAdapter;

public final class HideAppScreen$Module$$ModuleAdapter extends ModuleAdapter<HideAppScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.hide.HideAppView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public HideAppScreen$Module$$ModuleAdapter() {
    super(HideAppScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public HideAppScreen.Module newModule() {
    return new HideAppScreen.Module();
  }
}

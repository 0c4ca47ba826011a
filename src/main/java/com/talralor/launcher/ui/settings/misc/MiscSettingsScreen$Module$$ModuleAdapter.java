/*
 * Describes the Dagger 1 module MiscSettingsScreen.Module to the object graph: MiscSettingsView is
 * the only type it injects, there are no static injections or included modules, and newModule
 * creates a fresh module instance on request.
 */
package com.talralor.launcher.ui.settings.misc;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MiscSettingsScreen.Module}.
 */
public final class MiscSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<MiscSettingsScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.misc.MiscSettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public MiscSettingsScreen$Module$$ModuleAdapter() {
    super(MiscSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public MiscSettingsScreen.Module newModule() {
    return new MiscSettingsScreen.Module();
  }
}

/*
 * Describes UnitSettingsScreen.Module to Dagger: the module lists UnitSettingsView for member
 * injection, has no static injections or includes, and is marked complete and library; newModule
 * returns a fresh empty module.
 */
package com.talralor.launcher.ui.settings.unit;

import dagger.internal.ModuleAdapter;

public final class UnitSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<UnitSettingsScreen.Module> {

  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.unit.UnitSettingsView" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };


  public UnitSettingsScreen$Module$$ModuleAdapter() {
    super(UnitSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        true /*library*/);
  }

  @Override
  public UnitSettingsScreen.Module newModule() {
    return new UnitSettingsScreen.Module();
  }
}

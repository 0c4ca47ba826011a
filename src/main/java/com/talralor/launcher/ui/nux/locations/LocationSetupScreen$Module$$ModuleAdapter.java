/*
 * Dagger 1 adapter that describes LocationSetupScreen.Module to the object graph without
 * reflection; it names LocationSetupView as the only type the module can member-inject, and it
 * creates module instances on request.
 */
package com.talralor.launcher.ui.nux.locations;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link LocationSetupScreen.Module}.
 */
public final class LocationSetupScreen$Module$$ModuleAdapter extends ModuleAdapter<LocationSetupScreen
    .Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.nux.locations.LocationSetupView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LocationSetupScreen$Module$$ModuleAdapter() {
    // The arguments are, in order: module class, injectable keys, no static injections, overrides
    // false, no includes, complete true and library true, matching the module's annotation.
    super(LocationSetupScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public LocationSetupScreen.Module newModule() {
    return new LocationSetupScreen.Module();
  }
}

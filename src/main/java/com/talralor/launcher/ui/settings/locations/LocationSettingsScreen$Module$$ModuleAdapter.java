package com.talralor.launcher.ui.settings.locations;

import dagger.internal.ModuleAdapter;

/**
 * Written by hand in the generated form (javac runs without Dagger's processor): the module only
 * lets LocationSettingsScreen.LocationsView be injected.
 */
public final class LocationSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<LocationSettingsScreen.Module> {
    /**
     * The key is "members/" plus the binary class name, with $ for the nested class. It must match
     * LocationsView's name, or injecting that view is refused.
     */
    private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.locations.LocationSettingsScreen$LocationsView" };
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    private static final Class<?>[] INCLUDES = {  };

    public LocationSettingsScreen$Module$$ModuleAdapter() {
      // Matches the module annotation: complete by default, and library = true.
      super(LocationSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public LocationSettingsScreen.Module newModule() {
      return new LocationSettingsScreen.Module();
    }
}

/*
 * Describes the settings screen's dependency module so the object graph can build it: SettingsView
 * is the only members-injection entry point, and there are no static injections or included
 * modules.
 */
package com.talralor.launcher.ui.settings;

import dagger.internal.ModuleAdapter;

public final class SettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<SettingsScreen.Module> {
    private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.SettingsView" };
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    private static final Class<?>[] INCLUDES = {  };

    public SettingsScreen$Module$$ModuleAdapter() {
      // The false argument means the module overrides nothing, and the last true matches library =
      // true on SettingsScreen.Module.
      super(com.talralor.launcher.ui.settings.SettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public SettingsScreen.Module newModule() {
      return new SettingsScreen.Module();
    }
}

/*
 * Describes the stream background settings module so the object graph can build it:
 * StreamBackgroundSettingsView is its only members-injection entry point, and there are no static
 * injections or included modules.
 */
package com.talralor.launcher.ui.settings.background;

import dagger.internal.ModuleAdapter;

public final class StreamBackgroundSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<StreamBackgroundSettingsScreen.Module> {
    private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsView" };
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    private static final Class<?>[] INCLUDES = {  };

    public StreamBackgroundSettingsScreen$Module$$ModuleAdapter() {
      // Unlike the top-level settings module, the last flag here is false, which matches a module
      // declared without library = true.
      super(com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public StreamBackgroundSettingsScreen.Module newModule() {
      return new StreamBackgroundSettingsScreen.Module();
    }
}

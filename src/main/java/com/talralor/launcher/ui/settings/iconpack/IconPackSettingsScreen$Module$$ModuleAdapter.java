/*
 * Registers IconPackSettingsScreen.Module with the Dagger object graph: it names
 * IconPackSettingsView as the one type the module may inject and creates module instances on
 * request. The module class is empty, so it contributes no providers of its own.
 */
package com.talralor.launcher.ui.settings.iconpack;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link IconPackSettingsScreen.Module}.
 */
public final class IconPackSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<IconPackSettingsScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.iconpack.IconPackSettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public IconPackSettingsScreen$Module$$ModuleAdapter() {
    // Passes the module class, the single members key and empty static-injection and include
    // arrays to the base adapter, along with its three flags.
    super(IconPackSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public IconPackSettingsScreen.Module newModule() {
    return new IconPackSettingsScreen.Module();
  }
}

/*
 * Dagger module adapter that declares SpacesSetupView as the module's only injection target and
 * creates the empty Module.
 */
package com.talralor.launcher.ui.nux.spaces;

import com.talralor.launcher.ui.nux.spaces.SpacesSetupScreen.Module;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link Module}.
 */
public final class SpacesSetupScreen$Module$$ModuleAdapter extends ModuleAdapter<Module> {
  private static final String[] INJECTS = {
      "members/com.talralor.launcher.ui.nux.spaces.SpacesSetupView",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {};

  private static final Class<?>[] INCLUDES = {
  };

  public SpacesSetupScreen$Module$$ModuleAdapter() {
    // The flags, in order, are: not overriding, complete, and library. The library flag matches
    // library = true on the module.
    super(Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public Module newModule() {
    return new Module();
  }
}

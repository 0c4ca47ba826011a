/*
 * Registers the AlphabeticalScreen module with the dependency graph without reflection. It
 * declares that the module injects AlphabeticalView members, includes no other modules, and
 * contributes a single int[] binding that is backed by the module's provideStartXY method.
 */
package com.talralor.launcher.ui.alphabetical;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code dagger.Module}s, {@code dagger.Provides}, and static injections.
 */
public final class AlphabeticalScreen$Module$$ModuleAdapter extends ModuleAdapter<AlphabeticalScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.alphabetical.AlphabeticalView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AlphabeticalScreen$Module$$ModuleAdapter() {
    // The arguments mark the module as not overriding, complete and a library, which matches its
    // @dagger.Module attributes.
    super(com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AlphabeticalScreen.Module module) {
    // The key "int[]" is the one AlphabeticalScreen.Presenter requests for its startXY parameter.
    map.contributeProvidesBinding("int[]", new ProvideStartXYProvidesAdapter(module));
  }

  /**
   * Provides the singleton {@code int[]} from {@code AlphabeticalScreen.Module#provideStartXY()}.
   */
  public static final class ProvideStartXYProvidesAdapter extends ProvidesBinding<int[]> implements Provider<int[]> {
    private final AlphabeticalScreen.Module module;

    public ProvideStartXYProvidesAdapter(AlphabeticalScreen.Module module) {
      super("int[]", true, "com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Module", "provideStartXY");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public int[] get() {
      // Each call goes straight to the module, which returns its own screen's startXY array.
      return module.provideStartXY();
    }
  }
}

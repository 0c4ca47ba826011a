/*
 * Registers the two provider methods of BrowseScreen.Module with the object graph under string
 * keys. A request for the named source URL string, or for an unqualified int[], is answered by
 * calling the matching method on the module instance passed to getBindings. Each binding holds
 * that module and calls it again on every get, with no caching here.
 */
package com.talralor.launcher.ui.browse;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link BrowseScreen.Module}.
 */
public final class BrowseScreen$Module$$ModuleAdapter extends ModuleAdapter<BrowseScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.browse.BrowseView", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public BrowseScreen$Module$$ModuleAdapter() {
    // Arguments in order: the module class, the one type it may inject (members of BrowseView), no
    // static injections, not overriding, no includes, complete, and library; the last two match
    // the annotation on BrowseScreen.Module.
    super(BrowseScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, BrowseScreen.Module module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=source_url)/java.lang.String", new ProvideSourceUrlProvidesAdapter(module));
    // The key carries no qualifier, so any unqualified int[] request in this graph receives the
    // screen's centerXY array.
    map.contributeProvidesBinding("int[]", new ProvideCenterXYProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideSourceUrlProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final BrowseScreen.Module module;

    public ProvideSourceUrlProvidesAdapter(BrowseScreen.Module module) {
      super("@javax.inject.Named(value=source_url)/java.lang.String", false, "com.talralor.launcher.ui.browse.BrowseScreen.Module", "provideSourceUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override public String get() {
      return module.provideSourceUrl();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideCenterXYProvidesAdapter extends ProvidesBinding<int[]> implements Provider<int[]> {
    private final BrowseScreen.Module module;

    public ProvideCenterXYProvidesAdapter(BrowseScreen.Module module) {
      super("int[]", false, "com.talralor.launcher.ui.browse.BrowseScreen.Module", "provideCenterXY");
      this.module = module;
      setLibrary(true);
    }

    @Override public int[] get() {
      return module.provideCenterXY();
    }
  }
}

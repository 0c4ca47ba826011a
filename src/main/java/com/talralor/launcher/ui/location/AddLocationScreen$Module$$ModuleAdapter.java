/*
 * Registers the one binding that AddLocationScreen.Module contributes, the
 * LocationCreatedListener, with Dagger's object graph. getBindings gives the graph a provider
 * adapter keyed by the listener's binary class name. Each call to that adapter's get reads the
 * listener from the module instance the adapter was built with.
 */
package com.talralor.launcher.ui.location;

import com.talralor.launcher.widget.location.LocationCreatorPresenter;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AddLocationScreen.Module}.
 */
public final class AddLocationScreen$Module$$ModuleAdapter extends ModuleAdapter<AddLocationScreen.Module> {
  /**
   * Members-injection keys, marked by the members/ prefix, for the two view types this module may
   * inject.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.location.AddLocationView", "members/com.talralor.launcher.widget.location.LocationCreatorView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AddLocationScreen$Module$$ModuleAdapter() {
    // The arguments after the lists are Dagger's overrides, complete and library flags. This
    // module overrides nothing, is complete, and is a library, so the graph does not report its
    // bindings when nothing uses them.
    super(AddLocationScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, AddLocationScreen.Module module) {
    map.contributeProvidesBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationCreatedListener", new ProvideLocationCreatedListenerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link AddLocationScreen.Module#provideLocationCreatedListener()}.
   */
  public static final class ProvideLocationCreatedListenerProvidesAdapter extends ProvidesBinding<LocationCreatorPresenter.LocationCreatedListener> implements Provider<LocationCreatorPresenter.LocationCreatedListener> {
    private final AddLocationScreen.Module module;

    public ProvideLocationCreatedListenerProvidesAdapter(AddLocationScreen.Module module) {
      // The false argument marks the binding as not singleton, so each get calls
      // provideLocationCreatedListener again instead of caching the first result.
      super("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationCreatedListener", false, "com.talralor.launcher.ui.location.AddLocationScreen.Module", "provideLocationCreatedListener");
      this.module = module;
      setLibrary(true);
    }

    @Override public LocationCreatorPresenter.LocationCreatedListener get() {
      return module.provideLocationCreatedListener();
    }
  }
}

/*
 * Registers the three bindings that EditLocationScreen.Module contributes to Dagger's graph: the
 * created listener, the deleted listener and the BentoLocation being edited. getBindings adds one
 * provider adapter per binding, keyed by the binding type's binary class name. Each adapter's get
 * delegates to the matching method on the module instance passed in. None of the adapters is a
 * singleton, so every get calls the module method again.
 */
package com.talralor.launcher.ui.location;

import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.schemas.bentostate.BentoLocation;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link EditLocationScreen.Module}.
 */
public final class EditLocationScreen$Module$$ModuleAdapter extends ModuleAdapter<EditLocationScreen.Module> {
  /**
   * members/ keys for the edit view and the creator view, the two types this module may inject.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.location.EditLocationView", "members/com.talralor.launcher.widget.location.LocationCreatorView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public EditLocationScreen$Module$$ModuleAdapter() {
    // Flags: overrides false, complete true and library true, so the graph does not report
    // bindings here that nothing uses.
    super(EditLocationScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, EditLocationScreen.Module module) {
    // Keys are binary class names, with $ for nested types, and must match the keys that the
    // presenter's adapter requests in attach.
    map.contributeProvidesBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationCreatedListener", new ProvideLocationCreatedListenerProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationDeletedListener", new ProvideLocationDeletedListenerProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.schemas.bentostate.BentoLocation", new ProvideBentoLocationProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link EditLocationScreen.Module#provideLocationCreatedListener()}.
   */
  public static final class ProvideLocationCreatedListenerProvidesAdapter extends ProvidesBinding<LocationCreatorPresenter.LocationCreatedListener> implements Provider<LocationCreatorPresenter.LocationCreatedListener> {
    private final EditLocationScreen.Module module;

    public ProvideLocationCreatedListenerProvidesAdapter(EditLocationScreen.Module module) {
      // false marks the binding as not singleton.
      super("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationCreatedListener", false, "com.talralor.launcher.ui.location.EditLocationScreen.Module", "provideLocationCreatedListener");
      this.module = module;
      setLibrary(true);
    }

    @Override public LocationCreatorPresenter.LocationCreatedListener get() {
      return module.provideLocationCreatedListener();
    }
  }

  /**
   * A {@code @Provides} method for {@link EditLocationScreen.Module#provideLocationDeletedListener()}.
   */
  public static final class ProvideLocationDeletedListenerProvidesAdapter extends ProvidesBinding<LocationCreatorPresenter.LocationDeletedListener> implements Provider<LocationCreatorPresenter.LocationDeletedListener> {
    private final EditLocationScreen.Module module;

    public ProvideLocationDeletedListenerProvidesAdapter(EditLocationScreen.Module module) {
      super("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationDeletedListener", false, "com.talralor.launcher.ui.location.EditLocationScreen.Module", "provideLocationDeletedListener");
      this.module = module;
      // setLibrary keeps the graph from reporting this binding when nothing uses it.
      setLibrary(true);
    }

    @Override public LocationCreatorPresenter.LocationDeletedListener get() {
      return module.provideLocationDeletedListener();
    }
  }

  /**
   * A {@code @Provides} method for {@link EditLocationScreen.Module#provideBentoLocation()}.
   */
  public static final class ProvideBentoLocationProvidesAdapter extends ProvidesBinding<BentoLocation> implements Provider<BentoLocation> {
    private final EditLocationScreen.Module module;

    public ProvideBentoLocationProvidesAdapter(EditLocationScreen.Module module) {
      // The BentoLocation key is the plain, unqualified class name, so any BentoLocation request
      // in this graph resolves to the screen's current location.
      super("com.talralor.schemas.bentostate.BentoLocation", false, "com.talralor.launcher.ui.location.EditLocationScreen.Module", "provideBentoLocation");
      this.module = module;
      setLibrary(true);
    }

    @Override public BentoLocation get() {
      return module.provideBentoLocation();
    }
  }
}

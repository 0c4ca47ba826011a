package com.talralor.launcher.ui.nux.locations;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representing a members/ injection.  This adapter
 * assigns instance fields annotated with {@link Inject @Inject} after an instance has been created,
 * but before it is used.
 */
public final class LocationSetupView$$InjectAdapter extends Binding<LocationSetupView> implements MembersInjector<LocationSetupView> {
  /**
   * Resolved in attach(). injectMembers reads it, so attach must run first.
   */
  private Binding<LocationSetupScreen.Presenter> presenter;

  public LocationSetupView$$InjectAdapter() {
    // The provider key is null: the view is built by inflation, and this binding only fills its
    // fields afterward.
    super(null, "members/com.talralor.launcher.ui.nux.locations.LocationSetupView", false, LocationSetupView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    presenter = (Binding<LocationSetupScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.nux.locations.LocationSetupScreen$Presenter", LocationSetupView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is a members dependency only, since no constructor takes it.
    injectMembersBindings.add(presenter);
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override public void injectMembers(LocationSetupView object) {
    object.presenter = presenter.get();
  }

}

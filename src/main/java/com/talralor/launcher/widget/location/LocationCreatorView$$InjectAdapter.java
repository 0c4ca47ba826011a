package com.talralor.launcher.widget.location;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding} for {@link LocationCreatorView}.
 */
public final class LocationCreatorView$$InjectAdapter extends Binding<LocationCreatorView> implements MembersInjector<LocationCreatorView> {
  private Binding<LocationCreatorPresenter> presenter;

  public LocationCreatorView$$InjectAdapter() {
    // The null provide key and false mean this type is never built by the graph, only
    // member-injected into a view that already exists.
    super(null, "members/com.talralor.launcher.widget.location.LocationCreatorView", false, LocationCreatorView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<LocationCreatorPresenter>) linker.requestBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter", LocationCreatorView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve dependencies of a type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is listed as a dependency for member injection, not for construction.
    injectMembersBindings.add(presenter);
  }

  /**
   * Used internally to inject dependencies into members of a type.
   */
  @Override
  public void injectMembers(LocationCreatorView object) {
    // The presenter is a singleton, so every instance of this view gets the same object.
    object.presenter = presenter.get();
  }

}

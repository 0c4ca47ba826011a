package com.talralor.launcher.ui.nux.spaces;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<SpacesSetupView>} implementation which satisfies
 * Dagger's infrastructure requirements:
 * <ul>
 * <li>Injects the annotated fields and methods of {@link SpacesSetupView}.
 * <li>Provides no instances.
 * <li>is a {@code Binding<SpacesSetupView>} to insert {@link SpacesSetupView}
 *     instances on which the above members must be injected.
 * </ul>
 */
public final class SpacesSetupView$$InjectAdapter extends Binding<SpacesSetupView> implements MembersInjector<SpacesSetupView> {
  /**
   * Injects only the presenter field.
   */
  private Binding<SpacesSetupScreen.Presenter> presenter;

  public SpacesSetupView$$InjectAdapter() {
    // A null provide key means instances cannot be obtained from this binding, only
    // member-injected. The false flag marks it as not shared.
    super(null, "members/com.talralor.launcher.ui.nux.spaces.SpacesSetupView", false, SpacesSetupView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<SpacesSetupScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.nux.spaces.SpacesSetupScreen$Presenter", SpacesSetupView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(SpacesSetupView object) {
    // Every view injected from the same graph receives the singleton presenter.
    object.presenter = presenter.get();
  }
}

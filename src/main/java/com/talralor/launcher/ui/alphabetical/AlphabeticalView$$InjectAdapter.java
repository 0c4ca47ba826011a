/*
 * Lets Dagger fill the presenter field of an AlphabeticalView that already exists. attach looks up
 * the presenter binding through the linker, getDependencies reports it as a members-injection
 * dependency, and injectMembers copies that binding's current value into the view. attach has to
 * run before injectMembers, because until then the binding field is null.
 */
package com.talralor.launcher.ui.alphabetical;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.MembersInjector} implementation for {@link com.talralor.launcher.ui.alphabetical.AlphabeticalView}.
 */
public final class AlphabeticalView$$InjectAdapter extends Binding<AlphabeticalView> implements MembersInjector<AlphabeticalView> {
  private Binding<AlphabeticalScreen.Presenter> mPresenter;

  public AlphabeticalView$$InjectAdapter() {
    // With no provide key and the singleton flag off, this binding only injects the members of
    // views created elsewhere and never builds one itself.
    super(null, "members/com.talralor.launcher.ui.alphabetical.AlphabeticalView", false, AlphabeticalView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<AlphabeticalScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.alphabetical.AlphabeticalScreen$Presenter", AlphabeticalView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(AlphabeticalView object) {
    object.mPresenter = mPresenter.get();
  }

}

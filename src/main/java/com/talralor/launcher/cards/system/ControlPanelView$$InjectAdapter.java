/*
 * Fills ControlPanelView's mPresenter field from the dependency graph. attach looks up the
 * presenter binding by its key string, getDependencies reports that binding as a members-injection
 * dependency, and injectMembers copies the bound value into the view. attach must run before
 * injectMembers, because mPresenter is null until then.
 */
package com.talralor.launcher.cards.system;

import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ControlPanelView$$InjectAdapter extends Binding<ControlPanelView> implements MembersInjector<ControlPanelView> {
  private Binding<CardStreamScreen.Presenter> mPresenter;

  public ControlPanelView$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.cards.system.ControlPanelView", false, ControlPanelView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", ControlPanelView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(ControlPanelView object) {
    object.mPresenter = mPresenter.get();
  }
}

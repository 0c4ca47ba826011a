/*
 * Injects CardSettingsView fields: attach looks up the presenter binding and the superclass
 * members binding, and injectMembers sets mPresenter before running the ScrimInsetsLinearLayout
 * members injection.
 */
package com.talralor.launcher.ui.settings.cards;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CardSettingsView$$InjectAdapter extends Binding<CardSettingsView> implements MembersInjector<CardSettingsView> {
  private Binding<CardSettingsScreen.Presenter> mPresenter;
  private Binding<ScrimInsetsLinearLayout> supertype;

  public CardSettingsView$$InjectAdapter() {
    // No provide key is passed because the view is created by inflation, not by the graph; only
    // its members are injected.
    super(null, "members/com.talralor.launcher.ui.settings.cards.CardSettingsView", false, CardSettingsView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<CardSettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.cards.CardSettingsScreen$Presenter", CardSettingsView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", CardSettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set since this adapter only fills fields of an existing view.
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CardSettingsView object) {
    object.mPresenter = mPresenter.get();
    supertype.injectMembers(object);
  }

}

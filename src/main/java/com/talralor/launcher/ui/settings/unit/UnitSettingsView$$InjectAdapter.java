/*
 * Fills UnitSettingsView's injected fields for Dagger. It has no provide key, so it supports only
 * member injection. attach resolves the Presenter binding and the SettingItemsView members
 * binding, and injectMembers sets the presenter field before delegating to the supertype's member
 * injection.
 */
package com.talralor.launcher.ui.settings.unit;

import com.talralor.launcher.ui.settings.items.SettingItemsView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UnitSettingsView$$InjectAdapter extends Binding<UnitSettingsView> implements MembersInjector<UnitSettingsView> {
  private Binding<UnitSettingsScreen.Presenter> presenter;
  private Binding<SettingItemsView> supertype;

  public UnitSettingsView$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.ui.settings.unit.UnitSettingsView", false, UnitSettingsView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<UnitSettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.unit.UnitSettingsScreen$Presenter", UnitSettingsView.class, getClass().getClassLoader());
    supertype = (Binding<SettingItemsView>) linker.requestBinding("members/com.talralor.launcher.ui.settings.items.SettingItemsView", UnitSettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(UnitSettingsView object) {
    // The Presenter binding is a singleton, so every view injected this way receives the same
    // Presenter instance.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}

/*
 * Injects the fields of an existing MiscSettingsView from a Dagger 1 graph. attach resolves the
 * presenter binding and the binding for SettingItemsView's members. injectMembers sets the
 * presenter field, then lets the superclass binding fill its own fields. No provide key is given,
 * so the graph cannot construct the view; it can only inject one that already exists.
 */
package com.talralor.launcher.ui.settings.misc;

import com.talralor.launcher.ui.settings.items.SettingItemsView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link MiscSettingsView}
 */
public final class MiscSettingsView$$InjectAdapter extends Binding<MiscSettingsView> implements MembersInjector<MiscSettingsView> {
  private Binding<MiscSettingsScreen.Presenter> presenter;
  private Binding<SettingItemsView> supertype;

  public MiscSettingsView$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.ui.settings.misc.MiscSettingsView", false, MiscSettingsView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<MiscSettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.misc.MiscSettingsScreen$Presenter", MiscSettingsView.class, getClass().getClassLoader());
    supertype = (Binding<SettingItemsView>) linker.requestBinding("members/com.talralor.launcher.ui.settings.items.SettingItemsView", MiscSettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MiscSettingsView object) {
    // The presenter binding is a singleton, so every view injected from the same graph receives
    // the same presenter instance.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}

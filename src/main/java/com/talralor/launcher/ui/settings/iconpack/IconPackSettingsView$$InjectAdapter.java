/*
 * Fills the presenter field of an existing IconPackSettingsView for Dagger. attach resolves the
 * presenter binding and the ScrimInsetsLinearLayout members binding. injectMembers sets the field,
 * then injects the inherited members. This binding only injects into views and never constructs
 * one.
 */
package com.talralor.launcher.ui.settings.iconpack;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code MembersInjector} implementation that injects members on instances of {@link IconPackSettingsView}.
 */
public final class IconPackSettingsView$$InjectAdapter extends Binding<IconPackSettingsView> implements MembersInjector<IconPackSettingsView> {
  private Binding<IconPackSettingsScreen.Presenter> presenter;
  private Binding<ScrimInsetsLinearLayout> supertype;

  public IconPackSettingsView$$InjectAdapter() {
    // The null provide key means this binding can only inject into a view that already exists, and
    // the false flag makes it non-singleton.
    super(null, "members/com.talralor.launcher.ui.settings.iconpack.IconPackSettingsView", false, IconPackSettingsView.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<IconPackSettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.iconpack.IconPackSettingsScreen$Presenter", IconPackSettingsView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", IconPackSettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(IconPackSettingsView object) {
    // The presenter comes from its own binding, which the presenter's adapter marks as a
    // singleton.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}

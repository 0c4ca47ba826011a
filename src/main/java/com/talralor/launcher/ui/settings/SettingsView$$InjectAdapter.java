/*
 * Performs member injection for SettingsView, which the graph fills in after the view has been
 * created. attach resolves the Presenter binding and the members binding of
 * ScrimInsetsLinearLayout. injectMembers then sets the package-private mPresenter field and lets
 * the superclass binding inject whatever fields the parent view declares.
 */
package com.talralor.launcher.ui.settings;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SettingsView$$InjectAdapter extends Binding<SettingsView> implements MembersInjector<SettingsView> {
    private Binding<com.talralor.launcher.ui.settings.SettingsScreen.Presenter> mPresenter;
    private Binding<ScrimInsetsLinearLayout> supertype;

    public SettingsView$$InjectAdapter() {
      // The null provide key means the graph can inject this type's members but never construct
      // it, and false marks the binding as not a singleton.
      super(null, "members/com.talralor.launcher.ui.settings.SettingsView", false, com.talralor.launcher.ui.settings.SettingsView.class);
    }

    @Override
    public void attach(Linker linker) {
      mPresenter = (Binding<com.talralor.launcher.ui.settings.SettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.SettingsScreen$Presenter", com.talralor.launcher.ui.settings.SettingsView.class, getClass().getClassLoader());
      supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", com.talralor.launcher.ui.settings.SettingsView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The presenter is reached through a field rather than a constructor, so it is reported as a
      // member dependency alongside the superclass.
      injectMembersBindings.add(mPresenter);
      injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SettingsView object) {
      // Because the Presenter binding is marked singleton, repeated injections within one graph
      // assign the same Presenter instance.
      object.mPresenter = mPresenter.get();
      supertype.injectMembers(object);
    }
}

/*
 * Builds the settings Presenter for the object graph. attach must run first: it asks the linker
 * for the Flow binding and for the members binding of ViewPresenter. getDependencies then reports
 * these as a constructor dependency and a member dependency. get calls the injectable constructor
 * with the resolved Flow and passes the new instance to injectMembers, which fills only the fields
 * ViewPresenter declares, since Presenter declares none.
 */
package com.talralor.launcher.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class SettingsScreen$Presenter$$InjectAdapter extends Binding<SettingsScreen.Presenter> implements Provider<SettingsScreen.Presenter>, MembersInjector<SettingsScreen.Presenter> {
    private Binding<Flow> flow;
    private Binding<ViewPresenter> supertype;

    public SettingsScreen$Presenter$$InjectAdapter() {
      // The first key serves get and the second serves injectMembers, and true marks the binding
      // as a singleton, matching @Singleton on Presenter.
      super("com.talralor.launcher.ui.settings.SettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.SettingsScreen$Presenter", true, com.talralor.launcher.ui.settings.SettingsScreen.Presenter.class);
    }

    @Override
    public void attach(Linker linker) {
      flow = (Binding<Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.ui.settings.SettingsScreen.Presenter.class, getClass().getClassLoader());
      // The superclass is requested as a members binding, with flags that do not require
      // ViewPresenter to declare injected fields of its own.
      supertype = (Binding<ViewPresenter>) linker.requestBinding("members/mortar.ViewPresenter", com.talralor.launcher.ui.settings.SettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(flow);
      injectMembersBindings.add(supertype);
    }

    @Override
    public SettingsScreen.Presenter get() {
      // Both fields stay null until attach has run, so calling get before linking fails with a
      // NullPointerException.
      com.talralor.launcher.ui.settings.SettingsScreen.Presenter result = new com.talralor.launcher.ui.settings.SettingsScreen.Presenter(flow.get());
      injectMembers(result);
      return result;
    }

    @Override
    public void injectMembers(SettingsScreen.Presenter object) {
      supertype.injectMembers(object);
    }
}

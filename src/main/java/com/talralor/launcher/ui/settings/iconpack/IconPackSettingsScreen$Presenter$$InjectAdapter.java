/*
 * Supplies IconPackSettingsScreen.Presenter instances to Dagger. attach resolves bindings for
 * Flow, IconPackManager and the inherited LeakCheckPresenter members, and getDependencies reports
 * them to the graph. get then builds the presenter from the first two and injects the inherited
 * members. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.talralor.launcher.ui.settings.iconpack;

import com.talralor.launcher.data.launcher.IconPackManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

/**
 * A {@code javax.inject.Provider} implementation that returns the result of injecting members on instances of {@link IconPackSettingsScreen.Presenter}.
 */
public final class IconPackSettingsScreen$Presenter$$InjectAdapter extends Binding<IconPackSettingsScreen.Presenter> implements Provider<IconPackSettingsScreen.Presenter>, MembersInjector<IconPackSettingsScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<IconPackManager> iconPackManager;
  private Binding<LeakCheckPresenter> supertype;

  public IconPackSettingsScreen$Presenter$$InjectAdapter() {
    // The presenter is registered under both its provider key and its members key, and the true
    // flag marks the binding as a singleton.
    super("com.talralor.launcher.ui.settings.iconpack.IconPackSettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.iconpack.IconPackSettingsScreen$Presenter", true, IconPackSettingsScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", IconPackSettingsScreen.Presenter.class, getClass().getClassLoader());
    iconPackManager = (Binding<IconPackManager>) linker.requestBinding("com.talralor.launcher.data.launcher.IconPackManager", IconPackSettingsScreen.Presenter.class, getClass().getClassLoader());
    // The superclass is looked up only for members injection, as a library binding that need not
    // declare injectable fields, so linking does not fail for a base class that has none.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", IconPackSettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(iconPackManager);
    injectMembersBindings.add(supertype);
  }

  @Override public IconPackSettingsScreen.Presenter get() {
    // Constructor arguments come from the linked bindings, and inherited members are injected
    // before the presenter is returned.
    IconPackSettingsScreen.Presenter result = new IconPackSettingsScreen.Presenter(flow.get(), iconPackManager.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(IconPackSettingsScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}

/*
 * Builds and injects DockEnableScreen.Presenter for the object graph. attach must run first to
 * resolve the three constructor dependencies and the LeakCheckPresenter members binding. get then
 * calls the constructor with those values and passes the new object to injectMembers, which fills
 * only the superclass's fields.
 */
package com.talralor.launcher.ui.stream.dock.dialog;

import com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference;
import com.talralor.launcher.ui.actionbar.ActivityOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

public final class DockEnableScreen$Presenter$$InjectAdapter extends Binding<DockEnableScreen.Presenter> implements MembersInjector<DockEnableScreen.Presenter>, Provider<DockEnableScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<ActivityOwner> owner;
  private Binding<SeenRecentAppsBooleanPreference> seenRecentAppsPref;
  private Binding<LeakCheckPresenter> supertype;

  public DockEnableScreen$Presenter$$InjectAdapter() {
    // The provide key allows construction, the members/ key allows field injection, and true marks
    // the binding as a singleton, matching the @Singleton presenter.
    super("com.talralor.launcher.ui.stream.dock.dialog.DockEnableScreen$Presenter", "members/com.talralor.launcher.ui.stream.dock.dialog.DockEnableScreen$Presenter", true, DockEnableScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", DockEnableScreen.Presenter.class, getClass().getClassLoader());
    owner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", DockEnableScreen.Presenter.class, getClass().getClassLoader());
    seenRecentAppsPref = (Binding<SeenRecentAppsBooleanPreference>) linker.requestBinding("com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference", DockEnableScreen.Presenter.class, getClass().getClassLoader());
    // The two extra flags request the superclass binding without requiring injectable members and
    // as a library binding, so a superclass with no injected fields still links.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", DockEnableScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(owner);
    getBindings.add(seenRecentAppsPref);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DockEnableScreen.Presenter get() {
    DockEnableScreen.Presenter result = new DockEnableScreen.Presenter(flow.get(), owner.get(), seenRecentAppsPref.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DockEnableScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}

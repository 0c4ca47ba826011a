/*
 * Builds BrowseScreen.Presenter for the object graph. attach must run first: it asks the linker
 * for the five constructor arguments by key and for the members binding of LeakCheckPresenter.
 * getDependencies then reports the first five as needed by get and the last as needed by
 * injectMembers. get reads each argument binding, calls the constructor, then lets the superclass
 * binding fill any injected members.
 */
package com.talralor.launcher.ui.browse;

import com.talralor.launcher.ui.actionbar.ActivityOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;
import mortar.PauseAndResumeRegistrar;

/**
 * A binding for {@link BrowseScreen.Presenter}.
 */
public final class BrowseScreen$Presenter$$InjectAdapter extends Binding<BrowseScreen.Presenter> implements MembersInjector<BrowseScreen.Presenter>, Provider<BrowseScreen.Presenter> {
  private Binding<String> sourceUrl;
  private Binding<Flow> flow;
  private Binding<ActivityOwner> activityOwner;
  private Binding<PauseAndResumeRegistrar> pauseAndResumeRegistrar;
  private Binding<int[]> centerXY;
  private Binding<LeakCheckPresenter> supertype;

  public BrowseScreen$Presenter$$InjectAdapter() {
    // The provide key and the members key for the presenter; true marks the binding as a
    // singleton, matching the @Singleton annotation on the class.
    super("com.talralor.launcher.ui.browse.BrowseScreen$Presenter", "members/com.talralor.launcher.ui.browse.BrowseScreen$Presenter", true, BrowseScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sourceUrl = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=source_url)/java.lang.String", BrowseScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", BrowseScreen.Presenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", BrowseScreen.Presenter.class, getClass().getClassLoader());
    pauseAndResumeRegistrar = (Binding<PauseAndResumeRegistrar>) linker.requestBinding("mortar.PauseAndResumeRegistrar", BrowseScreen.Presenter.class, getClass().getClassLoader());
    centerXY = (Binding<int[]>) linker.requestBinding("int[]", BrowseScreen.Presenter.class, getClass().getClassLoader());
    // The two extra arguments let the superclass binding exist even when LeakCheckPresenter
    // declares no injected members, and allow it to come from a library module.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", BrowseScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sourceUrl);
    getBindings.add(flow);
    getBindings.add(activityOwner);
    getBindings.add(pauseAndResumeRegistrar);
    getBindings.add(centerXY);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BrowseScreen.Presenter get() {
    // Argument order must follow the constructor: source URL, flow, activity owner, pause/resume
    // registrar, centre coordinates.
    BrowseScreen.Presenter result = new BrowseScreen.Presenter(sourceUrl.get(), flow.get(), activityOwner.get(), pauseAndResumeRegistrar.get(), centerXY.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BrowseScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}

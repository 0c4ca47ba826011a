package com.talralor.launcher.ui.stream.dock;

import android.app.Application;

import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.DockManager;
import com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference;
import com.talralor.launcher.data.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;
import mortar.PauseAndResumeRegistrar;

import rx.Observable;
import rx.Single;
import rx.subjects.Subject;

/**
 * A {@code dagger.internal.Binding<DockPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields of DockPresenter</li>
 * <li>Providing instances of DockPresenter</li>
 * </ul>
 */
public final class DockPresenter$$InjectAdapter extends Binding<DockPresenter> implements MembersInjector<DockPresenter>, Provider<DockPresenter> {
  private Binding<AppLauncher> appLauncher;
  private Binding<DockRecentsAdapter> dockRecentsAdapter;
  private Binding<Flow> flow;
  private Binding<PauseAndResumeRegistrar> resumeRegistrar;
  private Binding<Provider<Single<List<LaunchableApp>>>> recentAppsProvider;
  private Binding<Observable<LauncherApp[]>> dockAppsObservable;
  private Binding<SeenRecentAppsBooleanPreference> seenRecentApps;
  private Binding<BooleanPreference> recentAppsEnabled;
  private Binding<Observable<Integer>> pageChangeSubject;
  private Binding<Observable<Boolean>> dragSubject;
  private Binding<Subject<Boolean, Boolean>> editDockSubject;
  private Binding<DockManager> dockManager;
  private Binding<Application> application;
  private Binding<LeakCheckPresenter> supertype;

  /**
   * Creates a new {@code dagger.internal.Binding<DockPresenter>} to inject members of
   * {@code DockPresenter} and its supertypes and to provide instances of {@code DockPresenter}.
   *
   * Note that constructors and any injected fields of supertypes <em>are not</em> included
   * in this binding. They require one or more additional bindings and are created separately.
   */
  public DockPresenter$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching @Singleton on DockPresenter.
    super("com.talralor.launcher.ui.stream.dock.DockPresenter", "members/com.talralor.launcher.ui.stream.dock.DockPresenter", true, DockPresenter.class);
  }

  /**
   * Links this binding using the provided linker, to ensure all dependencies of this binding
   * are available.
   *
   * @param linker used to create linked bindings for this binding.
   */
  @Override
  public void attach(Linker linker) {
    appLauncher = (Binding<AppLauncher>) linker.requestBinding("com.talralor.launcher.data.launcher.AppLauncher", DockPresenter.class, getClass().getClassLoader());
    dockRecentsAdapter = (Binding<DockRecentsAdapter>) linker.requestBinding("com.talralor.launcher.ui.stream.dock.DockRecentsAdapter", DockPresenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", DockPresenter.class, getClass().getClassLoader());
    resumeRegistrar = (Binding<PauseAndResumeRegistrar>) linker.requestBinding("mortar.PauseAndResumeRegistrar", DockPresenter.class, getClass().getClassLoader());
    // The presenter receives the provider rather than one Single, so every onResume can request a
    // new one.
    recentAppsProvider = (Binding<Provider<Single<List<LaunchableApp>>>>) linker.requestBinding("javax.inject.Provider<rx.Single<java.util.List<com.talralor.launcher.data.api.model.LaunchableApp>>>", DockPresenter.class, getClass().getClassLoader());
    // The Named qualifier selects the dock's app array, apart from any other LauncherApp[]
    // observable.
    dockAppsObservable = (Binding<Observable<LauncherApp[]>>) linker.requestBinding("@javax.inject.Named(value=dock)/rx.Observable<com.talralor.launcher.data.api.model.LauncherApp[]>", DockPresenter.class, getClass().getClassLoader());
    // This is requested by its own type without a qualifier. recentAppsEnabled below needs its
    // qualifier because plain BooleanPreference is also bound under other qualifiers, such as the
    // one used for SeenTutorial.
    seenRecentApps = (Binding<SeenRecentAppsBooleanPreference>) linker.requestBinding("com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference", DockPresenter.class, getClass().getClassLoader());
    recentAppsEnabled = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$RecentAppsEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", DockPresenter.class, getClass().getClassLoader());
    // Unqualified Observable<Integer> is the key TutorialPresenter also uses, so both share one
    // page-change stream.
    pageChangeSubject = (Binding<Observable<Integer>>) linker.requestBinding("rx.Observable<java.lang.Integer>", DockPresenter.class, getClass().getClassLoader());
    // Only the Boolean type argument tells this key apart from the Integer one above. A second
    // unqualified Observable<Boolean> binding would collide with it.
    dragSubject = (Binding<Observable<Boolean>>) linker.requestBinding("rx.Observable<java.lang.Boolean>", DockPresenter.class, getClass().getClassLoader());
    // Nested types in the qualifier name are separated by '$', as in the binary class name.
    editDockSubject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.ui.swipe.BaseScreen$Module$EditDock()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", DockPresenter.class, getClass().getClassLoader());
    dockManager = (Binding<DockManager>) linker.requestBinding("com.talralor.launcher.data.launcher.DockManager", DockPresenter.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", DockPresenter.class, getClass().getClassLoader());
    // The flags mean LeakCheckPresenter need not have injectable members and is treated as library
    // code.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", DockPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings} and
   * {@code injectMembersBindings}.
   *
   * @param getBindings the bindings needed to construct instances.
   * @param injectMembersBindings the bindings that should be passed to
   *     {@code MembersInjector.injectMembers()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appLauncher);
    getBindings.add(dockRecentsAdapter);
    getBindings.add(flow);
    getBindings.add(resumeRegistrar);
    getBindings.add(recentAppsProvider);
    getBindings.add(dockAppsObservable);
    getBindings.add(seenRecentApps);
    getBindings.add(recentAppsEnabled);
    getBindings.add(pageChangeSubject);
    getBindings.add(dragSubject);
    getBindings.add(editDockSubject);
    getBindings.add(dockManager);
    getBindings.add(application);
    // The superclass binding serves member injection only, not the constructor call.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an injected instance of {@link DockPresenter}.
   */
  @Override
  public DockPresenter get() {
    // Arguments follow the constructor's parameter order, which differs from the field order. For
    // example, seenRecentApps comes before recentAppsEnabled, and pageChangeSubject before
    // dragSubject.
    DockPresenter result = new DockPresenter(appLauncher.get(), dockRecentsAdapter.get(), flow.get(), resumeRegistrar.get(), recentAppsProvider.get(), dockAppsObservable.get(), seenRecentApps.get(), recentAppsEnabled.get(), pageChangeSubject.get(), dragSubject.get(), editDockSubject.get(), dockManager.get(), application.get());
    // Superclass members are injected only after the constructor returns.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance of {@link DockPresenter}.
   */
  @Override
  public void injectMembers(DockPresenter object) {
    supertype.injectMembers(object);
  }
}

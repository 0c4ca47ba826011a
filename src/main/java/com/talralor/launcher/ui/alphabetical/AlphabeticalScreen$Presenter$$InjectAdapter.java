/*
 * Builds AlphabeticalScreen.Presenter instances for the dependency graph without reflection. The
 * linker first calls attach, which looks up one binding per constructor parameter by its string
 * key, plus a members binding for the LeakCheckPresenter superclass. getDependencies then reports
 * these bindings so the graph can validate and link them. After linking, get takes a value from
 * each parameter binding, calls the constructor, and runs injectMembers, which only forwards to
 * the superclass binding.
 */
package com.talralor.launcher.ui.alphabetical;

import android.app.Application;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A {@link Binding} implementation which uses generated code instead of reflection to locate and call the
 * {@code @Inject}-annotated constructor of {@code AlphabeticalScreen.Presenter},
 * and its superclass' {@code @Inject}-annotated members.
 */
public final class AlphabeticalScreen$Presenter$$InjectAdapter extends Binding<AlphabeticalScreen.Presenter> implements Provider<AlphabeticalScreen.Presenter>, MembersInjector<AlphabeticalScreen.Presenter> {
  /**
   * Bindings for the constructor parameters, in the order get passes them; each stays null until
   * attach runs.
   */
  private Binding<Observable<List<LauncherApp>>> launcherApps;
  private Binding<PublishSubject<Boolean>> dragSubject;
  private Binding<AppLauncher> appLauncher;
  private Binding<Flow> flow;
  private Binding<Application> application;
  private Binding<int[]> startXY;
  private Binding<NotificationCountProvider> countProvider;
  private Binding<HiddenAppsService> hiddenAppsService;
  /**
   * Requested under a members/ key, so it injects fields into an existing object instead of
   * constructing one.
   */
  private Binding<LeakCheckPresenter> supertype;

  public AlphabeticalScreen$Presenter$$InjectAdapter() {
    // Registers both the provider key and the members key for the Presenter, and marks the binding
    // as a singleton to match the @Singleton annotation.
    super("com.talralor.launcher.ui.alphabetical.AlphabeticalScreen$Presenter", "members/com.talralor.launcher.ui.alphabetical.AlphabeticalScreen$Presenter", true, com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    launcherApps = (Binding<Observable<List<LauncherApp>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.data.api.model.LauncherApp>>", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    dragSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("rx.subjects.PublishSubject<java.lang.Boolean>", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    appLauncher = (Binding<AppLauncher>) linker.requestBinding("com.talralor.launcher.data.launcher.AppLauncher", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    // Satisfied by the int[] binding that AlphabeticalScreen.Module contributes.
    startXY = (Binding<int[]>) linker.requestBinding("int[]", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    countProvider = (Binding<NotificationCountProvider>) linker.requestBinding("com.talralor.launcher.notifications.NotificationCountProvider", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader());
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", com.talralor.launcher.ui.alphabetical.AlphabeticalScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor parameters are listed as get-dependencies, while the superclass binding goes
    // into the members set because only injectMembers uses it.
    getBindings.add(launcherApps);
    getBindings.add(dragSubject);
    getBindings.add(appLauncher);
    getBindings.add(flow);
    getBindings.add(application);
    getBindings.add(startXY);
    getBindings.add(countProvider);
    getBindings.add(hiddenAppsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AlphabeticalScreen.Presenter get() {
    // Members are injected after construction, so inherited injected fields are not yet set while
    // the constructor runs.
    AlphabeticalScreen.Presenter result = new AlphabeticalScreen.Presenter(launcherApps.get(), dragSubject.get(), appLauncher.get(), flow.get(), application.get(), startXY.get(), countProvider.get(), hiddenAppsService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlphabeticalScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}

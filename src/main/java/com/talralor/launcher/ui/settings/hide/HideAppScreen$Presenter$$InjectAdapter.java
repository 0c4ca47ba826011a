package com.talralor.launcher.ui.settings.hide;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListManagerCompat;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.Observable;

/**
 * Binding that provides and injects {@link HideAppScreen.Presenter} instances.
 */
public final class HideAppScreen$Presenter$$InjectAdapter extends Binding<HideAppScreen.Presenter> implements MembersInjector<HideAppScreen.Presenter>, Provider<HideAppScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<HideAppAdapter> hideAppAdapter;
  private Binding<Observable<List<LauncherApp>>> launcherAppObservable;
  private Binding<HiddenAppsService> hiddenAppsService;
  private Binding<AppListManagerCompat> appListManagerCompat;
  private Binding<LeakCheckPresenter> supertype;

  public HideAppScreen$Presenter$$InjectAdapter() {
    // true gives one Presenter per graph, matching @Singleton on the class.
    super("com.talralor.launcher.ui.settings.hide.HideAppScreen$Presenter", "members/com.talralor.launcher.ui.settings.hide.HideAppScreen$Presenter", true, HideAppScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", HideAppScreen.Presenter.class, getClass().getClassLoader());
    hideAppAdapter = (Binding<HideAppAdapter>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HideAppAdapter", HideAppScreen.Presenter.class, getClass().getClassLoader());
    // Looked up by the full generic key, so only a binding for exactly
    // Observable<List<LauncherApp>> satisfies it.
    launcherAppObservable = (Binding<Observable<List<LauncherApp>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.data.api.model.LauncherApp>>", HideAppScreen.Presenter.class, getClass().getClassLoader());
    hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", HideAppScreen.Presenter.class, getClass().getClassLoader());
    appListManagerCompat = (Binding<AppListManagerCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.AppListManagerCompat", HideAppScreen.Presenter.class, getClass().getClassLoader());
    // The supertype's members are requested as a library binding that need not have injections. So
    // LeakCheckPresenter still links even without @Inject fields.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", HideAppScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   *
   * @param getBindings Set of bindings needed to construct the instance.
   * @param injectMembersBindings Set of bindings needed to inject members of the instance.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(hideAppAdapter);
    getBindings.add(launcherAppObservable);
    getBindings.add(hiddenAppsService);
    getBindings.add(appListManagerCompat);
    // Goes in the members set because it is used only for field injection after construction.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the class this provider is bound for.
   * @return A fully-injected instance of the class this provider is bound for.
   */
  @Override
  public HideAppScreen.Presenter get() {
    // The argument order must match the Presenter constructor's parameter order.
    HideAppScreen.Presenter result = new HideAppScreen.Presenter(flow.get(), hideAppAdapter.get(), launcherAppObservable.get(), hiddenAppsService.get(), appListManagerCompat.get());
    // Supertype fields are injected right after construction, before the instance is handed out.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the instance's supertype.
   */
  @Override
  public void injectMembers(HideAppScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}

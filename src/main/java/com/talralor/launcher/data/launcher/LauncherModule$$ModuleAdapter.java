/*
 * Registers LauncherModule's provider methods with Dagger 1 through plain generated classes
 * instead of reflection. The constructor declares the module incomplete and a library, newModule
 * supplies the instance, and getBindings contributes one binding per provider method under a
 * string key. Each nested binding uses the same call order: attach asks the Linker for its
 * parameters' bindings by key, getDependencies reports those bindings to the graph for validation,
 * and get reads each dependency's value and forwards it to the matching LauncherModule method.
 * Several bindings feed each other; for example, three of them consume the one AppListChange
 * observable.
 */
package com.talralor.launcher.data.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserManagerCompat;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.state.BentoAppsStateService;
import com.talralor.launcher.ui.alphabetical.ProcessAndSortApps;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

/**
 * A manifest of {@code @Provides} methods for LauncherModule.
 */
public final class LauncherModule$$ModuleAdapter extends ModuleAdapter<LauncherModule> {
  /**
   * Empty because the module names no injects entry points; it only contributes bindings to graphs
   * built from other modules.
   */
  private static final String[] INJECTS = {

  };

  /**
   * No static field injection is requested, so the graph never touches static members on behalf of
   * this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * No modules are included, so every key requested below but not contributed in getBindings must
   * be supplied by another module in the same graph. Examples are SharedPreferences, Gson,
   * RankingService, BentoApi and the hidden-apps observable.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public LauncherModule$$ModuleAdapter() {
    // complete=false lets bindings request keys this module does not provide without failing
    // validation of the module alone. library=true keeps unused provided bindings from being
    // reported. overrides=false means these bindings do not replace other bindings with the same
    // key.
    super(LauncherModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  /**
   * LauncherModule shows no fields, so any instance yields the same bindings; whichever instance
   * is used is then shared by every adapter built in getBindings.
   */
  @Override public LauncherModule newModule() {
    return new LauncherModule();
  }

  /**
   * Each key string must equal the key Dagger forms for the injection site, including generic
   * arguments and any qualifier. A mismatch leaves that dependency unresolved. All adapters
   * receive the same module argument, so every provider call lands on one LauncherModule.
   */
  @Override public void getBindings(BindingsGroup map, LauncherModule module) {
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.AppLauncher", new ProvideAppLauncherProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.compat.LauncherAppsCompat", new ProvideLauncherAppsCompatProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.compat.UserManagerCompat", new UserManagerCompatProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.state.BentoAppsStateService", new ProvideFoldersStateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.DockManager", new ProvideDockManagerProvidesAdapter(module));
    // The @Named("dock") qualifier is part of the key, so only injection sites annotated
    // @Named("dock") receive the dock observable; an unqualified Observable<LauncherApp[]> request
    // does not match it.
    map.contributeProvidesBinding("@javax.inject.Named(value=dock)/rx.Observable<com.talralor.launcher.data.api.model.LauncherApp[]>", new ProvideDockAppObservableProvidesAdapter(module));
    // Three other adapters below request this exact key: app list, app infos and folder state.
    // Because it is a singleton, they all receive the one observable that provideResolveInfoChange
    // returns.
    map.contributeProvidesBinding("rx.Observable<com.talralor.launcher.data.launcher.AppListChange>", new ProvideResolveInfoChangeProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Observable<java.util.List<com.talralor.launcher.search.LocalAppInfo>>", new ProvideAppInfosProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Observable<java.util.List<com.talralor.launcher.data.api.model.LauncherApp>>", new ProvideAppListProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.BentoAppCache", new ProvideBentoAppCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.BentoAppIconsCache", new ProvidesBentoAppIconsCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.IconPackManager", new ProvidesIconPackManagerProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Observable<com.talralor.launcher.data.api.model.HasIntent>", new ProvidesOpenedAppsObservableProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference", new ProvideSeenRecentAppsProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideSeenRecentAppsProvidesAdapter extends ProvidesBinding<SeenRecentAppsBooleanPreference>
      implements Provider<SeenRecentAppsBooleanPreference> {
    /**
     * Receives the shared module instance; the Binding fields below stay null until attach runs,
     * so get must not be called before linking.
     */
    private final LauncherModule module;
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<Application> application;

    public ProvideSeenRecentAppsProvidesAdapter(LauncherModule module) {
      // Arguments are the provided key, true to mark the binding a singleton so its result is
      // produced once per graph and reused, and the module class and method name that identify the
      // source in diagnostics.
      super("com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideSeenRecentApps");
      this.module = module;
      // Marks the binding as library so a graph that never injects SeenRecentAppsBooleanPreference
      // does not report it as unused.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key strings match types contributed elsewhere; LauncherModule.class is passed as the
      // requester so a missing binding is reported against this module.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", LauncherModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
    }

    /**
     * Only getBindings is filled, because the provider takes all inputs as method parameters;
     * injectMembersBindings stays untouched.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
      getBindings.add(application);
    }

    @Override public SeenRecentAppsBooleanPreference get() {
      // Argument order follows provideSeenRecentApps(SharedPreferences, Application); swapping the
      // getters would not compile because the types differ.
      return module.provideSeenRecentApps(sharedPreferences.get(), application.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesOpenedAppsObservableProvidesAdapter extends ProvidesBinding<Observable<HasIntent>>
      implements Provider<Observable<HasIntent>> {
    private final LauncherModule module;
    /**
     * Resolves to the AppLauncher singleton from this same module, so the opened-apps stream and
     * every AppLauncher injection share one launcher.
     */
    private Binding<AppLauncher> appLauncher;

    public ProvidesOpenedAppsObservableProvidesAdapter(LauncherModule module) {
      super("rx.Observable<com.talralor.launcher.data.api.model.HasIntent>", true, "com.talralor.launcher.data.launcher.LauncherModule", "providesOpenedAppsObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      appLauncher = (Binding<AppLauncher>) linker.requestBinding("com.talralor.launcher.data.launcher.AppLauncher", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appLauncher);
    }

    @Override public Observable<HasIntent> get() {
      // The observable comes from AppLauncher.provideAppLaunches, so the first get here also
      // creates AppLauncher and its RankingService if they do not exist yet.
      return module.providesOpenedAppsObservable(appLauncher.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesIconPackManagerProvidesAdapter extends ProvidesBinding<IconPackManager>
      implements Provider<IconPackManager> {
    private final LauncherModule module;
    private Binding<Application> context;
    private Binding<StringPreference> selectedIconPackPref;
    private Binding<LauncherAppsCompat> launcherAppsCompat;

    public ProvidesIconPackManagerProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.data.launcher.IconPackManager", true, "com.talralor.launcher.data.launcher.LauncherModule", "providesIconPackManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
      // The qualifier appears in the key as the nested annotation's binary name with a $ and empty
      // parentheses. Renaming or moving the annotation changes this string, and it must still
      // match the key under which another module contributes the preference.
      selectedIconPackPref = (Binding<StringPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$SelectedIconPack()/com.talralor.launcher.data.prefs.StringPreference", LauncherModule.class, getClass().getClassLoader());
      launcherAppsCompat = (Binding<LauncherAppsCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.LauncherAppsCompat", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(selectedIconPackPref);
      getBindings.add(launcherAppsCompat);
    }

    @Override public IconPackManager get() {
      // Order matches providesIconPackManager(Application, StringPreference, LauncherAppsCompat);
      // LauncherAppsCompat here is the singleton also used by the icon and app caches.
      return module.providesIconPackManager(context.get(), selectedIconPackPref.get(), launcherAppsCompat.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesBentoAppIconsCacheProvidesAdapter extends ProvidesBinding<BentoAppIconsCache>
      implements Provider<BentoAppIconsCache> {
    private final LauncherModule module;
    private Binding<Application> application;
    private Binding<LauncherAppsCompat> launcherAppsCompat;
    private Binding<UserManagerCompat> userManagerCompat;
    /**
     * IconPackManager is linked from this module, so the icons cache and any other IconPackManager
     * injection share one manager.
     */
    private Binding<IconPackManager> iconPackManager;

    public ProvidesBentoAppIconsCacheProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.data.launcher.BentoAppIconsCache", true, "com.talralor.launcher.data.launcher.LauncherModule", "providesBentoAppIconsCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
      launcherAppsCompat = (Binding<LauncherAppsCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.LauncherAppsCompat", LauncherModule.class, getClass().getClassLoader());
      userManagerCompat = (Binding<UserManagerCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.UserManagerCompat", LauncherModule.class, getClass().getClassLoader());
      iconPackManager = (Binding<IconPackManager>) linker.requestBinding("com.talralor.launcher.data.launcher.IconPackManager", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(launcherAppsCompat);
      getBindings.add(userManagerCompat);
      getBindings.add(iconPackManager);
    }

    @Override public BentoAppIconsCache get() {
      // A first call may build LauncherAppsCompat, UserManagerCompat and IconPackManager before
      // BentoAppIconsCache itself, since each is a lazily created singleton reached through these
      // bindings.
      return module.providesBentoAppIconsCache(application.get(), launcherAppsCompat.get(), userManagerCompat.get(), iconPackManager.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideBentoAppCacheProvidesAdapter extends ProvidesBinding<BentoAppCache>
      implements Provider<BentoAppCache> {
    private final LauncherModule module;
    /**
     * Depends on the icons cache adapter above, which in turn needs IconPackManager, so building
     * this cache pulls in that whole chain.
     */
    private Binding<BentoAppIconsCache> bentoAppIconsCache;
    private Binding<Application> application;
    private Binding<LauncherAppsCompat> launcherAppsCompat;

    public ProvideBentoAppCacheProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.data.launcher.BentoAppCache", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideBentoAppCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      bentoAppIconsCache = (Binding<BentoAppIconsCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppIconsCache", LauncherModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
      launcherAppsCompat = (Binding<LauncherAppsCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.LauncherAppsCompat", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoAppIconsCache);
      getBindings.add(application);
      getBindings.add(launcherAppsCompat);
    }

    @Override public BentoAppCache get() {
      // On first use this one call can create up to four further singletons from this module:
      // BentoAppIconsCache, LauncherAppsCompat, UserManagerCompat and IconPackManager.
      return module.provideBentoAppCache(bentoAppIconsCache.get(), application.get(), launcherAppsCompat.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideAppListProvidesAdapter extends ProvidesBinding<Observable<List<LauncherApp>>>
      implements Provider<Observable<List<LauncherApp>>> {
    private final LauncherModule module;
    /**
     * Bound to the shared AppListChange observable produced by
     * ProvideResolveInfoChangeProvidesAdapter.
     */
    private Binding<Observable<AppListChange>> resolveInfos;
    /**
     * ProcessAndSortApps is requested from the graph rather than provided here, so its
     * construction rules live outside this module.
     */
    private Binding<ProcessAndSortApps> function;

    public ProvideAppListProvidesAdapter(LauncherModule module) {
      super("rx.Observable<java.util.List<com.talralor.launcher.data.api.model.LauncherApp>>", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideAppList");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      resolveInfos = (Binding<Observable<AppListChange>>) linker.requestBinding("rx.Observable<com.talralor.launcher.data.launcher.AppListChange>", LauncherModule.class, getClass().getClassLoader());
      function = (Binding<ProcessAndSortApps>) linker.requestBinding("com.talralor.launcher.ui.alphabetical.ProcessAndSortApps", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(resolveInfos);
      getBindings.add(function);
    }

    @Override public Observable<List<LauncherApp>> get() {
      // provideAppList maps every AppListChange emission through ProcessAndSortApps into a
      // List<LauncherApp>; the mapped observable, not a list, is what becomes the singleton.
      return module.provideAppList(resolveInfos.get(), function.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideAppInfosProvidesAdapter extends ProvidesBinding<Observable<List<LocalAppInfo>>>
      implements Provider<Observable<List<LocalAppInfo>>> {
    private final LauncherModule module;
    /**
     * Same AppListChange observable key as the app list and folder state adapters.
     */
    private Binding<Observable<AppListChange>> resolveInfoChange;
    private Binding<Application> application;
    private Binding<BentoApi> bentoApi;
    /**
     * BentoApi and OfflineTopkAppsService are not contributed by this module and must be
     * resolvable elsewhere in the graph.
     */
    private Binding<OfflineTopkAppsService> offlineTopkAppsService;

    public ProvideAppInfosProvidesAdapter(LauncherModule module) {
      super("rx.Observable<java.util.List<com.talralor.launcher.search.LocalAppInfo>>", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideAppInfos");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      resolveInfoChange = (Binding<Observable<AppListChange>>) linker.requestBinding("rx.Observable<com.talralor.launcher.data.launcher.AppListChange>", LauncherModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
      bentoApi = (Binding<BentoApi>) linker.requestBinding("com.talralor.launcher.data.api.bento.BentoApi", LauncherModule.class, getClass().getClassLoader());
      offlineTopkAppsService = (Binding<OfflineTopkAppsService>) linker.requestBinding("com.talralor.launcher.search.OfflineTopkAppsService", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(resolveInfoChange);
      getBindings.add(application);
      getBindings.add(bentoApi);
      getBindings.add(offlineTopkAppsService);
    }

    @Override public Observable<List<LocalAppInfo>> get() {
      // The AppInfoProvider built inside provideAppInfos is not kept by the graph; only the
      // observable it returns is cached as the singleton.
      return module.provideAppInfos(resolveInfoChange.get(), application.get(), bentoApi.get(), offlineTopkAppsService.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideResolveInfoChangeProvidesAdapter extends ProvidesBinding<Observable<AppListChange>>
      implements Provider<Observable<AppListChange>> {
    private final LauncherModule module;
    /**
     * AppListManagerCompat has no provider in getBindings, so linking fails unless the graph can
     * resolve it some other way.
     */
    private Binding<AppListManagerCompat> appListManager;

    public ProvideResolveInfoChangeProvidesAdapter(LauncherModule module) {
      super("rx.Observable<com.talralor.launcher.data.launcher.AppListChange>", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideResolveInfoChange");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      appListManager = (Binding<AppListManagerCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.AppListManagerCompat", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appListManager);
    }

    @Override public Observable<AppListChange> get() {
      // Its result is the root of the app-list data flow; three other bindings here consume it,
      // and all receive this single cached observable.
      return module.provideResolveInfoChange(appListManager.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDockAppObservableProvidesAdapter extends ProvidesBinding<Observable<LauncherApp[]>>
      implements Provider<Observable<LauncherApp[]>> {
    private final LauncherModule module;
    /**
     * Requires the DockManager singleton, which in turn links SharedPreferences, Gson,
     * BentoAppCache, BentoAppsStateService and the hidden-apps observable.
     */
    private Binding<DockManager> dockManager;

    public ProvideDockAppObservableProvidesAdapter(LauncherModule module) {
      super("@javax.inject.Named(value=dock)/rx.Observable<com.talralor.launcher.data.api.model.LauncherApp[]>", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideDockAppObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      dockManager = (Binding<DockManager>) linker.requestBinding("com.talralor.launcher.data.launcher.DockManager", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dockManager);
    }

    @Override public Observable<LauncherApp[]> get() {
      // The dock observable is read once from DockManager and cached, so later injections never
      // call getDockAppsObservable again within the same graph.
      return module.provideDockAppObservable(dockManager.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDockManagerProvidesAdapter extends ProvidesBinding<DockManager>
      implements Provider<DockManager> {
    private final LauncherModule module;
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<Gson> gson;
    private Binding<BentoAppCache> bentoAppCache;
    private Binding<BentoAppsStateService> bentoAppsStateService;
    /**
     * The hidden-apps observable is also requested by the folder state adapter, and neither
     * adapter's module contributes it.
     */
    private Binding<Observable<List<ComponentName>>> hiddenAppsObservable;

    public ProvideDockManagerProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.data.launcher.DockManager", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideDockManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", LauncherModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", LauncherModule.class, getClass().getClassLoader());
      bentoAppCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", LauncherModule.class, getClass().getClassLoader());
      bentoAppsStateService = (Binding<BentoAppsStateService>) linker.requestBinding("com.talralor.launcher.state.BentoAppsStateService", LauncherModule.class, getClass().getClassLoader());
      hiddenAppsObservable = (Binding<Observable<List<ComponentName>>>) linker.requestBinding("rx.Observable<java.util.List<android.content.ComponentName>>", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
      getBindings.add(gson);
      getBindings.add(bentoAppCache);
      getBindings.add(bentoAppsStateService);
      getBindings.add(hiddenAppsObservable);
    }

    @Override public DockManager get() {
      // Argument order must follow provideDockManager's parameter list; the two SharedPreferences
      // and Gson inputs come from other modules.
      return module.provideDockManager(sharedPreferences.get(), gson.get(), bentoAppCache.get(), bentoAppsStateService.get(), hiddenAppsObservable.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideFoldersStateServiceProvidesAdapter extends ProvidesBinding<BentoAppsStateService>
      implements Provider<BentoAppsStateService> {
    private final LauncherModule module;
    /**
     * BentoStateService comes from outside this module.
     */
    private Binding<BentoStateService> bentoStateService;
    /**
     * The same AppListChange observable as the app list and app infos bindings, so folder state
     * and the alphabetical list react to one change stream.
     */
    private Binding<Observable<AppListChange>> appList;
    private Binding<Observable<List<ComponentName>>> hiddenAppsObservable;

    public ProvideFoldersStateServiceProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.state.BentoAppsStateService", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideFoldersStateService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      bentoStateService = (Binding<BentoStateService>) linker.requestBinding("com.talralor.bentostate.sync.BentoStateService", LauncherModule.class, getClass().getClassLoader());
      appList = (Binding<Observable<AppListChange>>) linker.requestBinding("rx.Observable<com.talralor.launcher.data.launcher.AppListChange>", LauncherModule.class, getClass().getClassLoader());
      hiddenAppsObservable = (Binding<Observable<List<ComponentName>>>) linker.requestBinding("rx.Observable<java.util.List<android.content.ComponentName>>", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoStateService);
      getBindings.add(appList);
      getBindings.add(hiddenAppsObservable);
    }

    @Override public BentoAppsStateService get() {
      // Registered under the BentoAppsStateService key even though the method is named
      // provideFoldersStateService; DockManager depends on this binding too.
      return module.provideFoldersStateService(bentoStateService.get(), appList.get(), hiddenAppsObservable.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class UserManagerCompatProvidesAdapter extends ProvidesBinding<UserManagerCompat>
      implements Provider<UserManagerCompat> {
    private final LauncherModule module;
    private Binding<Application> application;

    public UserManagerCompatProvidesAdapter(LauncherModule module) {
      // The method name passed here is userManagerCompat, matching the module method that has no
      // provide prefix.
      super("com.talralor.launcher.data.launcher.compat.UserManagerCompat", true, "com.talralor.launcher.data.launcher.LauncherModule", "userManagerCompat");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public UserManagerCompat get() {
      // Runs at most once per graph because the binding is a singleton; any caching inside
      // UserManagerCompat.getInstance is separate from that.
      return module.userManagerCompat(application.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideLauncherAppsCompatProvidesAdapter extends ProvidesBinding<LauncherAppsCompat>
      implements Provider<LauncherAppsCompat> {
    private final LauncherModule module;
    private Binding<Application> application;

    public ProvideLauncherAppsCompatProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.data.launcher.compat.LauncherAppsCompat", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideLauncherAppsCompat");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public LauncherAppsCompat get() {
      // Produces the LauncherAppsCompat singleton shared by IconPackManager, BentoAppIconsCache
      // and BentoAppCache.
      return module.provideLauncherAppsCompat(application.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideAppLauncherProvidesAdapter extends ProvidesBinding<AppLauncher>
      implements Provider<AppLauncher> {
    private final LauncherModule module;
    private Binding<Application> application;
    /**
     * RankingService is not contributed by this module.
     */
    private Binding<RankingService> rankingService;

    public ProvideAppLauncherProvidesAdapter(LauncherModule module) {
      super("com.talralor.launcher.data.launcher.AppLauncher", true, "com.talralor.launcher.data.launcher.LauncherModule", "provideAppLauncher");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LauncherModule.class, getClass().getClassLoader());
      rankingService = (Binding<RankingService>) linker.requestBinding("com.talralor.launcher.ranking.RankingService", LauncherModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(rankingService);
    }

    @Override public AppLauncher get() {
      // This AppLauncher is also the source of the opened-apps observable binding above, so both
      // share state through the one instance.
      return module.provideAppLauncher(application.get(), rankingService.get());
    }
  }
}

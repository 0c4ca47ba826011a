/*
 * Registers Dagger bindings for the six values that ServiceModule provides, each keyed by the
 * exact type-name string that other bindings ask the Linker for. Each nested adapter wraps one
 * module method. Its constructor records the key and method name, attach asks the Linker for
 * bindings of the method's parameters, getDependencies reports them, and get calls the module
 * method with their resolved values. attach must run before get, or the dependency fields are
 * still null. The HiddenAppsService and Observable adapters both request the Subject key, so both
 * depend on whatever that single Subject binding yields.
 */
package com.talralor.launcher.data.services;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;

import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;
import com.talralor.launcher.state.BentoAppsStateService;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.Subject;

/**
 * A manifest of {@code ServiceModule}.
 *
 * Generated for {@link com.talralor.launcher.data.services.ServiceModule}.
 */
public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  /**
   * Empty arrays: this module declares no injection entry points, no static injections and no
   * included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ServiceModule$$ModuleAdapter() {
    // complete is false because Application and BentoAppsStateService are requested here but
    // provided elsewhere. library is true, so bindings nobody consumes are not reported as errors.
    super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public ServiceModule newModule() {
    // Holds no state, so getBindings can be handed a fresh instance.
    return new ServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ServiceModule module) {
    // Keys must match requested keys character for character, including the generic arguments and
    // the ", " separator in the Subject key used by the requests in attach below.
    map.contributeProvidesBinding("android.app.ActivityManager", new ProvideActivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.accounts.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat", new AppWidgetManagerCompatProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", new ProvideHiddenAppsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("rx.subjects.Subject<java.util.List<android.content.ComponentName>, java.util.List<android.content.ComponentName>>", new ProvideHiddenAppsSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Observable<java.util.List<android.content.ComponentName>>", new ProvideHiddenAppsProvidesAdapter(module));
  }

  /**
   * Provides a {@code Provider
   * <Observable
   * <List
   * <ComponentName
   * >
   * >
   * >} using {@link com.talralor.launcher.data.services.ServiceModule#provideHiddenApps(Subject)}.
   */
  public static final class ProvideHiddenAppsProvidesAdapter extends ProvidesBinding<Observable<List<ComponentName>>> implements Provider<Observable<List<ComponentName>>> {
    /**
     * Target of get; the module instance passed to getBindings.
     */
    private final ServiceModule module;

    /**
     * Resolved in attach and read on every get call.
     */
    private Binding<Subject<List<ComponentName>, List<ComponentName>>> hiddenAppsSubject;

    public ProvideHiddenAppsProvidesAdapter(ServiceModule module) {
      // The true argument marks the binding as singleton, so the Linker caches the first
      // Observable instead of calling provideHiddenApps again.
      super("rx.Observable<java.util.List<android.content.ComponentName>>", true, "com.talralor.launcher.data.services.ServiceModule", "provideHiddenApps");
      this.module = module;
      // Library binding, so it is not flagged if nothing in the graph consumes this Observable.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cast is unchecked. ServiceModule.class is passed as the requiring class, so resolution
      // errors name this module.
      hiddenAppsSubject = (Binding<Subject<List<ComponentName>, List<ComponentName>>>) linker.requestBinding("rx.subjects.Subject<java.util.List<android.content.ComponentName>, java.util.List<android.content.ComponentName>>", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Added to the provision set, not the injection set, because the Subject is a
      // constructor-style argument and not an injected field.
      getBindings.add(hiddenAppsSubject);
    }

    @Override
    public Observable<List<ComponentName>> get() {
      // Resolves the Subject at call time and passes it through the module method.
      return module.provideHiddenApps(hiddenAppsSubject.get());
    }
  }

  /**
   * Provides a {@code Provider
   * <Subject
   * <List
   * <ComponentName
   * >
   * , List
   * <ComponentName
   * >
   * >
   * >} using {@link com.talralor.launcher.data.services.ServiceModule#provideHiddenAppsSubject()}.
   */
  public static final class ProvideHiddenAppsSubjectProvidesAdapter extends ProvidesBinding<Subject<List<ComponentName>, List<ComponentName>>> implements Provider<Subject<List<ComponentName>, List<ComponentName>>> {
    private final ServiceModule module;

    public ProvideHiddenAppsSubjectProvidesAdapter(ServiceModule module) {
      // Singleton flag true. Sharing one subject between the HiddenAppsService and Observable
      // bindings depends on this caching, since the module method creates a new subject on each
      // call.
      super("rx.subjects.Subject<java.util.List<android.content.ComponentName>, java.util.List<android.content.ComponentName>>", true, "com.talralor.launcher.data.services.ServiceModule", "provideHiddenAppsSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Subject<List<ComponentName>, List<ComponentName>> get() {
      // No dependencies, so this adapter needs no attach or getDependencies override.
      return module.provideHiddenAppsSubject();
    }
  }

  /**
   * Provides a {@code Provider
   * <HiddenAppsService>
   * } using {@link com.talralor.launcher.data.services.ServiceModule#provideHiddenAppsService(BentoAppsStateService, Subject)}.
   */
  public static final class ProvideHiddenAppsServiceProvidesAdapter extends ProvidesBinding<HiddenAppsService> implements Provider<HiddenAppsService> {
    private final ServiceModule module;

    /**
     * Both bindings are filled in attach. get fails if attach has not run.
     */
    private Binding<BentoAppsStateService> bentoAppsStateService;
    private Binding<Subject<List<ComponentName>, List<ComponentName>>> hiddenAppsSubject;

    public ProvideHiddenAppsServiceProvidesAdapter(ServiceModule module) {
      super("com.talralor.launcher.ui.settings.hide.HiddenAppsService", true, "com.talralor.launcher.data.services.ServiceModule", "provideHiddenAppsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // BentoAppsStateService is not provided by this module, so the Linker must find it in
      // another module or inject adapter.
      bentoAppsStateService = (Binding<BentoAppsStateService>) linker.requestBinding("com.talralor.launcher.state.BentoAppsStateService", ServiceModule.class, getClass().getClassLoader());
      hiddenAppsSubject = (Binding<Subject<List<ComponentName>, List<ComponentName>>>) linker.requestBinding("rx.subjects.Subject<java.util.List<android.content.ComponentName>, java.util.List<android.content.ComponentName>>", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoAppsStateService);
      getBindings.add(hiddenAppsSubject);
    }

    @Override
    public HiddenAppsService get() {
      // Receives the same cached Subject that the Observable binding exposes, so values the
      // service pushes reach Observable subscribers.
      return module.provideHiddenAppsService(bentoAppsStateService.get(), hiddenAppsSubject.get());
    }
  }

  /**
   * Provides a {@code Provider
   * <AppWidgetManagerCompat>
   * } using {@link com.talralor.launcher.data.services.ServiceModule#appWidgetManagerCompat(Application)}.
   */
  public static final class AppWidgetManagerCompatProvidesAdapter extends ProvidesBinding<AppWidgetManagerCompat> implements Provider<AppWidgetManagerCompat> {
    private final ServiceModule module;

    /**
     * The Application binding is supplied by some other module. This adapter and the two below all
     * request it.
     */
    private Binding<Application> application;

    public AppWidgetManagerCompatProvidesAdapter(ServiceModule module) {
      super("com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat", true, "com.talralor.launcher.data.services.ServiceModule", "appWidgetManagerCompat");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same key string as the other Application requests, so all three adapters resolve to one
      // binding.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public AppWidgetManagerCompat get() {
      // Each dependency is resolved when get is called, not during attach.
      return module.appWidgetManagerCompat(application.get());
    }
  }

  /**
   * Provides a {@code Provider
   * <AccountManager>
   * } using {@link com.talralor.launcher.data.services.ServiceModule#provideAccountManager(Application)}.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager> implements Provider<AccountManager> {
    private final ServiceModule module;

    private Binding<Application> application;

    public ProvideAccountManagerProvidesAdapter(ServiceModule module) {
      super("android.accounts.AccountManager", true, "com.talralor.launcher.data.services.ServiceModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public AccountManager get() {
      return module.provideAccountManager(application.get());
    }
  }

  /**
   * Provides a {@code Provider
   * <ActivityManager>
   * } using {@link com.talralor.launcher.data.services.ServiceModule#provideActivityManager(Application)}.
   */
  public static final class ProvideActivityManagerProvidesAdapter extends ProvidesBinding<ActivityManager> implements Provider<ActivityManager> {
    private final ServiceModule module;

    private Binding<Application> application;

    public ProvideActivityManagerProvidesAdapter(ServiceModule module) {
      super("android.app.ActivityManager", true, "com.talralor.launcher.data.services.ServiceModule", "provideActivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public ActivityManager get() {
      return module.provideActivityManager(application.get());
    }
  }
}

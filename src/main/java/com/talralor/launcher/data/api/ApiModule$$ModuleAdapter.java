/*
 * Registers the API module's providing methods with Dagger's runtime graph by string key, with one
 * nested binding class per method. The graph first calls getBindings to contribute each binding
 * under its key. It then calls attach on each binding to look up the bindings it needs, uses
 * getDependencies to walk the graph, and only then calls get. Get pulls each dependency's value
 * and hands it to the matching module method. A key pairs an optional qualifier with the full type
 * name, so a requested key must match a contributed one character for character.
 */
package com.talralor.launcher.data.api;

import android.app.Application;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.data.api.auth.AuthModule;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.data.api.bento.BentoApiModule;
import com.talralor.launcher.data.api.external.ExternalApiModule;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.state.LauncherImportService;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.client.Client;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A manifest of {@code @Provides} methods for ApiModule.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * Both arrays are empty: this module lists no entry-point types and no classes needing static
   * field injection.
   */
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * These modules are installed together with this one, so keys requested below but not
   * contributed here may be supplied by them or by other modules in the graph.
   */
  private static final Class<?>[] INCLUDES = { AuthModule.class, BentoApiModule.class, ExternalApiModule.class, };

  public ApiModule$$ModuleAdapter() {
    // The flags match the module annotation: no overrides, not complete so unresolved keys are
    // tolerated when this module is checked alone, and library so unused bindings are not
    // reported.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  /**
   * Creates the instance passed to getBindings and held by every nested adapter; ApiModule
   * declares no fields, so one instance is all the adapters need.
   */
  @Override
  public ApiModule newModule() {
    return new ApiModule();
  }

  /**
   * Contributes eight bindings, each built with this same module reference so its get calls the
   * method on this instance.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ApiModule module) {
    bindings.contributeProvidesBinding("retrofit.Endpoint", new ProvideEndpointProvidesAdapter(module));
    // The two Client keys share a type and differ only by the Named value, which is what keeps the
    // two bindings apart in the graph.
    bindings.contributeProvidesBinding("@javax.inject.Named(value=BentoApi)/retrofit.client.Client", new ProvideBentoApiClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("@javax.inject.Named(value=External)/retrofit.client.Client", new ProvideExternalClientProvidesAdapter(module));
    // Each flag gets two keys, the subject itself and an Observable derived from it; the
    // Observable adapter requests the subject key, so with singleton scoping both resolve to one
    // shared subject.
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", new ProvideUpdateRequestedSubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.Observable<java.lang.Boolean>", new ProvideClientUpdateRequestedProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", new ProvideClockSetupRequestedSubjectProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.Observable<java.lang.Boolean>", new ProvideClockSetupRequestedProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.talralor.launcher.data.api.app.AppFoldersFetcher", new ProvideAppFoldersFetcherProvidesAdapter(module));
  }

  /**
   * A {@code Binding<AppFoldersFetcher>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideAppFoldersFetcher(rx.Observable, android.app.Application, com.talralor.launcher.data.launcher.BentoAppCache, com.talralor.launcher.data.api.bento.BentoApi, com.talralor.launcher.state.LauncherImportService, com.talralor.launcher.search.OfflineTopkAppsService)}.
   */
  public static final class ProvideAppFoldersFetcherProvidesAdapter extends ProvidesBinding<AppFoldersFetcher>
      implements Provider<AppFoldersFetcher> {
    /**
     * Shared module from getBindings; the Binding fields below stay null until attach runs, so
     * calling get before attach fails with a NullPointerException.
     */
    private final ApiModule module;
    private Binding<Observable<AppListChange>> resolveInfos;
    private Binding<Application> application;
    private Binding<BentoAppCache> appCache;
    private Binding<BentoApi> bentoApi;
    private Binding<LauncherImportService> launcherImportService;
    private Binding<OfflineTopkAppsService> offlineTopkAppsService;

    public ProvideAppFoldersFetcherProvidesAdapter(ApiModule module) {
      // Arguments are the key, the singleton flag, then the module class and method name used to
      // describe the binding; the singleton flag matches the Singleton annotation on the module
      // method.
      super("com.talralor.launcher.data.api.app.AppFoldersFetcher", true, "com.talralor.launcher.data.api.ApiModule", "provideAppFoldersFetcher");
      this.module = module;
      // Library marking keeps the graph from reporting this binding as an error when nothing asks
      // for it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each lookup names ApiModule as the requester so a missing key is reported against this
      // module, and passes this class's loader to find other generated adapters.
      resolveInfos = (Binding<Observable<AppListChange>>) linker.requestBinding("rx.Observable<com.talralor.launcher.data.launcher.AppListChange>", ApiModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
      appCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", ApiModule.class, getClass().getClassLoader());
      bentoApi = (Binding<BentoApi>) linker.requestBinding("com.talralor.launcher.data.api.bento.BentoApi", ApiModule.class, getClass().getClassLoader());
      launcherImportService = (Binding<LauncherImportService>) linker.requestBinding("com.talralor.launcher.state.LauncherImportService", ApiModule.class, getClass().getClassLoader());
      offlineTopkAppsService = (Binding<OfflineTopkAppsService>) linker.requestBinding("com.talralor.launcher.search.OfflineTopkAppsService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All six go into the provision set, since each is passed as a method argument; nothing goes
      // into the members-injection set.
      getBindings.add(resolveInfos);
      getBindings.add(application);
      getBindings.add(appCache);
      getBindings.add(bentoApi);
      getBindings.add(launcherImportService);
      getBindings.add(offlineTopkAppsService);
    }

    @Override
    public AppFoldersFetcher get() {
      // Dependencies are pulled in the module method's parameter order; each call runs the module
      // method again, with reuse coming only from singleton scoping on this binding.
      return module.provideAppFoldersFetcher(resolveInfos.get(), application.get(), appCache.get(), bentoApi.get(), launcherImportService.get(), offlineTopkAppsService.get());
    }
  }

  /**
   * A {@code Binding<Endpoint>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideEndpoint(com.talralor.launcher.data.BentoConfiguration)}.
   */
  public static final class ProvideEndpointProvidesAdapter extends ProvidesBinding<Endpoint>
      implements Provider<Endpoint> {
    private final ApiModule module;
    /**
     * Set by attach and read on every get.
     */
    private Binding<BentoConfiguration> config;

    public ProvideEndpointProvidesAdapter(ApiModule module) {
      super("retrofit.Endpoint", true, "com.talralor.launcher.data.api.ApiModule", "provideEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      config = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(config);
    }

    @Override
    public Endpoint get() {
      // Passes the resolved configuration to the module, which turns its API URL into a fixed
      // endpoint.
      return module.provideEndpoint(config.get());
    }
  }

  /**
   * A {@code Binding<Client>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideBentoApiClient(com.squareup.okhttp.OkHttpClient)}.
   */
  public static final class ProvideBentoApiClientProvidesAdapter extends ProvidesBinding<Client>
      implements Provider<Client> {
    private final ApiModule module;
    private Binding<OkHttpClient> client;

    public ProvideBentoApiClientProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=BentoApi)/retrofit.client.Client", true, "com.talralor.launcher.data.api.ApiModule", "provideBentoApiClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks for the OkHttpClient under the same BentoApi name, so the Bento client wraps the
      // Bento-named HTTP client rather than the External one.
      client = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=BentoApi)/com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override
    public Client get() {
      return module.provideBentoApiClient(client.get());
    }
  }

  /**
   * A {@code Binding<Client>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideExternalClient(com.squareup.okhttp.OkHttpClient)}.
   */
  public static final class ProvideExternalClientProvidesAdapter extends ProvidesBinding<Client>
      implements Provider<Client> {
    private final ApiModule module;
    private Binding<OkHttpClient> client;

    public ProvideExternalClientProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=External)/retrofit.client.Client", true, "com.talralor.launcher.data.api.ApiModule", "provideExternalClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Mirrors the Bento adapter, using the External name on both the provided Client key and the
      // requested OkHttpClient key.
      client = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=External)/com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override
    public Client get() {
      return module.provideExternalClient(client.get());
    }
  }

  /**
   * A {@code Binding<BehaviorSubject>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideUpdateRequestedSubject()}.
   */
  public static final class ProvideUpdateRequestedSubjectProvidesAdapter extends ProvidesBinding<BehaviorSubject<Boolean>>
      implements Provider<BehaviorSubject<Boolean>> {
    private final ApiModule module;

    public ProvideUpdateRequestedSubjectProvidesAdapter(ApiModule module) {
      super("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", true, "com.talralor.launcher.data.api.ApiModule", "provideUpdateRequestedSubject");
      this.module = module;
      setLibrary(true);
    }

    /**
     * No attach or getDependencies override is needed, because the module method takes no
     * arguments and this binding has nothing to link.
     */
    @Override
    public BehaviorSubject<Boolean> get() {
      return module.provideUpdateRequestedSubject();
    }
  }

  /**
   * A {@code Binding<Observable<Boolean>>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideClientUpdateRequested(rx.subjects.BehaviorSubject)}.
   */
  public static final class ProvideClientUpdateRequestedProvidesAdapter extends ProvidesBinding<Observable<Boolean>>
      implements Provider<Observable<Boolean>> {
    private final ApiModule module;
    private Binding<BehaviorSubject<Boolean>> subject;

    public ProvideClientUpdateRequestedProvidesAdapter(ApiModule module) {
      super("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.data.api.ApiModule", "provideClientUpdateRequested");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the subject under the same qualifier; the returned Observable is derived from
      // that subject, so values pushed into the subject reach this binding's subscribers.
      subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.UpdateRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Boolean> get() {
      return module.provideClientUpdateRequested(subject.get());
    }
  }

  /**
   * A {@code Binding<BehaviorSubject>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideClockSetupRequestedSubject()}.
   */
  public static final class ProvideClockSetupRequestedSubjectProvidesAdapter extends ProvidesBinding<BehaviorSubject<Boolean>>
      implements Provider<BehaviorSubject<Boolean>> {
    private final ApiModule module;

    public ProvideClockSetupRequestedSubjectProvidesAdapter(ApiModule module) {
      super("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", true, "com.talralor.launcher.data.api.ApiModule", "provideClockSetupRequestedSubject");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Same shape as the update-requested subject adapter but under the ClockSetupRequested
     * qualifier, so the two flags never share a subject.
     */
    @Override
    public BehaviorSubject<Boolean> get() {
      return module.provideClockSetupRequestedSubject();
    }
  }

  /**
   * A {@code Binding<Observable<Boolean>>} backed by the {@code @Provides} method
   * {@code com.talralor.launcher.data.api.ApiModule.provideClockSetupRequested(rx.subjects.BehaviorSubject)}.
   */
  public static final class ProvideClockSetupRequestedProvidesAdapter extends ProvidesBinding<Observable<Boolean>>
      implements Provider<Observable<Boolean>> {
    private final ApiModule module;
    private Binding<BehaviorSubject<Boolean>> subject;

    public ProvideClockSetupRequestedProvidesAdapter(ApiModule module) {
      super("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.data.api.ApiModule", "provideClockSetupRequested");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The qualifier must match the clock subject adapter's key exactly, or this binding will not
      // find that subject.
      subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<Boolean> get() {
      return module.provideClockSetupRequested(subject.get());
    }
  }
}

/*
 * Registers every provider method of BentoServiceModule with a Dagger 1 object graph under a
 * string key, and declares the classes the module may members-inject and the modules it includes.
 * getBindings creates one ProvidesBinding per provider method. Each binding that needs inputs
 * looks them up by exact key string in attach, reports them in getDependencies so the graph can
 * link and check them, and in get reads those linked values and calls the matching module method.
 * attach must run before get, because the input fields stay null until then. Every binding here is
 * created with the singleton flag set and is marked as a library binding.
 */
package com.talralor.launcher.data;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.BentoServiceContainer;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.system.SystemCardModule;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.data.api.ApiModule;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.LauncherModule;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.prefs.UserPreferenceModule;
import com.talralor.launcher.data.services.ServiceModule;
import com.talralor.launcher.location.LocationModule;
import com.talralor.launcher.messages.ClientMessageService;
import com.talralor.launcher.music.MusicModule;
import com.talralor.launcher.notifications.NotificationModule;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.search.LocalAppsSearchService;
import com.talralor.launcher.search.LocalWebSearchSuggestionService;
import com.talralor.launcher.search.LocalWebUrlSuggestionService;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.search.PastQuerySuggestionsService;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.BentoLocationAction;
import com.talralor.launcher.state.BentoSpacesStateService;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.DeviceTrackingModule;
import com.talralor.launcher.state.MessageBusModule;
import com.talralor.launcher.state.provider.CustomIconHandler;
import com.talralor.launcher.ui.nux.NuxModule;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.launcher.ui.stream.dock.RecentAppManager;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A manifest of {@code @Provides} methods for {@link BentoServiceModule}.
 */
public final class BentoServiceModule$$ModuleAdapter extends ModuleAdapter<BentoServiceModule> {
  /**
   * Members-injection keys, each a fully qualified class name prefixed with members/, for the 15
   * classes the graph may inject through this module. The entries and their order match the
   * injects attribute on BentoServiceModule, so a class added to one list must also be added to
   * the other.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.BentoServiceContainer", "members/com.talralor.launcher.notifications.BentoNotificationsService", "members/com.talralor.launcher.ranking.RankingService", "members/com.talralor.launcher.broadcasts.MusicBroadcastReceiver", "members/com.talralor.launcher.broadcasts.NotificationCountBroadcastReceiver", "members/com.talralor.launcher.broadcasts.CarBluetoothBroadcastReceiver", "members/com.talralor.launcher.gcm.GcmBroadcastReceiver", "members/com.talralor.launcher.broadcasts.InstallShortcutReceiver", "members/com.talralor.launcher.location.BentoActivityRecognitionService", "members/com.talralor.launcher.state.AlarmIntentService", "members/com.talralor.launcher.location.BentoActivityRecognitionIntentService", "members/com.talralor.launcher.location.GeofenceTransitionsIntentService", "members/com.talralor.launcher.state.BentoSyncAdapter", "members/com.talralor.launcher.music.MusicService", "members/com.talralor.launcher.overlay.VideoOverlayService" };
  /**
   * An empty array rather than null, because this module requests no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The 11 modules installed together with this one, in the same order as the includes attribute.
   * The graph also collects their bindings when this adapter is loaded.
   */
  private static final Class<?>[] INCLUDES = { ApiModule.class, ServiceModule.class, MessageBusModule.class, DeviceTrackingModule.class, MusicModule.class, SystemCardModule.class, LauncherModule.class, LocationModule.class, NotificationModule.class, NuxModule.class, UserPreferenceModule.class };

  /**
   * The ModuleAdapter base keeps this metadata. overrides is false, so these bindings cannot
   * replace others with the same key. complete is false because bindings below request keys, such
   * as android.app.Application or com.google.gson.Gson, that getBindings never contributes.
   * library is true, so bindings that no injection target uses are not reported.
   */
  public BentoServiceModule$$ModuleAdapter() {
    super(com.talralor.launcher.data.BentoServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES /*includes*/,
        false /*complete*/,
        true /*library*/);
  }

  /**
   * The graph calls this when it needs a module instance and none was passed in. The returned
   * object becomes the module field of every adapter built in getBindings.
   */
  @Override public BentoServiceModule newModule() {
    return new BentoServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, BentoServiceModule module) {
    // The raw type List<Class> is part of the key, so a consumer must ask for exactly
    // @Named("SingletonClasses") List<Class>; a List<Class<?>> request spells a different key.
    map.contributeProvidesBinding("@javax.inject.Named(value=SingletonClasses)/java.util.List<java.lang.Class>", new ProvideSingletonServiceClassesProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.BentoServiceContainer", new ProvidesBentoServiceContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.HistoricalAppUsageService", new ProvidesHistoricalAppUsageServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.contacts.LocalContactsService", new ProvidesLocalContactsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.sms.LocalSmsService", new ProvidesLocalSMSServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.search.OfflineTopkAppsService", new ProvidesOfflineTopkAppsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.search.LocalAppsSearchService", new ProvidesLocalAppsSearchServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.search.PastQuerySuggestionsService", new ProvideQuerySuggestionsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.search.LocalWebUrlSuggestionService", new ProvideLocalWebUrlSuggestionsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.search.LocalWebSearchSuggestionService", new ProvideLocalWebSearchSuggestionsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.ranking.RankingService", new ProvideRankingServiceProvidesAdapter(module));
    // Unqualified SharedPreferences key. Every plain SharedPreferences request in the graph
    // resolves to the default preferences produced here, including those of the
    // HistoricalAppUsageService and RecentAppManager adapters below.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    // Three OkHttpClient keys that differ only in their Named value. Base is the root client, and
    // the BentoApi and External bindings both request it. An unqualified OkHttpClient request
    // matches none of the three.
    map.contributeProvidesBinding("@javax.inject.Named(value=Base)/com.squareup.okhttp.OkHttpClient", new ProvideBasicHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=BentoApi)/com.squareup.okhttp.OkHttpClient", new ProvideBentoApiOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=External)/com.squareup.okhttp.OkHttpClient", new ProvideExternalOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.launcher.FolderDataSource", new ProvideFolderDataSourceProvidesAdapter(module));
    // The context pair shares one qualifier but differs in type (Observable versus
    // BehaviorSubject), which gives two distinct keys. The Observable binding depends on the
    // subject binding registered on the next line.
    map.contributeProvidesBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.Observable<java.util.List<com.talralor.schemas.context.BentoContextType>>", new ProvideBentoContextChangeObservableProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.subjects.BehaviorSubject<java.util.List<com.talralor.schemas.context.BentoContextType>>", new ProvideBentoContextSubjectProvidesAdapter(module));
    // Location state changes use the same arrangement: a PublishSubject key and an Observable key
    // under one qualifier, with the second built from the first.
    map.contributeProvidesBinding("@com.talralor.launcher.state.BentoLocationStateChange()/rx.subjects.PublishSubject<com.talralor.launcher.state.BentoLocationAction>", new ProvideBentoLocationStateChangeSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.state.BentoLocationStateChange()/rx.Observable<com.talralor.launcher.state.BentoLocationAction>", new ProvideBentoLocationStateChangeProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.data.BentoConfiguration", new ProvideBentoConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.ClientCardRequestService", new ProvideClientCardRequestServiceProvidesAdapter(module));
    // This binding and the BentoSpacesStateService one both depend on a
    // com.talralor.bentostate.sync.BentoStateService key, which getBindings does not register.
    map.contributeProvidesBinding("com.talralor.launcher.state.BentoStateLocationService", new ProvideBentoStateLocationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.state.BentoSpacesStateService", new ProvideBentoSpacesStateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.ui.stream.dock.RecentAppManager", new ProvideRecentAppManagerProvidesAdapter(module));
    // The key uses the class name SkippedFramesCounter, while the module method is named
    // provideFrames. Only the key decides which requests this binding serves.
    map.contributeProvidesBinding("com.talralor.launcher.ui.smooth.SkippedFramesCounter", new ProvideFramesProvidesAdapter(module));
  }

  /**
   * This provides adapter returns a {@code List} of {@code Class} objects identifying
   * the set of classes that should only have one instance.
   */
  public static final class ProvideSingletonServiceClassesProvidesAdapter extends ProvidesBinding<List<Class>> implements Provider<List<Class>> {
    /**
     * Every adapter created in one getBindings call shares this module instance, and get() calls
     * through it.
     */
    private final BentoServiceModule module;

    public ProvideSingletonServiceClassesProvidesAdapter(BentoServiceModule module) {
      // The arguments are the binding key, the singleton flag, and the module class and method
      // names that identify this provider. Because the flag is true, the graph caches the first
      // value for its lifetime.
      super("@javax.inject.Named(value=SingletonClasses)/java.util.List<java.lang.Class>", true, "com.talralor.launcher.data.BentoServiceModule", "provideSingletonServiceClasses");
      this.module = module;
      // Marks this as a library binding, so there is no complaint if nothing in the graph requests
      // this list.
      setLibrary(true);
    }

    @Override
    public List<Class> get() {
      // No attach or getDependencies override is needed because the provider method takes no
      // parameters. With the singleton flag, the list is built once per graph.
      return module.provideSingletonServiceClasses();
    }
  }

  /**
   * Parameterless provider binding. Because the singleton flag is set, every request for the
   * container key gets the one instance created by the first get().
   */
  public static final class ProvidesBentoServiceContainerProvidesAdapter extends ProvidesBinding<BentoServiceContainer> implements Provider<BentoServiceContainer> {
    private final BentoServiceModule module;

    public ProvidesBentoServiceContainerProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.BentoServiceContainer", true, "com.talralor.launcher.data.BentoServiceModule", "providesBentoServiceContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BentoServiceContainer get() {
      return module.providesBentoServiceContainer();
    }
  }

  /**
   * Binding with four inputs, all requested in attach. sharedPreferences resolves to this module's
   * own default-preferences binding, and trackingSubject resolves to a qualified key that
   * getBindings does not register.
   */
  public static final class ProvidesHistoricalAppUsageServiceProvidesAdapter extends ProvidesBinding<HistoricalAppUsageService> implements Provider<HistoricalAppUsageService> {
    private final BentoServiceModule module;
    /**
     * These binding fields stay null until attach runs, so calling get() before linking throws
     * NullPointerException.
     */
    private Binding<Application> application;
    private Binding<ActivityManager> activityManager;
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;

    public ProvidesHistoricalAppUsageServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.data.HistoricalAppUsageService", true, "com.talralor.launcher.data.BentoServiceModule", "providesHistoricalAppUsageService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request names BentoServiceModule as the requiring class, which the linker reports if
      // the key cannot be resolved. It also passes this adapter's class loader, which is used to
      // load the bound type.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      activityManager = (Binding<ActivityManager>) linker.requestBinding("android.app.ActivityManager", BentoServiceModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", BentoServiceModule.class, getClass().getClassLoader());
      // The TrackingObservable qualifier makes this key different from any unqualified
      // PublishSubject<TrackingEvent>. Five adapters in this module use this exact string, so they
      // all receive whatever that one key resolves to.
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Inputs go into getBindings rather than injectMembersBindings because they are arguments to
      // the provider method, not fields injected into the result. The graph links and checks this
      // set before get() runs.
      getBindings.add(application);
      getBindings.add(activityManager);
      getBindings.add(sharedPreferences);
      getBindings.add(trackingSubject);
    }

    @Override
    public HistoricalAppUsageService get() {
      // Each input's get() returns that binding's value. The values are passed in the provider's
      // parameter order, and because this adapter is singleton-flagged, the service is built only
      // once.
      return module.providesHistoricalAppUsageService(application.get(), activityManager.get(), sharedPreferences.get(), trackingSubject.get());
    }
  }

  /**
   * Binding with a single input. The contacts service it yields is also used by the
   * LocalSmsService adapter below.
   */
  public static final class ProvidesLocalContactsServiceProvidesAdapter extends ProvidesBinding<LocalContactsService> implements Provider<LocalContactsService> {
    private final BentoServiceModule module;
    private Binding<Application> application;

    public ProvidesLocalContactsServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.contacts.LocalContactsService", true, "com.talralor.launcher.data.BentoServiceModule", "providesLocalContactsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public LocalContactsService get() {
      return module.providesLocalContactsService(application.get());
    }
  }

  /**
   * The SMS service depends on the LocalContactsService key registered in getBindings, so it
   * receives the same contacts singleton that any other consumer of that key gets.
   */
  public static final class ProvidesLocalSMSServiceProvidesAdapter extends ProvidesBinding<LocalSmsService> implements Provider<LocalSmsService> {
    private final BentoServiceModule module;
    private Binding<Application> application;
    private Binding<LocalContactsService> localContactsService;

    public ProvidesLocalSMSServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.sms.LocalSmsService", true, "com.talralor.launcher.data.BentoServiceModule", "providesLocalSMSService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      // Requesting the contacts key here causes the linker to also link the contacts adapter.
      localContactsService = (Binding<LocalContactsService>) linker.requestBinding("com.talralor.launcher.contacts.LocalContactsService", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(localContactsService);
    }

    @Override
    public LocalSmsService get() {
      return module.providesLocalSMSService(application.get(), localContactsService.get());
    }
  }

  /**
   * Binding with a single input, keyed by the class name
   * com.talralor.launcher.search.OfflineTopkAppsService.
   */
  public static final class ProvidesOfflineTopkAppsServiceProvidesAdapter extends ProvidesBinding<OfflineTopkAppsService> implements Provider<OfflineTopkAppsService> {
    private final BentoServiceModule module;
    private Binding<Application> application;

    public ProvidesOfflineTopkAppsServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.search.OfflineTopkAppsService", true, "com.talralor.launcher.data.BentoServiceModule", "providesOfflineTopkAppsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public OfflineTopkAppsService get() {
      return module.providesOfflineTopkAppsService(application.get());
    }
  }

  /**
   * Search-service binding with three inputs, none of them contributed by this module: the
   * unqualified Observable<List<LocalAppInfo>> stream, the app cache and the hidden-apps service.
   */
  public static final class ProvidesLocalAppsSearchServiceProvidesAdapter extends ProvidesBinding<LocalAppsSearchService> implements Provider<LocalAppsSearchService> {
    private final BentoServiceModule module;
    private Binding<Observable<List<LocalAppInfo>>> appInfos;
    private Binding<BentoAppCache> bentoAppCache;
    private Binding<HiddenAppsService> hiddenAppsService;

    public ProvidesLocalAppsSearchServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.search.LocalAppsSearchService", true, "com.talralor.launcher.data.BentoServiceModule", "providesLocalAppsSearchService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The generic key spells out the full type arguments. The RankingService adapter requests
      // the identical string, so both services read the same app-info stream object.
      appInfos = (Binding<Observable<List<LocalAppInfo>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.search.LocalAppInfo>>", BentoServiceModule.class, getClass().getClassLoader());
      bentoAppCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", BentoServiceModule.class, getClass().getClassLoader());
      hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appInfos);
      getBindings.add(bentoAppCache);
      getBindings.add(hiddenAppsService);
    }

    @Override
    public LocalAppsSearchService get() {
      return module.providesLocalAppsSearchService(appInfos.get(), bentoAppCache.get(), hiddenAppsService.get());
    }
  }

  /**
   * The key is PastQuerySuggestionsService, while the module method is
   * provideQuerySuggestionsService. Consumers must ask for the PastQuerySuggestionsService type.
   */
  public static final class ProvideQuerySuggestionsServiceProvidesAdapter extends ProvidesBinding<PastQuerySuggestionsService> implements Provider<PastQuerySuggestionsService> {
    private final BentoServiceModule module;
    private Binding<Application> application;

    public ProvideQuerySuggestionsServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.search.PastQuerySuggestionsService", true, "com.talralor.launcher.data.BentoServiceModule", "provideQuerySuggestionsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public PastQuerySuggestionsService get() {
      return module.provideQuerySuggestionsService(application.get());
    }
  }

  /**
   * Web URL suggestion binding. It takes Application and the tracking subject, the same pair of
   * inputs as the web search suggestion adapter that follows.
   */
  public static final class ProvideLocalWebUrlSuggestionsServiceProvidesAdapter extends ProvidesBinding<LocalWebUrlSuggestionService> implements Provider<LocalWebUrlSuggestionService> {
    private final BentoServiceModule module;
    private Binding<Application> application;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;

    public ProvideLocalWebUrlSuggestionsServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.search.LocalWebUrlSuggestionService", true, "com.talralor.launcher.data.BentoServiceModule", "provideLocalWebUrlSuggestionsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(trackingSubject);
    }

    @Override
    public LocalWebUrlSuggestionService get() {
      return module.provideLocalWebUrlSuggestionsService(application.get(), trackingSubject.get());
    }
  }

  /**
   * Works like the URL suggestion adapter above, with a different key and provider method.
   */
  public static final class ProvideLocalWebSearchSuggestionsServiceProvidesAdapter extends ProvidesBinding<LocalWebSearchSuggestionService> implements Provider<LocalWebSearchSuggestionService> {
    private final BentoServiceModule module;
    private Binding<Application> application;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;

    public ProvideLocalWebSearchSuggestionsServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.search.LocalWebSearchSuggestionService", true, "com.talralor.launcher.data.BentoServiceModule", "provideLocalWebSearchSuggestionsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(trackingSubject);
    }

    @Override
    public LocalWebSearchSuggestionService get() {
      return module.provideLocalWebSearchSuggestionsService(application.get(), trackingSubject.get());
    }
  }

  /**
   * RankingService is both produced here and listed in INJECTS. Its inputs are Application, the
   * shared app-info stream and the tracking subject.
   */
  public static final class ProvideRankingServiceProvidesAdapter extends ProvidesBinding<RankingService> implements Provider<RankingService> {
    private final BentoServiceModule module;
    private Binding<Application> application;
    private Binding<Observable<List<LocalAppInfo>>> launcherAppObservable;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;

    public ProvideRankingServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.ranking.RankingService", true, "com.talralor.launcher.data.BentoServiceModule", "provideRankingService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      // Uses the same unqualified app-info key as the search adapter. The field is named
      // launcherAppObservable, but only the key string selects the binding.
      launcherAppObservable = (Binding<Observable<List<LocalAppInfo>>>) linker.requestBinding("rx.Observable<java.util.List<com.talralor.launcher.search.LocalAppInfo>>", BentoServiceModule.class, getClass().getClassLoader());
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(launcherAppObservable);
      getBindings.add(trackingSubject);
    }

    @Override
    public RankingService get() {
      return module.provideRankingService(application.get(), launcherAppObservable.get(), trackingSubject.get());
    }
  }

  /**
   * Default-preferences binding. It needs only Application, and it feeds the
   * HistoricalAppUsageService and RecentAppManager adapters.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final BentoServiceModule module;
    private Binding<Application> application;

    public ProvideSharedPreferencesProvidesAdapter(BentoServiceModule module) {
      super("android.content.SharedPreferences", true, "com.talralor.launcher.data.BentoServiceModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public SharedPreferences get() {
      return module.provideSharedPreferences(application.get());
    }
  }

  /**
   * Root HTTP client binding. Its only dependency is the Application, which is used to locate the
   * client's cache directory.
   */
  public static final class ProvideBasicHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final BentoServiceModule module;
    private Binding<Application> app;

    public ProvideBasicHttpClientProvidesAdapter(BentoServiceModule module) {
      super("@javax.inject.Named(value=Base)/com.squareup.okhttp.OkHttpClient", true, "com.talralor.launcher.data.BentoServiceModule", "provideBasicHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public OkHttpClient get() {
      return module.provideBasicHttpClient(app.get());
    }
  }

  /**
   * Depends on two bindings from this module, the configuration and the Base client, so linking
   * this key also pulls in both.
   */
  public static final class ProvideBentoApiOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final BentoServiceModule module;
    private Binding<BentoConfiguration> bentoConfiguration;
    private Binding<OkHttpClient> baseClient;

    public ProvideBentoApiOkHttpClientProvidesAdapter(BentoServiceModule module) {
      super("@javax.inject.Named(value=BentoApi)/com.squareup.okhttp.OkHttpClient", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoApiOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bentoConfiguration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", BentoServiceModule.class, getClass().getClassLoader());
      // Requests the Base key, so the BentoApi client is built from whatever value the Base
      // binding returned.
      baseClient = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=Base)/com.squareup.okhttp.OkHttpClient", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoConfiguration);
      getBindings.add(baseClient);
    }

    @Override
    public OkHttpClient get() {
      return module.provideBentoApiOkHttpClient(bentoConfiguration.get(), baseClient.get());
    }
  }

  /**
   * External client binding. Its only input is the Base client.
   */
  public static final class ProvideExternalOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final BentoServiceModule module;
    private Binding<OkHttpClient> baseClient;

    public ProvideExternalOkHttpClientProvidesAdapter(BentoServiceModule module) {
      super("@javax.inject.Named(value=External)/com.squareup.okhttp.OkHttpClient", true, "com.talralor.launcher.data.BentoServiceModule", "provideExternalOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      baseClient = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=Base)/com.squareup.okhttp.OkHttpClient", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(baseClient);
    }

    @Override
    public OkHttpClient get() {
      return module.provideExternalOkHttpClient(baseClient.get());
    }
  }

  /**
   * Picasso binding. It asks for the External client key, so image downloads go through that
   * client and not the BentoApi one.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final BentoServiceModule module;
    private Binding<Application> app;
    private Binding<OkHttpClient> client;

    public ProvidePicassoProvidesAdapter(BentoServiceModule module) {
      super("com.squareup.picasso.Picasso", true, "com.talralor.launcher.data.BentoServiceModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      client = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=External)/com.squareup.okhttp.OkHttpClient", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(client);
    }

    @Override
    public Picasso get() {
      return module.providePicasso(app.get(), client.get());
    }
  }

  /**
   * Binding with six inputs. bentoSpacesStateService resolves to the binding this module registers
   * for that type. The other five resolve to keys that getBindings does not contribute, including
   * the unqualified Observable<List<ComponentName>> stream.
   */
  public static final class ProvideFolderDataSourceProvidesAdapter extends ProvidesBinding<FolderDataSource> implements Provider<FolderDataSource> {
    private final BentoServiceModule module;
    private Binding<Application> application;
    private Binding<Gson> gson;
    private Binding<BentoAppCache> appCache;
    private Binding<BentoSpacesStateService> bentoSpacesStateService;
    private Binding<LauncherAppsCompat> launcherApps;
    private Binding<Observable<List<ComponentName>>> hiddenAppsObservable;

    public ProvideFolderDataSourceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.data.launcher.FolderDataSource", true, "com.talralor.launcher.data.BentoServiceModule", "provideFolderDataSource");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", BentoServiceModule.class, getClass().getClassLoader());
      appCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", BentoServiceModule.class, getClass().getClassLoader());
      bentoSpacesStateService = (Binding<BentoSpacesStateService>) linker.requestBinding("com.talralor.launcher.state.BentoSpacesStateService", BentoServiceModule.class, getClass().getClassLoader());
      launcherApps = (Binding<LauncherAppsCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.LauncherAppsCompat", BentoServiceModule.class, getClass().getClassLoader());
      hiddenAppsObservable = (Binding<Observable<List<ComponentName>>>) linker.requestBinding("rx.Observable<java.util.List<android.content.ComponentName>>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(gson);
      getBindings.add(appCache);
      getBindings.add(bentoSpacesStateService);
      getBindings.add(launcherApps);
      getBindings.add(hiddenAppsObservable);
    }

    @Override
    public FolderDataSource get() {
      // The first get() also runs the module's migrateToBentoState step before returning. Because
      // the binding is singleton-flagged, later requests receive that already-migrated instance.
      return module.provideFolderDataSource(application.get(), gson.get(), appCache.get(), bentoSpacesStateService.get(), launcherApps.get(), hiddenAppsObservable.get());
    }
  }

  /**
   * Observable view of the context subject. Its one input is the BehaviorSubject key under the
   * same qualifier.
   */
  public static final class ProvideBentoContextChangeObservableProvidesAdapter extends ProvidesBinding<Observable<List<BentoContextType>>> implements Provider<Observable<List<BentoContextType>>> {
    private final BentoServiceModule module;
    private Binding<BehaviorSubject<List<BentoContextType>>> subject;

    public ProvideBentoContextChangeObservableProvidesAdapter(BentoServiceModule module) {
      super("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.Observable<java.util.List<com.talralor.schemas.context.BentoContextType>>", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoContextChangeObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      subject = (Binding<BehaviorSubject<List<BentoContextType>>>) linker.requestBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.subjects.BehaviorSubject<java.util.List<com.talralor.schemas.context.BentoContextType>>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<List<BentoContextType>> get() {
      // The provider returns its argument, so this binding and the subject binding hand out the
      // same object.
      return module.provideBentoContextChangeObservable(subject.get());
    }
  }

  /**
   * No inputs: the subject is created inside the provider, once per graph because of the singleton
   * flag.
   */
  public static final class ProvideBentoContextSubjectProvidesAdapter extends ProvidesBinding<BehaviorSubject<List<BentoContextType>>> implements Provider<BehaviorSubject<List<BentoContextType>>> {
    private final BentoServiceModule module;

    public ProvideBentoContextSubjectProvidesAdapter(BentoServiceModule module) {
      super("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.subjects.BehaviorSubject<java.util.List<com.talralor.schemas.context.BentoContextType>>", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoContextSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public BehaviorSubject<List<BentoContextType>> get() {
      return module.provideBentoContextSubject();
    }
  }

  /**
   * Creates the location-change PublishSubject with no inputs. Both the Observable binding and the
   * BentoStateLocationService adapter request this key.
   */
  public static final class ProvideBentoLocationStateChangeSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<BentoLocationAction>> implements Provider<PublishSubject<BentoLocationAction>> {
    private final BentoServiceModule module;

    public ProvideBentoLocationStateChangeSubjectProvidesAdapter(BentoServiceModule module) {
      super("@com.talralor.launcher.state.BentoLocationStateChange()/rx.subjects.PublishSubject<com.talralor.launcher.state.BentoLocationAction>", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoLocationStateChangeSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PublishSubject<BentoLocationAction> get() {
      return module.provideBentoLocationStateChangeSubject();
    }
  }

  /**
   * Observable view of the location subject registered by the adapter above.
   */
  public static final class ProvideBentoLocationStateChangeProvidesAdapter extends ProvidesBinding<Observable<BentoLocationAction>> implements Provider<Observable<BentoLocationAction>> {
    private final BentoServiceModule module;
    private Binding<PublishSubject<BentoLocationAction>> subject;

    public ProvideBentoLocationStateChangeProvidesAdapter(BentoServiceModule module) {
      super("@com.talralor.launcher.state.BentoLocationStateChange()/rx.Observable<com.talralor.launcher.state.BentoLocationAction>", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoLocationStateChange");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      subject = (Binding<PublishSubject<BentoLocationAction>>) linker.requestBinding("@com.talralor.launcher.state.BentoLocationStateChange()/rx.subjects.PublishSubject<com.talralor.launcher.state.BentoLocationAction>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override
    public Observable<BentoLocationAction> get() {
      // Returns the same object that the subject binding produced.
      return module.provideBentoLocationStateChange(subject.get());
    }
  }

  /**
   * Configuration binding that needs only Application. The BentoApi client adapter depends on it.
   */
  public static final class ProvideBentoConfigurationProvidesAdapter extends ProvidesBinding<BentoConfiguration> implements Provider<BentoConfiguration> {
    private final BentoServiceModule module;
    private Binding<Application> app;

    public ProvideBentoConfigurationProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.data.BentoConfiguration", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoConfiguration");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public BentoConfiguration get() {
      return module.provideBentoConfiguration(app.get());
    }
  }

  /**
   * Card-request service binding. Its ClientMessageService input is not contributed by this
   * module.
   */
  public static final class ProvideClientCardRequestServiceProvidesAdapter extends ProvidesBinding<ClientCardRequestService> implements Provider<ClientCardRequestService> {
    private final BentoServiceModule module;
    private Binding<ClientMessageService> clientMessageService;

    public ProvideClientCardRequestServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.cards.core.ClientCardRequestService", true, "com.talralor.launcher.data.BentoServiceModule", "provideClientCardRequestService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      clientMessageService = (Binding<ClientMessageService>) linker.requestBinding("com.talralor.launcher.messages.ClientMessageService", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(clientMessageService);
    }

    @Override
    public ClientCardRequestService get() {
      return module.provideClientCardRequestService(clientMessageService.get());
    }
  }

  /**
   * Binding with three inputs. The location subject comes from this module's own binding, and that
   * is the same object the Observable binding hands out. Events pushed through it therefore reach
   * the subscribers of that Observable.
   */
  public static final class ProvideBentoStateLocationServiceProvidesAdapter extends ProvidesBinding<BentoStateLocationService> implements Provider<BentoStateLocationService> {
    private final BentoServiceModule module;
    private Binding<BentoStateService> bentoStateService;
    private Binding<PublishSubject<BentoLocationAction>> locationStateChangeSubject;
    private Binding<PublishSubject<TrackingEvent>> trackingSubject;

    public ProvideBentoStateLocationServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.state.BentoStateLocationService", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoStateLocationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bentoStateService = (Binding<BentoStateService>) linker.requestBinding("com.talralor.bentostate.sync.BentoStateService", BentoServiceModule.class, getClass().getClassLoader());
      locationStateChangeSubject = (Binding<PublishSubject<BentoLocationAction>>) linker.requestBinding("@com.talralor.launcher.state.BentoLocationStateChange()/rx.subjects.PublishSubject<com.talralor.launcher.state.BentoLocationAction>", BentoServiceModule.class, getClass().getClassLoader());
      trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoStateService);
      getBindings.add(locationStateChangeSubject);
      getBindings.add(trackingSubject);
    }

    @Override
    public BentoStateLocationService get() {
      return module.provideBentoStateLocationService(bentoStateService.get(), locationStateChangeSubject.get(), trackingSubject.get());
    }
  }

  /**
   * Spaces-state binding. The FolderDataSource adapter depends on the value it returns.
   */
  public static final class ProvideBentoSpacesStateServiceProvidesAdapter extends ProvidesBinding<BentoSpacesStateService> implements Provider<BentoSpacesStateService> {
    private final BentoServiceModule module;
    private Binding<BentoStateService> bentoStateService;
    private Binding<CustomIconHandler> customIconHandler;

    public ProvideBentoSpacesStateServiceProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.state.BentoSpacesStateService", true, "com.talralor.launcher.data.BentoServiceModule", "provideBentoSpacesStateService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      bentoStateService = (Binding<BentoStateService>) linker.requestBinding("com.talralor.bentostate.sync.BentoStateService", BentoServiceModule.class, getClass().getClassLoader());
      customIconHandler = (Binding<CustomIconHandler>) linker.requestBinding("com.talralor.launcher.state.provider.CustomIconHandler", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bentoStateService);
      getBindings.add(customIconHandler);
    }

    @Override
    public BentoSpacesStateService get() {
      return module.provideBentoSpacesStateService(bentoStateService.get(), customIconHandler.get());
    }
  }

  /**
   * Binding with six inputs, including this module's SharedPreferences binding, which the provider
   * wraps in a StringPreference before passing it on.
   */
  public static final class ProvideRecentAppManagerProvidesAdapter extends ProvidesBinding<RecentAppManager> implements Provider<RecentAppManager> {
    private final BentoServiceModule module;
    private Binding<Application> application;
    private Binding<BentoAppCache> appCache;
    private Binding<ActivityManager> activityManager;
    private Binding<Gson> gson;
    private Binding<SharedPreferences> sharedPreferences;
    private Binding<HiddenAppsService> hiddenAppsService;

    public ProvideRecentAppManagerProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.ui.stream.dock.RecentAppManager", true, "com.talralor.launcher.data.BentoServiceModule", "provideRecentAppManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", BentoServiceModule.class, getClass().getClassLoader());
      appCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", BentoServiceModule.class, getClass().getClassLoader());
      activityManager = (Binding<ActivityManager>) linker.requestBinding("android.app.ActivityManager", BentoServiceModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", BentoServiceModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", BentoServiceModule.class, getClass().getClassLoader());
      hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", BentoServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(appCache);
      getBindings.add(activityManager);
      getBindings.add(gson);
      getBindings.add(sharedPreferences);
      getBindings.add(hiddenAppsService);
    }

    @Override
    public RecentAppManager get() {
      return module.provideRecentAppManager(application.get(), appCache.get(), activityManager.get(), gson.get(), sharedPreferences.get(), hiddenAppsService.get());
    }
  }

  /**
   * No inputs. The provider returns SkippedFramesCounter.getInstance() instead of constructing an
   * object.
   */
  public static final class ProvideFramesProvidesAdapter extends ProvidesBinding<SkippedFramesCounter> implements Provider<SkippedFramesCounter> {
    private final BentoServiceModule module;

    public ProvideFramesProvidesAdapter(BentoServiceModule module) {
      super("com.talralor.launcher.ui.smooth.SkippedFramesCounter", true, "com.talralor.launcher.data.BentoServiceModule", "provideFrames");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SkippedFramesCounter get() {
      return module.provideFrames();
    }
  }
}

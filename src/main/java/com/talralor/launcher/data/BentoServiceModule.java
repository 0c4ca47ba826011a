/*
 * Declares Dagger 1 provider methods for the launcher's services, HTTP clients, image loader and
 * shared Rx subjects, plus a list of classes to be treated as singletons. Most providers construct
 * their service with new from injected inputs. Several providers chain through each other: the
 * Base HTTP client feeds the BentoApi and External clients, the External client feeds Picasso, and
 * each Observable binding returns its own subject binding. Every provider is @Singleton, so the
 * graph calls each method at most once and shares the result. Inputs such as Application, which no
 * method here produces, must be bound by other modules in the graph; complete = false allows this.
 */
package com.talralor.launcher.data;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.BentoServiceContainer;
import com.talralor.launcher.broadcasts.CarBluetoothBroadcastReceiver;
import com.talralor.launcher.broadcasts.HeadphonesBroadcastReceiver;
import com.talralor.launcher.broadcasts.InstallShortcutReceiver;
import com.talralor.launcher.broadcasts.MusicBroadcastReceiver;
import com.talralor.launcher.broadcasts.NotificationCountBroadcastReceiver;
import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.cards.CardModule;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.system.SystemCardModule;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.context.BentoContextChangeObservable;
import com.talralor.launcher.context.BentoContextService;
import com.talralor.launcher.data.api.ApiModule;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.LauncherModule;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule;
import com.talralor.launcher.data.services.ServiceModule;
import com.talralor.launcher.gcm.GcmBroadcastReceiver;
import com.talralor.launcher.location.BentoActivityRecognitionIntentService;
import com.talralor.launcher.location.BentoActivityRecognitionService;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.location.GeofenceTransitionsIntentService;
import com.talralor.launcher.location.LocationModule;
import com.talralor.launcher.messages.ClientMessageService;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.music.MusicModule;
import com.talralor.launcher.music.MusicService;
import com.talralor.launcher.music.MusicServiceProxy;
import com.talralor.launcher.notifications.BentoNotificationsService;
import com.talralor.launcher.notifications.NotificationCountsService;
import com.talralor.launcher.notifications.NotificationModule;
import com.talralor.launcher.overlay.VideoOverlayService;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.search.LocalAppsSearchService;
import com.talralor.launcher.search.LocalWebSearchSuggestionService;
import com.talralor.launcher.search.LocalWebUrlSuggestionService;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.search.PastQuerySuggestionsService;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.AlarmIntentService;
import com.talralor.launcher.state.BentoAlarmManager;
import com.talralor.launcher.state.BentoLocationAction;
import com.talralor.launcher.state.BentoLocationStateChange;
import com.talralor.launcher.state.BentoSpacesStateService;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.BentoSyncAdapter;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.state.DeviceTrackingModule;
import com.talralor.launcher.state.LauncherImportService;
import com.talralor.launcher.state.MessageBusModule;
import com.talralor.launcher.state.SyncAdapterManager;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.state.provider.CustomIconHandler;
import com.talralor.launcher.ui.UIModule;
import com.talralor.launcher.ui.nux.NuxModule;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.launcher.ui.stream.dock.RecentAppManager;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.converter.GzipRequestInterceptor;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The injects list names 15 classes the graph may members-inject. library = true suppresses errors
 * for bindings nobody uses, and complete = false lets providers take inputs such as Application
 * and Gson that no method here provides.
 */
@Module(
    complete = false,
    library = true,
    injects = {
        BentoServiceContainer.class,
        BentoNotificationsService.class,
        RankingService.class,
        MusicBroadcastReceiver.class,
        NotificationCountBroadcastReceiver.class,
        CarBluetoothBroadcastReceiver.class,
        GcmBroadcastReceiver.class,
        InstallShortcutReceiver.class,
        BentoActivityRecognitionService.class,
        AlarmIntentService.class,
        BentoActivityRecognitionIntentService.class,
        GeofenceTransitionsIntentService.class,
        BentoSyncAdapter.class,
        MusicService.class,
        VideoOverlayService.class
    },
    includes = {
        ApiModule.class,
        ServiceModule.class,
        MessageBusModule.class,
        DeviceTrackingModule.class,
        MusicModule.class,
        SystemCardModule.class,
        LauncherModule.class,
        LocationModule.class,
        NotificationModule.class,
        NuxModule.class,
        UserPreferenceModule.class
    }
)
public class BentoServiceModule {
    // load all services here for dependency injection
    @Singleton @Named("SingletonClasses") @Provides
    List<Class> provideSingletonServiceClasses() {
        // The list is built in a new ArrayList because Arrays.asList returns a fixed-size list, on
        // which the addAll calls below would throw UnsupportedOperationException. The 31 classes
        // listed inline come first, followed by each module's contribution in call order. Nothing
        // removes duplicates, so a class named both here and by a module appears twice.
        List<Class> list = new ArrayList<>(Arrays.asList(
            BentoServiceContainer.class,
            RankingService.class,
            MusicBroadcastReceiver.class,
            NotificationCountBroadcastReceiver.class,
            NotificationCountsService.class,
            BentoActivityRecognitionService.class,
            AlarmIntentService.class,
            BentoActivityRecognitionIntentService.class,
            BentoSyncAdapter.class,
            MusicService.class,
            HistoricalAppUsageService.class,
            LocalContactsService.class,
            LocalSmsService.class,
            LocalAppsSearchService.class,
            PastQuerySuggestionsService.class,
            OfflineTopkAppsService.class,
            LauncherImportService.class,
            CalendarService.class,
            BentoAlarmManager.class,
            DeviceStateTrackingService.class,
            BentoContextService.class,
            CardSettingsStateService.class,
            BentoStateService.class,
            BentoStateLocationService.class,
            BentoLocationService.class,
            HeadphonesBroadcastReceiver.class,
            CarBluetoothBroadcastReceiver.class,
            SyncAdapterManager.class,
            MusicServiceProxy.class,
            AuthenticationHelper.class,
            GooglePlacesApiFacade.class));
        // The appended lists come from the static getSingletonServiceClasses methods of eight
        // modules. UIModule and CardModule are consulted even though neither appears in this
        // module's includes.
        list.addAll(ServiceModule.getSingletonServiceClasses());
        list.addAll(MessageBusModule.getSingletonServiceClasses());
        list.addAll(DeviceTrackingModule.getSingletonServiceClasses());
        list.addAll(LauncherModule.getSingletonServiceClasses());
        list.addAll(LocationModule.getSingletonServiceClasses());
        list.addAll(UIModule.getSingletonServiceClasses());
        list.addAll(CardModule.getSingletonServiceClasses());
        list.addAll(NotificationModule.getSingletonServiceClasses());
        // Because of @Singleton, the list is computed once per graph, and every consumer receives
        // the same mutable ArrayList.
        return list;
    }

    @Provides @Singleton
    BentoServiceContainer providesBentoServiceContainer() {
        return new BentoServiceContainer();
    }

    // The tracking parameter must carry @TrackingObservable, which selects the qualified subject
    // key rather than an unqualified PublishSubject<TrackingEvent>.
    @Provides @Singleton
    HistoricalAppUsageService providesHistoricalAppUsageService(Application application,
                                                                ActivityManager activityManager,
                                                                SharedPreferences sharedPreferences,
                                                                @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        return new HistoricalAppUsageService(application, activityManager, sharedPreferences, trackingSubject);
    }

    @Provides @Singleton
    LocalContactsService providesLocalContactsService(Application application) {
        return new LocalContactsService(application);
    }

    @Provides @Singleton
    LocalSmsService providesLocalSMSService(Application application,
                                            LocalContactsService localContactsService) {
        // Receives the LocalContactsService singleton from providesLocalContactsService above
        // instead of creating its own.
        return new LocalSmsService(application, localContactsService);
    }

    @Provides @Singleton
    OfflineTopkAppsService providesOfflineTopkAppsService(Application application) {
        return new OfflineTopkAppsService(application);
    }

    @Provides @Singleton
    LocalAppsSearchService providesLocalAppsSearchService(
            Observable<List<LocalAppInfo>> appInfos,
            BentoAppCache bentoAppCache,
            HiddenAppsService hiddenAppsService) {
        return new LocalAppsSearchService(appInfos, bentoAppCache, hiddenAppsService);
    }

    @Provides @Singleton
    PastQuerySuggestionsService provideQuerySuggestionsService(Application application) {
        return new PastQuerySuggestionsService(application);
    }

    @Provides @Singleton
    LocalWebUrlSuggestionService provideLocalWebUrlSuggestionsService(
            Application application,
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        return new LocalWebUrlSuggestionService(application, trackingSubject);
    }

    @Provides @Singleton
    LocalWebSearchSuggestionService provideLocalWebSearchSuggestionsService(
            Application application,
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        return new LocalWebSearchSuggestionService(application, trackingSubject);
    }

    @Provides @Singleton
    RankingService provideRankingService(
            Application application,
            Observable<List<LocalAppInfo>> launcherAppObservable,
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        return new RankingService(application, launcherAppObservable, trackingSubject);
    }

    @Provides @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        // Returns the application's default SharedPreferences, the same file PreferenceManager
        // returns to any other caller with this context. Keys written here and elsewhere therefore
        // share one namespace.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides @Singleton @Named("Base")
    OkHttpClient provideBasicHttpClient(final Application app) {
        // Root client that the BentoApi and External providers use as a template by cloning it.
        final OkHttpClient client = new OkHttpClient();

        // Timeouts are 2 minutes to read, 2 minutes to write and 1 minute to connect. The clones
        // below inherit these values.
        client.setReadTimeout(2, TimeUnit.MINUTES);
        client.setWriteTimeout(2, TimeUnit.MINUTES);
        client.setConnectTimeout(1, TimeUnit.MINUTES);

        // The response cache lives in the directory DataUtils creates for the application, with a
        // size that DataUtils derives from that directory.
        final File cacheDir = DataUtils.createDefaultCacheDir(app);
        final Cache cache = new Cache(cacheDir, DataUtils.calculateDiskCacheSize(cacheDir));
        // The cache is set before this method returns, and the clones are made only afterwards, so
        // both derived clients carry this same Cache object.
        client.setCache(cache);

        return client;
    }

    @Provides @Singleton @Named("BentoApi")
    OkHttpClient provideBentoApiOkHttpClient(
            BentoConfiguration bentoConfiguration, @Named("Base") OkHttpClient baseClient) {
        // clone() copies the Base configuration, including timeouts, cache and interceptor list.
        // The redirect, cookie and interceptor changes below therefore affect only this client.
        final OkHttpClient client = baseClient.clone();

        // Redirects are not followed automatically.
        client.setFollowRedirects(false);

        // Own cookie handler that only accepts cookies from the original server.
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        // The default CookieManager stores them in memory, for this client only.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        client.setCookieHandler(cookieManager);

        // The gzip flag is read once, when this singleton is built. Changing the configuration
        // later does not add or remove the interceptor.
        if (bentoConfiguration.getAPIUseGzip()) {
            client.interceptors().add(new GzipRequestInterceptor());
        }

        return client;
    }

    @Provides @Singleton @Named("External")
    OkHttpClient provideExternalOkHttpClient(@Named("Base") OkHttpClient baseClient) {
        // An unmodified copy of Base with the same timeouts and cache. It is a separate instance,
        // so settings changed on either client do not reach the other.
        final OkHttpClient client = baseClient.clone();

        return client;
    }

    @Provides @Singleton
    Picasso providePicasso(final Application app, @Named("External") OkHttpClient client) {
        // Picasso downloads through the External client via OkHttpDownloader, so image responses
        // use the timeouts and cache copied from Base.
        final Picasso picasso = new Picasso.Builder(app)
                .downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                        // Every failed image load is reported as a warning whose message is
                        // "loading image " followed by the URI. The listener then returns
                        // normally.
                        Utils.reportWarningRetrofitAware(exception, "loading image " + uri);
                    }
                })
                .build();
        // Installs this instance as Picasso's global singleton so that Picasso.with returns the
        // configured object. Picasso throws IllegalStateException if a singleton was already set,
        // for instance by an earlier Picasso.with call, so this provider must run first and only
        // once per process.
        Picasso.setSingletonInstance(picasso);
        return picasso;
    }

    @Provides @Singleton
    FolderDataSource provideFolderDataSource(Application application,
                                                    Gson gson,
                                                    BentoAppCache appCache,
                                                    BentoSpacesStateService bentoSpacesStateService,
                                                    LauncherAppsCompat launcherApps,
                                                    Observable<List<ComponentName>> hiddenAppsObservable) {
        FolderDataSource folderDataSource = new FolderDataSource(application, gson, appCache,
                bentoSpacesStateService, launcherApps, hiddenAppsObservable);
        // The migration runs on the thread that first resolves this binding, before any consumer
        // receives the data source. Every injected FolderDataSource has therefore already been
        // migrated.
        folderDataSource.migrateToBentoState();
        return folderDataSource;
    }

    @Provides @Singleton @BentoContextChangeObservable
    Observable<List<BentoContextType>> provideBentoContextChangeObservable(
            @BentoContextChangeObservable BehaviorSubject<List<BentoContextType>> subject) {
        // Returning the subject itself makes the Observable binding and the subject binding the
        // same object.
        return subject;
    }

    @Provides @Singleton @BentoContextChangeObservable
    BehaviorSubject<List<BentoContextType>> provideBentoContextSubject() {
        // A BehaviorSubject replays its latest list to each new subscriber. It is created with no
        // initial value, so a subscriber that arrives before the first onNext receives nothing
        // until a list is pushed.
        return BehaviorSubject.create();
    }

    @Provides @Singleton @BentoLocationStateChange
    PublishSubject<BentoLocationAction> provideBentoLocationStateChangeSubject() {
        // A PublishSubject delivers only the actions emitted after a subscriber joins; nothing is
        // replayed to late subscribers.
        return PublishSubject.create();
    }

    @Provides @Singleton @BentoLocationStateChange
    Observable<BentoLocationAction> provideBentoLocationStateChange(
            @BentoLocationStateChange PublishSubject<BentoLocationAction> subject) {
        // The same object as the subject binding, exposed under the Observable type.
        return subject;
    }

    @Provides @Singleton
    BentoConfiguration provideBentoConfiguration(Application app) {
        return new BentoConfiguration(app);
    }

    @Provides @Singleton
    ClientCardRequestService provideClientCardRequestService(
            ClientMessageService clientMessageService) {
        return new ClientCardRequestService(clientMessageService);
    }

    @Provides @Singleton
    BentoStateLocationService provideBentoStateLocationService(
            BentoStateService bentoStateService,
            @BentoLocationStateChange PublishSubject<BentoLocationAction> locationStateChangeSubject,
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        // The service receives the location subject itself rather than the Observable view.
        // Actions it pushes go to every subscriber of the Observable binding.
        return new BentoStateLocationService(bentoStateService, locationStateChangeSubject, trackingSubject);
    }

    @Provides @Singleton
    BentoSpacesStateService provideBentoSpacesStateService(BentoStateService bentoStateService,
                                                           CustomIconHandler customIconHandler) {
        return new BentoSpacesStateService(bentoStateService, customIconHandler);
    }

    @Provides @Singleton
    RecentAppManager provideRecentAppManager(
            Application application, BentoAppCache appCache,
            ActivityManager activityManager, Gson gson, SharedPreferences sharedPreferences,
            HiddenAppsService hiddenAppsService) {
        // Recent apps are stored under the preference key recent_apps_store. Renaming the key
        // leaves previously saved entries unread.
        return new RecentAppManager(application, appCache, activityManager, gson,
                new StringPreference(sharedPreferences, "recent_apps_store"), hiddenAppsService);
    }

    @Provides @Singleton
    SkippedFramesCounter provideFrames() {
        // Delegates to the class's own static accessor, so the graph hands out whatever object
        // getInstance() returns.
        return SkippedFramesCounter.getInstance();
    }
}

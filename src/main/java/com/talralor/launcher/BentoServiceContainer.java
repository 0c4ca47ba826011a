/*
 * Holds the launcher's long-lived services and starts them once the application is ready. The
 * constructor only records that an instance exists; initServices then stores the context, has the
 * application graph fill the @Inject fields, initializes the context service, the Places facade,
 * the headphones receiver and GCM registration, and binds the music service last. The connection
 * callbacks and checkAndRestartServices share the music connection and the mMusicServiceBound
 * flag, and checkAndRestartServices binds again whenever that flag is false. initServices must run
 * before any other call to checkAndRestartServices, because binding needs the stored context.
 */
package com.talralor.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.broadcasts.HeadphonesBroadcastReceiver;
import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.cards.core.StreamService;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.context.BentoContextService;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.gcm.GcmRegistrationService;
import com.talralor.launcher.location.BentoActivityRecognitionService;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.music.MusicService;
import com.talralor.launcher.music.MusicServiceProxy;
import com.talralor.launcher.search.LocalAppsSearchService;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.search.PastQuerySuggestionsService;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.BentoAlarmManager;
import com.talralor.launcher.state.LauncherImportService;
import com.talralor.launcher.state.LocalStateService;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.state.SyncAdapterManager;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.wallpaper.WallpaperService;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.base.Preconditions;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Only one container is expected per graph; the constructor's static flag reports any extra
 * instance.
 */
@Singleton
public class BentoServiceContainer {

    /*
     * Only logs an error when more than one instance gets created.
     */
    private static boolean instanceCreated = false;
    /**
     * Set by initServices and not changed afterwards; a later initServices call must pass the same
     * object.
     */
    private Context context;
    /**
     * Built from the injected localStateService, so it exists only after initServices has run.
     */
    private HeadphonesBroadcastReceiver headphonesBroadcastReceiver;

    //@formatter:off
    /*********************************************    injected fields    *********************************************/
    @Inject protected LocalContactsService                   mLocalContactService;
    @Inject protected LocalSmsService                        mLocalSmsService;
    @Inject protected LocalAppsSearchService                 mLocalAppsSearchService;
    @Inject protected OfflineTopkAppsService                 mOfflineTopkAppsService;
    @Inject protected PastQuerySuggestionsService            mPastQuerySuggestionsService;
    @Inject protected LauncherImportService                  launcherImportService;
    @Inject protected CalendarService                        calendarService;
    @Inject protected BentoAlarmManager                      bentoAlarmManager;
    @Inject protected DeviceStateTrackingService             mDeviceStateTrackingService;
    @Inject protected MessageBusController                   messageBusController;
    @Inject protected LocalStateService                      localStateService;
    @Inject protected StreamService                          streamService;
    @Inject protected BentoConfiguration                     bentoConfiguration;
    @Inject protected BentoContextService                    bentoContextService;
    @Inject protected BentoStateService                      bentoStateService;
    @Inject protected BentoLocationService                   mBentoLocationService;
    @Inject protected BentoActivityRecognitionService        mBentoActivityRecognitionService;
    @Inject protected SyncAdapterManager                     syncAdapterManager;
    @Inject protected MusicServiceProxy                      musicServiceProxy;
    @Inject protected GooglePlacesApiFacade                  googlePlacesApiFacade;
    @Inject protected Picasso                                picasso;
    @Inject protected WallpaperService                       wallpaperService;
    /**
     * The qualifier makes the graph use the List registered under the SingletonClasses name, not
     * some other List<Class>.
     */
    @Inject	@Named("SingletonClasses")   protected List<Class>  singleInstanceClasses;
    @Inject @TrackingObservable          protected PublishSubject<TrackingEvent> trackingSubject;

    //@formatter:on

    private boolean mMusicServiceBound = false;
    /**
     * Created during field initialization, before injection; the callbacks read musicServiceProxy
     * only when they run. Keeping one instance means every bind call passes the same connection
     * object.
     */
    private final ServiceConnection mMusicServiceConnection = createMusicServiceConnection();


    /**
     * The static flag is never reset, so every instance after the first in a process logs an
     * error, but construction still succeeds.
     */
    public BentoServiceContainer() {
        if (instanceCreated) {
            Timber.e("Instance already created");
        }
        instanceCreated = true;
    }

    /**
     * Injects the fields, initializes the dependent services and starts the music service.
     */
    void initServices(Context context) {
        long startTime = System.currentTimeMillis();

        // Compares by reference: repeat calls with the same context pass, and a different context
        // throws IllegalArgumentException before any state changes.
        Preconditions.checkArgument(this.context == null || this.context == context);
        this.context = context;
        // The context is cast to Application, so callers must pass the application object; an
        // Activity or Service context throws ClassCastException here.
        BentoStateService.staticInitialize((Application) context);
        // Fills the @Inject fields. Every later step reads them, so no step that uses an injected
        // service can move above this call.
        LauncherApplication.get(context).inject(this);

        long afterInjectionTime = System.currentTimeMillis();

        Timber.i("BentoServiceContainer injection  took " + (afterInjectionTime - startTime) + " ms");

        LauncherAppState.setContext(context);
        bentoContextService.initialize();

        // Initialising the google places api here.
        googlePlacesApiFacade.onCreate(context);

        // The receiver needs localStateService, which is why it is built after injection.
        headphonesBroadcastReceiver = new HeadphonesBroadcastReceiver(localStateService);
        context.registerReceiver(headphonesBroadcastReceiver, HeadphonesBroadcastReceiver.getIntentFilter());

        GcmRegistrationService.init(context, bentoConfiguration);

        long beforeStartingServicesTime = System.currentTimeMillis();
        // On this first call the bound flag is still false, so the music service is bound and
        // started here.
        checkAndRestartServices();
        long afterStartingServicesTime = System.currentTimeMillis();
        Timber.i("BentoServiceContainer starting services took " + (afterStartingServicesTime - beforeStartingServicesTime) + " ms");

        long endTime = System.currentTimeMillis();
        Timber.i("BentoServiceContainer init took " + (endTime - startTime) + " ms");
    }

    private ServiceConnection createMusicServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // We've bound to MusicService, cast the IBinder and get the MusicService instance
                if (service instanceof MusicService.LocalBinder) {
                    MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
                    musicServiceProxy.bindMusicService(binder.getService());
                    mMusicServiceBound = true;
                } else {
                    String errorMessage = String.format("service was instance of %s", service.getClass().getCanonicalName());
                    final ClassCastException exception = new ClassCastException(errorMessage);
                    Timber.e(exception, errorMessage);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Clearing the flag lets the next checkAndRestartServices call bind again.
                musicServiceProxy.unbindMusicService();
                mMusicServiceBound = false;
            }
        };
    }


    /**
     * Does nothing while the flag shows a live connection. Otherwise it binds with
     * BIND_AUTO_CREATE, which creates the service if needed, and also starts it, so Android keeps
     * the service running even after the binding ends.
     */
    public void checkAndRestartServices() {
        if (!mMusicServiceBound) {
            Intent musicServiceIntent = new Intent(context, MusicService.class);
            context.bindService(musicServiceIntent, mMusicServiceConnection, Context.BIND_AUTO_CREATE);
            context.startService(new Intent(context, MusicService.class));
        }
    }

}

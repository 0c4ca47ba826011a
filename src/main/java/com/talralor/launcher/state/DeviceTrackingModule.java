/*
 * Turns Android system broadcasts about screen, battery, power, headset, timezone and connectivity
 * into RxJava streams, and wires them, with streams bound elsewhere, into one
 * DeviceStateTrackingService. Each broadcast stream registers on the application context through
 * ContentObservable.fromBroadcast and maps every Intent to a value. Most of them then pass through
 * distinctUntilChanged, so repeated values are dropped. Every provider is @Singleton, so all
 * consumers of a key share one Observable per graph. The fidelity stream is computed from this
 * module's own battery-low and power-connected streams.
 */
package com.talralor.launcher.state;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import com.talralor.launcher.data.annotations.AreLocationServicesEnabled;
import com.talralor.launcher.data.annotations.BatteryLow;
import com.talralor.launcher.data.annotations.ClockSetupRequested;
import com.talralor.launcher.data.annotations.IsBentoHome;
import com.talralor.launcher.data.annotations.IsDeviceFidelityLow;
import com.talralor.launcher.data.annotations.IsHeadsetConnected;
import com.talralor.launcher.data.annotations.IsNetworkConnected;
import com.talralor.launcher.data.annotations.IsPowerConnected;
import com.talralor.launcher.data.annotations.LoggedInProvider;
import com.talralor.launcher.data.annotations.PlayServicesAvailability;
import com.talralor.launcher.data.annotations.TimezoneChange;
import com.talralor.launcher.data.annotations.UpdateRequested;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.music.SpotifyBroadcastHeuristic.IsSpotifyBroadcastOff;
import com.talralor.launcher.notifications.NotificationModule.NotificationEnabled;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.launcher.util.DeviceInfoUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.auth.AuthProvider;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Singleton;

import org.joda.time.DateTimeZone;

import dagger.Module;
import dagger.Provides;
import rx.Observable;
import rx.android.content.ContentObservable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

/**
 * complete = false is needed because provideDeviceEventsListener takes keys such as the tracking
 * and heartbeat subjects that this module does not provide.
 */
@Module(library = true, complete = false)
public class DeviceTrackingModule {
    public static Collection<Class> getSingletonServiceClasses() {
        // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
        return Arrays.asList(DeviceStateTrackingService.class);
    }

    @MusicPlayObservable
    @Provides
    @Singleton
    Observable<TrackingEvent> provideMusicPlayObservable(@MusicPlayObservable PublishSubject<TrackingEvent> subject) {
        // Returns the subject itself, typed as Observable. Anything pushed into the
        // MusicPlayObservable subject reaches subscribers of this key.
        return subject;
    }

    @MusicPlayObservable
    @Provides
    @Singleton
    PublishSubject<TrackingEvent> provideMusicPlaySubject() {
        // A PublishSubject delivers only what is emitted after a subscriber joins. A late
        // subscriber misses earlier events.
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    DeviceStateTrackingService provideDeviceEventsListener(Application application, @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
                                                           @HeartbeatObservable PublishSubject<String> heartbeatSubject, Observable<ScreenEvent> screenOnOffObservable,
                                                           @BatteryLow Observable<Boolean> batteryLowObservable, @IsPowerConnected Observable<Boolean> isPowerConnectedObservable, @IsDeviceFidelityLow Observable<Boolean> isDeviceFidelityLowObservable,
                                                           @TimezoneChange Observable<String> timezoneChangeObservable, @LoggedInProvider Observable<AuthProvider> loggedInProvider,
                                                            @UpdateRequested Observable<Boolean> isUpdateRequired,
                                                           @ClockSetupRequested Observable<Boolean> isClockSetupRequested,
                                                           @NotificationEnabled Observable<Boolean> isNotifEnabled,
                                                           @IsBentoHome Observable<Boolean> isBentoHomeObservable,
                                                           @AreLocationServicesEnabled Observable<Boolean> areLocation,
                                                           @IsSpotifyBroadcastOff Observable<Boolean> isSpotifyOff,
                                                           @PlayServicesAvailability Observable<Integer> googlePlayAvailability,
                                                           SkippedFramesCounter skippedFramesCounter) {
        // Pure forwarding. The argument order must match the DeviceStateTrackingService
        // constructor, where many parameters share the type Observable<Boolean>.
        return new DeviceStateTrackingService(application, trackingSubject, heartbeatSubject, screenOnOffObservable,
				batteryLowObservable, isPowerConnectedObservable, isDeviceFidelityLowObservable, timezoneChangeObservable,
				loggedInProvider, isUpdateRequired, isClockSetupRequested, isNotifEnabled, isBentoHomeObservable,
                areLocation, isSpotifyOff, googlePlayAvailability, skippedFramesCounter);
    }

    @Provides
    @Singleton
    Observable<ScreenEvent> provideScreenBroadcastObservable(final Application application) {
        // A single filter covers all three actions, so one broadcast receiver handles unlock,
        // screen-on and screen-off.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // The receiver is registered when a subscriber subscribes. Each subscription to the shared
        // Observable gets its own registration and runs its own map.
        return ContentObservable.fromBroadcast(application, intentFilter)
                .map(new Func1<Intent, ScreenEvent>() {
                    @Override
                    public ScreenEvent call(Intent intent) {
                        ScreenEvent event;
                        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                            event = ScreenEvent.USER_PRESENT;
                        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                            event = ScreenEvent.SCREEN_OFF;
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            event = ScreenEvent.SCREEN_ON;
                        } else {
                            // The filter admits only the three actions above. Should any other
                            // action arrive, the exception becomes onError and ends that
                            // subscriber's stream.
                            throw new IllegalStateException("got intent.getAction" + intent.getAction());
                        }
                        return event;
                    }
                });

    }

    /**
     * The filter holds ACTION_BATTERY_LOW and ACTION_BATTERY_OKAY, so this map yields true when the
     * battery goes low and false once it is okay again.
     */
    @BatteryLow
    @Provides
    @Singleton
    Observable<Boolean> provideBatteryLowObservable(final Application application) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        // There is no distinctUntilChanged here, so two BATTERY_LOW broadcasts in a row emit true
        // twice. The stream emits nothing until one of the two actions arrives.
        return ContentObservable.fromBroadcast(application, intentFilter)
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return Intent.ACTION_BATTERY_LOW.equals(intent.getAction());
                    }
                });
    }

    /**
     * The sticky battery-changed broadcast supplies the current plug state on subscribe.
     * distinctUntilChanged drops a repeated connect or a repeated disconnect.
     */
    @Provides
    @IsPowerConnected
    @Singleton
    Observable<Boolean> providePowerConnectedStatusObservable(final Application application) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        return ContentObservable.fromBroadcast(application, intentFilter)
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                            return true;
                        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                            return false;
                        } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                            // EXTRA_PLUGGED is 0 on battery and a nonzero plug type otherwise. For
                            // example, a value of 2 maps to true. BATTERY_CHANGED also fires on
                            // level changes, which produces runs of identical values.
                            return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
                        } else {
                            return null;
                        }
                    }
                })
                .distinctUntilChanged();
    }

    @Provides
    @IsHeadsetConnected
    @Singleton
    Observable<Boolean> provideHeadsetConnectedObservable(final Application application) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        return ContentObservable.fromBroadcast(application, intentFilter)
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                            // The "state" extra is 1 when a headset is plugged in. Any other
                            // value, including the default 0 for a missing extra, maps to false.
                            return intent.getIntExtra("state", 0) == 1;
                        } else {
                            return null;
                        }
                    }
                })
                .distinctUntilChanged();
    }

    @Provides
    @IsDeviceFidelityLow
    @Singleton
    Observable<Boolean> providesDeviceFidelityStatus(@BatteryLow Observable<Boolean> batteryLowObservable,
                                                     @IsPowerConnected Observable<Boolean> isPowerConnectedObservable) {
        // combineLatest emits only after both sources have emitted once. For example, low = true
        // with power = false gives true, and a later POWER_CONNECTED turns it into false.
        return Observable.combineLatest(batteryLowObservable, isPowerConnectedObservable, new Func2<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean isBatteryLow, Boolean isPowerConnected) {
                return isBatteryLow && !isPowerConnected;
            }
        }).distinctUntilChanged()
                .startWith(false);
    }

	@Provides
	@TimezoneChange
	@Singleton
	Observable<String> provideTimezoneChangeObservable(final Application application) {
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);

		return ContentObservable.fromBroadcast(application, intentFilter)
				.map(new Func1<Intent, String>() {
					@Override
					public String call(Intent intent) {
                        // The ID is read from DeviceInfoUtils, not from the intent. Setting the
                        // Joda default inside map happens on every broadcast for every subscriber,
                        // before distinctUntilChanged, even when the ID has not changed and the
                        // emission is dropped.
                        final String timezoneId = DeviceInfoUtils.getCurrentTimeZoneId();
                        DateTimeZone.setDefault(DateTimeZone.forID(timezoneId));
						return timezoneId;
					}
				}).distinctUntilChanged();
	}

    @IsNetworkConnected
    @Provides
    @Singleton
    Observable<Boolean> provideConnectivityChangeObservable(final Application application) {
        // CONNECTIVITY_ACTION is a sticky broadcast, so subscribing yields a value for the current
        // state right away.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        return ContentObservable.fromBroadcast(application, intentFilter)
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        // The intent's extras are ignored, and the state is re-queried on every
                        // broadcast. Several broadcasts with the same answer collapse into one
                        // emission through distinctUntilChanged.
                        return Utils.isNetworkAvailable(application);
                    }
                }).distinctUntilChanged();
    }
}

/*
 * Emits device and app state as tracking events on a shared subject. The constructor subscribes to
 * screen, battery, power, fidelity and timezone streams, and each subscription converts changes
 * into events or log lines. periodicTrackState is meant to be called repeatedly. It sends memory
 * and battery level on every call, and device info, an app-state metric and frame data at most
 * once every three hours. The app-state metric samples the latest value of several observables at
 * call time.
 */
package com.talralor.launcher.messages;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.format.DateUtils;

import com.google.android.gms.common.ConnectionResult;
import com.talralor.launcher.state.ScreenEvent;
import com.talralor.launcher.ui.smooth.SkippedFramesCounter;
import com.talralor.launcher.util.DeviceInfoUtils;
import com.talralor.schemas.auth.AuthProvider;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.DeviceStateEventType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

import rx.Observable;
import rx.RxUtils;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@Singleton
public class DeviceStateTrackingService {
    private final Context context;
    private final PublishSubject<TrackingEvent> trackingSubject;
    private final SkippedFramesCounter skippedFramesCounter;


    /**
     * Observables kept only so trackAppState can read their most recent value, not subscribed to
     * for pushes.
     */
    private final Observable<AuthProvider> loggedInProvider;
    private final Observable<Boolean> isUpdateRequired;
    private final Observable<Boolean> isClockSetupRequested;
    private final Observable<Boolean> isNotifEnabled;
    private final Observable<Boolean> isBentoHome;
    private final Observable<Boolean> areLocation;
    private final Observable<Boolean> isSpotifyOff;
    private final Observable<Integer> googlePlayAvailability;


    /**
     * Starts at 0, so the first periodicTrackState call always passes the three-hour check.
     */
    private long lastAppStatusTrackTime = 0L;

    public DeviceStateTrackingService(final Application context,
                                      final PublishSubject<TrackingEvent> ts,
                                      final PublishSubject<String> heartbeatSubject,
                                      final Observable<ScreenEvent> screenOnOffObservable,
                                      final Observable<Boolean> batteryLowObservable,
                                      final Observable<Boolean> isPowerConnectedObservable,
                                      final Observable<Boolean> isDeviceFidelityLow,
                                      final Observable<String> timezoneChangeObservable,
                                      final Observable<AuthProvider> loggedInProvider,
                                      final Observable<Boolean> isUpdateRequired,
                                      final Observable<Boolean> isClockSetupRequested,
                                      final Observable<Boolean> isNotifEnabled,
                                      final Observable<Boolean> isBentoHome,
                                      final Observable<Boolean> areLocation,
                                      final Observable<Boolean> isSpotifyOff,
                                      final Observable<Integer> googlePlayAvailability,
                                      final SkippedFramesCounter skippedFramesCounter
                                      ) {
        this.context = context;
        this.trackingSubject = ts;
        this.loggedInProvider = loggedInProvider;
        this.isUpdateRequired = isUpdateRequired;
        this.isClockSetupRequested = isClockSetupRequested;
        this.isNotifEnabled = isNotifEnabled;
        this.isBentoHome = isBentoHome;
        this.areLocation = areLocation;
        this.isSpotifyOff = isSpotifyOff;
        this.googlePlayAvailability = googlePlayAvailability;
        this.skippedFramesCounter = skippedFramesCounter;


        // Each screen event type maps to its own device-state event, and any other value is
        // ignored.
        screenOnOffObservable.subscribe(new Action1<ScreenEvent>() {
            @Override
            public void call(ScreenEvent isScreenOn) {
                if (isScreenOn.equals(ScreenEvent.SCREEN_ON)) {
                    trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.SCREEN_ON));
                } else if (isScreenOn.equals(ScreenEvent.SCREEN_OFF)) {
                    trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.SCREEN_OFF));
                } else if (isScreenOn.equals(ScreenEvent.USER_PRESENT)) {
                    trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.USER_PRESENT));
                    // USER_PRESENT is the only screen event that also pings the heartbeat subject.
                    heartbeatSubject.onNext("USER_PRESENT");
                }
            }
        });

        batteryLowObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean batteryLow) {
                // A low battery sends an event, while a return to OK is only logged.
                if (batteryLow) {
                    trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.BATTERY_LOW));
                    Timber.i("Device battery status: LOW");
                } else {
                    Timber.i("Device battery status: OK");
                }
            }
        });

        isPowerConnectedObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPowerConnected) {
                if (isPowerConnected) {
                    trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.POWER_CONNECTED));
                    Timber.i("Device Power Connected");
                } else {
                    trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.POWER_DISCONNECTED));
                    Timber.i("Device Power Disconnected");
                }
            }
        });

        // Fidelity changes are logged only and never reach the tracking subject.
        isDeviceFidelityLow.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean deviceFidelityStatus) {
                Timber.i("isDeviceFidelityLow = %s", deviceFidelityStatus);
            }

        });

        // Collecting device info runs on the computation scheduler, not on the thread that emitted
        // the timezone change. The timezone id itself is unused, because a full device-info event
        // is resent.
        timezoneChangeObservable.observeOn(Schedulers.computation()).subscribe(new Action1<String>() {
            @Override
            public void call(String timezoneId) {
                trackingSubject.onNext(fetchDeviceInfo());
            }
        });
    }


    /**
     * Reads the sticky battery broadcast by registering a null receiver, which returns the last
     * broadcast without keeping a receiver. Returns -1 when no broadcast exists.
     */
    public static int getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) return -1;

        // If the level extra is missing, -2 is used as the level. With the default scale of 100
        // the result is then -2.
        int currentLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -2);
        int maxLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // Integer division truncates the percentage. A level of 45 on a scale of 50 gives 4500 /
        // 50 = 90, and 2 of 3 gives 66.
        return (currentLevel * 100) / maxLevel;
    }

    public TrackingEvent fetchDeviceInfo() {
        DeviceInfoEvent deviceInfoEvent = DeviceInfoUtils.fetchDeviceInfo(context);
        return TrackingUtils.newTrackingEvent(deviceInfoEvent);
    }

    /**
     * Builds one metric event named appState that maps each flag to 1f or 0f. LinkedHashMap keeps
     * the keys in insertion order.
     */
    private TrackingEvent trackAppState() {
        Map<String, Float> values = new LinkedHashMap<>();

        AuthProvider authProvider = RxUtils.lastValue(loggedInProvider);
        // A missing provider and the anonymous provider both count as logged out and report 0f.
        boolean isLoggedIn = authProvider != null && authProvider != AuthProvider.BENTO_ANONYMOUS;
        values.put("isLoggedIn", isLoggedIn ? 1f : 0f);


        // Each flag read passes false as the fallback to lastValue, so a flag with no known value
        // reports 0f.
        Boolean updateRequired = RxUtils.lastValue(isUpdateRequired, false);
        values.put("isUpdateRequired", updateRequired ? 1f : 0f);

        Boolean clockSetupRequested = RxUtils.lastValue(isClockSetupRequested, false);
        values.put("isClockSetupRequested", clockSetupRequested ? 1f : 0f);

        Boolean notifEnabled = RxUtils.lastValue(isNotifEnabled, false);
        values.put("isNotifEnabled", notifEnabled ? 1f : 0f);

        Boolean isHome = RxUtils.lastValue(isBentoHome, false);
        values.put("isHome", isHome ? 1f : 0f);

        boolean isLocationEnabled = RxUtils.lastValue(areLocation, false);
        values.put("isLocationEnabled", isLocationEnabled ? 1f : 0f);

        boolean isSpotifyOff = RxUtils.lastValue(this.isSpotifyOff, false);
        values.put("isSpotifyOff", isSpotifyOff ? 1f : 0f);

        // SUCCESS means Play Services are available
        int playServiceStatus = RxUtils.lastValue(googlePlayAvailability, ConnectionResult.SUCCESS);
        // This mapping is inverted: any status other than SUCCESS sends 0f. An unknown status
        // defaults to SUCCESS, which reports the services as available.
        values.put("arePlayServicesAvailable", playServiceStatus != ConnectionResult.SUCCESS ? 0f : 1f);

        // The playServices entry reports 1f only when the status read equals SUCCESS.
        return TrackingUtils.newMetricEvent("appState", values);
    }

    /**
     * synchronized so two concurrent calls cannot both pass the time check before
     * lastAppStatusTrackTime is updated, which would send the three-hourly events twice.
     */
    public synchronized void periodicTrackState() {

        final long currentTime = System.currentTimeMillis();
        // The three-hour window is 10,800,000 ms. A call 2h59m after the last full report skips
        // the block, while one at 3h01m sends the device info, app-state and frame events again.
        if (currentTime - lastAppStatusTrackTime > DateUtils.HOUR_IN_MILLIS * 3) {
            trackingSubject.onNext(fetchDeviceInfo());
            trackingSubject.onNext(trackAppState());
            lastAppStatusTrackTime = currentTime;
            trackingSubject.onNext(DeviceInfoUtils.fetchFrameData(skippedFramesCounter));
        }

        // Memory metrics and battery level are sent on every call, whether or not the three-hour
        // block ran.
        trackingSubject.onNext(DeviceInfoUtils.fetchMemoryMetrics(context));

        final int batteryLevel = getBatteryLevel(context);
        trackingSubject.onNext(TrackingUtils.newDeviceStateEvent(DeviceStateEventType.BATTERY_LEVEL_CHANGED, batteryLevel));
    }
}

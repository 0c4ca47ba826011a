/*
 * Owns the single LocalState instance and keeps it current from three sources: the context-change
 * stream, a heartbeat stream that triggers a location and headset refresh, and explicit setter
 * calls. Headphone and car Bluetooth changes are also emitted as tracking events on the shared
 * subject. The constructor subscribes to both streams and then runs one refresh at once, so state
 * is filled before the first heartbeat arrives.
 */
package com.talralor.launcher.state;

import android.app.Application;

import com.talralor.launcher.broadcasts.HeadphonesBroadcastReceiver;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.util.DeviceInfoUtils;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.util.LocationUtils;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * {@code LocalStateService} lives in the scope of the Application and has a central location
 * where the application can read or write it's state. That state is available who ever needs to
 * read it but writes should only occur by the modules that own this piece of state.
 */
@Singleton
public class LocalStateService {

    /**
     * Handed to classes in this package through getLocalState, so every reader shares this one
     * instance.
     */
    private final LocalState state = new LocalState();

    private final PublishSubject<TrackingEvent> trackingSubject;

    private final BentoLocationService bentoLocationService;

    private final Application context; // Used to read the device id and to query the headset state directly

    public LocalStateService(PublishSubject<TrackingEvent> trackingSubject, Application context, BentoLocationService bentoLocationService,
                             Observable<List<BentoContextType>> bentoContextChangeObservable, Observable<String> heartbeatObservable) {
        this.trackingSubject = trackingSubject;
        this.bentoLocationService = bentoLocationService;
        this.context = context;
        bentoContextChangeObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BentoContextType>>() {
                    @Override
                    public void call(List<BentoContextType> contextTypes) {
                        if (!contextTypes.isEmpty()) {
                            // Only the first context in the list is kept, stamped with its
                            // delivery time on the main thread. An empty list leaves the previous
                            // context in place.
                            state.setCurrentContext(contextTypes.get(0), System.currentTimeMillis());
                        }
                    }
                });
        // Not moved to another scheduler, so periodicUpdate runs on whatever thread emits the
        // heartbeat; its synchronized modifier guards it.
        heartbeatObservable
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String source) {
                        Timber.i("Periodic update from " + source);
                        periodicUpdate();
                    }
                });
        initState();
    }

    private void initState() {
        // The device id is read once here and never refreshed.
        state.setDeviceId(DeviceInfoUtils.getDeviceId(context));
        periodicUpdate();
    }

    /**
     * Compares the stored headset flag with a direct query. Only on a mismatch does it log a
     * warning and go through setHeadphonesConnected, so that a tracking event is sent.
     */
    private synchronized void periodicUpdate() {
        setLocation(bentoLocationService.getCurrentLocation());

        boolean isConnectedV2 = HeadphonesBroadcastReceiver.isHeadsetConnected(context);

        if (state.isHeadphonesConnected() != isConnectedV2) {
            Timber.w("isHeadphonesConnected=%b, isConnectedV2=%b", state.isHeadphonesConnected(), isConnectedV2);
            setHeadphonesConnected(HeadphonesBroadcastReceiver.isHeadsetConnected(context));
        }
    }

    LocalState getLocalState() { return state;}

    public void setLastDeviceInfo(DeviceInfoEvent lastDeviceInfo) {
        this.state.setLastDeviceInfo(lastDeviceInfo);
    }

    public void setLocation(LocationEvent locationEvent) {
        // A null event clears the stored location rather than keeping the old one.
        state.setLastLocationMeasurement(locationEvent != null ? LocationUtils.fromLocationEvent(locationEvent) : null);
    }

    public synchronized void setNewPlay(String artist, String title, String packageName, Integer cardTemplateType, long startTime, boolean playing) {
        state.getMusicPlay().setNewPlay(artist, title, packageName, cardTemplateType, startTime, playing);
    }

    /**
     * Emits an event only when the value actually changes; repeated calls with the same value do
     * nothing.
     */
    public synchronized void setHeadphonesConnected(boolean isConnected) {
        if (isConnected != state.isHeadphonesConnected()) {
            state.setHeadphonesConnected(isConnected);
            trackingSubject.onNext(TrackingUtils.newHeadphonesAction(isConnected));
        }
    }

    /**
     * Unlike setHeadphonesConnected, emits an event on every call, even when the value is
     * unchanged.
     */
    public synchronized void setCarBluetoothConnected(boolean isConnected) {
        state.setCarBluetoothConnected(isConnected);
        trackingSubject.onNext(TrackingUtils.newCarBluetoothAction(isConnected));
    }

}

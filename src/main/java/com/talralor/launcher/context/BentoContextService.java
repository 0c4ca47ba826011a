/*
 * Feeds a UserInterestContextSimulator with device state and tracking events, and publishes the
 * head of its ranked contexts whenever the ranking changes. initialize subscribes to the
 * installed-app stream, and each emission rebuilds the simulator from saved and mined locations,
 * app categories and the last device, location, headphone, car and music state held in LocalState.
 * processNewEvent does nothing until the first rebuild; saved-location events reload locations,
 * and other events update the simulator and may emit to the change subject. currentRankedContexts
 * holds the last full ranking under its own lock.
 */
package com.talralor.launcher.context;

import com.talralor.context.UserInterestContextSimulator;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocationType;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.generic.Location;
import com.talralor.schemas.generic.LocationMeasurement;
import com.talralor.schemas.messages.tracking.CarBluetoothAction;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.HeadphonesAction;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.MusicActionType;
import com.talralor.schemas.messages.tracking.SavedLocationAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Input: location, bento state locations, installed apps, recent tracking events
 * Output: Ranked list of most probable contexts
 *
 * Changes in context are exported through an rx observable.
 */
@Singleton
public class BentoContextService {
    /**
     * Null until the installed-app stream first emits; each later emission replaces it with a
     * newly built instance.
     */
    private UserInterestContextSimulator contextSimulator;
    private boolean initialized = false;
    /**
     * Full ranking from the last change, compared with each new ranking so the subject fires only
     * when the ranking differs.
     */
    private final List<BentoContextType> currentRankedContexts = Lists.newArrayList();
    private final Observable<List<LocalAppInfo>> installedAppInfoObservable;
    private final BehaviorSubject<List<BentoContextType>> bentoContextChangeObservable;
    private final BentoStateLocationService bentoStateLocationService;
    private final LocalState localState;

    @Inject
    public BentoContextService(BentoStateLocationService bentoStateLocationServiceParam,
                               Observable<List<LocalAppInfo>> installedAppInfoObservable, LocalState localState,
                               BehaviorSubject<List<BentoContextType>> bentoContextObservableParam) {
        this.installedAppInfoObservable = installedAppInfoObservable;
        this.bentoContextChangeObservable = bentoContextObservableParam;
        this.bentoStateLocationService = bentoStateLocationServiceParam;
        this.localState = localState;
    }

    /**
     * Callable once; a second call fails checkArgument with IllegalArgumentException.
     */
    public synchronized void initialize() {
        Preconditions.checkArgument(!initialized);

        installedAppInfoObservable.subscribe(new Action1<List<LocalAppInfo>>() {
            @Override
            public void call(List<LocalAppInfo> localAppInfos) {
                Timber.i("Re-initializing context simulator due to change in installed apps.");
                initContextSimulator(localAppInfos);
            }
        });

        initialized = true;
    }

    public void processNewEvent(TrackingEvent trackingEvent) {
        // Events that arrive before the simulator exists are dropped, not queued.
        if(contextSimulator != null) {
            // A saved-location change neither reranks nor publishes; it reloads saved and mined
            // locations and replays the last known position against the new set.
            if(trackingEvent.getSpecificEvent() instanceof SavedLocationAction) {
                // update saved locations
                Multimap<BentoLocationType, Location> minedLocations = makeMinedLocationsData();
                contextSimulator.initLocations(bentoStateLocationService.getSavedLocations(),
                        minedLocations);
                // also update current location
                LocationEvent lastLocationEvent = getLastLocationEvent(localState);
                if (lastLocationEvent != null) {
                    // The replayed position is stamped with the current time, not the time it was
                    // measured.
                    contextSimulator.updateCurrent(lastLocationEvent, System.currentTimeMillis());
                }
            }
            else {
                contextSimulator.updateCurrent(trackingEvent.getSpecificEvent(),
                        trackingEvent.getClientTime());

                List<BentoContextType> newRankedContexts =
                        contextSimulator.getCurrentRankedContextsForDisplay();
                // Locking the list keeps concurrent callers from interleaving the compare, replace
                // and publish steps.
                synchronized (currentRankedContexts) {
                    // Equal rankings stop here; otherwise the list is replaced and at most three
                    // entries are published as a copy: five ranked contexts publish the first
                    // three, two publish both, and none publishes an empty list.
                    if (!currentRankedContexts.equals(newRankedContexts)) {
                        currentRankedContexts.clear();
                        currentRankedContexts.addAll(newRankedContexts);

                        Timber.i("Current contexts: " + currentRankedContexts);

                        // update observable with top 3 contexts
                        bentoContextChangeObservable.onNext(new ArrayList<>(
                                currentRankedContexts.subList(0,
                                        Math.min(currentRankedContexts.size(), 3))));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the simulator from scratch and replays the last known state into it, so the new
     * instance starts from the current situation rather than empty.
     */
    private synchronized void initContextSimulator(List<LocalAppInfo> localAppInfos) {
        // Package name to category; if two apps share a package name, the later one wins.
        Map<String, String> appsCategories = new HashMap<>();
        for(LocalAppInfo app : localAppInfos) {
            appsCategories.put(app.getComponentName().getPackageName(),
                    app.getAppInfoResult().getCategory());
        }

        Multimap<BentoLocationType, Location> minedLocations = makeMinedLocationsData();

        contextSimulator = new UserInterestContextSimulator(
                bentoStateLocationService.getSavedLocations(), minedLocations, appsCategories);

        DeviceInfoEvent deviceInfo = localState.getLastDeviceInfo();
        if(deviceInfo != null) {
            contextSimulator.updateCurrent(deviceInfo, System.currentTimeMillis());
        }

        LocationEvent lastLocationEvent = getLastLocationEvent(localState);
        if(lastLocationEvent != null) {
            contextSimulator.updateCurrent(lastLocationEvent, System.currentTimeMillis());
        }

        // Headphone and car Bluetooth state are replayed on every rebuild, as connected or
        // disconnected actions.
        HeadphonesAction headphonesAction = HeadphonesAction.newBuilder()
                .setConnected(localState.isHeadphonesConnected()).build();
        contextSimulator.updateCurrent(headphonesAction, System.currentTimeMillis());

        CarBluetoothAction carBluetoothAction = CarBluetoothAction.newBuilder()
                .setConnected(localState.isCarBluetoothConnected()).build();
        contextSimulator.updateCurrent(carBluetoothAction, System.currentTimeMillis());

        LocalState.MusicPlay musicPlay = localState.getMusicPlay();
        if(musicPlay != null) {
            // only consider music info that is recent - within 5 minutes
            if(System.currentTimeMillis() - musicPlay.getStartTime() < 5l*60l*1000l) {
                MusicAction musicAction = MusicAction.newBuilder()
                        .setAction(MusicActionType.START)
                        .setArtist(musicPlay.getLastArtist())
                        .setTitle(musicPlay.getLastTitle())
                        .setPackageName(musicPlay.getPackageName())
                        .build();
                contextSimulator.updateCurrent(musicAction, System.currentTimeMillis());
            }
        }
    }

    /**
     * Converts the stored last measurement into a LocationEvent for updateCurrent, or returns null
     * when no measurement is stored.
     */
    private LocationEvent getLastLocationEvent(LocalState localState) {
        LocationEvent locationEvent = null;
        LocationMeasurement lastLocationMeasurement = localState.getLastLocationMeasurement();
        if(lastLocationMeasurement != null) {
            // accuracy is faked as 1 meter and speed as 0
            locationEvent = LocationEvent.newBuilder()
                    .setLatitude(lastLocationMeasurement.getLocation().getLatitude())
                    .setLongitude(lastLocationMeasurement.getLocation().getLongitude())
                    .setAccuracy(1.0d)
                    .setAddress(lastLocationMeasurement.getLocation().getAddress())
                    .setSpeed(0.0d)
                    .build();
        }

        return locationEvent;
    }

    /**
     * Groups mined points by location type, keeping every point of a type in list order; the
     * multimap is rebuilt from the service's current list on each call.
     */
    private Multimap<BentoLocationType, Location> makeMinedLocationsData() {
        Multimap<BentoLocationType, Location> minedLocations = ArrayListMultimap.create();
        for(BentoLocation minedLocation : bentoStateLocationService.getMinedLocations()) {
            minedLocations.put(minedLocation.getType(), minedLocation.getPoint());
        }
        return minedLocations;
    }
}

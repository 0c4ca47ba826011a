/*
 * Handles the proximity-alert intents that BentoLocationService registered, one at a time, on the
 * IntentService worker thread. onCreate injects the state service and the tracking subject. Each
 * intent carrying the entering flag is matched by id against the current saved locations, and the
 * match is published as an ENTER or EXIT geofence event.
 */
package com.talralor.launcher.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.LocationManager;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.messages.tracking.LocationGeofenceEvent;
import com.talralor.schemas.messages.tracking.LocationGeofenceEventType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

/**
 * Receives the geofence transitions that BentoLocationService registered for the saved
 * locations and tracks them as LocationGeofenceEvents.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    /**
     * IntentService uses this name for its worker thread.
     */
    private static final String TAG = GeofenceTransitionsIntentService.class.getSimpleName();

    @Inject protected BentoStateLocationService bentoStateLocationService;
    @Inject @TrackingObservable protected PublishSubject<TrackingEvent> trackingSubject;

    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system creates the service through the no-arg constructor.
        if (trackingSubject == null) {
            LauncherApplication.get(this).inject(this);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without the entering extra are not proximity alerts and are dropped.
        if (intent == null || !intent.hasExtra(LocationManager.KEY_PROXIMITY_ENTERING)) {
            return;
        }
        String locationId = intent.getStringExtra(BentoLocationService.EXTRA_LOCATION_ID);
        // The false fallback is never used, since the extra was checked above.
        boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);
        // If the location was deleted after its alert was registered, no id matches and nothing is
        // tracked.
        for (BentoLocation location : bentoStateLocationService.getSavedLocations()) {
            if (location.getId().equals(locationId)) {
                trackingSubject.onNext(TrackingUtils.newTrackingEvent(LocationGeofenceEvent.newBuilder()
                        .setLocation(location)
                        .setType(entering ? LocationGeofenceEventType.ENTER : LocationGeofenceEventType.EXIT)
                        .build()));
                // Only the first location with a matching id is reported.
                return;
            }
        }
    }
}

/*
 * Tracks the device's location and keeps geofences in step with the saved locations. The
 * constructor registers a listener on the passive provider, which turns each fix into a
 * LocationEvent on the shared tracking subject, and then builds the first set of geofences.
 * getCurrentLocation scans every provider's last known fix and returns the newest one.
 * processSavedLocationsChangedEvent tears down the proximity alerts it registered before and adds
 * one per saved location. It keeps their PendingIntents in a list that only this synchronized
 * method touches. When the system has no LocationManager, no updates are registered and each
 * method returns early, with getCurrentLocation giving null.
 */
package com.talralor.launcher.location;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * The device's location: the last known fix on request, LocationEvents tracked from the fixes
 * other apps obtain (passive provider), and a geofence around each saved location whose
 * transitions reach GeofenceTransitionsIntentService.
 */
public class BentoLocationService {

    /**
     * Package-private because GeofenceTransitionsIntentService reads the saved location's id back
     * from this extra.
     */
    static final String EXTRA_LOCATION_ID = "location_id";
    private static final float GEOFENCE_RADIUS_METERS = 150f;
    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes. Together with 100 m, it is the minimum time and
     * distance the passive listener asks for between updates.
     */
    private static final long MIN_UPDATE_INTERVAL_MS = 5 * 60 * 1000;
    private static final float MIN_UPDATE_DISTANCE_METERS = 100f;

    private final Application context;
    private final PublishSubject<TrackingEvent> trackingSubject;
    private final BentoStateLocationService bentoStateLocationService;
    private final LocationManager locationManager;
    /**
     * Holds only the intents whose alert was actually added, so the next rebuild removes exactly
     * those.
     */
    private final List<PendingIntent> geofenceIntents = new ArrayList<>();

    /**
     * Callbacks run on the main looper given at registration. Status and provider changes are
     * ignored.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            trackingSubject.onNext(TrackingUtils.newTrackingEvent(toLocationEvent(location)));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public BentoLocationService(Application context, PublishSubject<TrackingEvent> trackingSubject,
                                BentoStateLocationService bentoStateLocationService) {
        this.context = context;
        this.trackingSubject = trackingSubject;
        this.bentoStateLocationService = bentoStateLocationService;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            try {
                // A SecurityException means the location permission is missing. An
                // IllegalArgumentException means the provider is absent. In both cases tracking is
                // skipped, but the service still builds its geofences.
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_UPDATE_INTERVAL_MS,
                        MIN_UPDATE_DISTANCE_METERS, locationListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.w(e, "Location updates not available");
            }
        }
        processSavedLocationsChangedEvent();
    }

    /**
     * The most recent fix any provider knows, or null.
     */
    public LocationEvent getCurrentLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        // Passing false includes disabled providers, so their stale fixes compete too. For
        // example, a GPS fix with time 1000 and a network fix with time 2000 yield the network
        // fix.
        for (String provider : locationManager.getProviders(false)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.w(e, "No last location from %s", provider);
            }
        }
        return best != null ? toLocationEvent(best) : null;
    }

    /**
     * Replaces the geofences with one per saved location.
     */
    public synchronized void processSavedLocationsChangedEvent() {
        if (locationManager == null) {
            return;
        }
        // Old alerts are removed first so that an alert for a deleted location never fires.
        // Because of this order, if reading fails below, the device is left with no geofences at
        // all.
        for (PendingIntent intent : geofenceIntents) {
            locationManager.removeProximityAlert(intent);
            intent.cancel();
        }
        geofenceIntents.clear();

        List<BentoLocation> savedLocations;
        try {
            savedLocations = bentoStateLocationService.getSavedLocations();
        } catch (RuntimeException e) {
            Timber.w(e, "Saved locations not readable");
            return;
        }
        if (savedLocations == null) {
            return;
        }
        for (BentoLocation location : savedLocations) {
            // A saved location without a point cannot be fenced, so it is skipped.
            if (location.getPoint() == null) {
                continue;
            }
            // Every PendingIntent uses request code 0, and intent matching ignores extras. Without
            // a data URI unique to each id, all locations would share one PendingIntent, and
            // FLAG_UPDATE_CURRENT would overwrite its location id each time.
            Intent intent = new Intent(context, GeofenceTransitionsIntentService.class)
                    .setData(Uri.fromParts("geofence", location.getId(), null))
                    .putExtra(EXTRA_LOCATION_ID, location.getId());
            // Mutable: the location manager adds the entering/exiting extra.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, flags);
            try {
                // An expiration of -1 keeps the alert until it is removed.
                locationManager.addProximityAlert(location.getPoint().getLatitude(), location.getPoint().getLongitude(),
                        GEOFENCE_RADIUS_METERS, -1, pendingIntent);
                geofenceIntents.add(pendingIntent);
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.w(e, "No geofence for %s", location.getId());
            }
        }
    }

    private static LocationEvent toLocationEvent(Location location) {
        // Accuracy and speed become null when the fix lacks them. The address is always left null,
        // and the time is the fix's own timestamp.
        return LocationEvent.newBuilder()
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setAccuracy(location.hasAccuracy() ? (double) location.getAccuracy() : null)
                .setSpeed(location.hasSpeed() ? (double) location.getSpeed() : null)
                .setAddress(null)
                .setTime(location.getTime())
                .build();
    }
}

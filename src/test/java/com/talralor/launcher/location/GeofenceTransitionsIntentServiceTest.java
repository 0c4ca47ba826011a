/*
 * Drives three sources into the trackingSubject of a GeofenceTransitionsIntentService. They are an
 * activity recognition result handled by BentoActivityRecognitionIntentService, a location
 * simulated on the LocationManager, and a geofence-enter intent for a saved location. Non-logging
 * events are collected in arrival order, so event 0 must be the activity and event 1 the fix. The
 * geofence event is read as the last one.
 */
package com.talralor.launcher.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.talralor.launcher.state.LocationActionOrigin;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocationType;
import com.talralor.schemas.generic.Location;
import com.talralor.schemas.messages.tracking.AndroidUserActivityEvent;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.LocationGeofenceEvent;
import com.talralor.schemas.messages.tracking.LoggingEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.functions.Action1;

/** Activity recognition results, location fixes and geofence transitions become tracking events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class GeofenceTransitionsIntentServiceTest {

    @Test public void activityFixAndGeofenceAreTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An intent with no transition extras; it is used to create the service and later as the
        // base of the enter intent.
        Intent noTransition = new Intent(app, GeofenceTransitionsIntentService.class);
        GeofenceTransitionsIntentService geofences = Robolectric.buildService(
                GeofenceTransitionsIntentService.class, noTransition).create().get();
        // A thread-safe list, since events may arrive off the test thread while the test reads
        // them.
        final List<Object> events = new CopyOnWriteArrayList<>();
        geofences.trackingSubject.subscribe(new Action1<TrackingEvent>() {
            @Override public void call(TrackingEvent event) {
                // Log lines (the start's login retries, say) are tracked too, at their own times.
                if (!(event.getSpecificEvent() instanceof LoggingEvent)) {
                    events.add(event.getSpecificEvent());
                }
            }
        });

        // Play services hands in an activity recognition result.
        Intent recognized = new Intent(app, BentoActivityRecognitionIntentService.class).putExtra(
                ActivityRecognitionResult.EXTRA_RESULT, new ActivityRecognitionResult(Collections.singletonList(
                        new DetectedActivity(DetectedActivity.ON_FOOT, 80)), 1000L, 1000L));
        // onHandleIntent is called directly after create, so the result is handled before the
        // assertion rather than on a worker.
        Robolectric.buildService(BentoActivityRecognitionIntentService.class, recognized).create().get()
                .onHandleIntent(recognized);
        assertEquals("ON_FOOT", ((AndroidUserActivityEvent) events.get(0)).getType().name());

        // Another app obtains a fix; the passive listener tracks it.
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.6);
        fix.setLongitude(-122.3);
        fix.setTime(2000L);
        // The main looper is idled so the passive listener's callback has run before the check.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // Latitude is compared within 1e-9 because it is a double.
        assertEquals(47.6, ((LocationEvent) events.get(1)).getLatitude(), 1e-9);

        // A saved location gets a geofence; entering it is tracked with that location.
        BentoLocation home = geofences.bentoStateLocationService.addLocation(BentoLocation.newBuilder().setId("home-1")
                .setName("Home").setType(BentoLocationType.HOME).setCreatedAt(1L).setUpdatedAt(1L)
                .setPoint(Location.newBuilder().setLatitude(47.6).setLongitude(-122.3).setAddress(null).build())
                .build(), LocationActionOrigin.SETTINGS);
        // KEY_PROXIMITY_ENTERING set to true marks an entry, and the location id ties the event to
        // the saved Home.
        geofences.onHandleIntent(new Intent(noTransition).putExtra(BentoLocationService.EXTRA_LOCATION_ID, home.getId())
                .putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true));
        // Read from the end of the list, since other tracking events may arrive in between.
        LocationGeofenceEvent entered = (LocationGeofenceEvent) events.get(events.size() - 1);
        assertEquals("ENTER", entered.getType().name());
        assertEquals("Home", entered.getLocation().getName());
    }
}

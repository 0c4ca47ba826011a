/*
 * Manages activity recognition through a GoogleApiClient and turns each recognized activity into a
 * TrackingEvent pushed on a shared PublishSubject. The constructor subscribes to screen events so
 * that USER_PRESENT switches to one-minute updates and SCREEN_OFF to thirty-minute updates. It
 * then builds and connects the client only if Play services is available. Once connected, updates
 * start at the slow rate and arrive through a PendingIntent at
 * BentoActivityRecognitionIntentService, which calls back into onActivityEvent.
 */
package com.talralor.launcher.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.ScreenEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class BentoActivityRecognitionService implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    private GoogleApiClient googleApiClient;
    private final GooglePlayApiAvailabilityHandler playApiAvailabilityHandler;
    private PendingIntent pIntent;
    private PublishSubject<TrackingEvent> trackingSubject;

    BentoActivityRecognitionService(Context context, PublishSubject<TrackingEvent> trackingSubject, Observable<ScreenEvent> screenOnOffObservable, GooglePlayApiAvailabilityHandler playApiAvailabilityHandler) {
        this.trackingSubject = trackingSubject;

        this.trackingSubject = trackingSubject;
        this.playApiAvailabilityHandler = playApiAvailabilityHandler;
        screenOnOffObservable.subscribe(new Action1<ScreenEvent>() {
            @Override
            public void call(ScreenEvent screenEvent) {
                if (screenEvent.equals(ScreenEvent.USER_PRESENT)) {
                    setFastUpdateRate();
                } else if (screenEvent.equals(ScreenEvent.SCREEN_OFF)) {
                    setSlowUpdateRate();
                }
            }
        });

        if (playApiAvailabilityHandler.isAvailable()) {
            Timber.d("Google Play services is available.");
            init(context);
        } else {
            Timber.e("Google Play services not available.");
        }
    }


    public void init(Context context) {

        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        googleApiClient.connect();
        Intent intent = new Intent(context, BentoActivityRecognitionIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent, so each rate
        // change re-registers the same PendingIntent.
        pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    public void onActivityEvent(ActivityRecognitionResult result) {
        // Only the most probable activity is reported; the other candidates in the result are
        // dropped.
        DetectedActivity probableActivity = result.getMostProbableActivity();
        TrackingEvent activityEvent = TrackingUtils.newUserActivityEvent(probableActivity);
        trackingSubject.onNext(activityEvent);
    }

    @Override
    public void onConnected(Bundle bundle) {
        requestUpdates(false);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private void requestUpdates(boolean fast) {
        // Calls made before the connection completes do nothing, as do calls after init was
        // skipped because Play services was unavailable. onConnected then applies the slow rate,
        // so a USER_PRESENT that arrives before connection is not kept.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(
                    googleApiClient,
                    fast ? 60 * 1000 : 30 * 60 * 1000,
                    pIntent);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e("Connection failed for activity recognition");
        // The handler receives the ConnectionResult to deal with the failure; requestUpdates stays
        // a no-op while the client is not connected.
        playApiAvailabilityHandler.onConnectionFailed(connectionResult);
    }

    public void setSlowUpdateRate() {
        requestUpdates(false);
    }

    public void setFastUpdateRate() {
        requestUpdates(true);
    }


}

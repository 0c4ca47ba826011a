// A stand-in for Google Play services' ActivityRecognition: the API name and its (detector-less) entry point.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ActivityRecognition {
    public static final Api API = new Api("ActivityRecognition.API");

    public static final ActivityRecognitionApi ActivityRecognitionApi = new ActivityRecognitionApi() {
        @Override
        public void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis,
                                           PendingIntent callbackIntent) {
            // Only checks that the client is connected; unlike Play services, no activity updates
            // ever reach the PendingIntent.
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }
    };

    private ActivityRecognition() {
    }
}

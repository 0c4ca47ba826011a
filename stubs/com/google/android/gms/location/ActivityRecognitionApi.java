// A stand-in for Google Play services' ActivityRecognitionApi: this device has no activity detector.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface ActivityRecognitionApi {
    /**
     * Accepts the request; no result is detected here, so the PendingIntent gets only what a
     * caller hands it (an Intent carrying an ActivityRecognitionResult).
     */
    void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent);
}

/*
 * Request carrying an int connection result given at construction, which visitors read through
 * getConnectionResult after visitPlayServicesAvailability dispatches to them; dismissals use the
 * default backoff.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;

/**
 * A request to allow the launcher to use Google Play Services.
 */
public class PlayServicesAvailabilityRequest extends SystemRequest {
    /**
     * Not part of the key or the backoff, so requests with different results share one dismissal
     * record.
     */
    private final int connectionResult;

    public PlayServicesAvailabilityRequest(SharedPreferences sharedPreferences, int connectionResult) {
        super(sharedPreferences);
        this.connectionResult = connectionResult;
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitPlayServicesAvailability(this);
    }

    @Override
    public String getKey() {
        return "PlayServicesAvailabilityRequest";
    }

    public int getConnectionResult() {
        return connectionResult;
    }
}

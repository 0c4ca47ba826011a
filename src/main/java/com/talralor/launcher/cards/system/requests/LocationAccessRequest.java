package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;

/**
 * A request to allow the launcher to use your location
 */
public class LocationAccessRequest extends SystemRequest {
    public LocationAccessRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitLocationAccess(this);
    }

    @Override
    public String getKey() {
        // Part of the preference names; changing it drops the stored dismissal count and time.
        return "LocationAccess";
    }
}

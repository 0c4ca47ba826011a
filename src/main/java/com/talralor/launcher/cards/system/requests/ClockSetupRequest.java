/*
 * Request card that leads to the system date and time settings through INTENT, dispatches to
 * visitClockSetup, and keeps the default growing dismissal backoff.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * A request to allow visiting the configuration for the Android clock.
 */
public class ClockSetupRequest extends SystemRequest {
    public static final Intent INTENT = new Intent(Settings.ACTION_DATE_SETTINGS);

    public ClockSetupRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitClockSetup(this);
    }

    @Override
    public String getKey() {
        // Also forms its stored preference names, so a new value starts the dismissal count over.
        return "ClockSetupRequest";
    }
}

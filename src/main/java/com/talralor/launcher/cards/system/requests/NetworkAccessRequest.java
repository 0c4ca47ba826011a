/*
 * Request that leads to the Wi-Fi settings screen through INTENT and dispatches to
 * visitNetworkAccess; dismissals use the default backoff.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * A request to allow connecting the launcher to the Internet.
 */
public class NetworkAccessRequest extends SystemRequest {
    /**
     * One static Intent shared by every caller, so changing its extras or flags affects all later
     * uses.
     */
    public static final Intent INTENT = new Intent(Settings.ACTION_WIFI_SETTINGS);

    public NetworkAccessRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitNetworkAccess(this);
    }

    @Override
    public String getKey() {
        return "NetworkAccessRequest";
    }
}

/*
 * Request that leads to the screen where notification listener access is granted, dispatches to
 * visitNotificationAccess, and keeps the default backoff.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * A request to allow the launcher to make use of the Notification API
 */
public class NotificationAccessRequest extends SystemRequest {
    /**
     * Static and shared, so any change made to this Intent is seen by all later users.
     */
    public static final Intent INTENT = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);

    public NotificationAccessRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitNotificationAccess(this);
    }

    @Override
    public String getKey() {
        return "NotificationAccess";
    }
}

package com.talralor.launcher.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

/**
 * Helpers for notification access and for reading the flags of a posted notification.
 */
public final class NotifUtils {

    /**
     * Set while the user was sent to the notification access settings; the listener brings the
     * launcher back once when it is bound.
     */
    public static boolean WAITING_FOR_ENABLE = false;

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    private NotifUtils() {
    }

    /**
     * Notification listeners exist from Jelly Bean MR2 on.
     */
    public static boolean doesSystemSupportNotificationAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * True when the user granted this package notification access.
     */
    public static boolean isNotifListenerEnabled(Context context) {
        if (!doesSystemSupportNotificationAccess()) {
            return false;
        }
        String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        // The setting lists listener components as "package/class". The slash ties the match to
        // the end of this package name, so a package that merely begins with it does not match.
        return flat != null && flat.contains(context.getPackageName() + "/");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static BentoNotificationData[] convertToBentoNotificationData(StatusBarNotification[] notifications, boolean fullTrim) {
        if (notifications == null) {
            // A null array gives an empty array, never null.
            return new BentoNotificationData[0];
        }
        BentoNotificationData[] result = new BentoNotificationData[notifications.length];
        for (int i = 0; i < notifications.length; i++) {
            result[i] = new BentoNotificationData(notifications[i], fullTrim, false);
        }
        return result;
    }

    /**
     * Ongoing notifications (players, downloads, running services) and group summaries do not
     * count as unread items of their app.
     */
    public static boolean excludeFromCounts(BentoNotificationData data) {
        Notification notification = data.getNotification();
        if (notification == null) {
            return true;
        }
        // The flags are a bit mask, and either bit set excludes the notification.
        return isPersistent(data) || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    /**
     * Before Lollipop the system drew notifications with light text on a dark shade, so they need
     * a gray background to stay readable.
     */
    public static boolean hasGrayBackground(BentoNotificationData data) {
        // Also false for data without a Notification object.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && data.getNotification() != null;
    }

    /**
     * A notification that the user cannot clear: ongoing or marked no-clear.
     */
    public static boolean isPersistent(BentoNotificationData data) {
        Notification notification = data.getNotification();
        // Either flag alone is enough.
        return notification != null
                && (notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR)) != 0;
    }

    /**
     * A media player's notification: an ongoing transport notification, or one carrying a media
     * session.
     */
    public static boolean isTopMediaPlayerNotification(BentoNotificationData data) {
        Notification notification = data.getNotification();
        if (notification == null) {
            return false;
        }
        // The category and the media session extra exist only from Lollipop on. On earlier
        // versions no notification qualifies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Notification.CATEGORY_TRANSPORT.equals(notification.category)) {
                return true;
            }
            if (notification.extras != null && notification.extras.containsKey(Notification.EXTRA_MEDIA_SESSION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A click clears the notification when it asks to be cancelled on click.
     */
    public static boolean shouldClear(BentoNotificationData data) {
        Notification notification = data.getNotification();
        // FLAG_AUTO_CANCEL is the bit a builder sets through setAutoCancel.
        return notification != null && (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0;
    }
}

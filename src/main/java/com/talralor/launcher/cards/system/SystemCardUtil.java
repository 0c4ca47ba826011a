/*
 * A non-instantiable static helper that reports whether device location is on, reading a different
 * secure setting depending on the Android version.
 */
package com.talralor.launcher.cards.system;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import timber.log.Timber;

public class SystemCardUtil {
    private SystemCardUtil() {
    }

    public static boolean isLocationEnabled(Context context) {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                // A missing setting is logged and leaves locationMode at OFF, so the result is
                // false.
                Timber.e(e, "error finding location setting");
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Before KitKat, any non-empty list of allowed providers counts as enabled, and null
            // counts as off.
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}

/*
 * Keeps one process-wide GCM registration id in static fields. init checks Play Services, stores
 * the sender id and GoogleCloudMessaging client, and reads a cached id from default shared
 * preferences. A missing id, or one stored under a version tag other than 311, starts a background
 * registration. Until that registration stores a new id, getRegId returns null. init must run
 * first, because the background task reads gcm and senderId.
 */
package com.talralor.launcher.gcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.util.Threads;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import timber.log.Timber;

public class GcmRegistrationService {
    /**
     * These static fields are written by init and by the background registration task.
     */
    private static GoogleCloudMessaging gcm;
    private static String senderId;
    private static String regId;
    /**
     * elapsedRealtime of the running registration task's start, or 0 when none is running.
     */
    private static long currentRegistrationTaskStarted;

    public static void init(final Context context, BentoConfiguration bentoConfiguration) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Returns before setting any fields, so getRegId stays null.
        if (resultCode != ConnectionResult.SUCCESS) {
            Timber.i("Google Play services not available: " + resultCode);
            return;
        }

        Timber.i("Google Play services is available.");

        senderId = bentoConfiguration.getGCMSenderId();

        try {
            gcm = GoogleCloudMessaging.getInstance(context);
            // A failure here is logged, and regId keeps its previous value.
            regId = getRegistrationId(context);
        } catch (Exception ex) {
            Timber.w(ex, "Error registering GCM");
        }
    }

    public static String getRegId() {
        return regId;
    }

    private static SharedPreferences getGCMPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString("GCM_regId", null);
        if (TextUtils.isEmpty(registrationId)) {
            registerInBackground(context);
            return null;
        }
        // Integer.MIN_VALUE as the default means an absent version never equals 311, which forces
        // registration.
        int registeredVersion = prefs.getInt("GCM_appVersion", Integer.MIN_VALUE);
        // Must equal the version written in storeRegistrationId. Otherwise every call sees a
        // mismatch and registers again.
        int currentVersion = 311;
        if (registeredVersion != currentVersion) {
            registerInBackground(context);
            return null;
        }
        return registrationId;
    }

    private static void registerInBackground(final Context context) {
        final long now = SystemClock.elapsedRealtime();
        // Throttles overlapping attempts. For example, a task started at 100000 ms blocks a call
        // at 130000, but a call at 170000 proceeds. elapsedRealtime does not change with the wall
        // clock.
        if (currentRegistrationTaskStarted != 0 && now - currentRegistrationTaskStarted < 60_000) return;
        currentRegistrationTaskStarted = now;

        Threads.submitBackgroundTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // regId is set before it is persisted. If register throws, the old value
                    // stays.
                    regId = gcm.register(senderId);
                    storeRegistrationId(context, regId);

                } catch (IOException | SecurityException ex) {
                    Timber.w("Error registering device: " + ex.getMessage());
                }
                // Cleared whether registration succeeded or failed, so a later call can retry at
                // once.
                currentRegistrationTaskStarted = 0;
            }
        });
    }

    @SuppressLint("CommitPrefEdits")
    private static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = 311;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GCM_regId", regId);
        editor.putInt("GCM_appVersion", appVersion);
        // commit writes synchronously. It runs only from the background task.
        editor.commit();
    }

}

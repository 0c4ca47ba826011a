/*
 * Stores whether the recent-apps feature has been seen as the SDK level at which it was marked
 * seen, or -1 for not seen, converting the older boolean key on first read. get() reports true
 * only when a level is stored and no reshow is needed, meaning it was not stored on KitKat or
 * below on a device now running a later release without usage access. observe() creates a
 * BehaviorSubject seeded from get(), and later get() and set() calls push their values to it.
 */
package com.talralor.launcher.data.launcher;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.talralor.launcher.util.Utils;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class SeenRecentAppsBooleanPreference {
    private Subject<Boolean, Boolean> subject;
    private final SharedPreferences preferences;
    private final Application application;

    public SeenRecentAppsBooleanPreference(SharedPreferences preferences, Application application) {
        this.preferences = preferences;
        this.application = application;
    }

    /**
     * Until the first observe() call there is no subject, so get() and set() emit nothing before
     * then.
     */
    public Observable<Boolean> observe() {
        if (subject == null) {
            subject = BehaviorSubject.create(get());
        }
        return subject;
    }

    public boolean get() {
        if (requiresMigration()) {
            migrate();
        }

        // Example: stored 19 while running on 21 without usage access gives false; stored 21 gives
        // true; stored -1 gives false.
        boolean seenRecentApps = !requiresReshow() && getSetVersion() != -1;
        if (subject != null) {
            subject.onNext(seenRecentApps);
        }
        return seenRecentApps;
    }

    /**
     * An old true becomes the current SDK_INT and an old false becomes -1; commit() writes the new
     * key before returning.
     */
    private void migrate() {
        final boolean seenRecentAppsPreMigration = preferences.getBoolean("pref_seen_recent_apps", false);
        int versionToAdd = seenRecentAppsPreMigration ? Build.VERSION.SDK_INT : -1;
        preferences.edit()
                .putInt("pref_seen_recent_apps_new", versionToAdd)
                .commit();
    }

    public void set(boolean value) {
        // Storing the current SDK level rather than a flag lets wasSetPreLollipop notice a value
        // written before an OS upgrade.
        int valueToStore = value ? Build.VERSION.SDK_INT : -1;
        preferences.edit()
                .putInt("pref_seen_recent_apps_new", valueToStore)
                .apply();

        if (subject != null) {
            subject.onNext(value);
        }
    }

    /**
     * Migration runs only while the new key is absent and the old one exists; once the new key is
     * written it never runs again.
     */
    private boolean requiresMigration() {
        return !preferences.contains("pref_seen_recent_apps_new")
                 && preferences.contains("pref_seen_recent_apps");
    }

    private int getSetVersion() {
        return preferences.getInt("pref_seen_recent_apps_new", -1);
    }

    private boolean requiresReshow() {
        return wasSetPreLollipop(getSetVersion()) && !hasUsageAccess();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean hasUsageAccess() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) Utils.getSystemService(application, Context.USAGE_STATS_SERVICE);
        // Fourteen days in milliseconds: 1000 × 60 × 60 × 24 × 14 = 1,209,600,000.
        final long LAST_FOURTEEN_DAYS = 1000L * 60 * 60 * 24 * 14;
        final long current = System.currentTimeMillis();
        List<UsageStats> stats =
                usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_MONTHLY, current - LAST_FOURTEEN_DAYS, current);
        return stats != (List) Collections.emptyList();
    }

    private static boolean wasSetPreLollipop(int setVersion) {
        // KITKAT is API 19 and KITKAT_WATCH is API 20, so this holds for values stored at 19 or
        // below on a device now at 20 or above.
        return setVersion != -1
                && setVersion <= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }
}

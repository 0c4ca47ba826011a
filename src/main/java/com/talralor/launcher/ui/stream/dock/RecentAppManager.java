/*
 * Builds the list of recently used apps for the dock, capped by an integer resource. On Lollipop
 * and later it reads usage stats from the last two weeks, newest first; on older versions it
 * merges recent tasks with package names persisted as JSON in a string preference and saves the
 * merged result back. Both paths feed addRecentAppToList, which resolves packages through the app
 * cache and stops the scan once the cap is reached, and the result is passed through filterMap on
 * the computation scheduler.
 */
package com.talralor.launcher.ui.stream.dock;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.api.model.RecentApp;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.RxUtils;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RecentAppManager {
    private final Application application;
    private final Gson gson;
    private final StringPreference recentAppsPref;
    private final int recentAppsToDisplay;
    private final BentoAppCache appCache;
    private final ActivityManager activityManager;
    private final HiddenAppsService.FilterHidden<LaunchableApp> filterMap;

    public RecentAppManager(Application application, BentoAppCache appCache,
                            ActivityManager activityManager, Gson gson,
                            StringPreference recentAppsPref,
                            HiddenAppsService hiddenAppsService) {
        this.application = application;
        this.gson = gson;
        this.recentAppsPref = recentAppsPref;
        // Read once; every later size check uses this cap.
        this.recentAppsToDisplay = application.getResources().getInteger(2131623963);
        this.appCache = appCache;
        this.activityManager = activityManager;
        filterMap = new HiddenAppsService.FilterHidden<>(hiddenAppsService);
    }

    public Single<List<LaunchableApp>> getRecentAppsObservable() {
        return Single.create(new Single.OnSubscribe<List<LaunchableApp>>() {
            @Override
            public void call(SingleSubscriber<? super List<LaunchableApp>> singleSubscriber) {
                // The Lollipop path returns null when usage stats access is off or every query
                // came back as the shared empty list, and that null is handed to safeOnSuccess
                // unchanged.
                List<LaunchableApp> recents = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? processRecentAppsLollipop() : processRecentAppsLegacy();
                RxUtils.safeOnSuccess(singleSubscriber, recents);
            }
        }).map(filterMap).subscribeOn(Schedulers.computation());
    }

    private List<LaunchableApp> processRecentAppsLegacy() {
        // Live recent tasks come first; stored names only fill slots left over, and the merged
        // list is saved for the next call.
        List<ActivityManager.RecentTaskInfo> taskInfoList = activityManager.getRecentTasks(recentAppsToDisplay, 0);

        List<LaunchableApp> recentAppList = new ArrayList<>();

        for (ActivityManager.RecentTaskInfo task : taskInfoList) {
            String packageName = task.baseIntent.getComponent().getPackageName();
            // A true result from addRecentAppToList means the cap has been reached.
            if (addRecentAppToList(recentAppList, packageName)) break;
        }

        for (String packageName : getStoredPackageNames()) {
            if (addRecentAppToList(recentAppList, packageName)) break;
        }

        storeRecentAppsPackageNames(recentAppList);

        return recentAppList;
    }

    private void storeRecentAppsPackageNames(List<LaunchableApp> recentAppList) {
        String[] packageNames = new String[recentAppList.size()];
        int x = 0;
        for (LaunchableApp recent : recentAppList) {
            // Saved in list order, so the stored names keep recency order for the next merge.
            packageNames[x++] = recent.getIntent().getComponent().getPackageName();
        }
        this.recentAppsPref.set(gson.toJson(packageNames));
    }

    private String[] getStoredPackageNames() {
        String json = recentAppsPref.get();
        // With no stored value this yields an empty array, so the loop over stored names does
        // nothing.
        String[] storedPackages = json == null ? new String[0] : gson.fromJson(json, String[].class);

        return storedPackages;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private List<LaunchableApp> processRecentAppsLollipop() {
        List<LaunchableApp> recentAppList = null;

        if (LauncherUtils.isUsageStatsEnabled(application)) {
            recentAppList = new ArrayList<>();

            final UsageStatsManager usageStatsManager = (UsageStatsManager) Utils.getSystemService(application, Context.USAGE_STATS_SERVICE);

            // end is now; begin lies 14 × 86,400,000 = 1,209,600,000 ms earlier, which still fits
            // in int arithmetic before widening to long.
            long end = System.currentTimeMillis();

            //this means between now and two weeks ago
            long begin = end - (1000 * 60 * 60 * 24 * 14);

            List<UsageStats> recentStats = Collections.emptyList();

            int numOfAttempts = 0;
            // Compares by identity with the shared Collections.emptyList() instance, so the query
            // repeats, at most five times, only while that exact instance comes back; any other
            // list, even an empty one, ends the loop.
            while (recentStats == (List) Collections.emptyList() && numOfAttempts < 5) {
                recentStats = usageStatsManager.queryUsageStats(
                            UsageStatsManager.INTERVAL_MONTHLY,
                            begin,
                            end);
                numOfAttempts++;
            }

            // All five attempts returned that same instance.
            if (recentStats == (List) Collections.emptyList()) {
                Timber.i("Failed after %d tries", numOfAttempts);

                return null;
            } else {
                Timber.i("Successful after %d tries", numOfAttempts);
            }

            // Reverse key order puts the newest lastTimeUsed first; two packages with the same
            // timestamp share one key, and the later one replaces the earlier.
            SortedMap<Long, String> recentApps = new TreeMap<>(Collections.reverseOrder());
            //Buckets by timestamp to organize
            for (UsageStats usageStats : recentStats) {
                // Entries more than 300000 ms, five minutes, past now are skipped.
                if (usageStats.getLastTimeUsed() > (end + 300000)) {
                    //Debugging, to see if any usagestats are bad.
                    Timber.w("Skipping package %s as lastTimeUsed=%d is in the future",
                            usageStats.getPackageName(), usageStats.getLastTimeUsed());

                    continue;
                }

                recentApps.put(usageStats.getLastTimeUsed(), usageStats.getPackageName());
            }

            // Walks packages newest first until the cap is reached.
            for (String packageName : recentApps.values()) {
                if (addRecentAppToList(recentAppList, packageName)) break;
            }
        }

        return recentAppList;
    }

    private boolean addRecentAppToList(List<LaunchableApp> recentAppList, String packageName) {
        boolean complete = false;

        // Example: with a cap of 4 and three apps listed, adding a new cached app makes the size 4
        // and returns true, so the caller stops; a further call returns true without adding
        // anything.
        if (recentAppList.size() >= recentAppsToDisplay) {
            //if we've already displayed enough
            complete = true;
        } else if ("com.talralor.launcher".equals(packageName)) {
            // Ignore launcher
        } else {
            // Packages with no cached RecentApp, and ones already listed, are skipped without
            // ending the scan.
            RecentApp app = appCache.getRecentAppForPackageName(packageName);

            if (app != null && !recentAppList.contains(app)) {
                recentAppList.add(app);

                // return true if list is complete; else false
                complete = recentAppList.size() >= recentAppsToDisplay;
            }
        }

        return complete;
    }
}

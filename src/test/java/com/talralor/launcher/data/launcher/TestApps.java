/*
 * Helpers that install fake launchable packages into Robolectric's package manager and build the
 * app cache, icon caches and bento state that the launcher tests use. appCache builds iconsCache,
 * which builds iconPacks, so each call yields a new chain of caches over the given
 * LauncherAppsCompat. Default preferences and the package manager are shared between chains.
 */
package com.talralor.launcher.data.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserManagerCompat;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.state.AvroFilePersistenceService;

import rx.Observable;

/** Installed apps and the app caches for tests. */
public final class TestApps {

    /**
     * No instances; every member is static.
     */
    private TestApps() {
    }

    /** Installs a package with one launcher activity, pkg + ".Main", and returns its component. */
    public static ComponentName install(Application app, String pkg, String label) {
        // The class name is always pkg + ".Main", so a test can rebuild the same component without
        // keeping the returned value.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = pkg;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = component.getClassName();
        activity.nonLocalizedLabel = label;
        // Being exported, together with the MAIN/LAUNCHER filter added below, is what lets the
        // activity show up in launcher-intent queries.
        activity.exported = true;
        // The activity shares the package's ApplicationInfo, so its package and label match the
        // package entry.
        activity.applicationInfo = packageInfo.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter the activity is registered but does not match a launcher intent.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    public static IconPackManager iconPacks(Application app, LauncherAppsCompat launcherApps) {
        return new IconPackManager(app,
                new StringPreference(PreferenceManager.getDefaultSharedPreferences(app), "icon_pack"), launcherApps);
    }

    public static BentoAppIconsCache iconsCache(Application app, LauncherAppsCompat launcherApps) {
        return new BentoAppIconsCache(app, launcherApps, UserManagerCompat.getInstance(app),
                iconPacks(app, launcherApps));
    }

    public static BentoAppCache appCache(Application app, LauncherAppsCompat launcherApps) {
        return new BentoAppCache(iconsCache(app, launcherApps), app, launcherApps);
    }

    /** A fresh bento state, as the app builds it at start. */
    public static BentoStateService bentoState(Application app) {
        // staticInitialize runs on every call before a service is built. Observable.never() means
        // no outside state updates ever arrive.
        BentoStateService.staticInitialize(app);
        return new BentoStateService(new AvroFilePersistenceService(app), Observable.never());
    }
}

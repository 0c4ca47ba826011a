/*
 * Checks the app-list pipeline without the UI. An AppListManagerCompat built from TestApps helpers
 * has its change observable mapped through ProcessAndSortApps with a ShortcutNameComparator, and
 * the subscriber records the titles of com.example apps on each emission. The labels Zebra and
 * lowercase apple must come out as [apple, Zebra]. Plain String order would put Zebra first,
 * because Z (90) sorts before a (97). Installing a third package and sending its PACKAGE_ADDED
 * broadcast must then produce a new emission with the new app in its sorted place.
 */
package com.talralor.launcher.ui.alphabetical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListManagerCompat;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.TestApps;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessAndSortAppsTest {

    @Test
    public void installedAppsReachTheListSortedByLabel() {
        Application app = RuntimeEnvironment.getApplication();
        TestApps.install(app, "com.example.zebra", "Zebra");
        TestApps.install(app, "com.example.apple", "apple");
        LauncherAppsCompat launcherApps = LauncherAppsCompat.create(app);
        BentoAppCache appCache = TestApps.appCache(app, launcherApps);
        AppListManagerCompat appList = new AppListManagerCompat(app, launcherApps, appCache,
                TestApps.iconPacks(app, launcherApps));
        Observable<List<LauncherApp>> sorted = appList.getResolveInfoChangeObservable()
                .map(new ProcessAndSortApps(appCache, new ShortcutNameComparator(appCache)));

        List<String> titles = new ArrayList<>();
        // The assertion straight after subscribe relies on the observable emitting the current
        // list while subscribing.
        sorted.subscribe(apps -> {
            // Clearing first makes the list hold only the latest emission, not an accumulation.
            titles.clear();
            for (LauncherApp launcherApp : apps) {
                if (launcherApp.getIntent().getComponent().getPackageName().startsWith("com.example.")) {
                    titles.add(launcherApp.getTitle().toString());
                }
            }
        });
        assertEquals("[apple, Zebra]", titles.toString());

        // A package installed later arrives with its broadcast, in its sorted place.
        TestApps.install(app, "com.example.mango", "Mango");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.mango", null)));
        // Idling the main looper delivers the broadcast and the emission it causes before the
        // second check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[apple, Mango, Zebra]", titles.toString());
    }
}

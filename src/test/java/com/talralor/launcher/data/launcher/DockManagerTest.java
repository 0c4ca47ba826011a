/*
 * Checks that a dock slot set through one DockManager is read back by a second one built on the
 * same shared preferences, and that a hidden-apps emission then clears that slot. The first
 * manager gets a never-emitting hidden stream, so only its write matters. The second gets a
 * PublishSubject that the test drives.
 */
package com.talralor.launcher.data.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.state.BentoAppsStateService;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DockManagerTest {

    @Test
    public void aDockAppStaysAcrossANewInstanceUntilHidden() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName mail = TestApps.install(app, "com.example.mail", "Mail");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        LauncherAppsCompat launcherApps = LauncherAppsCompat.create(app);
        BentoAppCache appCache = TestApps.appCache(app, launcherApps);
        BentoAppsStateService appsState = new BentoAppsStateService(TestApps.bentoState(app),
                Observable.<AppListChange>never(), Observable.<List<ComponentName>>never());

        // This instance is dropped right after setDockApp, so the checks below can pass only if
        // the slot was written to prefs rather than held in memory.
        new DockManager(prefs, new Gson(), appCache, appsState, Observable.<List<ComponentName>>never())
                .setDockApp(appCache.getLauncherAppForComponentName(mail), 2);

        PublishSubject<List<ComponentName>> hidden = PublishSubject.create();
        // A fresh app cache as well, so the read does not reuse the first cache's entries.
        DockManager dock = new DockManager(prefs, new Gson(), TestApps.appCache(app, launcherApps), appsState, hidden);
        LauncherApp[] slots = dock.getDockApps();
        // Four slots are expected, and index 0 is null because only slot 2 was set.
        assertEquals(4, slots.length);
        assertNull(slots[0]);
        assertEquals(mail, slots[2].getIntent().getComponent());

        // Emitting mail as hidden must empty its slot on the live instance without another
        // setDockApp call.
        hidden.onNext(Collections.singletonList(mail));
        assertNull(dock.getDockApps()[2]);
    }
}

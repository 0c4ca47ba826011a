/*
 * Checks that installing apps makes the app ask the local backend for their metadata and write it
 * to appinfos.txt in its files directory. The cache is read back with AvroFileUtils and keyed by
 * activity class name. An app the backend knows gets its category and description tokens; one it
 * doesn't know has no record.
 */
package com.talralor.launcher.data.api.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.apps.AppSearchResult;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.util.AvroFileUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An installed app's metadata comes from the backend (POST /app/info) and is cached on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class AppInfoProviderTest {
    private static LocalBackend backend;

    // A distinct ANDROID_ID and the backend's endpoint are set before any test starts the app.
    @BeforeClass public static void startBackend() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-appinfo");
        backend = new LocalBackend();
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    @Test public void anInstalledAppsInfoIsFetchedAndCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's record names the class server.Name, yet the lookup below uses
        // com.example.hike.Main, so the cached record carries the installed activity's class name,
        // not the server's.
        backend.setAppData(Collections.singletonList(AppInfoResult.newBuilder()
                .setAppComponentName(AppComponentName.newBuilder().setPackageName("com.example.hike")
                        .setClassName("server.Name").build())
                .setTitle("Hike Log").setCategory("Sports").setDescTokens(Collections.singletonList("trail"))
                .setCreationTime(System.currentTimeMillis()).build()), Collections.<AppSearchResult>emptyList());
        Screens.install("com.example.hike", "Hike Log");
        Screens.install("com.example.notes", "Notes");

        Map<String, AppInfoResult> cached = new HashMap<>();
        AvroFileUtils.AvroRecordIterator<AppInfoResult> records =
                AvroFileUtils.readFromFile(new File(app.getFilesDir(), "appinfos.txt"), AppInfoResult.class, false);
        while (records.hasNext()) {
            AppInfoResult info = records.next();
            // Records with the same class name overwrite one another; the last one read wins.
            cached.put(info.getAppComponentName().getClassName(), info);
        }
        // Closes the iterator once all records are read.
        records.close();
        AppInfoResult hike = cached.get("com.example.hike.Main");
        assertEquals("Sports", hike.getCategory());
        assertEquals(Collections.singletonList("trail"), hike.getDescTokens());
        assertEquals(null, cached.get("com.example.notes.Main")); // the backend knows nothing of it
    }
}

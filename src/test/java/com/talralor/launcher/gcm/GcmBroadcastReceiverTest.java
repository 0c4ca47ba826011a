/*
 * Starts one LocalBackend for the whole class, points the app at it through a system property, and
 * counts the client states stored for the backend's first user as the number of syncs. push sends
 * a broadcast with the GCM receive action carrying a base64 Avro ServerPushRequest. syncs polls
 * until the count reaches a target and then waits a little longer.
 */
package com.talralor.launcher.gcm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.sync.ServerPushRequest;
import com.talralor.util.AvroUtils;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A GCM push that asks for a sync makes the app sync with its backend; one that does not, does not. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class GcmBroadcastReceiverTest {
    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        // A fixed ANDROID_ID gives the device a known id before the app starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-gcm");
        backend = new LocalBackend();
        // Set before any test runs, so the app built for the test points at the local backend.
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        // Cleared so later test classes do not reach the stopped backend.
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    // Polls up to 100 times at 50 ms for at least atLeast states, then sleeps 500 ms more so late
    // syncs also land. It returns the real count, or 0 if no user exists yet. The extra wait is
    // what lets the test see a sync that should not have happened.
    private static int syncs(int atLeast) throws InterruptedException {
        for (int i = 0; i < 100 && (backend.getUserNames().isEmpty()
                || backend.getClientStates(backend.getUserNames().get(0)).size() < atLeast); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        return backend.getUserNames().isEmpty() ? 0 : backend.getClientStates(backend.getUserNames().get(0)).size();
    }

    private static void push(boolean syncRequested) {
        ServerPushRequest request = ServerPushRequest.newBuilder().setSyncRequested(syncRequested)
                .setCardIds(new ArrayList<String>()).build();
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's own package name, and the encoded request goes under the
        // "data" extra.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("data", Base64.encodeToString(AvroUtils.serialize(request), Base64.DEFAULT)));
        ShadowLooper.idleMainLooper();
    }

    @Test public void aPushAskingForSyncSyncs() throws Exception {
        int before = syncs(1); // the start's anonymous login syncs once
        push(false);
        // After push(false) the count must stay at before, even after waiting for one more.
        assertEquals(before, syncs(before + 1));
        push(true);
        // After push(true) the count must rise by exactly one.
        assertEquals(before + 1, syncs(before + 1));
    }
}

/*
 * Starts a LocalBackend and points the app's API endpoint at it, then starts the main activity and
 * sends screen-off and power-connected broadcasts. The alarm scheduled during start is fired by
 * running AlarmIntentService with its saved intent. Periodic syncs are then triggered until the
 * backend has received the expected device state and metric events. uploaded() reads every client
 * message from the backend, collects event names and keeps the frameSkips values in frames for the
 * final check.
 */
package com.talralor.launcher.state;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.tracking.DeviceStateEvent;
import com.talralor.schemas.messages.tracking.MetricEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Device state broadcasts and the periodic alarm produce tracking events that reach the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class DeviceTrackingModuleTest {
    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        // The secure device id is set before the backend starts and before the activity is
        // launched.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-state");
        backend = new LocalBackend();
        // start returns the endpoint that the system property then carries to BentoConfiguration.
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    // Filled by uploaded() from frameSkips metrics and cleared on every call, so it holds only the
    // latest read.
    private static Map<String, Float> frames = new HashMap<>();

    /** The tracked events the backend has: device state types and metric names. */
    private static Set<String> uploaded() {
        // Messages that are not tracking events are skipped. Device state events add their enum
        // name and metric events their name. Later frameSkips values overwrite earlier ones that
        // have the same key.
        Set<String> names = new HashSet<>();
        frames.clear();
        for (String user : backend.getUserNames()) {
            for (ClientMessage message : backend.getClientMessages(user)) {
                Object event = message.getSpecificMessage() instanceof TrackingEvent
                        ? ((TrackingEvent) message.getSpecificMessage()).getSpecificEvent() : null;
                if (event instanceof DeviceStateEvent) {
                    names.add(((DeviceStateEvent) event).getType().name());
                } else if (event instanceof MetricEvent) {
                    names.add(((MetricEvent) event).getName().toString());
                    if (((MetricEvent) event).getName().toString().equals("frameSkips")) {
                        frames.putAll(((MetricEvent) event).getValues());
                    }
                }
            }
        }
        return names;
    }

    /** The frames counted while the activity is shown go out with the alarm's device state. */
    @Test public void screenPowerAndAlarmAreTrackedAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.start();
        // Idling the main looper for a second lets the activity run and count frames before the
        // screen goes off.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();

        // The alarm BentoAlarmManager set at start goes off.
        AlarmManager alarms = (AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent is unwrapped to the intent it saved, and
        // onHandleIntent is called with that intent directly, as alarm delivery would.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(AlarmIntentService.class, alarm).create().get().onHandleIntent(alarm);

        Set<String> names = uploaded();
        // Up to ten rounds of about one second each: wait, run a periodic sync through a fresh
        // adapter's scheduler, wait again, then re-read the backend.
        for (int i = 0; i < 10 && !names.containsAll(Set.of("SCREEN_OFF", "POWER_CONNECTED",
                "BATTERY_LEVEL_CHANGED", "appState", "frameSkips")); i++) {
            Thread.sleep(500);
            new BentoSyncAdapter(app, true).messageBusSyncScheduler
                    .onSyncAdapterCall(SyncAdapterManager.SyncType.PERIODIC, null);
            Thread.sleep(500);
            names = uploaded();
        }
        assertTrue(names.toString(), names.containsAll(Set.of("SCREEN_OFF", "POWER_CONNECTED",
                "BATTERY_LEVEL_CHANGED", "appState", "frameSkips")));
        // totalFrames must be positive, so frames were counted while the activity was shown.
        assertTrue(frames.toString(), frames.get("totalFrames") > 0);
    }
}

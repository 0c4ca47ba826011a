/*
 * Runs sync round trips against a LocalBackend seeded with one card, which is started once for the
 * class and whose address is set as the app's API endpoint property before any test runs. The test
 * waits for the first sync, then triggers a periodic one directly through BentoSyncAdapter's
 * scheduler and waits for the second. It then checks what the backend holds for that user: a
 * hidden-apps state, card-1 among the second sync's current card ids, and an AppInit metric among
 * the uploaded messages.
 */
package com.talralor.launcher.state;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.tracking.MetricEvent;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sync round trips with the local backend: the app uploads its messages and state and takes the
 * server's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBusEndpointTest {
    /**
     * The backend's seeded card in JSON; its id card-1 is what the test later expects the client
     * to report as a current card.
     */
    private static final String CARD = "{\"card\":{\"id\":\"card-1\",\"collapseKey\":\"news\","
            + "\"providerId\":{\"string\":\"backend\"},\"clientCardRequestId\":null,\"templateType\":12,"
            + "\"templateData\":{\"com.talralor.schemas.cards.HtmlTemplateData\":{\"html\":{\"string\":\"<p>Hi</p>\"},"
            + "\"baseUrl\":null,\"url\":null,\"heightDp\":null,\"swipeControlled\":false,\"heading\":null}},"
            + "\"staticScore\":1.0,\"generationTime\":1,\"partial\":false,\"clearDeck\":false,\"validWhen\":null,"
            + "\"importantWhen\":null,\"alertWhen\":null,\"authInfo\":null,\"language\":null,\"extras\":null},"
            + "\"itemState\":[]}";
    /**
     * Shared by every test in the class; created and started in startBackend and stopped in
     * stopBackend.
     */
    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        // A device has an ANDROID_ID, which the sync's client state carries; Robolectric has none.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1");
        // backend.start() returns the address that becomes the endpoint property, so the app's
        // requests go to this in-process backend.
        backend = new LocalBackend(CARD);
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        // System properties are JVM-wide, so clearing this keeps later test classes from reading
        // the address of a stopped backend.
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    /** Waits until the backend has had the given number of syncs and returns their user. */
    private static String awaitSyncs(int count) throws InterruptedException {
        // 300 polls of 50 ms each give about 15 seconds before the AssertionError.
        for (int i = 0; i < 300; i++) {
            // Only the first user name is checked, and the lists are re-read on each poll because
            // syncs arrive from other threads.
            if (!backend.getUserNames().isEmpty()
                    && backend.getClientStates(backend.getUserNames().get(0)).size() >= count) {
                return backend.getUserNames().get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no sync " + count);
    }

    @Test public void syncUploadsMessagesAndStateAndTakesCards() throws Exception {
        // The start's anonymous login asks for the first sync; the sync adapter asks for the second.
        String user = awaitSyncs(1);
        // Calls the scheduler with a PERIODIC sync type and a null second argument, as the sync
        // adapter would, instead of waiting for the system to run a sync.
        new BentoSyncAdapter(RuntimeEnvironment.getApplication(), true).messageBusSyncScheduler
                .onSyncAdapterCall(SyncAdapterManager.SyncType.PERIODIC, null);
        awaitSyncs(2);

        assertNotNull(backend.getState(user, BentoStateDataType.HIDDEN_APPS));
        // Index 1 is the second sync's client state; by then the client has taken card-1 from the
        // first sync's answer.
        assertTrue(backend.getClientStates(user).get(1).getCurrentCardIds().contains("card-1"));
        boolean appInit = false;
        for (ClientMessage message : backend.getClientMessages(user)) {
            // Messages that are not tracking events give null, which fails the MetricEvent check
            // below.
            Object event = message.getSpecificMessage() instanceof TrackingEvent
                    ? ((TrackingEvent) message.getSpecificMessage()).getSpecificEvent() : null;
            // The |= keeps the flag true once any message matches, so later messages cannot reset
            // it.
            appInit |= event instanceof MetricEvent && "AppInit".equals(((MetricEvent) event).getName());
        }
        assertTrue(appInit);
    }
}

/*
 * Wires a ClientMessageService by hand around an event queue that is filled in advance, then reads
 * back what it stored in ClientMessageDatabase. Three DOCK_INTRO tutorial events go in: VIEW, VIEW
 * again, then NEXT. The second VIEW falls within the gap and must be dropped. The test polls until
 * NEXT is stored or 10 s pass, then expects exactly [VIEW, NEXT].
 */
package com.talralor.launcher.messages;

import static org.junit.Assert.assertEquals;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.auth.AccessTokenExpiry;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.state.MessageBusSyncScheduler;
import com.talralor.launcher.state.SyncAdapterManager;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.schemas.messages.tracking.TutorialAction;
import com.talralor.schemas.messages.tracking.TutorialProgress;
import com.talralor.util.AvroUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.Lazy;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Tracking events go through ClientMessageService, which stores an event unless it repeats the
 * last stored one of its kind within the gap (20 s for tutorial events).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackingUtilsTest {

    @Test
    public void repeatedEventIsDroppedAndDifferentOneKept() throws Exception {
        final ClientMessageService service = newClientMessageService(
                new LinkedBlockingQueue<TrackingEvent>() {{
                    add(TrackingUtils.newTutorialEvent(NuxGenericActionType.VIEW, TutorialProgress.DOCK_INTRO));
                    add(TrackingUtils.newTutorialEvent(NuxGenericActionType.VIEW, TutorialProgress.DOCK_INTRO));
                    add(TrackingUtils.newTutorialEvent(NuxGenericActionType.NEXT, TutorialProgress.DOCK_INTRO));
                }});

        List<NuxGenericActionType> stored = new ArrayList<>();
        // Waits at most 10 s, polling every 50 ms. The queue is FIFO and NEXT is last, so once
        // NEXT is stored the two VIEWs ahead of it have already been taken.
        long deadline = System.currentTimeMillis() + 10000;
        while ((stored.isEmpty() || stored.get(stored.size() - 1) != NuxGenericActionType.NEXT)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            stored = storedTypes(service);
        }

        List<NuxGenericActionType> expected = new ArrayList<>();
        expected.add(NuxGenericActionType.VIEW);
        expected.add(NuxGenericActionType.NEXT);
        // If the deadline passed first, stored lacks NEXT and this fails.
        assertEquals(expected, stored);
    }

    /** The stored messages are read off the main thread, as the sync does. */
    private static List<NuxGenericActionType> storedTypes(final ClientMessageService service) throws Exception {
        final List<NuxGenericActionType> types = new ArrayList<>();
        Thread reader = new Thread() {
            @Override
            public void run() {
                // Reads up to 100 rows. The second element of each row holds the Avro bytes of a
                // ClientMessage.
                for (Pair<Long, byte[]> row : service.fetchStoredMessages(100)) {
                    ClientMessage message = AvroUtils.deserialize(row.second, ClientMessage.class);
                    TrackingEvent event = (TrackingEvent) message.getSpecificMessage();
                    // These casts assume each stored message is a TrackingEvent wrapping a
                    // TutorialAction, which holds because only tutorial events are queued.
                    types.add(((TutorialAction) event.getSpecificEvent()).getType());
                }
            }
        };
        reader.start();
        // The join makes the reader's writes to types visible before the list is returned.
        reader.join();
        return types;
    }

    /** Wires the service as MessageBusModule does, with no account and no device info source. */
    private static ClientMessageService newClientMessageService(BlockingQueue<TrackingEvent> queue) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AuthenticationHelper auth = new AuthenticationHelper(app, null, new BentoConfiguration(app),
                AccountManager.get(app), new AccessTokenExpiry(prefs),
                new StringPreference(prefs, "pref_logged_in_email"),
                new StringPreference(prefs, "pref_anon_username"),
                PublishSubject.<String>create(), PublishSubject.create());
        SyncAdapterManager syncAdapterManager = new SyncAdapterManager(auth, prefs, Observable.never());
        // The constructor is reached by reflection and setAccessible. Index 0 and the
        // eight-argument order must still match MessageBusSyncScheduler's only declared
        // constructor, or newInstance fails.
        Constructor<?> schedulerConstructor = MessageBusSyncScheduler.class.getDeclaredConstructors()[0];
        schedulerConstructor.setAccessible(true);
        MessageBusSyncScheduler scheduler = (MessageBusSyncScheduler) schedulerConstructor.newInstance(
                syncAdapterManager, PublishSubject.create(), Observable.never(), Observable.never(),
                PublishSubject.create(), PublishSubject.create(), Observable.never(), Observable.never());
        final ClientMessageDatabase database = new ClientMessageDatabase(app);
        // The Lazy returns the same database on every get, so the service and storedTypes read one
        // store.
        return new ClientMessageService(new Lazy<ClientMessageDatabase>() {
            @Override
            public ClientMessageDatabase get() {
                return database;
            }
        }, null, new ClientMessageSubscriptionService(null, null, PublishSubject.<TrackingEvent>create(), null),
                scheduler, queue, Observable.never());
    }
}

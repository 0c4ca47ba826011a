/*
 * Routes client messages from three sources into storage. Card requests arrive through submit,
 * tracking events come from a blocking queue drained by a daemon thread, and device info is
 * fetched at startup and on each user change. Every message passes through record, which drops it
 * when a per-class deduplicator finds it repeats the last kept message of the same specific class.
 * The rest are written to the database, then handed to the sync scheduler before the subscription
 * service. Stored messages are later read with fetchStoredMessages and trimmed with
 * deleteStoredMessages. The database is Lazy, so it is only built on first use.
 */
package com.talralor.launcher.messages;

import android.support.v4.util.ArrayMap;
import android.util.Pair;

import com.talralor.launcher.state.MessageBusSyncScheduler;
import com.talralor.launcher.util.Threads;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.AndroidUserActivityEvent;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

@Singleton
public class ClientMessageService {

    /**
     * Maps a specific message class to its deduplicator; classes not listed fall back to
     * defaultMessageDeduplicator.
     */
    private final Map<Class, MessageDeduplicator> specificMessageClass2deduplicator;
    private final MessageDeduplicator defaultMessageDeduplicator;

    /**
     * Holds the last accepted message per specific class and serves as the reference for the next
     * duplicate check; its own lock guards it in deduplicateAndSave.
     */
    private final Map<Class, ClientMessage> specificMessageClass2prevMessage;

    private final Lazy<ClientMessageDatabase> databaseLazy;
    private final DeviceStateTrackingService deviceStateTrackingService;
    private final ClientMessageSubscriptionService clientMessageSubscriptionService;

    private final MessageBusSyncScheduler messageBusSyncScheduler;
    private final EventConsumerThread eventConsumerThread;

    @SuppressWarnings("unchecked")
    public ClientMessageService(Lazy<ClientMessageDatabase> databaseLazy,
                                DeviceStateTrackingService deviceStateTrackingService,
                                ClientMessageSubscriptionService clientMessageSubscriptionService,
                                MessageBusSyncScheduler messageBusSyncScheduler,
                                BlockingQueue<TrackingEvent> trackingEventQueue,
                                Observable<Object> userChangedSubject) {

        // Gaps are in milliseconds: 60 s for music, 1 h for user activity, 5 s for location and
        // card requests. Device info gets 2 days, 2*24*60*60*1000 = 172,800,000, which still fits
        // in an int.
        this.specificMessageClass2deduplicator = ImmutableMap.<Class, MessageDeduplicator>builder()
                .put(MusicAction.class, new DefaultTrackingDeduplicator(60 * 1000 /* minTimeGapInterval */))
                .put(AndroidUserActivityEvent.class, new DefaultTrackingDeduplicator(60 * 60 * 1000 /* minTimeGapInterval */))
                .put(DeviceInfoEvent.class, new DefaultTrackingDeduplicator(2 * 24 * 60 * 60 * 1000 /* minTimeGapInterval */))
                .put(LocationEvent.class, new DefaultTrackingDeduplicator(5000 /* minTimeGapInterval */))
                .put(ClientCardRequest.class, new ClientCardRequestDeduplicator(5000 /* minTimeGapInterval */))
                .build();

        this.defaultMessageDeduplicator = new DefaultTrackingDeduplicator(20 * 1000 /* minTimeGapInterval */);
        this.specificMessageClass2prevMessage = new ArrayMap<>();

        this.databaseLazy = databaseLazy;
        this.deviceStateTrackingService = deviceStateTrackingService;
        this.clientMessageSubscriptionService = clientMessageSubscriptionService;
        this.messageBusSyncScheduler = messageBusSyncScheduler;

        // Device info is fetched off the constructing thread.
        Threads.submitBackgroundTask((new Runnable() {
            @Override
            public void run() {
                updateDeviceInfo();
            }
        }));
        userChangedSubject.subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Clearing first ensures the new user's device info is never dropped as a
                // duplicate of the previous user's.
                specificMessageClass2prevMessage.clear();
                updateDeviceInfo();
            }
        });

        this.eventConsumerThread = new EventConsumerThread(trackingEventQueue);
        // As a daemon, the endless consumer loop does not keep the process alive.
        eventConsumerThread.setDaemon(true);
        eventConsumerThread.start();
    }

    private void updateDeviceInfo() {
        track(deviceStateTrackingService.fetchDeviceInfo());
    }

    /**
     * Submits a ClientCardRequest to be recorded and posted eventually.
     *
     * @param request The request about to be completed.
     */
    public void submit(final ClientCardRequest request) {
        Threads.submitHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                ClientMessage message = ClientMessageUtils.newMessage()
                        .setSpecificMessage(request).build();
                record(message);
            }
        });
    }

    /**
     * Try to flush the message queue especially to clear out the tracking
     * event queue, so the message bus can send off as early as possible.
     */
    public void flushMessageQueue() {
        // A non-blocking flush drains only what is queued now, on the caller's thread.
        eventConsumerThread.flush(false);
    }

    /**
     * @return a number of messages stored in the internal database,
     * may or may not include recently submitted messages
     */
    public List<Pair<Long, byte[]>> fetchStoredMessages(int maxMessages) {
        // The first call here also constructs the database.
        return databaseLazy.get().fetchMessages(maxMessages);
    }

    /**
     * Signals to this client message service that it's okay to delete
     * from its internal database the messages between {@code minId} and
     * {@code maxId}
     */
    public void deleteStoredMessages(long minId, long maxId) {
        // The range is inclusive at both ends.
        databaseLazy.get().removeMessages(minId, maxId);
    }

    private void track(TrackingEvent event) {
        record(ClientMessageUtils.wrap(event));
    }

    private void track(List<TrackingEvent> events) {
        record(ClientMessageUtils.wrap(events));
    }

    private void record(ClientMessage message) {
        record(Lists.newArrayList(message));
    }

    /**
     * Synchronized so that messages from the consumer thread, submit tasks and user-change
     * callbacks are recorded one batch at a time.
     */
    private synchronized void record(List<ClientMessage> rawMessages) {
        List<ClientMessage> savedMessages = new ArrayList<>(rawMessages.size());
        for (ClientMessage message : rawMessages) {
            if (deduplicateAndSave(message)) {
                savedMessages.add(message);
            }
        }

        if (!savedMessages.isEmpty()) {
            // The count is read after this batch's inserts, so it includes them; it is then
            // narrowed to int.
            long messageCount = databaseLazy.get().getMessageCount();

            // Make sure the message bus gets notified before the subscribers.
            messageBusSyncScheduler.processMessages(savedMessages, (int) messageCount);
            for (ClientMessage message : savedMessages) {
                clientMessageSubscriptionService.process(message);
            }
        }
    }

    /**
     * Updates the runtime state used to drop duplicate messages,
     * and saves the message to disk if not duplicated.
     *
     * @param message the new message to attempt to save
     * @return whether or not the message was saved (ie, not duplicate)
     */
    private boolean deduplicateAndSave(ClientMessage message) {
        Class specificMessageClass = ClientMessageUtils.getSpecificMessageClass(message);
        MessageDeduplicator deduplicator = specificMessageClass2deduplicator.get(specificMessageClass);
        if (deduplicator == null) {
            deduplicator = defaultMessageDeduplicator;
        }

        synchronized (specificMessageClass2prevMessage) {
            ClientMessage prevMessage = specificMessageClass2prevMessage.get(specificMessageClass);

            if (prevMessage != null) {
                // Only the last kept message is compared, and dropped ones do not replace it, so
                // gaps are measured from the last save. For identical location events at 0 s, 3 s
                // and 6 s: 0 is saved, 3 is dropped (3 < 5), and 6 is saved (6 ≥ 5).
                boolean isDup = deduplicator.isDuplicate(prevMessage, message);
                if (isDup) {
                    return false;
                }
            }
            specificMessageClass2prevMessage.put(specificMessageClass, message);
        }

        databaseLazy.get().putMessage(message);
        return true;
    }

    class DefaultTrackingDeduplicator implements MessageDeduplicator {

        private long minTimeGap;

        DefaultTrackingDeduplicator(long minTimeGap) {
            this.minTimeGap = minTimeGap;
        }

        @Override
        public boolean isDuplicate(ClientMessage prevMessage, ClientMessage newMessage) {
            // Assumes both messages wrap a TrackingEvent; the comparison uses the events' own
            // client times.
            TrackingEvent prevEvent = (TrackingEvent) prevMessage.getSpecificMessage();
            TrackingEvent newEvent = (TrackingEvent) newMessage.getSpecificMessage();

            long deltaTime = newEvent.getClientTime() - prevEvent.getClientTime();
            // Both conditions must hold: inside the gap, and an equal specific event.
            return ((deltaTime < minTimeGap) && newEvent.getSpecificEvent().equals(prevEvent.getSpecificEvent()));
        }
    }

    class ClientCardRequestDeduplicator implements MessageDeduplicator {

        private final long minTimeGap;

        ClientCardRequestDeduplicator(long minTimeGap) {
            this.minTimeGap = minTimeGap;
        }

        @Override
        public boolean isDuplicate(ClientMessage prevMessage, ClientMessage newMessage) {
            ClientCardRequest prevRequest = (ClientCardRequest) prevMessage.getSpecificMessage();
            ClientCardRequest newRequest = (ClientCardRequest) newMessage.getSpecificMessage();

            // Unlike the tracking check, this compares the outer messages' client times.
            long deltaTime = newMessage.getClientTime() - prevMessage.getClientTime();
            return ((deltaTime < minTimeGap) && newRequest.getSpecificRequest()
                    .equals(prevRequest.getSpecificRequest()));
        }
    }

    interface MessageDeduplicator {
        boolean isDuplicate(ClientMessage prevMessage, ClientMessage newMessage);
    }

    private class EventConsumerThread extends Thread {
        private final BlockingQueue<TrackingEvent> trackingEventQueue;

        EventConsumerThread(BlockingQueue<TrackingEvent> trackingEventQueue) {
            this.trackingEventQueue = trackingEventQueue;
        }

        @Override
        public void run() {
            while (true) {
                // Each pass blocks until at least one event arrives.
                flush(true);
            }
        }

        private void flush(boolean blocking) {
            try {
                List<TrackingEvent> events = new ArrayList<>();
                if (blocking) {
                    // take waits for one event, then drainTo gathers the backlog so the whole
                    // batch goes through a single track call.
                    TrackingEvent event = trackingEventQueue.take();
                    events.add(event);
                }

                // Locking the thread object keeps this loop's drains and external
                // flushMessageQueue calls from interleaving their track calls.
                synchronized (this) {
                    trackingEventQueue.drainTo(events);
                    if (!events.isEmpty()) {
                        track(events);
                    }
                }
            } catch (InterruptedException e) {
                // Interruption is only logged; run loops again and blocks on take.
                Timber.e(e, "Interrupted");
            }
        }
    }
}

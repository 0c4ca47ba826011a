/*
 * Dispatches each incoming ClientMessage to the subscribers registered for its concrete event
 * class. The constructor builds four subscribers, asks each for the classes it handles, and
 * inverts those lists into a map from class to subscribers. process finds the message's class
 * through ClientMessageUtils and calls the matching subscribers in turn. The subscribers are inner
 * classes that forward events to the local state, context, location and music-play dependencies
 * held by the outer instance.
 */
package com.talralor.launcher.messages;

import android.support.v4.util.ArrayMap;

import com.talralor.launcher.context.BentoContextService;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.state.LocalStateService;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.tracking.AndroidUserActivityEvent;
import com.talralor.schemas.messages.tracking.CarBluetoothAction;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.DeviceStateEvent;
import com.talralor.schemas.messages.tracking.HeadphonesAction;
import com.talralor.schemas.messages.tracking.LauncherAction;
import com.talralor.schemas.messages.tracking.LocalAppAction;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.LocationGeofenceEvent;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.MusicActionType;
import com.talralor.schemas.messages.tracking.NotificationAction;
import com.talralor.schemas.messages.tracking.SavedLocationAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.util.EventUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

@Singleton
public class ClientMessageSubscriptionService {

    /**
     * Keyed by the specific event class, not by TrackingEvent. Within each list, subscribers keep
     * the order of the initSubscribers array. For example, MusicAction maps to
     * MusicPlaySubscriber, LocalStateSubscriber and BentoContextSubscriber, and
     * SavedLocationAction maps to BentoContextSubscriber and BentoLocationsServiceSubscriber.
     */
    private final Map<Class, List<MessageSubscriber>> type2subscribers;
    private final LocalStateService localStateService;
    private final BentoContextService bentoContextService;
    private final BentoLocationService bentoLocationService;

    /**
     * The array order sets the call order in process for classes that several subscribers share.
     */
    private MessageSubscriber[] initSubscribers(final PublishSubject<TrackingEvent> musicPlaySubject) {
        return new MessageSubscriber[]{
                new MusicPlaySubscriber(musicPlaySubject),
                new LocalStateSubscriber(),
                new BentoContextSubscriber(),
                new BentoLocationsServiceSubscriber()
        };
    }


    @Inject
    public ClientMessageSubscriptionService(final LocalStateService localStateService,
                                            final BentoContextService bentoContextService,
                                            final PublishSubject<TrackingEvent> musicPlaySubject,
                                            final BentoLocationService bentoLocationService) {
        this.localStateService = localStateService;
        this.bentoContextService = bentoContextService;
        this.bentoLocationService = bentoLocationService;
        // The inner subscribers read the outer service fields when they process a message, so
        // those fields are assigned first.
        final MessageSubscriber[] subscribers = initSubscribers(musicPlaySubject);

        type2subscribers = new ArrayMap<>();

        for (MessageSubscriber subscriber : subscribers) {
            for (Class klass : subscriber.getEventClasses()) {

                List<MessageSubscriber> messageTypeSubscribers = type2subscribers.get(klass);

                // The list for a class is created the first time any subscriber names that class.
                // Later subscribers append to the same list, so a class shared by three
                // subscribers ends up with one list of three.
                if (messageTypeSubscribers == null) {
                    messageTypeSubscribers = new ArrayList<>();
                    type2subscribers.put(klass, messageTypeSubscribers);
                }
                messageTypeSubscribers.add(subscriber);
            }
        }
    }


    public void process(ClientMessage message) {
        final Class<?> specificMessageClass = ClientMessageUtils.getSpecificMessageClass(message);
        // For a TrackingEvent, the lookup key is the class of its inner specific event, which is
        // why the map uses classes such as MusicAction.
        final List<MessageSubscriber> subscribers = type2subscribers.get(specificMessageClass);

        // Messages whose class no subscriber registered are dropped without any error.
        if (subscribers != null) {
            for (MessageSubscriber subscriber : subscribers) {
                subscriber.process(message);
            }
        }
    }

    /**
     * getEventClasses is read once, in the constructor. Classes a subscriber adds later are never
     * registered.
     */
    interface MessageSubscriber {
        List<Class> getEventClasses();

        void process(ClientMessage event);
    }




    class MusicPlaySubscriber implements MessageSubscriber {

        private final PublishSubject<TrackingEvent> musicPlaySubject;

        MusicPlaySubscriber(PublishSubject<TrackingEvent> musicPlaySubject) {
            this.musicPlaySubject = musicPlaySubject;
        }

        @Override
        public List<Class> getEventClasses() {
            // The MusicAction event itself is not pushed. The whole TrackingEvent wrapper goes
            // onto the subject, keeping its client time and other wrapper fields.
            return Arrays.asList((Class) MusicAction.class);
        }

        @Override
        public void process(ClientMessage message) {
            musicPlaySubject.onNext((TrackingEvent) message.getSpecificMessage());
        }
    }


    /**
     * Handles three event types, each with a separate branch that writes a different piece of
     * local state.
     */
    class LocalStateSubscriber implements MessageSubscriber {

        @Override
        public List<Class> getEventClasses() {
            return Arrays.asList((Class) DeviceInfoEvent.class,
                    (Class) MusicAction.class,
                    (Class) LocationEvent.class);
        }

        @Override
        public void process(ClientMessage message) {

            if (EventUtils.isTrackingEvent(message, DeviceInfoEvent.class)) {

                final DeviceInfoEvent deviceInfo = (DeviceInfoEvent) EventUtils.extractTrackingEvent(message);

                localStateService.setLastDeviceInfo(deviceInfo);

            } else if (EventUtils.isTrackingEvent(message, MusicAction.class)) {

                final MusicAction musicPlay = (MusicAction) EventUtils.extractTrackingEvent(message);

                // The play is stamped with the ClientMessage's client time rather than a time from
                // the MusicAction. The final flag is true only when the action equals START, so
                // every other action type records a non-start.
                localStateService.setNewPlay(musicPlay.getArtist(),
                        musicPlay.getTitle(),
                        musicPlay.getPackageName(),
                        musicPlay.getCardTemplateType(),
                        message.getClientTime(),
                        MusicActionType.START.equals(musicPlay.getAction()));

            } else if (EventUtils.isTrackingEvent(message, LocationEvent.class)) {

                final LocationEvent locationEvent = (LocationEvent) EventUtils.extractTrackingEvent(message);
                localStateService.setLocation(locationEvent);
            }
        }
    }


    /**
     * Covers the widest set of types and forwards each one unchanged to the context service, which
     * decides what to do with it.
     */
    class BentoContextSubscriber implements MessageSubscriber {

        @Override
        public List<Class> getEventClasses() {
            return Arrays.asList((Class) DeviceInfoEvent.class,
                    (Class) LocationEvent.class,
                    (Class) CarBluetoothAction.class,
                    (Class) AndroidUserActivityEvent.class,
                    (Class) HeadphonesAction.class,
                    (Class) MusicAction.class,
                    (Class) DeviceStateEvent.class,
                    (Class) LauncherAction.class,
                    (Class) LocalAppAction.class,
                    (Class) SavedLocationAction.class,
                    (Class) LocationGeofenceEvent.class,
                    (Class) NotificationAction.class);
        }

        @Override
        public void process(ClientMessage message) {

            // The cast relies on the message carrying a TrackingEvent, which holds for messages
            // whose inner event class matched one of the classes above.
            final TrackingEvent trackingEvent = (TrackingEvent) message.getSpecificMessage();

            bentoContextService.processNewEvent(trackingEvent);
        }
    }

    /**
     * The message content is ignored. Any SavedLocationAction only signals the location service
     * that saved locations changed.
     */
    class BentoLocationsServiceSubscriber implements  MessageSubscriber {

        @Override
        public List<Class> getEventClasses() {
            return Arrays.asList((Class) SavedLocationAction.class);
        }

        @Override
        public void process(ClientMessage event) {
            bentoLocationService.processSavedLocationsChangedEvent();
        }
    }

}

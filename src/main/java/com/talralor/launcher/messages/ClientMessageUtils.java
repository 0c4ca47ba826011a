/*
 * Static helpers that build ClientMessage envelopes around tracking events and find the concrete
 * class that message dispatch is keyed on.
 */
package com.talralor.launcher.messages;

import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

public class ClientMessageUtils {


    /**
     * The builder starts with the current wall-clock time as its client time, which callers may
     * overwrite.
     */
    public static ClientMessage.Builder newMessage() {
        return ClientMessage
                .newBuilder()
                .setClientTime(System.currentTimeMillis());
    }


    public static ClientMessage wrap(TrackingEvent trackingEvent) {
        // The second setClientTime replaces the current time set by newMessage, so the envelope
        // carries the event's own time.
        return newMessage()
                .setSpecificMessage(trackingEvent)
                .setClientTime(trackingEvent.getClientTime())
                .build();
    }

    public static List<ClientMessage> wrap(List<TrackingEvent> trackingEvents) {
        // Presized to the input size. Order is preserved, so the nth message wraps the nth event.
        final List<ClientMessage> messages = new ArrayList<>(trackingEvents.size());
        for (TrackingEvent event : trackingEvents) {
            messages.add(ClientMessageUtils.wrap(event));
        }

        return messages;
    }


    public static Class<?> getSpecificMessageClass(ClientMessage message) {
        final Class<?> specificMessageClass;

        // For a TrackingEvent, the method looks one level deeper and returns the class of its
        // specific event. Any other payload returns its own class.
        if (message.getSpecificMessage() instanceof TrackingEvent) {
            specificMessageClass = ((TrackingEvent) message.getSpecificMessage()).getSpecificEvent().getClass();
        } else {
            specificMessageClass = message.getSpecificMessage().getClass();
        }
        return specificMessageClass;
    }
}

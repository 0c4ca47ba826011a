/*
 * Inspects incoming ClientMessage wrappers. It tests whether a message carries a given kind of
 * tracking event, pulls that event out, and builds a short label naming the message's inner type.
 * The label is a class simple name. For CardAction events, the names of the action's source and
 * its predicate type are added to the label.
 */
package com.talralor.util;

import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardInvalidationByPredicate;
import com.talralor.schemas.messages.tracking.CardRefreshByPredicate;
import com.talralor.schemas.messages.tracking.TrackingEvent;

public class EventUtils {

    /**
     * Matches the exact runtime class of the inner event, so a subclass of eventClass gives false.
     * A null message, or one that is not a TrackingEvent, also gives false.
     */
    public static boolean isTrackingEvent(ClientMessage clientMessage, Class eventClass) {
        boolean equals = false;
        if (clientMessage != null && clientMessage.getSpecificMessage() instanceof TrackingEvent) {
            TrackingEvent trackingEvent = (TrackingEvent) clientMessage.getSpecificMessage();
            equals = eventClass.equals(trackingEvent.getSpecificEvent().getClass());
        }
        return equals;
    }


    /**
     * The caller should confirm the message is a TrackingEvent first, for example with
     * isTrackingEvent. The cast to T is unchecked, so a wrong T only fails where the result is
     * assigned.
     */
    public static <T> T extractTrackingEvent(ClientMessage clientMessage) {
        return (T) ((TrackingEvent) clientMessage.getSpecificMessage()).getSpecificEvent();
    }

    /**
     * Example: a CardAction whose source is a CardRefreshByPredicate with predicate type P gives
     * "CardAction-CardRefreshByPredicate-P". A CardAction with a null source gives just
     * "CardAction".
     */
    public static String descriptiveMessageType(ClientMessage message) {
        String specificMessageClass;
        if (message.getSpecificMessage() instanceof TrackingEvent) {
            Object specificEvent = ((TrackingEvent) message.getSpecificMessage()).getSpecificEvent();
            if (specificEvent instanceof CardAction) {
                Object source = ((CardAction) specificEvent).getSource();
                String predicateTypSuffix = "";
                if (source instanceof CardRefreshByPredicate) {
                    predicateTypSuffix = "-" + ((CardRefreshByPredicate) source).getEvalResult().getPredicateType();
                } else if (source instanceof CardInvalidationByPredicate) {
                    predicateTypSuffix = "-" + ((CardInvalidationByPredicate) source).getEvalResult().getPredicateType();
                }
                if (source != null) {
                    specificMessageClass = CardAction.class.getSimpleName() + "-" + source.getClass().getSimpleName() + predicateTypSuffix;
                } else {
                    specificMessageClass = specificEvent.getClass().getSimpleName();
                }


            } else {
                specificMessageClass = specificEvent.getClass().getSimpleName();
            }
        } else if (message.getSpecificMessage() instanceof ClientCardRequest) {
            specificMessageClass = ((ClientCardRequest) message.getSpecificMessage()).getSpecificRequest().getClass().getSimpleName();
        } else {
            specificMessageClass = message.getSpecificMessage().getClass().getSimpleName();
        }
        return specificMessageClass;
    }
}

/*
 * Builds card tracking events through TrackingUtils and pushes each one onto a shared
 * PublishSubject of TrackingEvent, so every subscriber to that subject receives them. The helper
 * methods fix the interaction or item action type and route to trackCardInteraction or
 * trackCardItemAction, which do the emitting. Nothing is stored between calls.
 */
package com.talralor.launcher.state;

import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import javax.inject.Singleton;

import rx.subjects.PublishSubject;

/**
 * Publishes tracking events for actions on Cards.
 */
@Singleton
public class CardTrackingService {
    /**
     * Shared stream passed in by the constructor. onNext delivers synchronously to the current
     * subscribers, and events sent before anyone subscribes are not replayed.
     */
    private final PublishSubject<TrackingEvent> trackingSubject;

    public CardTrackingService(PublishSubject<TrackingEvent> trackingSubject) {
        this.trackingSubject = trackingSubject;
    }

    public void trackCardInteraction(CardAction cardActionPrototype, CardInteractionType interactionType, ItemId categoryId, Action action) {
        trackingSubject.onNext(TrackingUtils.newCardInteraction(cardActionPrototype, interactionType, categoryId, action));
    }

    /**
     * actionType is untyped; the helpers below always pass a CardItemActionTypeGeneric value, and
     * itemPosition may be null, as trackItemShare shows.
     */
    public void trackCardItemAction(CardAction cardActionPrototype, ItemId itemId, Integer itemPosition, Object actionType, Action action) {
        trackingSubject.onNext(TrackingUtils.newCardItemAction(cardActionPrototype, itemId, itemPosition, actionType, action));
    }

    /**
     * Call to create a tracking interaction for the Bento Card with the specified key.
     */
    public void trackSystemCardInteraction(String cardKey, CardInteractionType interactionType, Action action) {
        trackingSubject.onNext(TrackingUtils.newSystemCardInteraction(cardKey, interactionType, action));
    }


    /**
     * Maps the open flag to FULLSCREEN_OPEN or FULLSCREEN_CLOSE and attaches no Action.
     */
    public void trackFullScreen(CardAction cardActionPrototype, ItemId currentCategoryId, boolean open) {
        trackCardInteraction(cardActionPrototype, open ? CardInteractionType.FULLSCREEN_OPEN : CardInteractionType.FULLSCREEN_CLOSE, currentCategoryId, null);
    }

    public void trackTray(CardAction cardActionPrototype, ItemId currentCategoryId, boolean open) {
        trackCardInteraction(cardActionPrototype, open ? CardInteractionType.TRAY_OPEN : CardInteractionType.TRAY_CLOSE, currentCategoryId, null);
    }

    public void trackItemSelect(CardAction cardActionPrototype, Item item, Integer position, Action action) {
        trackCardItemAction(cardActionPrototype, item.getId(), position, CardItemActionTypeGeneric.SELECT, action);
    }

    /**
     * The int position is boxed to Integer, and item must not be null because getId is called on
     * it.
     */
    public void trackItemView(CardAction cardActionPrototype, final Item item, int position) {
        trackCardItemAction(cardActionPrototype, item.getId(), position, CardItemActionTypeGeneric.VIEW, null);
    }

    public void trackItemShare(CardAction cardActionPrototype, Item item) {
        trackCardItemAction(cardActionPrototype, item.getId(), null, CardItemActionTypeGeneric.SHARE, null);
    }

    public void trackOpenPreferences(CardAction cardActionPrototype, ItemId categoryId) {
        trackCardInteraction(cardActionPrototype, CardInteractionType.OPEN_PREFERENCES, categoryId, null);
    }
}

/*
 * Holds the important and other notification lists for one notification card. The lists are stored
 * by reference and returned as given, and every instance reports the same card key.
 */
package com.talralor.launcher.notifications;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardKey;

import java.util.List;

public class BentoNotificationCard extends BentoCard {

    /**
     * One key object is shared by all notification cards, so every instance returns this same key.
     */
    private static final CardKey CARD_KEY = new CardKey("notifications_card");
    private final List<BentoNotificationData> importantNotifications;
    private final List<BentoNotificationData> otherNotifications;


    public BentoNotificationCard(List<BentoNotificationData> importantNotifications, List<BentoNotificationData> otherNotifications) {
        super(2);

        this.importantNotifications = importantNotifications;
        this.otherNotifications = otherNotifications;
    }

    @Override
    public CardKey getCardKey() {
        return CARD_KEY;
    }

    public List<BentoNotificationData> getImportantNotifications() {
        return importantNotifications;
    }

    public List<BentoNotificationData> getOtherNotifications() {
        return otherNotifications;
    }
}

/*
 * Assembles the ordered card list for the stream from three services. The order is the tutorial
 * card, the first system card, the notification card, the ranked stateful cards and then the
 * remaining system cards. Cards of type 0 are dropped last. Building the stream also prunes
 * stateful cards, because it calls refreshAndRankCards, and it logs the time taken and the
 * resulting card keys.
 */
package com.talralor.launcher.cards.core;

import android.text.TextUtils;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.system.BentoSystemCard;
import com.talralor.launcher.cards.system.SystemCardService;
import com.talralor.launcher.cards.system.tutorial.TutorialCard;
import com.talralor.launcher.notifications.BentoNotificationCard;
import com.talralor.launcher.notifications.NotificationCardService;
import com.talralor.launcher.util.Threads;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class StreamService {
    private final SystemCardService systemCardService;
    private final NotificationCardService notificationCardService;
    private final StatefulCardService statefulCardService;

    public StreamService(SystemCardService systemCardService,
                         NotificationCardService notificationCardService,
                         StatefulCardService statefulCardService) {
        this.systemCardService = systemCardService;
        this.notificationCardService = notificationCardService;
        this.statefulCardService = statefulCardService;
    }

    /**
     * Example: with system cards S1, S2 and S3, a tutorial T, a notification N and stateful cards
     * X and Y, the order is T, S1, N, X, Y, S2, S3 before filtering.
     */
    public List<BentoCard> buildStream() {
        long startTime = System.currentTimeMillis();

        // the first system card goes near the top, the rest go after the stateful cards
        List<BentoSystemCard> systemCards = systemCardService.getCards();

        Timber.v("Creating card stream");
        List<BentoCard> cards = new ArrayList<>();

        // show tutorial cards first, always
        TutorialCard tutorialCard = systemCardService.getTutorialCard();

        if (tutorialCard != null) {
            cards.add(tutorialCard);
        }

        if (!systemCards.isEmpty()) {
            cards.add(systemCards.get(0));
        }

        BentoNotificationCard notificationCard = notificationCardService.getCard();
        if (notificationCard != null) {
            cards.add(notificationCard);
        }

        // This call also removes invalid or blocked stateful cards from the service's cache.
        List<StatefulCard> statefulCards = statefulCardService.refreshAndRankCards();
        cards.addAll(statefulCards);

        // Starts at 1, since the first system card was already placed near the top.
        for (int i = 1; i < systemCards.size(); i++) {
            cards.add(systemCards.get(i));
        }

        List<BentoCard> cardsToDisplay = filterUnknownCards(cards);

        long endTime = System.currentTimeMillis();
        Timber.i("Stream Build took "
                + (endTime - startTime)
                + " ms on "
                + Thread.currentThread().getName()
                + ", UI="
                + Threads.isUIThread()
                + ", cards="
                + formatCardTypes(cardsToDisplay));
        return cardsToDisplay;
    }

    /**
     * Each card appears as its key; stateful cards add their card ids in parentheses, for example
     * "k1(a,b),k2".
     */
    private static String formatCardTypes(List<BentoCard> cards) {
        List<String> cardTypes = new ArrayList<>();
        for (BentoCard card : cards) {
            cardTypes.add(card.getCardKey().getKey()
                    + ((card instanceof StatefulCard) ? "(" + TextUtils.join(",", ((StatefulCard) card).getCardIds()) + ")" : ""));
        }
        return TextUtils.join(",", cardTypes);
    }

    /**
     * Filtering runs last and keeps the remaining cards in the same order.
     */
    private List<BentoCard> filterUnknownCards(List<BentoCard> cards) {
        List<BentoCard> filteredCards = new ArrayList<>(cards.size());
        for (BentoCard card : cards) {
            // card type 0 marks an unknown card
            if (card.getCardType() != 0) {
                filteredCards.add(card);
            }
        }
        return filteredCards;
    }
}

/*
 * Keeps the stream's stateful cards. Incoming client cards are grouped into decks by card key, and
 * each valid deck is turned into a StatefulCard. Cards are pruned when their provider is
 * temporarily blocked, when their validity predicate fails or when the user dismisses them.
 * refreshCards inserts and then prunes, announcing a StreamChange; refreshAndRankCards prunes and
 * returns cards sorted by static score, then grouped as alerts, high-importance cards and the
 * rest. Four shared maps and sets hold the state; a user change empties all of them except the
 * provider block times, and tracking events go out on trackingSubject.
 */
package com.talralor.launcher.cards.core;

import com.talralor.cards.Deck;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.util.Strings;
import com.talralor.launcher.util.Threads;
import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.PredicateEvalResult;
import com.talralor.schemas.generic.Icon;
import com.talralor.schemas.generic.Image;
import com.talralor.schemas.generic.Picture;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@Singleton
public class StatefulCardService {

    /**
     * Decks keyed by card key; getCurrentCardIds reads ids from here, so it also sees decks that
     * are not valid and so have no StatefulCard.
     */
    private final Map<CardKey, Deck> cardDeckCache;
    /**
     * StatefulCard rebuilt from a deck under the same key whenever that deck is valid and its card
     * ids changed.
     */
    private final Map<CardKey, StatefulCard> cardKey2Cards;
    /**
     * Ids of cards whose refresh predicate already failed, so each card fires at most one refresh
     * event until it is removed or the cache is cleared; every access is inside a synchronized
     * method.
     */
    private final Set<String> requestedRefreshIds;
    /**
     * Provider id to the millisecond time it was blocked; entries are removed only by
     * unBlockProvider, and clear() leaves them, so blocks outlive a user change.
     */
    private final Map<String, Long> providerId2lastBlockedTime;

    private final BentoConfiguration bentoConfiguration;
    private final LocalState localState;
    private final PublishSubject<TrackingEvent> trackingSubject;
    private final PublishSubject<StreamChange> streamChangeSubject;

    public StatefulCardService(BentoConfiguration bentoConfiguration,
                               LocalState localState,
                               PublishSubject<TrackingEvent> trackingSubject,
                               PublishSubject<StreamChange> streamChangeSubject,
                               Observable<Object> userChangedSubject) {
        this.cardDeckCache = new ConcurrentHashMap<>();
        this.cardKey2Cards = new ConcurrentHashMap<>();
        this.requestedRefreshIds = new HashSet<>();
        this.providerId2lastBlockedTime = new ConcurrentHashMap<>();

        this.bentoConfiguration = bentoConfiguration;
        this.localState = localState;
        this.trackingSubject = trackingSubject;
        this.streamChangeSubject = streamChangeSubject;
        // Any emission from the user-changed stream drops all cached decks, cards and refresh ids.
        userChangedSubject.subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                clear();
            }
        });
    }

    private synchronized void clear() {
        Timber.w("Card Service cache clearing");
        cardDeckCache.clear();
        cardKey2Cards.clear();
        requestedRefreshIds.clear();
    }

    public synchronized List<String> getCurrentCardIds() {
        List<String> ids = new ArrayList<>();
        for (Deck deck : cardDeckCache.values()) {
            ids.addAll(deck.getCardIds());
        }
        return ids;
    }

    /**
     * A copy, so sorting for ranking never touches the concurrent map's values.
     */
    private List<StatefulCard> getMutableCardList() {
        return new ArrayList<>(cardKey2Cards.values());
    }

    /**
     * For each incoming card: skip it if its provider is blocked, find or create its deck, add it
     * and collect what the deck evicted, then rebuild the StatefulCard if the deck is valid and
     * its ids differ from the cached card.
     */
    private synchronized void insert(List<ClientCard> clientCards) {
        for (ClientCard clientCard : clientCards) {
            if (isProviderTemporarilyBlocked(clientCard.getCard())) {
                // this provider is blocked, ignore the card
                continue;
            }

            CardKey cardKey = StatefulCard.buildCardKey(clientCard.getCard());
            Deck deck = cardDeckCache.get(cardKey);
            if (deck == null) {
                // A new deck is built from the card's collapse key, so the deck's own rules decide
                // which cards it keeps.
                deck = new Deck(clientCard.getCard().getCollapseKey());
                cardDeckCache.put(cardKey, deck);
            }

            // add the latest update and return evicted
            List<ClientCard> removedClientCards = deck.addOrReplaceCard(clientCard);

            // cleanup the card id from the refresh list of removed cards
            for (ClientCard removedClientCard : removedClientCards) {
                Card card = removedClientCard.getCard();
                // An evicted card can no longer be refreshed, so its pending refresh id is
                // dropped.
                requestedRefreshIds.remove(card.getId());

                // fire analytics event, but only if it wasnt the new card
                if (!card.getId().equals(clientCard.getCard().getId())) {
                    Timber.i("Removing from deck %s:%s", card.getProviderId(), card.getId());
                    trackingSubject.onNext(TrackingUtils.newCardRemovalByDeckSize(card.getId()));
                }
            }

            // An invalid deck stays in the cache without a StatefulCard; it gets one once a later
            // insert makes it valid.
            if (deck.isValidDeck()) {

                StatefulCard statefulCard = cardKey2Cards.get(cardKey);
                // Comparison is by card ids only, so an update that keeps the same ids leaves the
                // existing StatefulCard in place.
                if (statefulCard != null && equalByContent(statefulCard, deck)) {
                    // skip over this update if the existing card already holds
                    // the same card ids as the deck
                    continue;
                }

                // rebuild the stateful card from the updated deck
                statefulCard = new StatefulCard(deck);
                cardKey2Cards.put(statefulCard.getCardKey(), statefulCard);
            }
        }
    }

    /**
     * Unsynchronized read of the concurrent map; null when no card is held for the key.
     */
    public StatefulCard getCardByKey(CardKey cardKey) {
        return cardKey2Cards.get(cardKey);
    }

    private synchronized void removeCardAndDeck(CardKey cardKey) {
        // Ids are gathered from both the card and the deck, since an invalid deck can hold ids
        // that have no StatefulCard.
        Set<String> cardIdsToRemove = new HashSet<>();

        StatefulCard statefulCard = cardKey2Cards.remove(cardKey);
        if (statefulCard != null) {
            cardIdsToRemove.addAll(statefulCard.getCardIds());
        }

        Deck deck = cardDeckCache.remove(cardKey);
        if (deck != null) {
            cardIdsToRemove.addAll(deck.getCardIds());
        }

        requestedRefreshIds.removeAll(cardIdsToRemove);
    }

    /**
     * A null list only prunes; any non-null list, even an empty one, counts as a change and emits
     * a StreamChange.
     */
    public synchronized void refreshCards(List<ClientCard> newCards) {
        long startTime = System.currentTimeMillis();

        boolean cardsChanged = false;
        if (newCards != null) {
            insert(newCards);
            cardsChanged = true;
        }

        // The |= keeps pruning running even when insert already set the flag.
        cardsChanged |= removeInvalidCards(localState);

        if (cardsChanged) {
            streamChangeSubject.onNext(new StreamChange("Stateful Cards changed"));
        }

        long endTime = System.currentTimeMillis();
        Timber.i("Card refresh took "
                + (endTime - startTime)
                + " ms on "
                + Thread.currentThread().getName()
                + ", UI="
                + Threads.isUIThread());
    }

    /**
     * Per card, in order: a blocked provider removes it; a validWhen predicate that evaluates
     * false removes it with an invalidation event; otherwise, if no refresh was requested yet, the
     * predicate is evaluated again with the extra true flag, and a false result records the id and
     * queues a refresh event. Cards without validWhen are never removed here.
     */
    private synchronized boolean removeInvalidCards(LocalState state) {
        boolean cardsChanged = false;

        List<TrackingEvent> events = new ArrayList<>();
        Set<CardKey> cardKeysToRemove = new HashSet<>();

        for (Map.Entry<CardKey, Deck> entry : cardDeckCache.entrySet()) {
            Deck deck = entry.getValue();
            boolean deckChanged = false;

            for (ClientCard clientCard : deck.getCards()) {
                Card card = clientCard.getCard();

                if (isProviderTemporarilyBlocked(clientCard.getCard())) {
                    // first check for blocked cards
                    Timber.i("Removing blocked card: %s", card.getId());
                    deck.removeCard(clientCard);
                    deckChanged = true;

                    // invalidate any refresh
                    requestedRefreshIds.remove(card.getId());
                } else if (card.getValidWhen() != null) {
                    // then invalidation check
                    PredicateEvalResult isValid = PredicateMatcher.evalPredicate(state, card.getValidWhen());
                    if (!isValid.getValue()) {
                        events.add(TrackingUtils.newCardInvalidationByPredicate(
                                card.getId(),
                                card.getPartial(),
                                isValid));
                        Timber.i("Dismissing %s:%s", card.getProviderId(), card.getId());
                        deck.removeCard(clientCard);
                        deckChanged = true;

                        // invalidate any refresh
                        requestedRefreshIds.remove(card.getId());
                    } else if (!requestedRefreshIds.contains(card.getId())) {
                        // last refresh check
                        PredicateEvalResult refreshResult = PredicateMatcher.evalPredicate(state, card.getValidWhen(), true);
                        if (!refreshResult.getValue()) {
                            Timber.i("Refreshing %s:%s", card.getProviderId(), card.getId());
                            events.add(TrackingUtils.newCardRefreshByPredicate(
                                    card.getId(),
                                    refreshResult));
                            requestedRefreshIds.add(card.getId());
                        }
                    }
                }
            }

            if (deckChanged) {
                cardsChanged = true;

                // A changed deck that is empty or invalid loses both deck and card; otherwise its
                // StatefulCard is rebuilt from what is left.
                if (deck.isEmpty() || !deck.isValidDeck()) {
                    cardKeysToRemove.add(entry.getKey());
                } else {
                    StatefulCard statefulCard = new StatefulCard(deck);
                    cardKey2Cards.put(statefulCard.getCardKey(), statefulCard);
                }
            }
        }

        // physically remove cards from deck
        for (CardKey cardKey : cardKeysToRemove) {
            removeCardAndDeck(cardKey);
        }

        // fire events
        for (TrackingEvent event : events) {
            trackingSubject.onNext(event);
        }

        return cardsChanged;
    }

    /**
     * Prunes but does not emit a StreamChange; pruning runs under the service lock, while ranking
     * reads the concurrent map.
     */
    public List<StatefulCard> refreshAndRankCards() {
        removeInvalidCards(localState);

        return arrangeStatefulCards(
                rankCardsByStaticScore(localState),
                localState);
    }

    /**
     * Stable split into alerts, high-importance cards and the rest, each keeping its score order.
     * Example: ranked B(9, normal), C(7, important), A(5, alert) becomes A, C, B.
     */
    private List<StatefulCard> arrangeStatefulCards(List<StatefulCard> statefulCards, LocalState state) {
        List<StatefulCard> arrangedCards = new ArrayList<>(statefulCards.size());
        List<StatefulCard> importantCards = new ArrayList<>(statefulCards.size());
        List<StatefulCard> normalCards = new ArrayList<>(statefulCards.size());

        for (StatefulCard card : statefulCards) {
            if (card.isAlert(state)) {
                arrangedCards.add(card);
            } else if (card.hasHighImportance(state)) {
                importantCards.add(card);
            } else {
                normalCards.add(card);
            }
        }

        arrangedCards.addAll(importantCards);
        arrangedCards.addAll(normalCards);
        return arrangedCards;
    }

    private List<StatefulCard> rankCardsByStaticScore(LocalState state) {
        List<StatefulCard> cards = getMutableCardList();
        Collections.sort(cards, new CardStaticRankingComparator(state));
        return cards;
    }

    void itemClicked(StatefulCard statefulCard, ItemId itemId) {
        if (statefulCard != null) {
            statefulCard.setItemClicked(itemId);
        }
    }

    /**
     * Removes the card's deck and card, then sends one dismissal event per card id with the
     * position it was shown at.
     */
    public void cardDismissedByUser(StatefulCard statefulCard, int cardPosition) {
        if (statefulCard != null) {
            removeCardAndDeck(statefulCard.getCardKey());

            List<TrackingEvent> events = new ArrayList<>(statefulCard.getCardIds().size());
            for (String id : statefulCard.getCardIds()) {
                events.add(TrackingUtils.newCardDismissalByUser(id, cardPosition));
            }
            for (TrackingEvent event : events) {
                trackingSubject.onNext(event);
            }
        }

        // When configured, the base card's provider is blocked, so its cards are dropped on insert
        // and pruned for five minutes.
        if (statefulCard != null && bentoConfiguration.getTemporarilyBlockCardsOnDismissal()) {
            temporarilyBlockProvider(statefulCard.getBaseCard());
        }
    }

    private void temporarilyBlockProvider(Card card) {
        if (card.getProviderId() != null) {
            temporarilyBlockProvider(card.getProviderId());
        }
    }

    /**
     * A card with no provider id is never blocked.
     */
    private boolean isProviderTemporarilyBlocked(Card card) {
        return card.getProviderId() == null ? false : isProviderTemporarilyBlocked(card.getProviderId());
    }

    /**
     * temp blocks the provider
     */
    public void temporarilyBlockProvider(String providerId) {
        providerId2lastBlockedTime.put(providerId, System.currentTimeMillis());
    }

    /**
     * unblocks the provider
     */
    public void unBlockProvider(String providerId) {
        providerId2lastBlockedTime.remove(providerId);
    }

    /**
     * The window is 5*60*1000 = 300000 ms. Example: blocked at 1000, a check at 300999 gives
     * 299999 < 300000 and is blocked; at 301000 it is no longer blocked.
     */
    private boolean isProviderTemporarilyBlocked(String providerId) {
        Long lastBlockingTime = providerId2lastBlockedTime.get(providerId);
        long now = System.currentTimeMillis();
        return lastBlockingTime != null
                && (now - lastBlockingTime) < (5 * 60 * 1000);
    }

    /**
     * If the card has no mapping for the item, an error is logged and the base card's id is
     * returned instead.
     */
    public String getCardIdForItem(StatefulCard statefulCard, ItemId itemId) {
        String cardId = statefulCard.getCardIdForItemId(itemId);
        if (cardId == null) {
            Timber.e("Could not find cardId for itemId: %s and cardKey: %s",
                    itemId, statefulCard.getCardKey());
            cardId = statefulCard.getBaseCard().getId();
        }
        return cardId;
    }

    public void itemActionByUser(StatefulCard statefulCard, ItemId itemId) {
        itemClicked(statefulCard, itemId);
    }

    private static class CardStaticRankingComparator implements Comparator<StatefulCard> {
        private final LocalState state;

        /**
         * The score is the card's static score narrowed to float and then widened to double.
         */
        private static double computeScore(Card card, long now) {
            return card.getStaticScore().floatValue();
        }

        public CardStaticRankingComparator(LocalState state) {
            this.state = state;
        }

        @Override
        public int compare(StatefulCard lhs, StatefulCard rhs) {
            // Both scores use the state's current time, read once per side.
            double lhsScore = computeScore(lhs.getBaseCard(), state.getCurrentTime());
            double rhsScore = computeScore(rhs.getBaseCard(), state.getCurrentTime());

            // we want larger values first
            int cmp = -Double.compare(lhsScore, rhsScore);
            if (cmp == 0) {
                // if we have a tie compare ids since ranking
                // methods must be tie breakable
                cmp = lhs.getCardKey().compareTo(rhs.getCardKey());
            }

            return cmp;
        }
    }

    /**
     * Equal when the base card ids and the template data are equal.
     */
    public static boolean equalByContent(StatefulCard left, StatefulCard right) {
        return left.getBaseCard().getId().equals(right.getBaseCard().getId())
                && left.getTemplateData().equals(right.getTemplateData());
    }

    private static boolean equalByContent(StatefulCard card, Deck deck) {
        return card.getCardIds().equals(deck.getCardIds());
    }

    /**
     * Returns null for a null image, for a null picture or for a blank URL. For an Icon it uses
     * the icon URL; otherwise the image is cast to Picture, preferring the thumbnail URL over the
     * full one.
     */
    public static String getUrl(Image image) {
        String url = null;
        if (image == null) {
            return url;
        }

        if (image.getImage() instanceof Icon) {
            url = ((Icon) image.getImage()).getUrl();
        } else {
            Picture picture = (Picture) image.getImage();
            if (picture != null) {
                if (picture.getThumbnailUrl() != null) {
                    url = picture.getThumbnailUrl();
                } else {
                    url = picture.getFullUrl();
                }
            }
        }

        if (Strings.isBlank(url)) {
            url = null;
        }

        return url;
    }
}

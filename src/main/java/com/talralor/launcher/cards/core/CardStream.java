package com.talralor.launcher.cards.core;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.base.BentoCardView;
import com.talralor.launcher.cards.base.CardPresenter;
import com.talralor.launcher.cards.calendar.CalendarCardView;
import com.talralor.launcher.cards.concerts.ConcertCardView;
import com.talralor.launcher.cards.contextualapps.ContextualAppsCardView;
import com.talralor.launcher.cards.cricinfo.CricinfoCardView;
import com.talralor.launcher.cards.feedback.FeedbackCardView;
import com.talralor.launcher.cards.html.HtmlCardView;
import com.talralor.launcher.cards.lyrics.LyricsCardView;
import com.talralor.launcher.cards.music.SoundCloudCardView;
import com.talralor.launcher.cards.news.NewsCardView;
import com.talralor.launcher.cards.notification.NotificationCardView;
import com.talralor.launcher.cards.perf.PerfTiming;
import com.talralor.launcher.cards.reddit.RedditCardView;
import com.talralor.launcher.cards.system.BentoSystemCard;
import com.talralor.launcher.cards.system.ControlPanelView;
import com.talralor.launcher.cards.system.SystemCardView;
import com.talralor.launcher.cards.uber.UberCardView;
import com.talralor.launcher.cards.weather.WeatherCardView;
import com.talralor.launcher.cards.yelp.YelpCardView;
import com.talralor.launcher.notifications.BentoNotificationCard;
import com.talralor.launcher.widget.CardListHeaderView;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.internal.Assertions;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * A CardStream wraps a Card adapter and presenter mapping, and all the resulting actions. Multiple
 * sources may affect the data inside the stream. Clients should only access cards via the proper delegating methods.
 * The goal is to keep a constant manipulation of a list of Cards (stored in the adapter) and ensure the presenters are
 * all created and stored.
 */
public class CardStream {
    private final StatefulCardService statefulCardService;
    private final CardPresenterMapping presenterMapping;
    private final BentoCardsAdapter adapter;
    private final ClientCardRequestService clientCardRequestService;

    private DismissedCard lastDismissedCard = null;

    private final Subscription cardUpdateSubscription;

    public CardStream(CardPresenterMapping mapping, ClientCardRequestService cardRequestService,
                      StatefulCardService statefulCardService, Observable<BentoCard> cardUpdateSubject) {
        this.presenterMapping = mapping;
        this.statefulCardService = statefulCardService;
        this.adapter = new BentoCardsAdapter(mapping);
        this.clientCardRequestService = cardRequestService;

        // Updates arrive on the main thread and only refresh cards that are already in the stream;
        // they never add one.
        cardUpdateSubscription = cardUpdateSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BentoCard>() {
                    @Override
                    public void call(BentoCard bentoCard) {
                        updateCardIfExists(bentoCard);
                    }
                });
    }

    public void onDestroy() {
        presenterMapping.onDestroy();
        // setData asserts the UI thread, so onDestroy must be called on the main thread.
        adapter.setData(Collections.<CardKey>emptyList());
        cardUpdateSubscription.unsubscribe();
    }

    public BentoCardsAdapter getAdapter() {
        return adapter;
    }

    public List<BentoCard> getNewCardsAvailable() {
        final List<CardKey> newCardKeys = adapter.getNewUnseenCards();
        final List<BentoCard> newCards = new ArrayList<>(newCardKeys.size());
        for (CardKey key : newCardKeys) {
            // Keys without a presenter are skipped, so the result can be shorter than the unseen
            // key list.
            CardPresenter presenter = presenterMapping.getPresenter(key);
            if (presenter != null) {
                newCards.add(presenter.getBentoCard());
            }
        }
        return newCards;
    }

    public Observable<List<CardKey>> getNewUnseenCardsObservable() {
        return adapter.getUnseenNewDataObservable();
    }

    public boolean hasNewCardsAvailable() {
        final List<CardKey> newCardKeys = adapter.getNewUnseenCards();
        return !newCardKeys.isEmpty();
    }

    /**
     * Determines if the stream is only showing the header and footer.
     */
    public boolean isStreamEmpty() {
        return getCardCount() == 0;
    }

    public int getCardPositionFromStart(CardKey cardKey) {
        return adapter.indexOf(cardKey);
    }

    public int getCardPositionFromEnd(CardKey cardKey) {
        // With 3 cards the item count is 5, so the card at adapter index 1 is 3 from the end and
        // the footer is 0.
        return adapter.getItemCount() - adapter.indexOf(cardKey) - 1;
    }

    public int getIndexOfCardInStream(CardKey cardKey) {
        return adapter.getData().indexOf(cardKey);
    }

    public int getCardCount() {
        // Header and footer are subtracted, so 5 items mean 3 cards.
        return adapter.getItemCount() - adapter.getNonCardCount();
    }

    public void notifyChanged(CardKey cardKey) {
        int adapterIndex = adapter.indexOf(cardKey);
        // Covers both a missing key (-1) and the header position (0).
        if (adapterIndex <= 0) {
            return;
        }
        adapter.notifyItemChanged(adapterIndex);
    }

    public CardPresenter getPresenter(CardKey cardKey) {
        return presenterMapping.getPresenter(cardKey);
    }

    /**
     * Will clean up all the current lookups and only use the new list values.
     */
    public synchronized void resetStream(List<BentoCard> newCards) {
        Preconditions.checkNotNull(newCards);
        newCards = filterDismissedCard(newCards);
        finishDismiss();
        presenterMapping.resetMappings(newCards);
        presenterMapping.resetPresenters();
        final List<CardKey> newCardKeys = new ArrayList<>(newCards.size());
        for (BentoCard card : newCards) {
            newCardKeys.add(card.getCardKey());
        }
        adapter.setData(newCardKeys);
    }

    /**
     * Updates the stream with a received list of cards. Cards included in the stream
     * will be either added, updated or removed.
     * <p>
     * Process:
     * 1) Constructs sets of existing and new cards, with the intent to determine which cards are
     * new, removed, existing, or updated.
     * 2) Build presenters for any new card
     * 3) Push out new data
     * 4) Perform removals on any cards that are no longer in the stream (not applicable for stateful cards)
     * <p>
     * This method is synchronized, so only one thread will call this method at a time
     *
     * @param newCards the cards to use to update the stream.
     * @return the list of cards that are newly received.
     */
    public synchronized List<BentoCard> handleNewCardsReceived(List<BentoCard> newCards) {
        // Same order as resetStream: filter by the pending dismissed key first, then let
        // finishDismiss drop its presenter and record the dismissal.
        Preconditions.checkNotNull(newCards);
        newCards = filterDismissedCard(newCards);

        finishDismiss();
        final StreamSegments segments = buildStreamSegments(new ArrayList<>(newCards));

        if (!segments.newCards.isEmpty()) {
            List<CardKey> cardKeys = new ArrayList<>(segments.newCards.size());
            for (BentoCard newCard : segments.newCards) {
                cardKeys.add(newCard.getCardKey());
                // The presenter must exist before the keys reach the adapter, since
                // getItemViewType and onBindViewHolder look it up by key.
                presenterMapping.getOrBuildPresenterForCard(newCard);
            }
            // New cards go above the existing ones in received order, and the adapter records them
            // as unseen.
            adapter.addNewDataToTop(cardKeys);
        }
        for (BentoCard card : segments.updatedCards) {
            // Updated cards keep their place in the adapter; only the presenter mapping is asked
            // for the card.
            updateCardOnPresenter(card);
        }

        // Removals run last, and stateful cards stay in the stream even when the new data no
        // longer holds them.
        removeCardsInPlace(segments.removedCards);
        return segments.newCards;
    }

    private List<BentoCard> filterDismissedCard(List<BentoCard> newCards) {
        if (lastDismissedCard != null) {
            List<BentoCard> filteredCards = new ArrayList<>(newCards);
            Iterator<BentoCard> iterator = filteredCards.iterator();
            while (iterator.hasNext()) {
                BentoCard card = iterator.next();
                // Matching is by key only, so a card with new content under the dismissed key is
                // dropped as well.
                if (card.getCardKey().equals(lastDismissedCard.card.getCardKey())) {
                    iterator.remove();
                }
            }
            newCards = filteredCards;
        }
        return newCards;
    }

    public synchronized void removeCardFromStream(CardKey cardKey) {
        adapter.remove(cardKey);
        presenterMapping.removePresenter(cardKey);
    }

    public synchronized void immediateDismiss(BentoCard card) {
        // The index is taken before removal so recordDismissal gets the card's original position.
        int adapterIdx = adapter.indexOf(card.getCardKey());

        if (adapterIdx < 0) {
            Timber.e("Trying to dismiss card %s, but it's not in the stream.", card.getCardKey());
        } else {
            adapter.remove(card.getCardKey());
            removeCardFromStream(card.getCardKey());
            recordDismissal(card, adapterIdx);
        }
    }

    /**
     * Only one dismissal can be pending, so any earlier one is completed first.
     */
    public synchronized void startDismiss(BentoCard card) {
        finishDismiss();
        int adapterIdx = adapter.indexOf(card.getCardKey());

        if (adapterIdx < 0) {
            Timber.e("Trying to dismiss card %s, but it's not in the stream.", card.getCardKey());
        } else {
            lastDismissedCard = new DismissedCard(card, adapterIdx);
            // Only the key leaves the adapter; the presenter stays so undoDismiss can show the
            // card again.
            adapter.remove(card.getCardKey());
        }
    }

    public synchronized void undoDismiss() {
        if (lastDismissedCard == null) {
            Timber.e("Trying to undo card dismissal, but no card is dismissed.");
        } else {
            // The index is the one saved when the dismissal started and is not adjusted for
            // inserts or removals since then.
            adapter.insertAt(lastDismissedCard.adapterIdx, lastDismissedCard.card.getCardKey());
            lastDismissedCard = null;
        }
    }

    public synchronized void finishDismiss() {
        if (lastDismissedCard != null) {
            // The key is already gone from the adapter, so this mainly drops the presenter.
            // Clearing the field stops later updates from filtering this key.
            removeCardFromStream(lastDismissedCard.card.getCardKey());
            recordDismissal(lastDismissedCard.card, lastDismissedCard.adapterIdx);
            lastDismissedCard = null;
        }
    }

    private void recordDismissal(BentoCard card, int adapterIdx) {
        // Converts the adapter index to a data index by skipping the header, so adapter index 3
        // gives dataset index 2.
        int datasetIdx = getAdapter().getDataIndex(adapterIdx);
        if (card instanceof StatefulCard) {
            statefulCardService.cardDismissedByUser((StatefulCard) card, datasetIdx);
        } else if (card instanceof BentoSystemCard) {
            ((BentoSystemCard) card).getRequest().recordDismissal();
        }
    }

    /**
     * Given the new card list, remove the cards that are no longer there.
     */
    private void removeCardsInPlace(List<BentoCard> removedCards) {
        for (BentoCard card : removedCards) {
            if (canRemoveInPlace(card)) {
                removeCardFromStream(card.getCardKey());
            }
        }
    }

    private void updateCardOnPresenter(BentoCard card) {
        presenterMapping.getOrBuildPresenterForCard(card);
    }

    private void updateCardIfExists(BentoCard card) {
        CardPresenter presenter = presenterMapping.getPresenter(card.getCardKey());
        // A card without a presenter is not in the stream, and presenters other than
        // BaseCardPresenter ignore updates.
        if (presenter == null) {
            return;
        }
        if (!(presenter instanceof BaseCardPresenter)) {
            return;
        }
        ((BaseCardPresenter) presenter).updateCardAndView(card);
    }

    /**
     * There are 4 possible segments for the stream when receiving new data:
     * <p>
     * (1) Removed cards (what is on the stream, but not in the data source)
     * (2) New cards (what was in the data source, but not the stream)
     * (3) Updated cards (needs an update)
     * (4) Existing cards (no update needed)
     * <p>
     * Put each segment into a separate list to be potentially processed by the client.
     *
     * @param newCards all the new cards
     */
    private StreamSegments buildStreamSegments(List<BentoCard> newCards) {
        // Build a map of the new cards, keyed by card key
        Map<CardKey, BentoCard> newCardMap = new LinkedHashMap<>();
        for (BentoCard card : newCards) {
            // If a key appears twice, the later card wins but keeps the first card's position in
            // the map's insertion order.
            newCardMap.put(card.getCardKey(), card);
        }

        final List<BentoCard> updatedCards = new ArrayList<>();
        final List<BentoCard> existingCards = new ArrayList<>();
        final List<BentoCard> removedCards = new ArrayList<>();

        final List<CardKey> existingKeys = adapter.getData();

        // Compares existing cards with new ones, if they need an update, put them in updatedCards. Otherwise don't.
        for (CardKey existingKey : existingKeys) {
            // Every key in the adapter must have a presenter, or getBentoCard below throws.
            CardPresenter presenter = presenterMapping.getPresenter(existingKey);

            BentoCard existingCard = presenter.getBentoCard();
            // Removing matched keys from the map leaves only keys the adapter does not hold, and
            // those become the new cards.
            BentoCard newCard = newCardMap.remove(existingKey);
            if (newCard == null) {
                removedCards.add(existingCard);
            } else if (isCardUpdated(existingCard, newCard)) {
                updatedCards.add(newCard);
            } else {
                existingCards.add(newCard);
            }
        }
        // The LinkedHashMap keeps these in the order they were received, which is the order they
        // are added to the top.
        final List<BentoCard> newCardsReceived = new ArrayList<>(newCardMap.values()); // Include remaining as "fresh"
        return new StreamSegments(newCardsReceived, updatedCards, existingCards, removedCards);
    }

    private boolean isCardUpdated(BentoCard existingCard, BentoCard newCard) {
        boolean updated = true;
        if (existingCard instanceof StatefulCard) {
            // Don't include an update if the content is the same as one the device already shows
            if (StatefulCardService.equalByContent((StatefulCard) existingCard, (StatefulCard) newCard)) {
                updated = false;
            }
        } else if (existingCard instanceof BentoNotificationCard) {
            // Always update notifications
        } else if (existingCard instanceof BentoSystemCard) {
            // Always update system cards
        }
        // Only a stateful card with equal content counts as unchanged; every other matched card is
        // treated as updated.
        return updated;
    }

    // Stateful cards are never removed in place.
    private static boolean canRemoveInPlace(BentoCard bentoCard) {
        return !(bentoCard instanceof StatefulCard);
    }

    /**
     * Maintains state about the last dismissed card - there can be only a single card dismissed at a time.
     */
    private static final class DismissedCard {
        final BentoCard card;
        final int adapterIdx;

        private DismissedCard(BentoCard card, int adapterIdx) {
            this.card = card;
            this.adapterIdx = adapterIdx;
        }
    }

    /**
     * This holds onto the card keys shown in the stream. It also:
     * 1) Binds presenters to their card views
     * 2) Removes cards that fail to render
     * <p>
     * The adapter index includes the header at position 0; the data index does not.
     */
    public static class BentoCardsAdapter extends RecyclerView.Adapter<BentoCardsAdapter.CardHolder> {
        private final List<CardKey> data = new ArrayList<>();
        private final List<CardKey> unseenNewData = new ArrayList<>();
        private final List<CardKey> removeDueToRenderingError = Lists.newArrayList();
        /**
         * The Handler uses the looper of the thread that builds the adapter, and the delayed
         * removals run there.
         */
        private final Handler handler = new Handler();

        private final CardPresenterMapping presenterMapping;
        private final PublishSubject<List<CardKey>> unseenNewDataSubject = PublishSubject.create();

        public BentoCardsAdapter(CardPresenterMapping presenterMapping) {
            this.presenterMapping = presenterMapping;
            // Stable ids come from getItemId: -1 for the header, -2 for the footer, the key's
            // hashCode for cards.
            setHasStableIds(true);
        }

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final CardHolder cardHolder;
            // The header and footer use negative view types so they never clash with the positive
            // card types below.
            if (viewType == -1) {
                cardHolder = new CardHolder(CardListHeaderView.inflate(parent));
            } else if (viewType == -2) {
                cardHolder = new CardHolder(ControlPanelView.inflate(parent));
            } else {
                // The timing uses thread CPU time, not wall-clock time.
                long startTime = SystemClock.currentThreadTimeMillis();
                View cardView = inflateCardViewByType(parent, viewType);
                long endTime = SystemClock.currentThreadTimeMillis();
                PerfTiming.logIfSlow(startTime, endTime, cardView.getClass().getSimpleName(), "inflation");
                cardHolder = new CardHolder(cardView);
            }
            return cardHolder;
        }

        /**
         * Binds the presenter to the card view. Cards that fail to bind are removed shortly afterwards.
         */
        @Override
        public void onBindViewHolder(CardHolder cardHolder, int adapterIdx) {
            // Ignore binding the header and footer
            if (isFirstItemIndex(adapterIdx) || adapterIdx == getItemCount() - 1) {
                return;
            }
            CardPresenter cardPresenter = getPresenter(adapterIdx);
            int dataIdx = getDataIndex(adapterIdx);
            try {
                // Binding any card in the unseen top range counts all new cards as seen. With 3
                // unseen cards, binding data index 2 clears all three.
                if (dataIdx < unseenNewData.size()) {
                    resetNewCards();
                }

                cardHolder.itemView.setVisibility(View.VISIBLE);
                cardPresenter.bindView((BentoCardView) cardHolder.itemView);
            } catch (Exception e) {
                Timber.e(e, "Error populating card type:" + cardPresenter.getBentoCard().getCardType() + " key: " + cardPresenter.getBentoCard().getCardKey());
                // Several failures within the delay share this list; the first runnable to run
                // removes all of them, and later ones find it empty.
                synchronized (removeDueToRenderingError) {
                    removeDueToRenderingError.add(data.get(dataIdx));
                }

                Runnable removeItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (removeDueToRenderingError) {
                            for (CardKey cardKey : removeDueToRenderingError) {
                                remove(cardKey);
                            }
                            removeDueToRenderingError.clear();
                        }
                    }
                };
                handler.postDelayed(removeItemRunnable, 1000L);
            }
        }

        @Override
        public int getItemViewType(int adapterIdx) {
            if (adapterIdx == 0) {
                return -1;
            } else if (adapterIdx == getItemCount() - 1) {
                return -2;
            } else {
                CardPresenter presenter = getPresenter(adapterIdx);
                return presenter.getBentoCard().getCardType();
            }
        }

        @Override
        public long getItemId(int adapterIdx) {
            if (adapterIdx == 0) {
                return -1L;
            } else if (adapterIdx == getItemCount() - 1) {
                return -2L;
            } else {
                // Card ids come from the key's hashCode, so a card keeps its id when it moves.
                return data.get(getDataIndex(adapterIdx)).hashCode();
            }
        }

        @Override
        public int getItemCount() {
            // The two extra items are the header at index 0 and the footer at the last index.
            return data.size() + getNonCardCount();
        }

        public boolean isFirstItemIndex(int adapterIdx) {
            return adapterIdx == 0;
        }

        private List<CardKey> getData() {
            return data;
        }

        private boolean remove(CardKey cardKey) {
            // Changing data and notifying must happen on the UI thread; a missing key returns
            // false and changes nothing.
            Assertions.assertUiThread();

            int adapterIdx = indexOf(cardKey);
            if (adapterIdx == -1) {
                return false;
            }
            data.remove(getDataIndex(adapterIdx));
            notifyItemRemoved(adapterIdx);
            return true;
        }

        /**
         * All new data is added to the top of the stream.
         */
        private void addNewDataToTop(List<CardKey> newData) {
            data.addAll(0, newData);
            updateUnseenNewData(newData);
            // Data indices 0..n-1 map to adapter indices 1..n, so 2 new keys notify inserts at 1
            // and 2.
            for (int i = 0; i < newData.size(); i++) {
                notifyItemInserted(getAdapterIndexFromDataIndex(i));
            }
        }

        /**
         * This is for the initial or 'reset' stream data only. Use addNewDataToTop OR resetStream
         * DO NOT COMBINE THE TWO
         */
        private void setData(Collection<CardKey> data) {
            // Replacing the data also clears the unseen list, which is why this must not be mixed
            // with addNewDataToTop.
            Assertions.assertUiThread();
            resetNewCards();
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        private void insertAt(int adapterIdx, CardKey cardKey) {
            // The adapter index must be at least 1; getDataIndex rejects the header position.
            int dataIdx = getDataIndex(adapterIdx);
            data.add(dataIdx, cardKey);
            notifyItemInserted(adapterIdx);
        }

        /**
         * This method is responsible for generating the CardViews that a client (typically the RV) can eventually bind
         * data to.
         */
        private View inflateCardViewByType(ViewGroup parent, int cardType) {
            final View cardView;

            // Type 13 and any type not listed throw, so a card type needs a case here before such
            // cards can be shown.
            switch (cardType) {
                case 1:
                    cardView = SystemCardView.inflate(parent);
                    break;
                case 2:
                    cardView = NotificationCardView.inflate(parent);
                    break;
                case 3:
                    cardView = CalendarCardView.inflate(parent);
                    break;
                case 4:
                    cardView = RedditCardView.inflate(parent);
                    break;
                case 5:
                    cardView = YelpCardView.inflate(parent);
                    break;
                case 6:
                    cardView = LyricsCardView.inflate(parent);
                    break;
                case 7:
                    cardView = ConcertCardView.inflate(parent);
                    break;
                case 8:
                    cardView = WeatherCardView.inflate(parent);
                    break;
                case 9:
                    cardView = SoundCloudCardView.inflate(parent);
                    break;
                case 10:
                    cardView = UberCardView.inflate(parent);
                    break;
                case 11:
                    cardView = ContextualAppsCardView.inflate(parent);
                    break;
                case 12:
                    cardView = HtmlCardView.inflate(parent);
                    break;
                case 14:
                    cardView = LayoutInflater.from(parent.getContext()).inflate(2130968636, parent, false);
                    break;
                case 15:
                    cardView = CricinfoCardView.inflate(parent);
                    break;
                case 16:
                    cardView = NewsCardView.inflate(parent);
                    break;
                case 17:
                    cardView = FeedbackCardView.inflate(parent);
                    break;
                case 18:
                    cardView = LayoutInflater.from(parent.getContext()).inflate(2130968629, parent, false);
                    break;
                default:
                    throw new IllegalStateException("Unsupported card type " + cardType);
            }
            return cardView;
        }

        @Override
        public void onViewRecycled(CardHolder holder) {
            super.onViewRecycled(holder);
            // The header and footer are not BentoCardViews; card views are unbound from their
            // presenter before reuse.
            if (holder.itemView instanceof BentoCardView) {
                BentoCardView cardView = ((BentoCardView) holder.itemView);
                if (((BentoCardView) holder.itemView).getPresenter() != null) {
                    (((BentoCardView) holder.itemView).getPresenter()).unbindView(cardView);
                }
                ((BentoCardView) holder.itemView).onViewRecycled();
            }
        }

        private List<CardKey> getNewUnseenCards() {
            return unseenNewData;
        }

        private void resetNewCards() {
            unseenNewData.clear();
            // Observers get a fresh empty list rather than the list that was cleared.
            unseenNewDataSubject.onNext(Collections.<CardKey>emptyList());
        }

        private void updateUnseenNewData(List<CardKey> newData) {
            unseenNewData.addAll(newData);
            // Observers receive the adapter's own list, which changes on later adds and clears.
            unseenNewDataSubject.onNext(unseenNewData);
        }

        private Observable<List<CardKey>> getUnseenNewDataObservable() {
            return unseenNewDataSubject;
        }

        private CardPresenter getPresenter(int adapterIdx) {
            CardKey cardKey = data.get(getDataIndex(adapterIdx));
            return presenterMapping.getPresenter(cardKey);
        }

        private int indexOf(CardKey cardKey) {
            if (cardKey != null) {
                int dataIdx = data.indexOf(cardKey);
                if (dataIdx >= 0) {
                    return getAdapterIndexFromDataIndex(dataIdx);
                }
            }
            return -1;
        }

        private int getDataIndex(int adapterIdx) {
            // Adapter index 0 is the header and has no data index; adapter index 1 maps to data
            // index 0.
            Preconditions.checkArgument(adapterIdx >= 1, "GetDataIndex is invalid: %s", adapterIdx);
            return adapterIdx - 1;
        }

        private int getAdapterIndexFromDataIndex(int dataIndex) {
            return dataIndex + 1;
        }

        private int getNonCardCount() {
            return 2; // list header and footers
        }

        static class CardHolder extends RecyclerView.ViewHolder {
            public CardHolder(View itemView) {
                super(itemView);
            }

        }
    }

    /**
     * The four mutually exclusive segments of the stream when receiving new data.
     */
    private static final class StreamSegments {
        public final List<BentoCard> newCards;
        public final List<BentoCard> updatedCards;
        public final List<BentoCard> staleCards;
        public final List<BentoCard> removedCards;

        private StreamSegments(List<BentoCard> newCards, List<BentoCard> updatedCards, List<BentoCard> staleCards,
                               List<BentoCard> removedCards) {
            this.newCards = newCards;
            this.updatedCards = updatedCards;
            this.staleCards = staleCards;
            this.removedCards = removedCards;
        }
    }
}

package com.talralor.launcher.cards.core;

import android.support.v4.util.ArrayMap;

import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.base.CardPresenter;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class which tracks the mapping between {@link BentoCard}s and their {@link CardPresenter}s
 *
 * It is responsible for building the tracked presenters through a {@link CardPresenterFactory}.
 */

@Singleton
public class CardPresenterMapping {

    private Map<CardKey, CardPresenter> cardMappings = new ArrayMap<>();
    private final CardPresenterFactory cardPresenterFactory;

    @Inject
    public CardPresenterMapping(CardPresenterFactory cardPresenterFactory) {
        this.cardPresenterFactory = cardPresenterFactory;
    }

    public synchronized void onDestroy() {
        for (CardPresenter presenter : cardMappings.values()) {
            destroyPresenter(presenter);
        }
        cardMappings.clear();
    }

    /**
     * Retrieves the corresponding {@link CardPresenter} for the given card, or
     * builds it, if there isn't any.
     */

    public synchronized CardPresenter getOrBuildPresenterForCard(BentoCard card) {
        Preconditions.checkNotNull(card);

        CardPresenter presenter = getPresenter(card.getCardKey());

        // A null from the factory is stored as well, so getPresenter keeps returning null and the
        // build is retried on the next call.
        if (presenter == null) {
            // Build a presenter and add it to the mapping
            presenter = cardPresenterFactory.buildPresenter(card);
            cardMappings.put(card.getCardKey(), presenter);
        }

        setCardOnPresenter(presenter, card);
        return presenter;
    }

    /**
     * Retrieves the corresponding {@link CardPresenter} for the given CardKey.
     *
     * @param cardKey the key for which to retrieve the associated presenter.
     * @return CardPresenter, or null if there isn't any.
     */

    public synchronized CardPresenter getPresenter(CardKey cardKey) {
        Preconditions.checkNotNull(cardKey);

        return cardMappings.get(cardKey);
    }

    /**
     * Removes the mapping for the given CardKey, if any.
     */
    public synchronized void removePresenter(CardKey cardKey) {
        Preconditions.checkNotNull(cardKey);

        CardPresenter removedPresenter = cardMappings.remove(cardKey);
        destroyPresenter(removedPresenter);
    }

    /**
     * Calling this method will get or build the presenters for all the given
     * {@link BentoCard}s, reusing the ones already present in the mapping.
     *
     * Additionally, if a presenter exists for a card which isn't present in newCardList, it will be
     * removed and destroyed.
     */

    public synchronized void resetMappings(List<BentoCard> newCardList) {
        // Presenters are looked up through the current map while the loop runs, so existing ones
        // are reused. The new map only replaces cardMappings once every card is processed. If
        // newCardList repeats a key, both entries share one presenter and the later card is the
        // one kept.
        Map<CardKey, BentoCard> newCards = Maps.newHashMap();
        Map<CardKey, CardPresenter> newMappings = new HashMap<>();

        // Compute the new mappings
        for (BentoCard card : newCardList) {
            // Intrinsic locks are reentrant, so calling this synchronized method from inside
            // resetMappings does not block.
            CardPresenter presenter = getOrBuildPresenterForCard(card);
            newMappings.put(card.getCardKey(), presenter);
            newCards.put(card.getCardKey(), card);
        }

        // Determine the CardPresenter object that we need to destroy

        List<CardPresenter> presentersToDestroy = new ArrayList<>();
        // Presenters built during the loop were also put into cardMappings, but their keys are in
        // newCards. Only keys absent from the new list are destroyed.
        for (Map.Entry<CardKey, CardPresenter> cardPresenterEntry : cardMappings.entrySet()) {
            CardKey cardKey = cardPresenterEntry.getKey();

            // Check if it was removed.
            BentoCard newCard = newCards.get(cardKey);
            if (newCard == null) {
                presentersToDestroy.add(cardPresenterEntry.getValue());
            }
        }

        // Destroying happens after the swap, so a presenter's onDestroy runs when this mapping no
        // longer holds it.
        cardMappings = newMappings;

        // Destroy CardPresenter

        for (CardPresenter presenter : presentersToDestroy) {
            destroyPresenter(presenter);
        }
    }

    public synchronized void resetPresenters() {
        for (CardPresenter presenter : cardMappings.values()) {
            if (presenter != null) {
                presenter.resetView();
            }
        }
    }

    /**
     * Convenience method which will call the cleanup related methods on the given presenter, if they apply.
     * @param presenter The presenter for cleanup methods to be called on.
     */
    private void destroyPresenter(CardPresenter presenter) {
        // instanceof is false for null, so removing an unknown key or a null entry does nothing.
        if (presenter instanceof BaseCardPresenter) {
            ((BaseCardPresenter) presenter).onDestroy();
        }
    }

    /**
     * Sets the card on the corresponding {@link CardPresenter} and updates the view.
     *
     * For a {@link StatefulCard}, {@link CardPresenter#updateCardAndView} is only called if the
     * previous card is null, or the two do not have the same cardId or cardIds list (i.e. they are
     * different cards). Any other card is always updated.
     * @param presenter The presenter containing the view which has to be updated
     * @param bentoCard The card from which to update the view
     */
    private void setCardOnPresenter(CardPresenter presenter, BentoCard bentoCard) {
        if (presenter != null) {
            if (bentoCard instanceof StatefulCard) {
                final StatefulCard newCard = (StatefulCard) bentoCard;
                final StatefulCard oldCard = (StatefulCard) presenter.getBentoCard();
                // Same id and same cardIds list count as the same card. The presenter keeps its
                // old card and view even if other fields of the new instance differ.
                if (oldCard == newCard) {
                    // The card instances are identical, no need to do anything in this case.
                }  else if (oldCard == null ||
                        !oldCard.getBaseCard().getId().equals(newCard.getBaseCard().getId()) ||
                        !oldCard.getCardIds().equals(newCard.getCardIds())) {
                    // The cards are not similar to each other.
                    presenter.updateCardAndView(newCard);
                }
            } else {
                presenter.updateCardAndView(bentoCard);
            }
        }
    }
}

/*
 * Wraps a Deck, which is a base card plus partial cards, as one displayable card. The constructor
 * copies the merged template data, the item-to-card-id map, the card id set and per-item state out
 * of the deck. The card key comes from the base card's collapse key, while equality and hashing
 * use the set of card ids. Alert and importance checks run PredicateMatcher over the base card and
 * then each partial card, and return true on the first match. Item state lives in a concurrent map
 * that gains entries lazily when an item is clicked.
 */
package com.talralor.launcher.cards.core;

import com.talralor.cards.Deck;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.auth.AuthorizationInfo;
import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.CardItemIdWithState;
import com.talralor.schemas.cards.CardItemState;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.PredicateEvalResult;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.javatuples.Pair;

import timber.log.Timber;

/**
 * Hold baseCard and all the partial cards.
 */
public class StatefulCard extends BentoCard {
	
	private final Card baseCard;

    private final CardKey cardKey;
	private final Object templateData;
    private final Map<ItemId, String> itemId2CardIds;
	/**
	 * Seeded from every client card's item states; if an item id appears in several client cards,
	 * the last one iterated wins.
	 */
	private final Map<ItemId, ItemState> item2state = new ConcurrentHashMap<>();
	
	private final Set<String> cardIds;
	private List<Card> partialCards;

	public StatefulCard(Deck deck) {
		// The superclass needs the type before any field is set, so it is computed statically from
		// the deck's base card.
		super(findType(deck.getBaseCard()));

		this.baseCard = deck.getBaseCard();
		this.partialCards = deck.getPartialCards();
		this.cardIds = deck.getCardIds();
		// The first value of the pair is the merged template data, and the second maps each item
		// id to the id of the card it came from.
		Pair<?, Map<ItemId, String>> merged = deck.getMergedTemplate();
		this.templateData = merged.getValue0();
		this.itemId2CardIds = merged.getValue1();

        for (ClientCard clientCard : deck.getCards()) {
            for (CardItemIdWithState itemState : clientCard.getItemState()) {
                item2state.put(itemState.getId(), new ItemState(itemState.getState()));
            }
        }

        cardKey = buildCardKey(baseCard);
	}

	@Override
    public CardKey getCardKey() {
		return cardKey;
	}

    /**
     * Static so a key can be computed from a bare Card; cards sharing a collapse key get equal
     * keys.
     */
    public static CardKey buildCardKey(Card baseCard) {
        return new CardKey(baseCard.getCollapseKey());
	}
    
    public Set<String> getCardIds() {
        return cardIds;
    }
	
	/**
	 * Creates a default state if the item has none, then marks the wrapped CardItemState clicked.
	 */
	public void setItemClicked(ItemId id) {
		ItemState itemState = getCreateState(id);
        itemState.setClicked(true);
	}
	
	/**
	 * Items without recorded state count as not dismissed.
	 */
	public boolean isItemDismissed(ItemId id) {
		ItemState state = item2state.get(id);
		return state == null ? false : state.isDismissed();
	}
	
	public Card getBaseCard() {
		return baseCard;
	}
	
	public AuthorizationInfo getAuthInfo() {
		return baseCard.getAuthInfo();
	}
	
	public Object getTemplateData() {
		return templateData;
	}

    public String getCardIdForItemId(ItemId itemId) {
        return itemId2CardIds.get(itemId);
    }

	/**
	 * A card with no alertWhen predicate counts as false, and evaluation uses normal mode rather
	 * than refresh mode.
	 */
	public boolean isAlert(LocalState payloadHolder) {
		if (evalAlertWhenPredicate(getBaseCard(), payloadHolder)) {
			return true;
		}
		for (Card card : partialCards) {
			if (evalAlertWhenPredicate(card, payloadHolder)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Follows the same rule as isAlert, but checks the importantWhen predicates instead.
	 */
	public boolean hasHighImportance(LocalState payloadHolder) {
		if (evalImportantWhenPredicate(getBaseCard(), payloadHolder)) {
			return true;
		}
		for (Card card : partialCards) {
			if (evalImportantWhenPredicate(card, payloadHolder)) {
				return true;
			}
		}
		return false;
	}
	
	private static boolean evalImportantWhenPredicate(Card card, LocalState state) {
		if (card.getImportantWhen() == null) {
			return false;
		}
		
		PredicateEvalResult evalResult = PredicateMatcher.evalPredicate(state, card.getImportantWhen());
		return evalResult.getValue();
	}
	
	private static boolean evalAlertWhenPredicate(Card card, LocalState state) {
		if (card.getAlertWhen() == null) {
			return false;
		}
		
		PredicateEvalResult evalResult = PredicateMatcher.evalPredicate(state, card.getAlertWhen());
		return evalResult.getValue();
	}
	
	/**
	 * The get and put are separate steps, so this always returns the state this call put, even
	 * when another thread put one in between.
	 */
	private ItemState getCreateState(ItemId itemId) {
		ItemState state = item2state.get(itemId);
		if (state == null) {
			state = new ItemState(CardItemState.newBuilder().build());
			ItemState prevState = item2state.put(itemId, state);
			if (prevState != null) {
				// another thread created the state between get and put
				Timber.w("Concurrently creating state for baseCard=" + baseCard.getId() + ", item=" + itemId.toString());
			}
		}
		
		return state;
	}

	/**
	 * Template types 3 to 12 and 14 to 17 map to themselves. A null value or any other value goes
	 * through throwIfNotProd, and if that returns, the type stays 0.
	 */
	private static int findType(Card card) {
        int type = 0;

		if (card.getTemplateType() == null) {
			Utils.throwIfNotProd(new IllegalStateException("invalid null type"));
		} else {
			switch (card.getTemplateType()) {
			case 3:
				type = 3;
				break;
			case 4:
				type = 4;
				break;
			case 5:
				type = 5;
				break;
			case 6:
				type = 6;
				break;
			case 7:
				type = 7;
				break;
			case 8:
				type = 8;
				break;
			case 9:
				type = 9;
				break;
			case 10:
				type = 10;
				break;
			case 11:
				type = 11;
				break;
			case 12:
				type = 12;
				break;
			case 14:
				type = 14;
				break;
			case 15:
				type = 15;
				break;
			case 16:
				type = 16;
				break;
			case 17:
				type = 17;
				break;
			default:
				Utils.throwIfNotProd(new IllegalStateException("invalid type " + card.getTemplateType()));
				break;
			}
		}

		return type;
	}

    /**
     * Equality ignores collapse key, template data and item state; two instances built from decks
     * with the same card id set are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatefulCard baseCard = (StatefulCard) o;
        return getCardIds().equals(baseCard.getCardIds());
    }

    @Override
    public int hashCode() {
        return getCardIds().hashCode();
    }

    @Override
    public String toString() {
        return "StatefulCard{" +
                "baseCard=" + baseCard +
                ", collapseKey='" + baseCard.getCollapseKey() + '\'' +
                ", item2state=" + item2state +
                '}';
    }

    /**
     * Wraps a CardItemState; a null dismissed flag reads as not dismissed, and setClicked writes
     * directly into the wrapped object.
     */
    protected static class ItemState {
        private CardItemState sharedState;

        public ItemState(CardItemState state) {
            sharedState = state;
        }

        public boolean isDismissed() {
            return sharedState.getDismissed() != null && sharedState.getDismissed();
        }

        public void setClicked(boolean value) {
            sharedState.setClicked(value);
        }
    }
}

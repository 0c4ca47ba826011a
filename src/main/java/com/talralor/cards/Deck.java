package com.talralor.cards;

import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.cards.ItemId;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.javatuples.Pair;

/**
 * State of the deck on the client side. Deck is pieced together from one base and multiple partial cards.
 */
public class Deck {
  private ClientCard baseCard;
  /**
   * Cached merge result. onDeckChanged resets it on every mutation, and getMergedTemplate rebuilds
   * it on demand.
   */
  private Pair<? extends Object, Map<ItemId, String>> mergedTemplate = null;

  private final String collapseKey;
  private final List<ClientCard> partialCards;

  public Deck(String collapseKey) {
    this.collapseKey = collapseKey;
    this.partialCards = new ArrayList<>();
  }

  /**
   * Remove one item/card from the deck.
   * @param card item to be removed
   */
  public void removeCard(ClientCard card) {
    // A null card is ignored. A card that is not in the deck still clears the cached merge.
    if (card != null) {
      if (card.equals(baseCard)) {
        baseCard = null;
      } else {
        partialCards.remove(card);
      }

      onDeckChanged();
    }
  }

  /**
   * Insert new card. If the card is partial it is appended to partial cards, otherwise replaces the base card.
   * @param newCard inserted card
   * @return cards which were removed from deck as a result of this operation, i.e. existing card with same id,
   * replaced base card, cleared older partial cards, or partial card if max number of partial cards is reached.
   */
  public List<ClientCard> addOrReplaceCard(final ClientCard newCard) {
    final List<ClientCard> removedCards = new ArrayList<>();

    // A partial card with an id already in the list replaces the old card in its slot, so its
    // position is kept. Otherwise the card is appended.
    if (newCard.getCard().getPartial()) {
      int idx = Iterables.indexOf(partialCards, new Predicate<ClientCard>() {
        @Override
        public boolean apply(ClientCard card) {
          return card.getCard().getId().equals(newCard.getCard().getId());
        }
      });
      if (idx < 0) {
        partialCards.add(newCard);
      } else {
        removedCards.add(partialCards.get(idx));
        partialCards.set(idx, newCard);
      }

      // Drop the oldest partial card once the limit is exceeded.
      if (partialCards.size() > 100) {
        // At most 100 partial cards are kept. Index 0 is the earliest appended card still present,
        // since replacements keep their slot.
        ClientCard removedCard = partialCards.remove(0);
        removedCards.add(removedCard);
      }
    } else {
      // A full card with the same id as the current base is ignored. Nothing is removed, but the
      // cache is still cleared.
      if (baseCard == null || !newCard.getCard().getId().equals(baseCard.getCard().getId())) {
        // Only partials generated strictly earlier are dropped. With a new card at time 10,
        // partials at 5 and 9 go, while those at 10 and 12 stay.
        if (newCard.getCard().getClearDeck()) {
          for (ClientCard partialCard : partialCards) {
            if (partialCard.getCard().getGenerationTime() < newCard.getCard().getGenerationTime()) {
              removedCards.add(partialCard);
            }
          }
          partialCards.removeAll(removedCards);
        }
        if (baseCard != null) {
          removedCards.add(baseCard);
        }

        baseCard = newCard;
      }
    }

    onDeckChanged();

    return removedCards;
  }

  public List<ClientCard> getCards() {
    // The base card comes first, then partials in list order.
    List<ClientCard> cards = new ArrayList<>(partialCards.size() + 1);
    if (baseCard != null) {
      cards.add(baseCard);
    }
    cards.addAll(partialCards);
    return cards;
  }

  public List<ClientCard> getPartialClientCards() {
    return new ArrayList<>(partialCards);
  }

  public List<Card> getPartialCards() {
    // The transform is a view over a fresh copy, so later deck changes do not show through it.
    return Lists.transform(getPartialClientCards(), new Function<ClientCard, Card>() {
      @Override
      public Card apply(ClientCard clientCard) {
        return clientCard.getCard();
      }
    });
  }

  /**
   * Get base card. Returns the card entity, not the wrapper.
   * @return base card data
   */
  public Card getBaseCard() {
    return baseCard == null ? null : baseCard.getCard();
  }

  public boolean isValidDeck() {
    // When baseCard is non-null, getMergedTemplate never returns null, so the chained call cannot
    // hit a null pair.
    return baseCard != null && TemplateDataValidator.isValid(getMergedTemplate().getValue0());
  }

  // Merged base and partial cards into one. Returns merged template and mapping between item ids and card ids.
  // @return
  //    null if no base card provided,
  //    original template data if no partial cards provided,
  //    merged template data + mapping from item ids to card ids.
  public Pair<? extends Object, Map<ItemId, String>> getMergedTemplate() {
    // Stays null while there is no base card, even if partial cards exist.
    if (mergedTemplate == null && baseCard != null) {
      mergedTemplate = mergeTemplates(getBaseCard(), getPartialCards());
    }
    return mergedTemplate;
  }

  private static Pair<?, Map<ItemId, String>> mergeTemplates(Card baseCard, List<Card> partialCards) {
    return TemplateDataMerger.mergeTemplates(baseCard, partialCards);
  }

  private void onDeckChanged() {
    mergedTemplate = null;
  }

  public boolean isEmpty() {
    return baseCard == null && partialCards.isEmpty();
  }

  public Set<String> getCardIds() {
    List<ClientCard> cards = getCards();
    // Ids are collected into a set, so cards sharing an id count once.
    Set<String> ids = new HashSet<>(cards.size());
    for (ClientCard card : cards) {
      ids.add(card.getCard().getId());
    }
    return ids;
  }
}

/*
 * Tests how a Deck merges a base card with partial cards sharing one collapse key. The helpers
 * make ClientCards with collapse key "news" and template type 16, whose items carry quotes so a
 * merge reads back as plain strings; card also sets the partial and clearDeck flags and any
 * template data. getMergedTemplate returns a pair of the merged template and a map from each item
 * id to the id of the card that supplied it. The tests cover list partials, category partials and
 * a base card that clears the deck.
 */
package com.talralor.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.cards.QuoteItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;
import org.junit.Test;

public class DeckTest {

  /**
   * An id is a one-element list, so equal strings give equal ids and a freshly built id(...) finds
   * its entry in the source map.
   */
  private static ItemId id(String id) {
    return ItemId.newBuilder().setId(Arrays.asList(id)).build();
  }

  private static Item item(String id, String text) {
    return Item.newBuilder().setId(id(id)).setSpecificItem(QuoteItem.newBuilder().setQuote(text).build()).build();
  }

  private static ClientCard card(String id, long time, boolean partial, boolean clearDeck, Object templateData) {
    return ClientCard.newBuilder().setCard(Card.newBuilder().setId(id).setCollapseKey("news").setTemplateType(16)
        .setGenerationTime(time).setPartial(partial).setClearDeck(clearDeck).setTemplateData(templateData).build()).build();
  }

  private static ClientCard list(String id, long time, boolean partial, Item... items) {
    return card(id, time, partial, false, List2TemplateData.newBuilder().setItems(Arrays.asList(items)).build());
  }

  /**
   * Gives each item's quote in order; a non-quote item fails with ClassCastException.
   */
  private static List<String> quotes(List<Item> items) {
    List<String> result = new ArrayList<>();
    for (Item item : items) {
      result.add(((QuoteItem) item.getSpecificItem()).getQuote());
    }
    return result;
  }

  /** Partial list cards merge in generation order, whatever order they arrive in. */
  @Test
  public void listPartialsMergeByGenerationTime() {
    Deck deck = new Deck("news");
    // Arrival order is base, then the partial from time 30, then the one from time 20.
    deck.addOrReplaceCard(list("base", 10, false, item("a", "A"), item("b", "B")));
    deck.addOrReplaceCard(list("p30", 30, true, item("b", "B30")));
    deck.addOrReplaceCard(list("p20", 20, true, item("b", "B20"), item("c", "C")));

    // Applied by time, p20 turns b into B20 and adds C, then p30 turns b into B30; in arrival
    // order B20 would win instead.
    Pair<? extends Object, Map<ItemId, String>> merged = deck.getMergedTemplate();
    assertEquals(Arrays.asList("A", "B30", "C"), quotes(((List2TemplateData) merged.getValue0()).getItems()));
    // Each item maps to the card that last wrote it: a keeps the base, b takes p30 and c takes
    // p20.
    assertEquals("base", merged.getValue1().get(id("a")));
    assertEquals("p30", merged.getValue1().get(id("b")));
    assertEquals("p20", merged.getValue1().get(id("c")));
    assertTrue(deck.isValidDeck());
  }

  /** A partial category adds its items to the base's category; a partial of a full category is ignored. */
  @Test
  public void categoryPartialsMergeIntoPartialCategoriesOnly() {
    // The base categories get resizable item lists, unlike the fixed-size Arrays.asList lists of
    // the partial card; only "open" is marked partial in the base.
    Category open = Category.newBuilder().setId(id("open")).setCategory("Open").setPartial(true)
        .setItems(new ArrayList<>(Arrays.asList(item("a", "A")))).build();
    Category full = Category.newBuilder().setId(id("full")).setCategory("Full")
        .setItems(new ArrayList<>(Arrays.asList(item("x", "X")))).build();
    Deck deck = new Deck("news");
    deck.addOrReplaceCard(card("base", 10, false, false,
        CategoryTemplateData.newBuilder().setCategories(Arrays.asList(open, full)).build()));
    // moreOpen keeps open's id, name and partial flag with only item b; moreFull marks itself
    // partial, but its base category is not partial, so it is expected to be ignored.
    Category moreOpen = Category.newBuilder(open).setItems(Arrays.asList(item("b", "B"))).build();
    Category moreFull = Category.newBuilder(full).setPartial(true).setItems(Arrays.asList(item("y", "Y"))).build();
    deck.addOrReplaceCard(card("p20", 20, true, false,
        CategoryTemplateData.newBuilder().setCategories(Arrays.asList(moreOpen, moreFull)).build()));

    List<Category> categories = ((CategoryTemplateData) deck.getMergedTemplate().getValue0()).getCategories();
    // Open gains B after its own A; full keeps X alone, Y being dropped.
    assertEquals(Arrays.asList("A", "B"), quotes(categories.get(0).getItems()));
    assertEquals(Arrays.asList("X"), quotes(categories.get(1).getItems()));
    assertEquals("p20", deck.getMergedTemplate().getValue1().get(id("b")));
  }

  /** A new base card with clearDeck drops the older partials and the old base, and keeps newer partials. */
  @Test
  public void clearDeckDropsOlderPartials() {
    Deck deck = new Deck("news");
    ClientCard oldBase = list("base1", 10, false, item("a", "A"));
    ClientCard older = list("p15", 15, true, item("b", "B"));
    ClientCard newer = list("p40", 40, true, item("c", "C"));
    deck.addOrReplaceCard(oldBase);
    deck.addOrReplaceCard(older);
    deck.addOrReplaceCard(newer);

    // base2 at time 30 clears the deck: p15 (15 < 30) and base1 go, p40 (40 > 30) stays, and the
    // removed cards come back with the partial first.
    List<ClientCard> removed = deck.addOrReplaceCard(
        card("base2", 30, false, true, List2TemplateData.newBuilder().setItems(Arrays.asList(item("a", "A2"))).build()));
    assertEquals(Arrays.asList(older, oldBase), removed);
    // A2 comes from the new base and C from the kept partial; B left with p15.
    assertEquals(Arrays.asList("A2", "C"), quotes(((List2TemplateData) deck.getMergedTemplate().getValue0()).getItems()));
  }
}

/*
 * Combines a base card's template data with its partial cards into one template and returns it
 * paired with a map from each item id to the card that last supplied it. Cards are sorted by
 * generation time, with full before partial on ties and then by id, and applied in that order.
 * List templates merge items by id, later cards replacing earlier ones in place; category
 * templates merge categories by id recursively, and partial categories never overwrite full ones.
 * The mapping starts from the base card and the merge helpers add to it in place; other template
 * types return the base data unchanged.
 */
package com.talralor.cards;

import com.talralor.schemas.cards.AgendaTemplateData;
import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.DailyAgenda;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.ItemTemplateData;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.util.FuncUtils;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util class to merge template data objects.
 * NYI (parsing and merging of daily agenda template data list)
 */
public class TemplateDataMerger {
  private static final Logger log = LoggerFactory.getLogger(TemplateDataMerger.class);

  /**
   * A null base card throws NullPointerException. The template type comes from the base card alone
   * and each partial is cast to it, so a partial of another template class throws
   * ClassCastException.
   */
  public static Pair<? extends Object, Map<ItemId, String>> mergeTemplates(Card baseCard, List<Card> partialCards) {
    Pair<? extends Object, Map<ItemId, String>> result;

    Preconditions.checkNotNull(baseCard);
    if (partialCards == null || partialCards.isEmpty()) {
      result = Pair.with(baseCard.getTemplateData(), buildMapping(baseCard));
    } else {
      List<Card> allCards = new ArrayList<>(partialCards);
      allCards.add(baseCard);
      // The base card joins the sorted list and is applied at its own time: with a partial at time
      // 5 and the base at time 10, the partial goes first and the base's items win for shared ids.
      Collections.sort(allCards, new CardSorter());

      if (baseCard.getTemplateData() instanceof CategoryTemplateData) {
        result = mergeCategoryTemplates(baseCard, allCards);
      } else if (baseCard.getTemplateData() instanceof List2TemplateData) {
        result = mergeListTemplateData(baseCard, allCards);
      } else {
        // For unsupported template types the partial cards are ignored.
        log.warn("No rules for merging template type: " + baseCard.getTemplateData().getClass().getSimpleName());
        result = Pair.with(baseCard.getTemplateData(), buildMapping(baseCard));
      }
    }

    return result;
  }

  private static Pair<List2TemplateData, Map<ItemId, String>> mergeListTemplateData(Card baseCard,
      List<Card> sortedAllCards) {
    List<Pair<List<Item>, String>> itemLists = Lists.transform(sortedAllCards, new Function<Card, Pair<List<Item>,
        String>>() {
      @Override
      public Pair<List<Item>, String> apply(Card card) {
        return Pair.with(((List2TemplateData) card.getTemplateData()).getItems(), card.getId());
      }
    });
    Map<ItemId, String> itemId2cardIds = buildMapping(baseCard);
    List<Item> originalItems = ((List2TemplateData) baseCard.getTemplateData()).getItems();

    // Base items seed the order, then every card's items, base included, are applied in sorted
    // order, so each mapping entry points at the last card that supplied that id.
    List<Item> updatedItemList = mergeItemLists(originalItems, itemLists, itemId2cardIds);

    List2TemplateData baseData = (List2TemplateData) baseCard.getTemplateData();
    List2TemplateData mergedData = List2TemplateData.newBuilder(baseData).setItems(updatedItemList).build();

    return Pair.with(mergedData, itemId2cardIds);
  }

  /**
   * A LinkedHashMap keeps the slot where an id first appeared while put replaces its value, so
   * updated items stay in place and new ids are appended: original [A, B] with a card holding [B',
   * C] gives [A, B', C], with B and C mapped to that card. Original items do not touch the
   * mapping.
   */
  private static List<Item> mergeItemLists(List<Item> original, List<Pair<List<Item>, String>> newItemLists,
      Map<ItemId, String> itemId2cardIds) {
    // We need to write this so it iterates items in order of addition (original then partials).
    Map<ItemId, Item> orderedItems = new LinkedHashMap<>();
    for (Item item : original) {
      orderedItems.put(item.getId(), item);
    }
    for (Pair<List<Item>, String> newItems : newItemLists) {
      for (Item newItem : newItems.getValue0()) {
        orderedItems.put(newItem.getId(), newItem);
        itemId2cardIds.put(newItem.getId(), newItems.getValue1());
      }
    }
    return new ArrayList<>(orderedItems.values());
  }

  private static Pair<CategoryTemplateData, Map<ItemId, String>> mergeCategoryTemplates(Card baseCard,
      List<Card> sortedAllCards) {
    List<Pair<List<Category>, String>> categoryLists = Lists.transform(sortedAllCards, new Function<Card, Pair<List<Category>, String>>() {
      @Override
      public Pair<List<Category>, String> apply(Card card) {
        return Pair.with(((CategoryTemplateData) card.getTemplateData()).getCategories(), card.getId());
      }
    });

    // Final so the anonymous reducer can capture it; the category helpers add entries as each card
    // is applied.
    final Map<ItemId, String> itemId2cardIds = buildMapping(baseCard);
    CategoryTemplateData baseCategoryData = (CategoryTemplateData) baseCard.getTemplateData();
    List<Category> baseCategories = baseCategoryData.getCategories();

    // FuncUtils.reduce gets the base categories as the starting accumulator and mergeCategoryLists
    // as the step for each sorted card.
    List<Category> mergedCategories = FuncUtils.reduce(categoryLists, baseCategories,
        new FuncUtils.Reducer<Pair<List<Category>, String>, List<Category>>() {
          @Override
          public List<Category> reduce(List<Category> accumulator, Pair<List<Category>, String> value) {
            return mergeCategoryLists(accumulator, value, itemId2cardIds);
          }
    });

    CategoryTemplateData mergedCategoryData = CategoryTemplateData.newBuilder(baseCategoryData)
        .setCategories(mergedCategories).build();

    return Pair.with(mergedCategoryData, itemId2cardIds);
  }

  /**
   * Works on a copy, so the incoming list is not mutated, and a null list starts empty. Categories
   * are matched by id: unknown ones are appended with their items mapped to this card, known ones
   * are merged recursively.
   */
  private static List<Category> mergeCategoryLists(List<Category> originalCategories,
      Pair<List<Category>, String> updatedData, Map<ItemId, String> itemId2cardIds) {
    final List<Category> mergedCategories;
    if (originalCategories == null) {
      mergedCategories = new ArrayList<>();
    } else {
      mergedCategories = new ArrayList<>(originalCategories);
    }

    List<Category> updatedCategories = updatedData.getValue0();
    String cardId = updatedData.getValue1();
    for (Category updatedCategory : updatedCategories) {
      Integer idx = indexOf(mergedCategories, updatedCategory.getId());
      if (idx == null) {
        // Add this category as a new one.
        mergedCategories.add(updatedCategory);
        addCategoryMapping(cardId, Arrays.asList(updatedCategory), itemId2cardIds);
        continue;
      } else {
        Category previousCategory = mergedCategories.get(idx);
        // Never merge a partial category into a full one!
        if (updatedCategory.getPartial() && !previousCategory.getPartial()) {
          // A full category X keeps its content and mapping when a later card sends X as partial.
          continue;
        }
        // Now just merge it together with the old one!
        Category mergedCategory = mergeCategories(mergedCategories.get(idx), Pair.with(updatedCategory, cardId),
            itemId2cardIds);
        mergedCategories.set(idx, mergedCategory);
      }
    }

    return mergedCategories;
  }

  private static Category mergeCategories(Category original, Pair<Category, String> newCategoryData,
      Map<ItemId, String> itemId2cardIds) {
    Category newCategory = newCategoryData.getValue0();
    String cardId = newCategoryData.getValue1();

    // A category holds either subcategories or items; when the incoming shape clashes with the
    // existing one the error is logged and the original is returned unchanged, as it also is when
    // the incoming category has neither list.
    if (newCategory.getSubcategories() != null) {
      // Subcategories.
      if (original.getItems() != null) {
        // Something went horribly wrong. Have the same category twice with subcategories and items...
        log.error("Trying to merge in subcategory: {} with category: {}", original.getId(), newCategory.getId());
      } else {
        List<Category> mergedCateories = mergeCategoryLists(original.getSubcategories(),
            Pair.with(newCategory.getSubcategories(), cardId), itemId2cardIds);
        original = Category.newBuilder(original).setSubcategories(mergedCateories)
            .setPartial(mergePartial(original, newCategory)).build();
      }
    } else if (newCategory.getItems() != null) {
      if (original.getSubcategories() != null) {
        // Something went horribly wrong. Have the same category twice with subcategories and items...
        log.error("Trying to merge in category: {} with subcategory: {}", original.getId(), newCategory.getId());
      } else {
        // An original with no item list starts empty, so every incoming item is appended.
        List<Item> mergedItems = mergeItemLists(original.getItems() == null ? new ArrayList<Item>() :
                original.getItems(), Arrays.asList(Pair.with(newCategory.getItems(), cardId)), itemId2cardIds);
        original = Category.newBuilder(original).setItems(mergedItems)
            .setPartial(mergePartial(original, newCategory)).build();
      }
    }

    return original;
  }

  /**
   * Returns null rather than -1 when no category has the id, and the first index on duplicates.
   */
  private static Integer indexOf(List<Category> categories, ItemId itemId) {
    Integer index = null;
    for (int i = 0; i < categories.size(); i++) {
      if (categories.get(i).getId().equals(itemId)) {
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * Maps every item of the four handled template types to this card, any other type giving an
   * empty map; the map is mutable because the merge helpers keep adding to it.
   */
  private static Map<ItemId, String> buildMapping(Card card) {
    Map<ItemId, String> mapping = new HashMap<>();
    if (card.getTemplateData() instanceof ItemTemplateData) {
      Item item = ((ItemTemplateData) card.getTemplateData()).getItem();
      mapping.put(item.getId(), card.getId());
    } else if (card.getTemplateData() instanceof List2TemplateData) {
      List<Item> items = ((List2TemplateData) card.getTemplateData()).getItems();
      for (Item item : items) {
        mapping.put(item.getId(), card.getId());
      }
    } else if (card.getTemplateData() instanceof CategoryTemplateData) {
      List<Category> categories = ((CategoryTemplateData) card.getTemplateData()).getCategories();
      addCategoryMapping(card.getId(), categories, mapping);
    } else if (card.getTemplateData() instanceof AgendaTemplateData) {
      List<DailyAgenda> agendas = ((AgendaTemplateData) card.getTemplateData()).getDailyAgendas();
      for (DailyAgenda agenda : agendas) {
        for (Item item : agenda.getItems()) {
          mapping.put(item.getId(), card.getId());
        }
      }
    }
    return mapping;
  }

  private static void addCategoryMapping(String cardId, List<Category> categories, Map<ItemId, String> mapping) {
    for (Category category : categories) {
      if (category.getSubcategories() != null) {
        addCategoryMapping(cardId, category.getSubcategories(), mapping);
      } else if (category.getItems() != null) {
        for (Item item : category.getItems()) {

          String prevItem = mapping.get(item.getId());
          boolean newItemPartial = category.getPartial();
          if (prevItem == null || !newItemPartial) {
            // Put current card as card that contains item id unless a partial category would override an existing one.
            mapping.put(item.getId(), cardId);
          }

        }
      }
    }
  }

  /**
   * The merged category stays partial only while both sides are partial; merging in any full
   * version makes it full.
   */
  private static boolean mergePartial(Category oldCategory, Category newCategory) {
    return oldCategory.getPartial() && newCategory.getPartial();
  }

  private static final class CardSorter implements Comparator<Card> {

    @Override
    public int compare(Card left, Card right) {
      long leftTime = left == null ? 0l : left.getGenerationTime();
      long rightTime = right == null ? 0l : right.getGenerationTime();
      // Ascending generation time, a null card counting as time 0, so times 5 and 10 give -1. On a
      // tie the full card comes first, and two cards of the same kind are ordered by id string.
      int cmp = Long.compare(leftTime, rightTime);
      if (cmp == 0) {
        if (!left.getPartial() && right.getPartial()) {
          // Full always comes before part.
          cmp = -1;
        } else if (left.getPartial() && !right.getPartial()) {
          // Part goes after full.
          cmp = 1;
        } else {
          // Finally fall back on id if they are same type (part/full).
          cmp = left.getId().compareTo(right.getId());
        }
      }

      return cmp;
    }
  }
}

/*
 * Performs linear lookups over card schema lists: items by id within a category, categories and
 * subcategories by id, and video items by id within a playlist. It also maps category display
 * names through a caller-supplied transform. Lookups return the first match in list order, and
 * null or -1 when nothing matches; findSubcategory chains two findCategory searches.
 */
package com.talralor.launcher.util;

import com.talralor.launcher.cards.util.CategoryUtil;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.YoutubeVideoItem;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class TemplateUtils {
    private TemplateUtils() {}

    /**
     * O(N) search for item
     */
    public static Item findItemInList(List<Item> items, ItemId itemId) {
        Preconditions.checkNotNull("can't find a null item in a list");

        // simple linear pass through
        Item foundItem = null;
        // The loop stops at the first id match, so with duplicate ids the earliest item is
        // returned.
        int count = items.size();

        for (int i = 0; i < count; ++i) {
            Item item = items.get(i);

            if (item.getId().equals(itemId)) {
                foundItem = item;
                break;
            }
        }

        return foundItem;
    }

    public static Item findItem(Category category, ItemId itemId) {
        // A category without an items list yields null instead of throwing.
        return category.getItems() == null ? null : findItemInList(category.getItems(), itemId);
    }

    /**
     * result advances in step with i, so the returned value is the list position of the first
     * match; it is -1 when items are null or no id matches.
     */
    public static int findItemIndex(Category category, ItemId itemId) {
        if (category.getItems() == null) return -1;

        int result = 0;

        for (int i = 0, count = category.getItems().size(); i < count; ++i) {
            Item item = category.getItems().get(i);

            if (item.getId().equals(itemId)) {
                return result;
            } else {
                ++result;
            }
        }

        return -1;
    }

    public static Category findCategory(List<Category> categories, ItemId categoryId) {
        // Only top-level categories are compared; subcategories are not searched here.
        for (int i = 0, count = categories.size(); i < count; ++i) {
            Category category = categories.get(i);

            if (category.getId().equals(categoryId)) {
                return category;
            }
        }

        return null;
    }

    public static Category findCategoryContainingSubcategory(List<Category> categories, ItemId subcategoryId) {
        // Categories with a null subcategory list are skipped. The match returns the parent
        // category, not the subcategory itself.
        for (Category category : categories) {
            if (category.getSubcategories() == null) continue;

            for (int i = 0, count = category.getSubcategories().size(); i < count; ++i) {
                Category subcategory = category.getSubcategories().get(i);

                if (subcategory.getId().equals(subcategoryId)) {
                    return category;
                }
            }
        }

        return null;
    }

    public static Category findSubcategory(List<Category> categories, ItemId categoryId,
                                           ItemId subcategoryId) {
        // The search runs in two levels, finding the parent by categoryId and then searching only
        // its subcategories, so a subcategory under a different parent is not found.
        Category category = findCategory(categories, categoryId);

        return category != null && category.getSubcategories() != null
                ? findCategory(category.getSubcategories(), subcategoryId)
                : null;
    }

    public static List<String> transformToDisplayStrings(List<Category> categories,
                                                         Func1<String, String> transform) {
        // The output keeps the input order and size, with each entry being CategoryUtil's display
        // name passed through transform.
        List<String> displayNames = new ArrayList<>(categories.size());

        for (int i = 0, count = categories.size(); i < count; ++i) {
            String primaryCategoryRaw = CategoryUtil.getDisplayName(categories.get(i));
            displayNames.add(transform.call(primaryCategoryRaw));
        }

        return displayNames;
    }

    public static YoutubeVideoItem findVideoInPlaylist(List<YoutubeVideoItem> videos, ItemId videoId) {
        // A null videoId throws NullPointerException before any search.
        Preconditions.checkNotNull(videoId);

        for (int i = 0, count = videos.size(); i < count; ++i) {
            YoutubeVideoItem video = videos.get(i);

            if (video.getId().equals(videoId)) {
                return video;
            }
        }
        return null;
    }

    public static int findVideoIndex(List<YoutubeVideoItem> items, ItemId itemId) {
        // The index counts positions from 0 and matches i; the method returns -1 when no video has
        // this id.
        Preconditions.checkNotNull(itemId);

        int index = 0;

        for (int i = 0; i < items.size(); ++i) {
            YoutubeVideoItem currentItem = items.get(i);
            if (currentItem.getId().equals(itemId)) {
                return index;
            }
            ++index;
        }

        return -1;
    }
}

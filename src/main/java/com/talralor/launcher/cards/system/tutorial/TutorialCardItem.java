/*
 * Holds the fixed sample entries shown by the tutorial selector, grouped into breakfast, lunch and
 * dinner lists of three. Each entry stores only Android resource ids, one drawable and four
 * strings, so text and images resolve when a row is bound. Value equality and hashCode over all
 * five ids let the adapter derive stable item ids.
 */
package com.talralor.launcher.cards.system.tutorial;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.talralor.launcher.R;

import java.util.Arrays;
import java.util.List;

class TutorialCardItem {
    /**
     * Within each list all three entries share one neighborhood string, and the first two use the
     * price_2 string while the third uses price_3.
     */
    static final List<TutorialCardItem> BREAKFAST_ITEMS = Arrays.asList(
            new TutorialCardItem(R.string.tutorial_tatte_title,
                    R.string.tutorial_tatte_neighborhood, R.string.tutorial_tatte_category,
                    R.string.tutorial_price_2, R.drawable.tutorial_tatte),
            new TutorialCardItem(R.string.tutorial_lone_caje_title,
                    R.string.tutorial_tatte_neighborhood, R.string.tutorial_lone_caje_category,
                    R.string.tutorial_price_2, R.drawable.tutorial_lone_caje),
            new TutorialCardItem(R.string.tutorial_jacobs_pickles_title,
                    R.string.tutorial_tatte_neighborhood, R.string.tutorial_jacobs_pickles_category,
                    R.string.tutorial_price_3, R.drawable.tutorial_jacobs_pickles)
    );
    static final List<TutorialCardItem> LUNCH_ITEMS = Arrays.asList(
            new TutorialCardItem(R.string.tutorial_bar_sardine_title,
                    R.string.tutorial_back_bay_neighborhood, R.string.tutorial_bar_sardine_category,
                    R.string.tutorial_price_2, R.drawable.tutorial_bar_sardine),
            new TutorialCardItem(R.string.tutorial_pagu_title,
                    R.string.tutorial_back_bay_neighborhood, R.string.tutorial_pagu_category,
                    R.string.tutorial_price_2, R.drawable.tutorial_pagu),
            new TutorialCardItem(R.string.tutorial_mida_title,
                    R.string.tutorial_back_bay_neighborhood, R.string.tutorial_mida_category,
                    R.string.tutorial_price_3, R.drawable.tutorial_mida)
    );
    static final List<TutorialCardItem> DINNER_ITEMS = Arrays.asList(
            new TutorialCardItem(R.string.tutorial_apollonia_title,
                    R.string.tutorial_in_brussels_neighborhood, R.string.tutorial_apollonia_category,
                    R.string.tutorial_price_2, R.drawable.tutorial_apollonia),
            new TutorialCardItem(R.string.tutorial_craigie_title,
                    R.string.tutorial_in_brussels_neighborhood, R.string.tutorial_craigie_category,
                    R.string.tutorial_price_2, R.drawable.tutorial_craigie),
            new TutorialCardItem(R.string.tutorial_bread_and_butter_title,
                    R.string.tutorial_in_brussels_neighborhood, R.string.tutorial_bread_and_butter_category,
                    R.string.tutorial_price_3, R.drawable.tutorial_bread_and_butter)
    );

    /**
     * Each field is a resource id, not text; the adapter's setText calls resolve it when binding.
     */
    final int title;
    final int neighborhood;
    final int category;
    final int price;
    final int image;

    /**
     * Private, so only the three lists above create items.
     */
    private TutorialCardItem(@StringRes int title,
                             @StringRes int neighborhood,
                             @StringRes int category,
                             @StringRes int price,
                             @DrawableRes int image) {
        this.title = title;
        this.neighborhood = neighborhood;
        this.category = category;
        this.price = price;
        this.image = image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of any subclass never equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;

        TutorialCardItem that = (TutorialCardItem) o;

        // All five ids must match; two entries with equal titles but different images are unequal.
        if (title != that.title) return false;
        if (neighborhood != that.neighborhood) return false;
        if (category != that.category) return false;
        if (price != that.price) return false;
        return image == that.image;
    }

    @Override
    public int hashCode() {
        // Folds the five ids with the usual multiplier 31; with ids 1, 2, 3, 4, 5 the running
        // value goes 1, 33, 1026, 31810, then 986115. Real resource ids are large, so the products
        // wrap around in int arithmetic, which still yields a consistent value.
        int result = title;
        result = 31 * result + neighborhood;
        result = 31 * result + category;
        result = 31 * result + price;
        result = 31 * result + image;
        return result;
    }
}

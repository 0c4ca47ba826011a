/*
 * Returns a readable name for a Category: a wrapped CategoryNameWithId gives its display name, and
 * a wrapped String is returned as is. A null category fails the precondition check.
 */
package com.talralor.launcher.cards.util;

import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryNameWithId;
import com.google.common.base.Preconditions;

public class CategoryUtil {

    private CategoryUtil() {
    }

    public static String getDisplayName(Category category) {
        Preconditions.checkNotNull(category);
        Object wrapped = category.getCategory();

        if (wrapped instanceof CategoryNameWithId) {
            return ((CategoryNameWithId) wrapped).getDisplayName();
        } else {
            return (String) wrapped;
        }
    }
}

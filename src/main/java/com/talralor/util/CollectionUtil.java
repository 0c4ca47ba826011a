/*
 * Offers a null-tolerant emptiness check for collections; the class itself cannot be instantiated.
 */
package com.talralor.util;

import java.util.Collection;

public class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

/*
 * Provides a left fold: reduce applies a Reducer to each element in iteration order, carrying an
 * accumulator that starts from initial.
 */
package com.talralor.util;

import java.util.Collection;

public class FuncUtils {
    private FuncUtils() {
    }

    /**
     * An empty collection returns initial unchanged.
     */
    public static <T,R> R reduce(Collection<T> values, R initial, Reducer<T,R> reducer) {
        R acc = initial;
        for (T value : values) {
            acc = reducer.reduce(acc, value);
        }
        return acc;
    }

    public static interface Reducer<T, R> {
        public R reduce(R acc, T value);
    }
}

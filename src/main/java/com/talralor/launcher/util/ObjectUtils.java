/*
 * Casts an object's runtime class to a caller-chosen generic Class type.
 */
package com.talralor.launcher.util;

public final class ObjectUtils {

    private ObjectUtils() {}

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getClass(Object object) {
        return (Class<T>) object.getClass();
    }

}

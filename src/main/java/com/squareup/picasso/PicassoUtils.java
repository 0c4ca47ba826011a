/*
 * Static helpers that start a load through Picasso.with(null) and empty a given Picasso instance's
 * memory cache.
 */
package com.squareup.picasso;

public class PicassoUtils {
    private PicassoUtils() {
    }

    public static RequestCreator load(final String path) {
        return Picasso.with(null).load(path);
    }

    public static void clearMemoryCache(final Picasso picasso) {
        picasso.cache.clear();
    }
}

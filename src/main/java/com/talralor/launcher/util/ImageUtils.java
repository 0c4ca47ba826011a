/*
 * Tints a drawable in one color keeping its alpha shape, mutating first so drawables sharing its
 * state stay untinted.
 */
package com.talralor.launcher.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class ImageUtils {

    private ImageUtils() {
    }

    public static Drawable tintIconBySrcIn(Drawable unmodifiedDrawable, int tintColor) {
        Drawable drawable = unmodifiedDrawable.mutate();
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}

package com.talralor.launcher.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Icon helpers kept from the older launcher code.
 */
public final class OldLauncherUtils {
    private OldLauncherUtils() {
    }

    /**
     * Wraps an icon bitmap in a filtered drawable whose bounds are the bitmap's size.
     */
    public static Drawable createIconDrawable(Bitmap icon) {
        // The system resources set the drawable's density. icon must not be null, because its size
        // sets the bounds.
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), icon);
        drawable.setFilterBitmap(true);
        drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        return drawable;
    }
}

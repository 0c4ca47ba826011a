/*
 * The one helper copies the text into a SpannableString and colours its whole length.
 */
package com.talralor.launcher.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text styling helpers.
 */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    /**
     * Returns the text drawn in the given colour.
     */
    public static CharSequence color(int color, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // Exclusive at both ends, so text later inserted at either edge is not coloured.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

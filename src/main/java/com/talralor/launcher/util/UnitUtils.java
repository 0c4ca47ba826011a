package com.talralor.launcher.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The cast truncates. For example, 1.5 dp at density 3.0 gives 4.5 px, which becomes 4.
 */
public class UnitUtils {

    private UnitUtils() {}

    /**
     * Converts a value in dp (device independent pixels) unit to equivalent px (pixels) based on device's metrics.
     * @param dpValue A value in dp.
     * @return The converted value in px.
     */
    public static int convertDpToPx(float dpValue) {
        // Convert the dps to pixels, based on density scale
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, Resources.getSystem().getDisplayMetrics());
    }
}

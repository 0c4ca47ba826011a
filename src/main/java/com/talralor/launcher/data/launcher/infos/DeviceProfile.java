package com.talralor.launcher.data.launcher.infos;

import android.content.Context;

import com.talralor.launcher.R;

/**
 * The grid of a space (columns and rows) and the icon size drawn in it.
 */
public class DeviceProfile {

    /**
     * Held as floats; the getters in LauncherAppState cast them to int.
     */
    public float numColumns;
    public float numRows;
    public int iconSizePx;

    DeviceProfile(Context context, int numColumns, int numRows, float iconScale) {
        this.numColumns = numColumns;
        this.numRows = numRows;
        setIconScale(iconScale, context);
    }

    /**
     * Scales the base icon size, e.g. 1.1 makes icons 10 percent larger.
     */
    public void setIconScale(float scale, Context context) {
        // For example, a 48 px base at scale 1.1 gives Math.round(52.8) = 53 px.
        iconSizePx = Math.round(context.getResources().getDimension(R.dimen.app_icon_size) * scale);
    }
}

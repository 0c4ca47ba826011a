package com.talralor.launcher.data.launcher.convert;

import android.content.ComponentName;

/**
 * A widget of the legacy folder table.
 */
public class SpaceWidget {

    /**
     * The widget host's id. The spans count grid cells.
     */
    public int appWidgetId;
    public ComponentName providerName;
    public int spanX;
    public int spanY;
}

package com.talralor.launcher.data.launcher.infos;

import android.content.ComponentName;

/**
 * A widget placed in a space: the id the widget host gave it and its provider.
 */
public class LauncherAppWidgetInfo extends ItemInfo {

    public int appWidgetId;
    public ComponentName providerName;

    /**
     * Position and span keep the ItemInfo defaults until a caller sets them.
     */
    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }
}

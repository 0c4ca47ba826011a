package com.talralor.launcher.data.launcher.infos;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Parcelable;

/**
 * A widget picked in the widget list and not yet bound to an id.
 */
public class PendingAddWidgetInfo extends ItemInfo {

    public final AppWidgetProviderInfo info;
    public final ComponentName componentName;
    public final String mimeType;
    public final Parcelable configurationData;

    public PendingAddWidgetInfo(AppWidgetProviderInfo info, String mimeType, Parcelable data) {
        this.info = info;
        // componentName always equals info.provider when the object is built.
        this.componentName = info.provider;
        this.mimeType = mimeType;
        this.configurationData = data;
    }
}

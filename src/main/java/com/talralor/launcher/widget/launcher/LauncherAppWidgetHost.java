package com.talralor.launcher.widget.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * Hosts the widgets placed in spaces; the main activity owns one and starts and stops listening
 * with its lifecycle.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

    public LauncherAppWidgetHost(Context context, int hostId) {
        // hostId tells the platform's widget service which host's widgets these are.
        super(context, hostId);
    }
}

package com.talralor.launcher.data.api.model;

import android.graphics.drawable.Drawable;

/**
 * An app shown with its icon in the dock, recents and lists.
 */
public interface LaunchableApp extends HasIntent {
    /**
     * LauncherApp and RecentApp return the drawable they were constructed with.
     */
    Drawable getIcon();
}

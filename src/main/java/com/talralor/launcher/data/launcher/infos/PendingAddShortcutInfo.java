package com.talralor.launcher.data.launcher.infos;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

/**
 * A shortcut-creating activity picked in the widget list; the shortcut itself comes back as the
 * activity's result.
 */
public class PendingAddShortcutInfo extends ItemInfo {

    /**
     * The activity started to create the shortcut. componentName and itemType are set by the
     * caller.
     */
    public final ActivityInfo shortcutActivityInfo;
    public ComponentName componentName;
    /** 1 for a shortcut. */
    public int itemType;

    public PendingAddShortcutInfo(ActivityInfo activityInfo) {
        this.shortcutActivityInfo = activityInfo;
    }
}

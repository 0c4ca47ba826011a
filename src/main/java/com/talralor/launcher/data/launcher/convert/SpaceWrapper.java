package com.talralor.launcher.data.launcher.convert;

import android.content.Intent;

/**
 * A space as the legacy folder table stored it (Gson): app intent URIs, shortcuts and widgets by
 * grid index. Index i of apps and of spaceShortcuts is the same cell.
 */
public class SpaceWrapper {

    public String[] apps;
    public SpaceShortcut[] spaceShortcuts;
    public SpaceWidget[] spaceWidgets;

    /**
     * Null arrays become empty ones; spaceShortcuts is made as long as apps.
     */
    public SpaceWrapper(Intent[] apps, SpaceShortcut[] spaceShortcuts, SpaceWidget[] spaceWidgets) {
        int count = apps == null ? 0 : apps.length;
        this.apps = new String[count];
        for (int i = 0; i < count; i++) {
            // A null intent stays a null cell. toUri(0) writes the URI form with no flags.
            this.apps[i] = apps[i] == null ? null : apps[i].toUri(0);
        }
        // At least as long as apps, so any app index is also valid here. For example, 3 apps and 1
        // shortcut give 3 slots, two of them null.
        this.spaceShortcuts = new SpaceShortcut[Math.max(count, spaceShortcuts == null ? 0 : spaceShortcuts.length)];
        if (spaceShortcuts != null) {
            System.arraycopy(spaceShortcuts, 0, this.spaceShortcuts, 0, spaceShortcuts.length);
        }
        // The given widgets array is kept as it is, not copied.
        this.spaceWidgets = spaceWidgets == null ? new SpaceWidget[0] : spaceWidgets;
    }
}

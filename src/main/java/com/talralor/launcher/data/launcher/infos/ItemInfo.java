package com.talralor.launcher.data.launcher.infos;

import android.content.Intent;

/**
 * An item placed on a space's grid: where it sits (container, screen, cell) and how many cells it
 * spans. A container of -100 is the desktop; -1 in any position field means unset.
 */
public class ItemInfo {

    /**
     * -1 means not placed yet. For the container, -100 stands for the desktop.
     */
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    /** The drop point of a pending add, or null. */
    public int[] dropPos;
    public CharSequence title;

    public ItemInfo() {
    }

    /**
     * Items without an intent (widgets) return null.
     */
    public Intent getIntent() {
        return null;
    }

    /** Copies the grid position and title of another item. */
    void copyFrom(ItemInfo info) {
        // dropPos and subclass fields are not copied.
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        minSpanX = info.minSpanX;
        minSpanY = info.minSpanY;
        title = info.title;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + title + ", container=" + container
                + ", screen=" + screenId + ", cell=" + cellX + "," + cellY
                + ", span=" + spanX + "," + spanY + "}";
    }
}

package com.talralor.launcher.widget;

/**
 * A list row that can be marked as seen once ItemListView has shown it.
 */
public interface ReadStateItemView {
    /**
     * Called each time ItemListView adds the row, so it can repeat.
     */
    void markAsRead();
}

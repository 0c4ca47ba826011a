package com.talralor.launcher.widget;

/**
 * A list row that releases what it holds when ItemListView takes it out of the list.
 */
public interface RecyclableItemView {
    /**
     * Called only for rows the adapter did not reuse on a rebuild.
     */
    void onViewRecycled();
}

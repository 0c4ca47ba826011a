package com.talralor.launcher.widget;

import android.view.View;

/**
 * Click callback for adapters that hand back the clicked item along with its view.
 */
public interface OnItemClickListener<T> {
    /**
     * item is the adapter's data for the row; view is the clicked view.
     */
    void onItemClick(T item, View view);
}

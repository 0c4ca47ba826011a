/*
 * Grid layout manager with a fixed span count that reports it cannot scroll in either direction,
 * so the list relies on its set height.
 */
package com.talralor.launcher.cards.contextualapps;

import android.support.v7.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}

package com.talralor.launcher.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.talralor.launcher.widget.CollapsibleItemList;

/**
 * The collapsible card that lists one search result card's rows; the root view of the search
 * card layouts.
 */
public class SearchItemList extends CollapsibleItemList {
    /**
     * Only the two-argument constructor exists, so the view is meant to be inflated from XML.
     */
    public SearchItemList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

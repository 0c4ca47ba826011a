package com.talralor.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talralor.launcher.R;

/**
 * The first row of the card stream: empty space that keeps the first card clear of the search
 * bar above the stream.
 */
public class CardListHeaderView extends FrameLayout {

    public CardListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View inflate(ViewGroup parent) {
        // Not attached here because the list adds the row itself. parent still supplies the layout
        // params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_header, parent, false);
    }
}

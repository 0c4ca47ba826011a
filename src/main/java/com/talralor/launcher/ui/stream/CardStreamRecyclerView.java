/*
 * A RecyclerView for the card stream that refuses any layout manager except
 * CardStreamLayoutManager. Because of that rule, smoothScrollToPosition can cast to that manager
 * and forward a scroll with a listener. It also reports, through isScrolling, whether it is
 * mid-scroll for SwipeableViewGroup touch handling.
 */
package com.talralor.launcher.ui.stream;

import android.content.Context;
import android.support.v7.widget.CardStreamLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.talralor.launcher.ui.touch.SwipeableViewGroup;
import com.google.common.base.Preconditions;

/** RecyclerView that only accepts a CardStreamLayoutManager. */
public class CardStreamRecyclerView extends RecyclerView implements SwipeableViewGroup {

    public CardStreamRecyclerView(Context context) {
        this(context, null);
    }

    public CardStreamRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStreamRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // checkArgument throws IllegalArgumentException for any other manager, and also for null,
        // since instanceof is false on null. This is what makes the cast in smoothScrollToPosition
        // hold.
        Preconditions.checkArgument(layout instanceof CardStreamLayoutManager);
        super.setLayoutManager(layout);
    }

    /**
     * A layout manager must be set first, because getLayoutManager's result is cast and called
     * directly. The call passes this view, null as the second argument, the position and the
     * listener.
     */
    public void smoothScrollToPosition(int position,
                                       ScrollToPositionListener scrollToPositionListener) {
        ((CardStreamLayoutManager) getLayoutManager()).smoothScrollToPosition(this, null,
                position, scrollToPositionListener);
    }

    /**
     * Returns true whenever the scroll state is not idle (dragging or settling).
     */
    @Override
    public boolean isScrolling() {
        return getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }
}

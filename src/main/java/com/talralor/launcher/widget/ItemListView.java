package com.talralor.launcher.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.talralor.launcher.ui.touch.SwipeableOnItemTouchListener;
import com.talralor.launcher.ui.touch.SwipeableViewGroup;

/**
 * A vertical list that shows every row of its adapter at once, up to a maximum count, for lists
 * inside cards that must not scroll on their own. Rows are rebuilt when the adapter changes; old
 * row views are handed back for reuse to the adapter that made them.
 */
public class ItemListView extends LinearLayout implements SwipeableViewGroup {

    private Adapter adapter;
    /**
     * No limit until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;
    private SwipeableOnItemTouchListener touchListener;
    /**
     * The view type of each current row, by position, used to decide which rows can be reused.
     */
    private int[] childTypes = new int[0];

    /**
     * Any adapter change rebuilds all rows.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public ItemListView(Context context) {
        this(context, null);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        childTypes = new int[0]; // rows made by another adapter are not reused
        // Rebuilds at once; with a null adapter the list ends up empty.
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Rebuilds at once, dropping rows past the new limit.
        populate();
    }

    public void setOnItemTouchListener(SwipeableOnItemTouchListener listener) {
        this.touchListener = listener;
    }

    private void populate() {
        // Rows are set aside before removal so matching ones can go back to the adapter as convert
        // views.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        int[] oldTypes = childTypes;
        removeAllViews();
        // At most maxCount rows, and zero when there is no adapter.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), maxCount);
        childTypes = new int[count];
        for (int i = 0; i < count; i++) {
            // An old row of this adapter at the same position is reused when its view type matches.
            childTypes[i] = adapter.getItemViewType(i);
            boolean sameType = i < old.length && i < oldTypes.length && oldTypes[i] == childTypes[i];
            View convert = sameType ? old[i] : null;
            View row = adapter.getView(i, convert, this);
            // A row the adapter reused is taken out of the leftovers so it is not told it was
            // recycled.
            if (row == convert) {
                old[i] = null;
            }
            addView(row);
            // Every row is marked read as soon as it is added, on every rebuild.
            if (row instanceof ReadStateItemView) {
                ((ReadStateItemView) row).markAsRead();
            }
        }
        // Only rows the adapter did not reuse are told they left the list.
        for (View view : old) {
            if (view instanceof RecyclableItemView) {
                ((RecyclableItemView) view).onViewRecycled();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The touch listener gets first claim on the gesture, before the layout's own handling.
        return (touchListener != null && touchListener.onInterceptTouchEvent(this, ev))
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchListener != null && touchListener.onTouchEvent(this, ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        Rect bounds = new Rect();
        // Walks from the last child down, so the child drawn on top wins where rows overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(bounds);
            // Invisible and gone rows never match.
            if (child.getVisibility() == VISIBLE && bounds.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean isScrolling() {
        // The list never scrolls on its own.
        return false;
    }
}

/*
 * Keeps a `ViewPager` page swipe from being blocked by a horizontally scrollable child when the
 * drag starts near the left or right edge. `ViewPager` asks `canScroll` before intercepting a
 * drag, so this override decides who gets that drag. The width of the edge band is fixed once in
 * the constructor.
 */
package com.talralor.launcher.ui.swipe;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.talralor.launcher.cards.notification.NotificationCardView;
import com.talralor.launcher.cards.notification.NotificationItemView;
import com.talralor.launcher.ui.spaces.single.SingleView;

public class BaseViewPager extends ViewPager
{
    private final int edgeSlop;

    public BaseViewPager(Context context)
    {
        this(context, null);
    }

    public BaseViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The band at each edge is six times the system edge slop, scaled to this display's
        // density.
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop() * 6;
    }

    /**
     * A false result tells `ViewPager` that no child can take the drag, so the pager intercepts
     * and changes page.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
        boolean result;
        if (!v.canScrollHorizontally(-dx))
        {
            result = super.canScroll(v, checkV, dx, x, y);
        }
        else if (v instanceof ViewPager || v instanceof NotificationCardView
                || v instanceof NotificationItemView || v instanceof SingleView)
        {
            result = super.canScroll(v, checkV, dx, x, y);
        }
        else
        {
            // Only touches outside both edge bands are refused to the child. For example, with a
            // band of 72 px on a 1080 px pager, a drag at x = 40 goes to the pager even over a
            // scrollable child. Note that `x` is compared with this pager's width.
            if (x > edgeSlop && x < getWidth() - edgeSlop)
            {
                result = super.canScroll(v, checkV, dx, x, y);
            }
            else
            {
                return false;
            }
        }
        return result;
    }
}

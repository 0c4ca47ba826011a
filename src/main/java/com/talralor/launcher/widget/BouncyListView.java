/*
 * A ListView built on a ContextWrapperRemoveEdgeEffect-wrapped context in every constructor. Its
 * vertical over-scroll limit is always replaced by 60dp converted to pixels, whatever limit the
 * framework passes in.
 */
package com.talralor.launcher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.util.override.ContextWrapperRemoveEdgeEffect;

/**
 * A {@link ListView} without edge effect whose over-scrolling is limited to 60dp.
 */
public class BouncyListView extends ListView {

    /**
     * Pixel value computed once in init and used on every overScrollBy call.
     */
    private int actualMaxOverScrollY;

    public BouncyListView(android.content.Context context) {
        super(new ContextWrapperRemoveEdgeEffect(context));
        init();
    }

    public BouncyListView(android.content.Context context, AttributeSet attrs) {
        super(new ContextWrapperRemoveEdgeEffect(context), attrs);
        init();
    }

    public BouncyListView(android.content.Context context, AttributeSet attrs, int defStyle) {
        super(new ContextWrapperRemoveEdgeEffect(context), attrs, defStyle);
        init();
    }

    /**
     * The four-argument ListView constructor exists only from Lollipop on, hence the target API
     * mark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BouncyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(new ContextWrapperRemoveEdgeEffect(context), attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        actualMaxOverScrollY = UnitUtils.convertDpToPx(60.0F);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only maxOverScrollY is replaced; the horizontal limit and all other arguments pass
        // through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, actualMaxOverScrollY, isTouchEvent);
    }

}

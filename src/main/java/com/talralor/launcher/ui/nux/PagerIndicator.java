/*
 * Draws one dot per onboarding page, evenly spaced and centred in the view, with the current
 * page's dot opaque and the others faint. setPagerIndex stores the page and redraws.
 */
package com.talralor.launcher.ui.nux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per onboarding page; the dot of the current page is drawn opaque.
 */
public class PagerIndicator extends View {
    /**
     * Matches the five pages of NuxFlowService. An index of 5 or more, such as the progress after
     * every page, leaves no dot opaque.
     */
    private static final int PAGES = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int index;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setPagerIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot diameter is half the height and the dots sit two diameters apart. For example,
        // height 40 and width 400 give radius 10, step 40 and x 120, so the centres fall at 120,
        // 160, 200, 240 and 280.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (PAGES - 1)) / 2f;
        for (int i = 0; i < PAGES; i++) {
            paint.setAlpha(i == index ? 255 : 90);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}

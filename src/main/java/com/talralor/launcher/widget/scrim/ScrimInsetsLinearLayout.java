/*
 * A LinearLayout with the same inset-scrim behaviour, wiring each constructor, lifecycle hook,
 * draw and inset hook to its own ScrimInsetDelegate.
 */
package com.talralor.launcher.widget.scrim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrimInsetsLinearLayout extends LinearLayout {

    private final ScrimInsetDelegate scrimInsetDelegate;

    public ScrimInsetsLinearLayout(Context context) {
        // Chains to the two-argument form with no attributes, which in turn chains on with
        // defStyleAttr 0.
        this(context, null);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built only after super returns, so the delegate sees a constructed view.
        scrimInsetDelegate = ScrimInsetDelegate.create(this, context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrimInsetDelegate = ScrimInsetDelegate.create(this, context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrimInsetDelegate.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the drawable callbacks so they no longer reference this view after it is
        // detached.
        scrimInsetDelegate.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bands are drawn last, over the background and all children.
        super.draw(canvas);
        scrimInsetDelegate.draw(canvas);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The inset copy and redraw happen in the delegate before the normal handling, and false
        // reports the insets as not consumed.
        scrimInsetDelegate.fitsSystemWindows(insets);
        super.fitSystemWindows(insets);
        return false;
    }
}

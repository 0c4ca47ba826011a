/*
 * A FrameLayout that hands its inset, attach, detach and draw events to a ScrimInsetDelegate, so
 * the inset bands are painted over its content.
 */
package com.talralor.launcher.widget.scrim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * Created after super() in each constructor, because the delegate reads the constructed view.
     */
    private final ScrimInsetDelegate scrimInsetDelegate;

    public ScrimInsetsFrameLayout(Context context) {
        // With null attributes, the delegate gets only theme and default values.
        this(context, null);

    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrimInsetDelegate = ScrimInsetDelegate.create(this, context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrimInsetDelegate = ScrimInsetDelegate.create(this, context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The delegate records the insets before super runs, and returning false leaves the insets
        // unconsumed by this view.
        scrimInsetDelegate.fitsSystemWindows(insets);
        super.fitSystemWindows(insets);
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children draw first, so the bands end up on top of them.
        super.draw(canvas);
        scrimInsetDelegate.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwarded after super, so the drawables take this view as callback once it is attached.
        scrimInsetDelegate.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrimInsetDelegate.onDetachedFromWindow();
    }
}

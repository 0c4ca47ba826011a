package com.talralor.launcher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Throw this in front of content to make it intercept all touch events (due to it swallowing them in dispatchTouchEvent())
 * force no touches through to any children, good for DialogFragments etc
 */
public class TouchEatingView extends View {

    public TouchEatingView(Context context) {
        super(context);
    }

    public TouchEatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchEatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports every event as handled, so views behind get none. This view's own onTouchEvent
        // and touch listeners never run either.
        return true;
    }
}

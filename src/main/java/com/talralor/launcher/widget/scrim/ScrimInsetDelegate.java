/*
 * Paints two bands over a host view where system window insets cover it: one across the top inset
 * and one across the bottom. The host creates it in its constructor, then forwards its window
 * attach and detach calls, its inset callback and its draw pass to it. Nothing is painted until
 * fitsSystemWindows has stored insets at least once, because draw reads them.
 */
package com.talralor.launcher.widget.scrim;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.SystemBarConfig;

/**
 * Implementation of the inset-scrim effect. Instantiate this in your own custom layouts,
 * and make sure to honor onAttachedToWindow/onDetachedFromWindow/fitsSystemWindows/Draw.
 */
public class ScrimInsetDelegate {

    private final View view;

    private Drawable insetForegroundTop;
    private Drawable insetForegroundBottom;
    /**
     * Copy of the latest insets. It stays null until fitsSystemWindows first runs, and until then
     * draw does nothing.
     */
    private Rect mInsets;
    /**
     * Reused for each band's bounds so that draw allocates nothing per frame.
     */
    private Rect mTempRect = new Rect();
    private OnInsetsCallback mOnInsetsCallback;

    private ScrimInsetDelegate(View view, Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        this.view = view;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsView,
                defStyleAttr, defStyleRes);

        if (a != null) {
            // Indices 0, 1 and 2 follow the order of the ScrimInsetsView styleable array, so
            // reordering those attributes changes which value lands where.
            insetForegroundBottom = a.getDrawable(0);
            insetForegroundTop = a.getDrawable(1);
            // Auto padding defaults to true, and the SystemBarConfig call below runs only when the
            // host does not fit system windows itself.
            boolean autoPadding = a.getBoolean(2, true);
            a.recycle();

            if (autoPadding && !view.getFitsSystemWindows()) {
                SystemBarConfig systemBarConfig = SystemBarConfig.create(context);
                systemBarConfig.addPadding(view);
            }
            // Set the default/fallback colours if none are specified.
            if (insetForegroundBottom == null) {
                insetForegroundBottom = view.getResources().getDrawable(android.R.color.black);
            }

            if (insetForegroundTop == null) {
                // Resolves the theme's colorPrimaryDark attribute to a resource id and uses that
                // resource as the top band.
                TypedArray typedArray = context.obtainStyledAttributes(
                        new int[]{ android.support.design.R.attr.colorPrimaryDark });
                int colorPrimaryDarkResId = typedArray.getResourceId(0, 0);
                typedArray.recycle();
                insetForegroundTop = view.getResources().getDrawable(colorPrimaryDarkResId);
            }
            // Clears the will-not-draw flag so the framework calls the host's draw(), where the
            // bands are painted.
            view.setWillNotDraw(false);
        }
    }

    public static ScrimInsetDelegate create(View view, Context context, AttributeSet attrs,
            int defStyleAttr) {
        return new ScrimInsetDelegate(view, context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ScrimInsetDelegate create(View view, Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        return new ScrimInsetDelegate(view, context, attrs, defStyleAttr, defStyleRes);
    }

    public void onAttachedToWindow() {
        // With the host registered as callback, animated or changing drawables can invalidate it;
        // onDetachedFromWindow removes the registration.
        if (insetForegroundBottom != null) insetForegroundBottom.setCallback(view);
        if (insetForegroundTop != null) insetForegroundTop.setCallback(view);
    }

    public void onDetachedFromWindow() {
        if (insetForegroundBottom != null) insetForegroundBottom.setCallback(null);
        if (insetForegroundTop != null) insetForegroundTop.setCallback(null);
    }

    public void fitsSystemWindows(Rect insets) {
        // Copied so that later changes to the caller's Rect do not move the bands.
        mInsets = new Rect(insets);
        view.setWillNotDraw(insetForegroundBottom == null);
        // Redraws on the next animation frame so the bands follow the new insets.
        ViewCompat.postInvalidateOnAnimation(view);
        if (mOnInsetsCallback != null) {
            mOnInsetsCallback.onInsetsChanged(insets);
        }
    }

    public void draw(Canvas canvas) {
        int width = view.getWidth();
        int height = view.getHeight();

        if (mInsets != null && insetForegroundBottom != null) {
            int sc = canvas.save();
            // Translating by the scroll offset keeps the bands on the visible edges instead of
            // letting them scroll with the content.
            canvas.translate(view.getScrollX(), view.getScrollY());

            // Top
            mTempRect.set(0, 0, width, mInsets.top);
            insetForegroundTop.setBounds(mTempRect);
            insetForegroundTop.draw(canvas);

            // Bottom
            mTempRect.set(0, height - mInsets.bottom, width, height);
            insetForegroundBottom.setBounds(mTempRect);
            insetForegroundBottom.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }



    /**
     * Notified from fitsSystemWindows with the insets exactly as passed in, after the redraw has
     * been posted.
     */
    public interface OnInsetsCallback {

        void onInsetsChanged(Rect insets);
    }
}

package com.talralor.launcher.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * View helpers.
 */
public final class Views {
    /** Ids from aapt start at 0x7f000000; generated ids stay below that. */
    private static final AtomicInteger NEXT_GENERATED_ID = new AtomicInteger(1);

    private Views() {
    }

    public interface OnMeasuredCallback {
        void onMeasured(View view, int width, int height);
    }

    /**
     * Calls back with the view's size once it has been measured: at once if it already has a
     * size, else just before its next draw.
     */
    public static void waitForMeasure(final View view, final OnMeasuredCallback callback) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A zero width or height counts as not measured, so a view laid out at size 0 waits for
        // its next draw.
        if (width > 0 && height > 0) {
            callback.onMeasured(view, width, height);
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = view.getViewTreeObserver();
                // The observer fetched when the listener was added may have been replaced.
                // Removing from a dead observer throws, so the current one is fetched and checked.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }
                callback.onMeasured(view, view.getWidth(), view.getHeight());
                // Returning true lets this draw go ahead.
                return true;
            }
        });
    }

    /**
     * A view id unique in this process, for views made in code (as View.generateViewId on 17+).
     */
    public static int generateViewId() {
        while (true) {
            int result = NEXT_GENERATED_ID.get();
            int next = result + 1;
            // Wraps to 1 after 0x00FFFFFF, so ids stay positive and below the aapt range. After a
            // wrap, ids can repeat.
            if (next > 0x00FFFFFF) {
                next = 1;
            }
            // Retries when another thread moved the counter first, so concurrent callers never get
            // the same id.
            if (NEXT_GENERATED_ID.compareAndSet(result, next)) {
                return result;
            }
        }
    }

    /**
     * Sets the checked state and skips the toggle animation (e.g. of a SwitchCompat thumb).
     */
    public static void setCheckedNoAnimate(CompoundButton button, boolean checked) {
        button.setChecked(checked);
        button.jumpDrawablesToCurrentState();
    }

    /**
     * A copy of the drawable's bounds.
     */
    public static Rect getDrawableBounds(Drawable drawable) {
        return new Rect(drawable.getBounds());
    }

    public static void expand(View view) {
        expand(view, 1f);
    }

    /**
     * Shows the view by growing its height from 0 to its wrapped height, at speed dp per ms.
     */
    public static void expand(final View view, float speed) {
        View parent = (View) view.getParent();
        // Measured at the parent's width so wrapped content gets the height it will have there.
        // Without a laid-out parent the width is unbounded.
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Height goes to 0 before VISIBLE so the view never shows a frame at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame returns to WRAP_CONTENT so later content changes resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, targetHeight, speed));
        view.startAnimation(animation);
    }

    public static void collapse(View view) {
        collapse(view, 1f);
    }

    /**
     * Shrinks the view's height to 0 at speed dp per ms, then hides it (GONE).
     */
    public static void collapse(final View view, float speed) {
        // Uses the height measured before the call. A view never measured has 0 and hides at once.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    // Restored to WRAP_CONTENT while GONE so the view takes its wrapped size when
                    // shown again.
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, initialHeight, speed));
        view.startAnimation(animation);
    }

    private static long durationFor(View view, int heightPx, float speed) {
        float density = view.getResources().getDisplayMetrics().density;
        // Example: 300 px at density 2 and speed 1 is 150 dp, so 150 ms. speed must be positive.
        return (long) (heightPx / density / speed);
    }
}

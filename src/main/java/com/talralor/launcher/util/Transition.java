/*
 * Supplies the geometry and view animations for transitions that grow from a touch point.
 * getCenter finds that point in window coordinates, preferring the pending hotspot of a
 * RippleDrawable read by reflection and falling back to the view's middle. Those coordinates feed
 * circle, which starts a circular reveal at once, or the paired setup and animate calls.
 * setUpSquare must run before square, and setupOpen before open, because the second call animates
 * back from the collapsed, offset state the first one sets.
 */
package com.talralor.launcher.util;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import timber.log.Timber;

public class Transition {
    /**
     * These reflective handles to RippleDrawable's private pending-hotspot fields are looked up
     * once and cached in static fields for later calls.
     */
    private static Field pendingXField;
    private static Field pendingYField;

    private Transition() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static float[] getHotspotBounds(RippleDrawable rippleDrawable) {
        float[] hotspot = null;

        try {
            // Only the X handle is tested, because both handles are assigned in the same block. If
            // a field is missing, the exception is logged and null is returned, so getCenter falls
            // back to the view's middle.
            if (pendingXField == null) {
                pendingXField = RippleDrawable.class.getDeclaredField("mPendingX");
                pendingYField = RippleDrawable.class.getDeclaredField("mPendingY");
                pendingXField.setAccessible(true);
                pendingYField.setAccessible(true);
            }

            Float pendingX = (Float) pendingXField.get(rippleDrawable);
            Float pendingY = (Float) pendingYField.get(rippleDrawable);
            hotspot = new float[]{pendingX, pendingY};
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Timber.e(e, "couldn't lookup hotspot bounds");
        }

        return hotspot;
    }

    public static int[] getCenter(View v) {
        int[] centerXY = new int[2];
        float[] rippleXY = getRippleCenter(v);

        v.getLocationInWindow(centerXY);
        if (rippleXY == null) {
            // Without a ripple hotspot, the view's middle is used: a view at (100, 200) sized 80
            // by 40 yields (140, 220).
            centerXY[0] += v.getWidth() / 2;
            centerXY[1] += v.getHeight() / 2;
        } else {
            // The hotspot is relative to the view, so it is added to the view's window position
            // and truncated to int.
            centerXY[0] = (int) ((float) centerXY[0] + (float) rippleXY[0]);
            centerXY[1] = (int) ((float) centerXY[1] + (float) rippleXY[1]);
        }
        return centerXY;
    }

    private static float[] getRippleCenter(View v) {
        float[] rippleXY = null;

        // A FrameLayout's foreground ripple is tried before the background ripple; when
        // Utils.isLollipop() is false, no hotspot is looked up.
        if (Utils.isLollipop()) {
            Drawable drawable;
            if (v instanceof FrameLayout) {
                drawable = ((FrameLayout) v).getForeground();
                if (drawable instanceof RippleDrawable) {
                    rippleXY = getHotspotBounds((RippleDrawable) drawable);
                }
            }

            if (rippleXY == null && v.getBackground() instanceof RippleDrawable) {
                rippleXY = getHotspotBounds((RippleDrawable) v.getBackground());
            }
        }

        return rippleXY;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator circle(View v, int[] startXY) {
        // The radius grows from 0 to the full screen height. The view is made visible before start
        // so the reveal draws.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(v, startXY[0], startXY[1], 0f, getScreenSize(v.getContext()).y);
        circularReveal.setInterpolator(new AccelerateInterpolator());
        v.setVisibility(View.VISIBLE);
        circularReveal.start();
        return circularReveal;
    }

    public static void setUpSquare(View v, int[] startXY) {
        Point screenSize = getScreenSize(v.getContext());
        int thisCenterX = screenSize.x / 2;
        int thisCenterY = screenSize.y / 2;

        // The view is offset so that its center, taken as the screen center, sits on startXY: on a
        // 1080 by 1920 screen, start (140, 220) gives a translation of (-400, -740).
        int translateX = -(thisCenterX - startXY[0]);
        int translateY = -(thisCenterY - startXY[1]);

        v.setScaleX(0);
        v.setScaleY(0);
        v.setTranslationX(translateX);
        v.setTranslationY(translateY);
    }

    public static void square(View v) {
        // This animates with ViewPropertyAnimator defaults, undoing the zero scale and offset set
        // by setUpSquare.
        v.animate().scaleX(1).scaleY(1).translationX(0).translationY(0);
    }

    public static void setupOpen(View v, int[] startXY) {
        // This is the vertical-only counterpart of setUpSquare: only the Y scale is zeroed, and
        // the view is shifted so its middle row sits at startXY's y.
        int thisCenter = getScreenSize(v.getContext()).y / 2;

        int translateY = -(thisCenter - startXY[1]);

        v.setScaleY(0);
        v.setTranslationY(translateY);
    }

    public static void open(View v) {
        v.animate().scaleY(1).translationY(0);
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) Utils.getSystemService(context, Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}

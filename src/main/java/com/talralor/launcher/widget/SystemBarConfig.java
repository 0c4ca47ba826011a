package com.talralor.launcher.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/**
 * Sizes of the system bars that the translucent window draws under, read from the platform's
 * dimensions. Views add them to their padding by hand.
 */
public class SystemBarConfig {

    private final int statusBarHeight;
    private final int navBarHeight;
    private final int navBarWidth;
    private final boolean hasNavBar;
    private final boolean navBarAtBottom;

    /**
     * Every size is read once here, so a new instance is needed after a rotation.
     */
    private SystemBarConfig(Context context, boolean hasNavBar) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        this.hasNavBar = hasNavBar;
        // getInternalDimension gives 0 where the platform lacks the dimension.
        statusBarHeight = getInternalDimension(res, "status_bar_height");
        // Landscape reads its own navigation bar height resource.
        navBarHeight = getInternalDimension(res, config.orientation == Configuration.ORIENTATION_PORTRAIT
                ? "navigation_bar_height" : "navigation_bar_height_landscape");
        navBarWidth = getInternalDimension(res, "navigation_bar_width");
        // Phones in landscape put the navigation bar on the right; tablets keep it at the bottom.
        navBarAtBottom = config.smallestScreenWidthDp >= 600
                || config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static SystemBarConfig create(Context context) {
        Resources res = context.getResources();
        // An id of 0 means the platform does not define the flag, and then no navigation bar is
        // counted.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return new SystemBarConfig(context, id != 0 && res.getBoolean(id));
    }

    /**
     * Same as {@link #create} but counts a navigation bar even when the platform does not report
     * one.
     */
    public static SystemBarConfig withNavBar(Context context) {
        // Bar position still follows the screen, so a phone in landscape gets a right inset.
        return new SystemBarConfig(context, true);
    }

    public int getPixelInsetTop() {
        return statusBarHeight;
    }

    public int getPixelInsetRight() {
        // At most one of the right and bottom insets is ever nonzero.
        return hasNavBar && !navBarAtBottom ? navBarWidth : 0;
    }

    public int getPixelInsetBottom() {
        return hasNavBar && navBarAtBottom ? navBarHeight : 0;
    }

    /** Adds the status bar and navigation bar insets to the view's padding. */
    public void addPadding(View view) {
        // Adds to the current padding, so calling twice adds the insets twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getPixelInsetTop(),
                view.getPaddingRight() + getPixelInsetRight(), view.getPaddingBottom() + getPixelInsetBottom());
    }

    /** Adds only the navigation bar insets to the view's padding. */
    public void addNavBarPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight() + getPixelInsetRight(), view.getPaddingBottom() + getPixelInsetBottom());
    }

    private static int getInternalDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for a missing name, which then counts as no inset.
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

package com.talralor.launcher.widget.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.talralor.launcher.data.launcher.infos.LauncherAppState;

/**
 * The frame shown over a widget in a space while it is being resized. Also computes the size
 * range, in dips, that a widget of a given span gets.
 */
public class AppWidgetResizeFrame extends FrameLayout {

    public AppWidgetResizeFrame(Context context) {
        super(context);
    }

    /**
     * Fills out with the widget's size in dips for a span: left = minimum width, top = minimum
     * height, right = maximum width, bottom = maximum height. The minimum is the landscape size,
     * the maximum the portrait size (or the other way round where landscape is larger).
     */
    public static Rect getWidgetSizeRanges(Context context, int spanX, int spanY, Rect out) {
        // A null out gets a new Rect; the filled rect is returned either way.
        if (out == null) {
            out = new Rect();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // The short and long sides stay the same across rotation, so both orientations come from
        // one reading.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int columns = LauncherAppState.getNumColumns();
        int rows = LauncherAppState.getNumRows();

        // Portrait: columns across the short side, rows down the long side; landscape swaps them.
        int portraitWidth = (int) (spanX * (shortSide / (float) columns) / density);
        int portraitHeight = (int) (spanY * (longSide / (float) rows) / density);
        int landscapeWidth = (int) (spanX * (longSide / (float) columns) / density);
        int landscapeHeight = (int) (spanY * (shortSide / (float) rows) / density);

        out.set(Math.min(portraitWidth, landscapeWidth), Math.min(portraitHeight, landscapeHeight),
                Math.max(portraitWidth, landscapeWidth), Math.max(portraitHeight, landscapeHeight));
        return out;
    }
}

package com.talralor.launcher.ui.widgets;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.util.DisplayMetrics;

import com.talralor.launcher.data.launcher.infos.LauncherAppState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Works out how many cells of a space a widget takes, from the sizes its provider declares. The
 * results are kept per provider until its package is removed.
 */
public final class WidgetPreviewLoader {
    /**
     * Keyed by provider. Both maps are guarded by the SPANS lock. Callers get the cached array
     * itself, so they must not change it.
     */
    private static final Map<ComponentName, int[]> SPANS = new HashMap<>();
    private static final Map<ComponentName, int[]> MIN_SPANS = new HashMap<>();

    private WidgetPreviewLoader() {
    }

    /** The widget's default span, {columns, rows}. */
    public static int[] getSpanForWidget(Context context, AppWidgetProviderInfo info) {
        synchronized (SPANS) {
            int[] span = SPANS.get(info.provider);
            if (span == null) {
                span = spanFor(context, info.minWidth, info.minHeight);
                SPANS.put(info.provider, span);
            }
            return span;
        }
    }

    /** The smallest span the widget can be resized to, {columns, rows}. */
    public static int[] getMinSpanForWidget(Context context, AppWidgetProviderInfo info) {
        synchronized (SPANS) {
            int[] span = MIN_SPANS.get(info.provider);
            // Math.min below keeps the minimum no larger than the default span when resize sizes
            // exceed the min sizes.
            if (span == null) {
                // A provider without resize sizes (0) cannot shrink below its default size.
                span = spanFor(context,
                        info.minResizeWidth > 0 ? Math.min(info.minResizeWidth, info.minWidth) : info.minWidth,
                        info.minResizeHeight > 0 ? Math.min(info.minResizeHeight, info.minHeight) : info.minHeight);
                MIN_SPANS.put(info.provider, span);
            }
            return span;
        }
    }

    /** Forgets what was worked out for the widgets of a package (it was removed or changed). */
    public static void removePackageFromDb(String packageName) {
        synchronized (SPANS) {
            removePackage(SPANS, packageName);
            removePackage(MIN_SPANS, packageName);
        }
    }

    private static void removePackage(Map<ComponentName, int[]> spans, String packageName) {
        for (Iterator<ComponentName> it = spans.keySet().iterator(); it.hasNext(); ) {
            // Removing through the iterator; removing from the map inside this loop would throw
            // ConcurrentModificationException.
            if (it.next().getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    /** Cells of the portrait grid needed for a size in pixels: at least one, at most the grid. */
    private static int[] spanFor(Context context, int widthPx, int heightPx) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int columns = LauncherAppState.getNumColumns();
        int rows = LauncherAppState.getNumRows();
        // The short side gives cell width and the long side cell height, so the spans are the same
        // in either orientation.
        float cellWidth = Math.min(metrics.widthPixels, metrics.heightPixels) / (float) columns;
        float cellHeight = Math.max(metrics.widthPixels, metrics.heightPixels) / (float) rows;
        // Example: a 1080x1920 screen with 4 columns and 5 rows has 270x384 cells. A 300x200 px
        // widget then gets {2, 1}.
        int spanX = (int) Math.ceil(widthPx / cellWidth);
        int spanY = (int) Math.ceil(heightPx / cellHeight);
        // A size of 0 still takes one cell, and a widget larger than the screen is cut to the
        // whole grid.
        return new int[] {Math.max(1, Math.min(columns, spanX)), Math.max(1, Math.min(rows, spanY))};
    }
}

/*
 * Each object's label is loaded once and cached, so sorting a list loads each label a single time;
 * compare then orders the two cached labels with the locale's collator.
 */
package com.talralor.launcher.ui.widgets;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders widget providers (AppWidgetProviderInfo) and shortcut activities (ResolveInfo) together by
 * their labels, as a reader of the current locale would.
 */
public class WidgetAndShortcutNameComparator implements Comparator<Object> {
    private final PackageManager packageManager;
    private final AppWidgetManagerCompat appWidgetManager;
    private final Collator collator = Collator.getInstance();
    /**
     * Keyed by the info objects themselves, and entries are never removed while the comparator
     * lives.
     */
    private final Map<Object, String> labels = new HashMap<>();

    public WidgetAndShortcutNameComparator(Context context) {
        packageManager = context.getPackageManager();
        appWidgetManager = AppWidgetManagerCompat.getInstance(context);
    }

    @Override
    public int compare(Object a, Object b) {
        return collator.compare(labelOf(a), labelOf(b));
    }

    private String labelOf(Object o) {
        String label = labels.get(o);
        if (label == null) {
            // Any object that is not an AppWidgetProviderInfo is cast to ResolveInfo, so other
            // types throw ClassCastException.
            CharSequence text = o instanceof AppWidgetProviderInfo
                    ? appWidgetManager.loadLabel((AppWidgetProviderInfo) o)
                    : ((ResolveInfo) o).loadLabel(packageManager);
            // A null label is stored as an empty string, and trimming stops leading spaces from
            // changing the order.
            label = text == null ? "" : text.toString().trim();
            labels.put(o, label);
        }
        return label;
    }
}

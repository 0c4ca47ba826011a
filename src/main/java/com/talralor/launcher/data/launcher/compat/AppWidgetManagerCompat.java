/*
 * Wraps AppWidgetManager to list the installed widget providers and to load each provider's label
 * and icon. It picks the API 21 loaders or the older fields and package-manager lookups by SDK
 * level. getInstance stores the application context when there is one, rather than the caller's
 * own context.
 */
package com.talralor.launcher.data.launcher.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.talralor.launcher.data.launcher.BentoAppIconsCache;

import java.util.List;

/**
 * The platform's AppWidgetManager: the installed widget providers with their labels and icons.
 */
public class AppWidgetManagerCompat {

    private final Context context;
    private final AppWidgetManager appWidgetManager;

    private AppWidgetManagerCompat(Context context) {
        this.context = context;
        this.appWidgetManager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetManagerCompat getInstance(Context context) {
        return new AppWidgetManagerCompat(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public List<AppWidgetProviderInfo> getAllProviders() {
        return appWidgetManager.getInstalledProviders();
    }

    public String loadLabel(AppWidgetProviderInfo info) {
        // From API 21 the label is loaded through the package manager; older levels read the
        // provider's label field as it is.
        CharSequence label = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? info.loadLabel(context.getPackageManager()) : info.label;
        // A null label falls back to the provider's short class name, e.g. ".ClockWidget" for a
        // class inside the provider's own package. Any other label has its surrounding whitespace
        // trimmed.
        return label == null ? info.provider.getShortClassName() : label.toString().trim();
    }

    /**
     * The provider's own icon, or the icon of its app when it has none.
     */
    public Drawable loadIcon(AppWidgetProviderInfo info, BentoAppIconsCache iconsCache) {
        Drawable icon = null;
        // An icon id of 0 means the provider declares no icon, so the lookup is skipped and the
        // cache supplies the app's full-resolution icon instead.
        if (info.icon != 0) {
            icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? info.loadIcon(context, DisplayMetrics.DENSITY_DEFAULT)
                    : context.getPackageManager().getDrawable(info.provider.getPackageName(), info.icon, null);
        }
        return icon != null ? icon : iconsCache.fetchFullResIcon(info.provider);
    }
}

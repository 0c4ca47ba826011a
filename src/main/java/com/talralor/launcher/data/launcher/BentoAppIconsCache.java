/*
 * Looks up activity icons and memoizes them in one map keyed by component, with each lookup trying
 * the icon pack first and the app's own icon second. Every read and write of the map happens
 * inside a lock on the map itself, so callers on different threads see one state. BentoAppCache
 * uses getIcon for its app entries and the ResolveInfo variant for default-app icons;
 * removePackage and clear let it drop stale icons when packages, locale or icon settings change.
 */
package com.talralor.launcher.data.launcher;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserManagerCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * Full-resolution icons of activities, taken from the selected icon pack when it has one and
 * otherwise from the app. Icons are kept per component until their package changes.
 */
public class BentoAppIconsCache {

    private final PackageManager packageManager;
    private final IconPackManager iconPackManager;
    /**
     * The density the system suggests for large launcher icons; used for badged icons and shortcut
     * resources so they match.
     */
    private final int iconDpi;
    private final Map<ComponentName, Drawable> icons = new HashMap<>();

    public BentoAppIconsCache(Application application, LauncherAppsCompat launcherAppsCompat,
                              UserManagerCompat userManagerCompat, IconPackManager iconPackManager) {
        this.packageManager = application.getPackageManager();
        this.iconPackManager = iconPackManager;
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        this.iconDpi = activityManager.getLauncherLargeIconDensity();
    }

    public Drawable fetchFullResIcon(ComponentName componentName) {
        if (componentName == null) {
            return getDefaultIcon();
        }
        synchronized (icons) {
            Drawable icon = icons.get(componentName);
            if (icon == null) {
                icon = iconPackManager.getIcon(componentName);
                if (icon == null) {
                    try {
                        icon = packageManager.getActivityIcon(componentName);
                    } catch (PackageManager.NameNotFoundException e) {
                        Timber.w("No icon for %s", componentName);
                        // The default icon is returned without being stored, so a package that
                        // appears later is looked up again on the next call.
                        return getDefaultIcon();
                    }
                }
                icons.put(componentName, icon);
            }
            return icon;
        }
    }

    public Drawable fetchFullResIcon(ResolveInfo resolveInfo) {
        // Builds the key from the resolved activity so an icon fetched this way is shared with
        // lookups by the same component.
        ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name);
        synchronized (icons) {
            Drawable icon = icons.get(componentName);
            if (icon == null) {
                icon = iconPackManager.getIcon(componentName);
                if (icon == null) {
                    // No NameNotFoundException can arise here since the ResolveInfo already
                    // carries the activity's info; a null still yields the uncached default.
                    icon = resolveInfo.loadIcon(packageManager);
                }
                if (icon == null) {
                    return getDefaultIcon();
                }
                icons.put(componentName, icon);
            }
            return icon;
        }
    }

    /** The icon of a launcher activity, as the all-apps list shows it. */
    Drawable getIcon(LauncherActivityInfoCompat info) {
        synchronized (icons) {
            Drawable icon = icons.get(info.getComponentName());
            if (icon == null) {
                icon = iconPackManager.getIcon(info);
                if (icon == null) {
                    // Falls back to the activity's badged icon at the launcher density; unlike the
                    // other lookups there is no default-icon fallback here.
                    icon = info.getBadgedIcon(iconDpi);
                }
                icons.put(info.getComponentName(), icon);
            }
            return icon;
        }
    }

    /**
     * The icon of a shortcut without its own bitmap: its icon resource, else its target's icon.
     */
    public Bitmap getShortcutIcon(ShortcutInfo shortcutInfo) {
        Drawable icon = null;
        // The shortcut's own resource wins; a missing package, name or resource yields null and
        // moves on to the target activity's icon, and with no target component the default icon is
        // used.
        if (shortcutInfo.iconResource != null) {
            icon = fetchIconResource(shortcutInfo.iconResource);
        }
        if (icon == null) {
            Intent intent = shortcutInfo.getIntent();
            icon = fetchFullResIcon(intent == null ? null : intent.getComponent());
        }
        return AppInfo.toBitmap(icon);
    }

    /** A drawable named by another package, or null when it cannot be loaded. */
    Drawable fetchIconResource(Intent.ShortcutIconResource iconResource) {
        try {
            Resources resources = packageManager.getResourcesForApplication(iconResource.packageName);
            // With null type and package, getIdentifier expects a fully qualified
            // "package:type/name" string, and returns 0 when nothing matches.
            int id = resources.getIdentifier(iconResource.resourceName, null, null);
            return id == 0 ? null : resources.getDrawableForDensity(id, iconDpi);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            Timber.w("Icon resource %s not found", iconResource.resourceName);
            return null;
        }
    }

    Drawable getDefaultIcon() {
        return packageManager.getDefaultActivityIcon();
    }

    /** Forgets the icons of one package. */
    void removePackage(String packageName) {
        synchronized (icons) {
            // Iterator removal lets entries be dropped while walking the keys.
            for (Iterator<ComponentName> it = icons.keySet().iterator(); it.hasNext(); ) {
                if (it.next().getPackageName().equals(packageName)) {
                    it.remove();
                }
            }
        }
    }

    void clear() {
        synchronized (icons) {
            icons.clear();
        }
    }
}

/*
 * Wraps one ResolveInfo from a MAIN/LAUNCHER query, together with the package manager and user it
 * came with. It exposes the component, label and icon of one launchable activity. The component
 * name is built once from the activity's package and class name, while the label and icon are
 * loaded from the package manager on every call.
 */
package com.talralor.launcher.data.launcher.compat;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One launchable activity of an installed app, as the package manager resolves it.
 */
public class LauncherActivityInfoCompat {

    private final PackageManager packageManager;
    private final ResolveInfo resolveInfo;
    private final ComponentName componentName;
    private final UserHandleCompat user;

    /**
     * Package-private, so code outside this package gets instances through LauncherAppsCompat.
     * resolveInfo.activityInfo must be non-null or building the component name throws.
     */
    LauncherActivityInfoCompat(PackageManager packageManager, ResolveInfo resolveInfo, UserHandleCompat user) {
        this.packageManager = packageManager;
        this.resolveInfo = resolveInfo;
        this.componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        this.user = user;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public UserHandleCompat getUser() {
        return user;
    }

    public CharSequence getLabel() {
        return resolveInfo.loadLabel(packageManager);
    }

    /**
     * The activity's icon at the given density, falling back to the app icon and then the system's
     * default activity icon.
     */
    public Drawable getBadgedIcon(int density) {
        Drawable icon = null;
        int iconRes = resolveInfo.getIconResource();
        // A density of 0, or an activity without its own icon resource, skips the density-specific
        // load and goes straight to the regular icon.
        if (density != 0 && iconRes != 0) {
            try {
                icon = packageManager.getResourcesForApplication(resolveInfo.activityInfo.applicationInfo)
                        .getDrawableForDensity(iconRes, density);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                icon = null;
            }
        }
        if (icon == null) {
            icon = resolveInfo.loadIcon(packageManager);
        }
        return icon != null ? icon : packageManager.getDefaultActivityIcon();
    }

    @Override
    public String toString() {
        return "LauncherActivityInfoCompat{" + componentName + "}";
    }
}

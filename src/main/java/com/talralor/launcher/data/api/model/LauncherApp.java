/*
 * Wraps an icon and an AppInfo so one installed activity can be shown, launched and placed; the
 * intent, and through it the component, comes from the AppInfo, so identity follows the named
 * component rather than the icon or title.
 */
package com.talralor.launcher.data.api.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;

/**
 * An installed launcher activity: its icon plus the AppInfo that places it in spaces and the dock.
 * Two LauncherApps are equal when their intents name the same component.
 */
public class LauncherApp implements LaunchableApp {

    private final Drawable icon;
    private final AppInfo itemInfo;

    public LauncherApp(Drawable icon, AppInfo itemInfo) {
        this.icon = icon;
        this.itemInfo = itemInfo;
    }

    public LauncherApp(Intent intent, Drawable icon, String label, UserHandleCompat user) {
        // The same drawable is turned into the bitmap that AppInfo keeps, so both start from one
        // source.
        this(icon, new AppInfo(intent, label, AppInfo.toBitmap(icon), user));
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public Intent getIntent() {
        return itemInfo.getIntent();
    }

    public AppInfo getItemInfo() {
        return itemInfo;
    }

    public CharSequence getTitle() {
        return itemInfo.title;
    }

    private ComponentName getComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LauncherApp)) return false;
        ComponentName mine = getComponent();
        // With no component the result is false, so apps whose intents lack a component are equal
        // only to themselves; hashCode falls back to the identity hash in that case to stay
        // consistent.
        return mine != null && mine.equals(((LauncherApp) o).getComponent());
    }

    @Override
    public int hashCode() {
        ComponentName component = getComponent();
        return component == null ? System.identityHashCode(this) : component.hashCode();
    }

    @Override
    public String toString() {
        return "LauncherApp{" + getTitle() + ", " + getComponent() + "}";
    }
}

/*
 * Pairs a launch intent with its icon for the recents row; equality and hashing both key on the
 * intent's component, so two entries for one activity count as the same app in a set or list
 * lookup.
 */
package com.talralor.launcher.data.api.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A recently used app in the dock's recents row. Equal when the intents name the same component.
 */
public class RecentApp implements LaunchableApp {

    private final Intent intent;
    private final Drawable icon;

    public RecentApp(Intent intent, Drawable icon) {
        this.intent = intent;
        this.icon = icon;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentApp)) return false;
        Intent other = ((RecentApp) o).intent;
        // Both components must be non-null, so entries without a component match only themselves,
        // which the identity hash below mirrors.
        return intent.getComponent() != null && other.getComponent() != null
                && intent.getComponent().equals(other.getComponent());
    }

    @Override
    public int hashCode() {
        return intent.getComponent() == null ? System.identityHashCode(this) : intent.getComponent().hashCode();
    }
}

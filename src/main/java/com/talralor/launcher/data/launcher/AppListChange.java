package com.talralor.launcher.data.launcher;

import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;

import java.util.List;

/**
 * The full list of launcher activities after a change, with what changed: "AppListManager.init"
 * for the first list, otherwise the broadcast action (e.g. android.intent.action.PACKAGE_ADDED)
 * and the package it names, if any.
 */
public class AppListChange {

    /**
     * The whole current list, not a diff. affectedPackage is null for init, locale, configuration
     * and multi-package changes.
     */
    public final List<LauncherActivityInfoCompat> activityInfoCompat;
    public final String changeType;
    public final String affectedPackage;

    public AppListChange(List<LauncherActivityInfoCompat> activityInfoCompat, String changeType,
                         String affectedPackage) {
        this.activityInfoCompat = activityInfoCompat;
        this.changeType = changeType;
        this.affectedPackage = affectedPackage;
    }
}

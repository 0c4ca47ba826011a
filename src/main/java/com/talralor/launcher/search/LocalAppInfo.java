package com.talralor.launcher.search;

import android.content.ComponentName;

import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.schemas.apps.AppInfoResult;

/**
 * An installed launcher activity together with what is known of its app: the Play Store
 * category and the title, category, developer and description tokens.
 */
public class LocalAppInfo {
    private final LauncherActivityInfoCompat launcherActivityInfo;
    /**
     * This may be null; the app is then indexed by its label only.
     */
    private final AppInfoResult appInfoResult;

    public LocalAppInfo(LauncherActivityInfoCompat launcherActivityInfo, AppInfoResult appInfoResult) {
        this.launcherActivityInfo = launcherActivityInfo;
        this.appInfoResult = appInfoResult;
    }

    public LauncherActivityInfoCompat getLauncherActivityInfo() {
        return launcherActivityInfo;
    }

    public AppInfoResult getAppInfoResult() {
        return appInfoResult;
    }

    /**
     * This needs the activity info to be present.
     */
    public ComponentName getComponentName() {
        return launcherActivityInfo.getComponentName();
    }
}

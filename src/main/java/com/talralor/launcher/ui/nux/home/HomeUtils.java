/*
 * Inspects and changes which app Android uses as the home screen. getHomeType resolves the
 * ACTION_MAIN/CATEGORY_HOME intent to its default activity and sorts the owning package into one
 * of three HomeType values, which isBentoHome reduces to a boolean. resetHome flips the enabled
 * state of two activity aliases in the launcher package so that afterwards one is enabled and the
 * other is disabled.
 */
package com.talralor.launcher.ui.nux.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import timber.log.Timber;

public class HomeUtils {
    private HomeUtils() {
    }

    /**
     * True only when the resolved default home package is com.talralor.launcher; the full intent
     * resolution runs again on every call.
     */
    public static boolean isBentoHome(Context context) {
        return getHomeType(context).equals(HomeType.BENTO);
    }

    public static HomeType getHomeType(Context context) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        PackageManager pm = context.getPackageManager();
        // With flags 0, resolveActivity returns the single default handler, or the system chooser
        // when several launchers exist and none is set as default.
        ResolveInfo defaultHome = pm.resolveActivity(homeIntent, 0);
        String defaultHomePackageName = defaultHome.activityInfo.packageName;
        Timber.d("Default launcher package name was %s", defaultHomePackageName);
        HomeType homeType;
        switch (defaultHomePackageName) {
        case "com.talralor.launcher":
            homeType = HomeType.BENTO;
            break;
        // The system package "android" owns the chooser, so this case means no default launcher
        // has been picked yet.
        case "android":
            homeType = HomeType.NONE;
            break;
        default:
            homeType = HomeType.OTHER;
            break;
        }
        return homeType;
    }

    public static void resetHome(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName cn1 = new ComponentName("com.talralor.launcher", "com.talralor.launcher.LauncherAlias1");
        ComponentName cn2 = new ComponentName("com.talralor.launcher", "com.talralor.launcher.LauncherAlias2");
        // Swap which of the two launcher aliases is enabled
        int enabledState = pm.getComponentEnabledSetting(cn1);
        // Only an explicit DISABLED state becomes ENABLED; both ENABLED and the manifest default
        // state become DISABLED.
        if (enabledState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            enabledState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        pm.setComponentEnabledSetting(cn1, enabledState, PackageManager.DONT_KILL_APP);
        // The second alias gets the opposite state through arithmetic on the platform constants
        // (DISABLED is 2, ENABLED is 1). 2 - 1 + 1 = 2 disables it when the first alias was
        // enabled, and 2 - 2 + 1 = 1 enables it when the first was disabled, so exactly one alias
        // is enabled afterwards.
        pm.setComponentEnabledSetting(cn2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED - enabledState + 1, PackageManager.DONT_KILL_APP);
    }

    public enum HomeType {
        BENTO, OTHER, NONE
    }
}

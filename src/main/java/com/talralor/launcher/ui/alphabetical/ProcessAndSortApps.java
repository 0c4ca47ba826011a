/*
 * Turns an AppListChange into an alphabetically ordered list of LauncherApp objects, for use as an
 * Rx mapping function. It sorts a copy of the change's activity infos with the injected
 * comparator, then resolves each info to its LauncherApp through the app cache. An empty change
 * gives an empty list.
 */
package com.talralor.launcher.ui.alphabetical;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Func1;

@Singleton
public class ProcessAndSortApps implements Func1<AppListChange, List<LauncherApp>> {

    private final ShortcutNameComparator mComparator;
    private final BentoAppCache appCache;

    @Inject
    ProcessAndSortApps(BentoAppCache bentoAppIconsCache, ShortcutNameComparator comparator) {
        this.appCache = bentoAppIconsCache;
        this.mComparator = comparator;
    }

    @Override
    public List<LauncherApp> call(AppListChange resolveInfos) {
        // Sort the apps into alphabetical order
        ArrayList<LauncherActivityInfoCompat> resolveInfosCopy = new ArrayList<>(resolveInfos.activityInfoCompat);
        // The sort runs on the copy so that the change's own list keeps its order.
        Collections.sort(resolveInfosCopy, mComparator);

        List<LauncherApp> recentAppList = new ArrayList<>();
        for (LauncherActivityInfoCompat info : resolveInfosCopy) {
            LauncherApp launcherApp = appCache.getLauncherAppForActivityInfo(info);
            // A missing cache entry stops the whole mapping instead of leaving a gap. The message
            // includes the info and the change type.
            if (launcherApp == null) {
                throw new NullPointerException(
                        "LauncherApp was null for info:" + info.toString() +
                                "reason for change was " + resolveInfos.changeType);
            }
            recentAppList.add(launcherApp);
        }
        // The returned list is new on each call, so callers may change it without affecting other
        // results.
        return recentAppList;
    }
}

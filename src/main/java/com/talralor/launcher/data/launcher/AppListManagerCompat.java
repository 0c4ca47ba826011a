/*
 * Keeps one stream of complete launcher activity lists and sends a new one whenever the set of
 * apps, their labels or their icons may have changed. Each trigger first drops the affected
 * entries from BentoAppCache, then queries the whole list again and pushes it, so subscribers that
 * build apps from the new list get fresh labels and icons. Package events drop only their
 * packages; locale, icon pack and icon size changes drop everything.
 */
package com.talralor.launcher.data.launcher;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The installed launcher activities as a stream of full lists. The first list is sent on
 * construction with the change type "AppListManager.init"; later ones follow package, locale,
 * icon pack and icon size changes. The latest list is replayed to every new subscriber, so
 * toBlocking().first() returns at once.
 */
@Singleton
public class AppListManagerCompat {

    static final String INIT = "AppListManager.init";

    private final LauncherAppsCompat launcherAppsCompat;
    private final BentoAppCache appCache;
    private final UserHandleCompat user = UserHandleCompat.myUserHandle();
    /**
     * Serialized because updates arrive from the apps-changed callback, the locale broadcast and
     * the icon pack stream, possibly on different threads; the behavior subject keeps the latest
     * list for late subscribers.
     */
    private final Subject<AppListChange, AppListChange> changes =
            new SerializedSubject<>(BehaviorSubject.<AppListChange>create());

    @Inject
    public AppListManagerCompat(Application application, LauncherAppsCompat launcherAppsCompat,
                                BentoAppCache appCache, IconPackManager iconPackManager) {
        this.launcherAppsCompat = launcherAppsCompat;
        this.appCache = appCache;

        // Sent before the listeners below are registered, so the subject holds a list as soon as
        // construction ends.
        publish(INIT, null);

        // The user argument of each callback is not used; every list is queried for this process's
        // user.
        launcherAppsCompat.addOnAppsChangedCallback(new LauncherAppsCompat.OnAppsChangedCallbackCompat() {
            @Override
            public void onPackageRemoved(String packageName, UserHandleCompat user) {
                onPackageEvent(Intent.ACTION_PACKAGE_REMOVED, packageName);
            }

            @Override
            public void onPackageAdded(String packageName, UserHandleCompat user) {
                onPackageEvent(Intent.ACTION_PACKAGE_ADDED, packageName);
            }

            @Override
            public void onPackageChanged(String packageName, UserHandleCompat user) {
                onPackageEvent(Intent.ACTION_PACKAGE_CHANGED, packageName);
            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandleCompat user, boolean replacing) {
                // Availability events name several packages, so the change carries no single
                // affected package.
                onPackagesEvent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE, packageNames);
            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandleCompat user, boolean replacing) {
                onPackagesEvent(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE, packageNames);
            }
        });

        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadAll(Intent.ACTION_LOCALE_CHANGED);
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));

        // Icons from a newly selected (or dropped) icon pack.
        iconPackManager.getIconPackEnabledObservable().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                // Runs for every value, enabled or disabled, since either way the icons in use
                // change.
                reloadAll(Intent.ACTION_CONFIGURATION_CHANGED);
            }
        });
    }

    public Observable<AppListChange> getResolveInfoChangeObservable() {
        return changes.asObservable();
    }

    /**
     * Sends the list again with new icons, after the icon size setting changed.
     */
    public void handleIconSizeChange() {
        reloadAll(Intent.ACTION_CONFIGURATION_CHANGED);
    }

    private void onPackageEvent(String changeType, String packageName) {
        appCache.removePackage(packageName);
        publish(changeType, packageName);
    }

    private void onPackagesEvent(String changeType, String[] packageNames) {
        for (String packageName : packageNames) {
            appCache.removePackage(packageName);
        }
        publish(changeType, null);
    }

    /**
     * Clears all cached apps and icons because a locale or icon change can alter every label and
     * icon.
     */
    private void reloadAll(String changeType) {
        appCache.clear();
        publish(changeType, null);
    }

    /**
     * Queries the complete activity list on each call, however small the change, so every
     * AppListChange is a full snapshot.
     */
    private void publish(String changeType, String affectedPackage) {
        List<LauncherActivityInfoCompat> activities = launcherAppsCompat.getActivityList(null, user);
        changes.onNext(new AppListChange(activities, changeType, affectedPackage));
    }
}

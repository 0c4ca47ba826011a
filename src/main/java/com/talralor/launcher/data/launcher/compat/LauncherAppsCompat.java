/*
 * Lists launchable activities by querying the package manager with a MAIN/LAUNCHER intent, and
 * turns package broadcasts into calls on registered OnAppsChangedCallbackCompat listeners. The
 * first addOnAppsChangedCallback registers one receiver, on the stored context, for both the
 * package and the external-storage broadcasts; later callers only join the callback list.
 * onPackageIntent maps each broadcast to callbacks and always reports the current process's user.
 */
package com.talralor.launcher.data.launcher.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The installed launcher activities and the package events that change them. Activities come from
 * the package manager (MAIN/LAUNCHER), events from the package broadcasts, which every API level
 * sends.
 */
public class LauncherAppsCompat {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public interface OnAppsChangedCallbackCompat {
        void onPackageRemoved(String packageName, UserHandleCompat user);

        void onPackageAdded(String packageName, UserHandleCompat user);

        void onPackageChanged(String packageName, UserHandleCompat user);

        void onPackagesAvailable(String[] packageNames, UserHandleCompat user, boolean replacing);

        void onPackagesUnavailable(String[] packageNames, UserHandleCompat user, boolean replacing);
    }

    private final Context context;
    private final PackageManager packageManager;
    /**
     * Copy-on-write, so a callback added while a broadcast is being dispatched does not disturb
     * the loop that iterates over the list.
     */
    private final List<OnAppsChangedCallbackCompat> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Guards the one-time receiver registration. It is read and written only inside the
     * synchronized addOnAppsChangedCallback.
     */
    private boolean receiverRegistered;

    private LauncherAppsCompat(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public static LauncherAppsCompat create(Context context) {
        return new LauncherAppsCompat(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static boolean isPlayServicesPackage(String packageName) {
        return PLAY_SERVICES_PACKAGE.equals(packageName);
    }

    /**
     * The launcher activities of one package, or of all packages when packageName is null.
     */
    public List<LauncherActivityInfoCompat> getActivityList(String packageName, UserHandleCompat user) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setPackage(null) clears the package restriction, so a null name queries the launcher
        // activities of every installed package.
        mainIntent.setPackage(packageName);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(mainIntent, 0);
        // Every ResolveInfo gets the same user handle passed in, and the result keeps the package
        // manager's order.
        List<LauncherActivityInfoCompat> result = new ArrayList<>(infos.size());
        for (ResolveInfo info : infos) {
            result.add(new LauncherActivityInfoCompat(packageManager, info, user));
        }
        return result;
    }

    /**
     * The launcher activity for a component, or null when it is not installed or not launchable.
     */
    public LauncherActivityInfoCompat resolveActivity(ComponentName componentName, UserHandleCompat user) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName);
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        // A null resolve result, or one without activity info, yields null. The wrapper
        // constructor would otherwise dereference activityInfo.
        return info == null || info.activityInfo == null ? null
                : new LauncherActivityInfoCompat(packageManager, info, user);
    }

    public synchronized void addOnAppsChangedCallback(OnAppsChangedCallbackCompat callback) {
        callbacks.add(callback);
        // Registration happens once per instance; a second callback reuses the receiver already in
        // place and is never registered twice.
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry a package: URI, so the filter matches them only with this
            // data scheme declared.
            packageFilter.addDataScheme("package");
            context.registerReceiver(packageReceiver, packageFilter);
            // The external-storage broadcasts carry no data URI, so they need a separate filter
            // without a scheme. Both filters deliver to the same receiver.
            IntentFilter externalFilter = new IntentFilter();
            externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
            externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
            context.registerReceiver(packageReceiver, externalFilter);
        }
    }

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPackageIntent(intent);
        }
    };

    /** Turns a package broadcast into the callbacks; an update arrives as a change. */
    void onPackageIntent(Intent intent) {
        String action = intent.getAction();
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        // EXTRA_REPLACING is true while a package is being updated, when a removal and an add
        // broadcast both arrive for it.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)
                || Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            // A broadcast without a changed-package list is dropped before any callback runs.
            if (packages == null || packages.length == 0) {
                return;
            }
            // The action is checked inside the loop, so every callback gets the same available or
            // unavailable call with the full package array.
            for (OnAppsChangedCallbackCompat callback : callbacks) {
                if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
                    callback.onPackagesAvailable(packages, user, replacing);
                } else {
                    callback.onPackagesUnavailable(packages, user, replacing);
                }
            }
            return;
        }
        // For package: URIs the scheme-specific part is the package name, e.g.
        // package:com.example.notes gives com.example.notes. A missing URI or an empty part stops
        // here.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null || packageName.length() == 0) {
            return;
        }
        for (OnAppsChangedCallbackCompat callback : callbacks) {
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                callback.onPackageChanged(packageName, user);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // The removal half of an update is ignored, so callbacks never drop an app that is
                // about to come back.
                if (!replacing) {
                    callback.onPackageRemoved(packageName, user);
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Example update: REMOVED with replacing true triggers nothing, then ADDED with
                // replacing true calls onPackageChanged once on each callback. A fresh install
                // with replacing false calls onPackageAdded.
                if (replacing) {
                    callback.onPackageChanged(packageName, user);
                } else {
                    callback.onPackageAdded(packageName, user);
                }
            }
        }
    }
}

/*
 * Builds and memoizes a LauncherApp for each launcher activity, keyed by component, using
 * BentoAppIconsCache for the icon and the activity's label for the title. Lookups by intent,
 * component or package all funnel into the same map, resolving a component through
 * LauncherAppsCompat only on a miss. AppListManagerCompat empties entries through removePackage
 * and clear before each new list, so the next lookup rebuilds them. The default-app lookups are
 * separate: they ask the package manager which activity handles a common intent without a chooser.
 */
package com.talralor.launcher.data.launcher;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.api.model.RecentApp;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.util.IntentUtils;
import com.talralor.launcher.util.LauncherUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One LauncherApp (label, icon, launch intent) per installed launcher activity, built on first
 * use and kept until its package changes. Also finds the default app for common actions.
 */
public class BentoAppCache {

    private final BentoAppIconsCache iconsCache;
    private final PackageManager packageManager;
    private final LauncherAppsCompat launcherAppsCompat;
    /**
     * Guarded by this object's lock; every read and write goes through a synchronized method.
     */
    private final Map<ComponentName, LauncherApp> apps = new HashMap<>();

    public BentoAppCache(BentoAppIconsCache iconsCache, Application application,
                         LauncherAppsCompat launcherAppsCompat) {
        this.iconsCache = iconsCache;
        this.packageManager = application.getPackageManager();
        this.launcherAppsCompat = launcherAppsCompat;
    }

    public synchronized LauncherApp getLauncherAppForActivityInfo(LauncherActivityInfoCompat info) {
        LauncherApp app = apps.get(info.getComponentName());
        if (app == null) {
            // The intent is built here rather than taken from the info, so every cached app opens
            // with the launcher intent plus the same launch flags that AppLauncher adds.
            Intent intent = IntentUtils.getNewLauncherIntent()
                    .setComponent(info.getComponentName())
                    .setFlags(LauncherUtils.getAppOpenIntentFlags());
            Drawable icon = iconsCache.getIcon(info);
            CharSequence label = info.getLabel();
            // Falls back to the short class name when the activity has no label; otherwise
            // whitespace is trimmed, so a label "  Notes " becomes the title "Notes".
            String title = label == null ? info.getComponentName().getShortClassName() : label.toString().trim();
            app = new LauncherApp(icon, new AppInfo(intent, title, AppInfo.toBitmap(icon), info.getUser()));
            apps.put(info.getComponentName(), app);
        }
        return app;
    }

    /** Null when the intent names no installed launcher activity. */
    public LauncherApp getLauncherAppForIntent(Intent intent) {
        return intent == null ? null : getLauncherAppForComponentName(intent.getComponent());
    }

    /** Null when the component is not an installed launcher activity. */
    public synchronized LauncherApp getLauncherAppForComponentName(ComponentName componentName) {
        if (componentName == null) {
            return null;
        }
        LauncherApp app = apps.get(componentName);
        if (app == null) {
            // Resolved only for this process's user; a component that is not a launcher activity
            // gives null and, since nothing is stored for it, is resolved again on the next call.
            LauncherActivityInfoCompat info = launcherAppsCompat.resolveActivity(componentName,
                    UserHandleCompat.myUserHandle());
            if (info != null) {
                // The nested call takes the same lock again, which Java allows because monitors
                // are reentrant.
                app = getLauncherAppForActivityInfo(info);
            }
        }
        return app;
    }

    /** The package's launch activity as a recent app, or null when it has none. */
    public RecentApp getRecentAppForPackageName(String packageName) {
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        // Goes through the cache so the recent entry reuses the cached app's intent, with its
        // launch flags, and its icon rather than the raw launch intent.
        LauncherApp app = getLauncherAppForComponentName(launchIntent.getComponent());
        return app == null ? null : new RecentApp(app.getIntent(), app.getIcon());
    }

    public String getAppLabel(LauncherActivityInfoCompat info) {
        // Creates and caches the app when missing, so asking for a label also fills the cache.
        return getLauncherAppForActivityInfo(info).getTitle().toString();
    }

    public ResolveInfo fetchDefaultMapsComponent() {
        return resolveDefault(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=")));
    }

    public ResolveInfo fetchDefaultBrowserComponent() {
        return resolveDefault(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
    }

    public ResolveInfo fetchDefaultCameraComponent() {
        return resolveDefault(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public ResolveInfo fetchDefaultEmailComponent() {
        return resolveDefault(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }

    public ResolveInfo fetchDefaultPhoneComponent() {
        return resolveDefault(new Intent(Intent.ACTION_DIAL));
    }

    public ResolveInfo fetchDefaultSMSComponent() {
        return resolveDefault(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
    }

    public ResolveInfo fetchDefaultWebSearchComponent() {
        return resolveDefault(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, ""));
    }

    public Drawable fetchDefaultBrowserIcon() {
        return iconFor(fetchDefaultBrowserComponent());
    }

    public Drawable fetchDefaultWebSearchIcon() {
        return iconFor(fetchDefaultWebSearchComponent());
    }

    public Drawable fetchDefaultMapsIcon() {
        return iconFor(fetchDefaultMapsComponent());
    }

    public Drawable fetchDefaultCalendarIcon() {
        // The selector intent matches the calendar app's main entry rather than a data-handling
        // action.
        return iconFor(resolveDefault(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)));
    }

    /** The stored icon of a legacy shortcut (PNG bytes), or null. */
    public Bitmap decodeBitmapForShortcut(byte[] bitmap) {
        return bitmap == null || bitmap.length == 0 ? null : BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
    }

    /** Forgets the apps of one package, so they are rebuilt from the package manager. */
    synchronized void removePackage(String packageName) {
        // Clears the package's icons too, so a rebuilt app does not reuse an icon from before the
        // change; the key iterator removes entries while walking without a concurrent modification
        // error.
        iconsCache.removePackage(packageName);
        for (Iterator<ComponentName> it = apps.keySet().iterator(); it.hasNext(); ) {
            if (it.next().getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    /** Forgets every app, e.g. after the locale, the icon pack or the icon size changed. */
    synchronized void clear() {
        iconsCache.clear();
        apps.clear();
    }

    private ResolveInfo resolveDefault(Intent intent) {
        // MATCH_DEFAULT_ONLY considers only activities declaring the default category, the ones an
        // implicit start could reach.
        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // The chooser ("android" package) stands for no default.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info;
    }

    private Drawable iconFor(ResolveInfo info) {
        // With no default handler the icon is null, not the generic default icon.
        return info == null ? null : iconsCache.fetchFullResIcon(info);
    }
}

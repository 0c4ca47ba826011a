package com.talralor.launcher.state;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.talralor.schemas.apps.AppWithScreenPosition;
import com.talralor.schemas.apps.ImportedAppGroup;
import com.talralor.schemas.apps.ImportedLauncherSettings;
import com.talralor.schemas.apps.ImportedScreen;
import com.talralor.schemas.generic.AppComponentName;
import com.google.common.collect.Lists;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.collections4.CollectionUtils;
import org.javatuples.Pair;

import timber.log.Timber;

@Singleton
public class LauncherImportService {

    /**
     * Source of the PackageManager and ContentResolver used for every query.
     */
    private final Application context;
    
    @SuppressWarnings("unused")
    @Inject
    public LauncherImportService(Application context) {
        this.context = context;
    }

    /**
     * Returns the settings with the strictly highest score, or null when no provider matched, the
     * package query failed, or every result scored 0. Ties go to the earlier provider because the
     * comparison is strict; for example, scores 3, 5, 5 select the second provider.
     */
    public ImportedLauncherSettings extractMostImportantSettings() {
        ImportedLauncherSettings settings = null;
        List<ProviderInfo> providers = findLauncherProviderAuthority(context);
        if (providers == null) {
            return null;
        }
        int mostImportantLauncherSettingsScore = 0;
        for (ProviderInfo provider: providers) {
            Timber.i("Attempting extracting launcher settings from Provider: " + provider.packageName + " " + provider.exported + " " + provider.applicationInfo.className + " " +
                    provider.authority + " " + provider.readPermission + " " + provider.writePermission);
            ImportedLauncherSettings launcherSettings = extractSettings(provider);
            // A null result from extractSettings scores 0, so it can never be selected.
            int score = scoreLauncherSetting(launcherSettings);
            if (score > mostImportantLauncherSettingsScore) {
                mostImportantLauncherSettingsScore = score;
                settings = launcherSettings;
                Timber.i("Selecting launcher settings for now from Provider: " + provider.packageName + " " + provider.exported + " " + provider.applicationInfo.className + " " +
                        provider.authority + " " + provider.readPermission + " " + provider.writePermission);
            }
        }
        return settings;
    }

    /**
     * The score is the dock app count plus the number of app groups across all screens; for
     * example, 4 dock apps and screens with 3 and 2 groups give 9. A folder counts as one group
     * however many apps it holds.
     */
    private int scoreLauncherSetting(ImportedLauncherSettings launcherSettings) {
        int count = 0;
        if (launcherSettings != null) {
            count += CollectionUtils.size(launcherSettings.getDock());
            if (launcherSettings.getScreens() != null) {
                for (ImportedScreen screen: launcherSettings.getScreens()) {
                    count += CollectionUtils.size(screen.getAppGroups());
                }
            }
        }
        return count;
    }

    /**
     * Column indexes below follow PROJECTION order: 0 _id, 1 title, 2 intent, 3 container, 4
     * screen, 5 cellX, 6 cellY, 9 itemType. Returns null when the provider isn't exported or no
     * app landed on any screen, even if dock apps were found.
     */
    private ImportedLauncherSettings extractSettings(ProviderInfo provider) {
        if (provider.exported) {
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(provider.authority).appendPath("favorites").build();
            List<Pair<Integer, AppWithScreenPosition>> dock = Lists.newArrayList();
            // Keyed by screen id and then by container id, where -100 means loose apps and any
            // other value is a folder id. Each entry holds (position, app) pairs that are sorted
            // later.
            Map<Integer, Map<Integer, List<Pair<Integer, AppWithScreenPosition>>>> screen2Container2AppsMap = new HashMap<>();
            // Maps a folder id to its (title, screen id), filled from rows whose itemType is 2.
            Map<Integer, Pair<String, Integer>> folderId2NamesScreens = new HashMap<>();
            try {
                Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Rows with itemType 2 are treated as folders, and their screen is
                        // remembered so the apps inside them can be placed on it.
                        if (cursor.getInt(9) == 2) {
                            folderId2NamesScreens.put(cursor.getInt(0), Pair.with(cursor.getString(1), cursor.getInt(4)));

                        } else {
                            String intentStr = null;
                            if (cursor.getString(2) != null) {
                                try {
                                    // The stored intent string is URL-decoded before the component
                                    // is parsed from it.
                                    intentStr = URLDecoder.decode(cursor.getString(2), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    // Ignore
                                }
                            }
                            if (intentStr != null) {
                                AppComponentName componentName = extractAppComponentName(intentStr);
                                if (componentName != null) {
                                    int containerId = cursor.getInt(3);
                                    int screenId = cursor.getInt(4);
                                    // The sort key is x + 10*y; for example, cellX 3 and cellY 2
                                    // give 23, which sorts after every cell in rows 0 and 1 as
                                    // long as x stays below 10.
                                    int position = cursor.getInt(5) + cursor.getInt(6) * 10; //Different layouts in Launchers. For now 2D grid of 10x10
                                    AppWithScreenPosition app = makeAppWithScreenPosition(componentName, cursor.getInt(5), cursor.getInt(6));

                                    switch (containerId) {
                                        case -101:  // dock
                                            // Dock apps are ordered by cellX alone.
                                            dock.add(Pair.with(cursor.getInt(5), app));
                                            break;
                                        case -100:  // screen, and not folder
                                            addAppToScreen(screen2Container2AppsMap, screenId, containerId, position, app);
                                            break;
                                        // An app in a folder is kept only if that folder's row was
                                        // read earlier from the cursor; otherwise it is dropped,
                                        // so row order matters.
                                        default:    // folder of unknown type
                                            if (folderId2NamesScreens.containsKey(containerId)) {
                                                addAppToScreen(screen2Container2AppsMap, folderId2NamesScreens.get(containerId).getValue1(), containerId, position, app);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SecurityException | SQLiteException | IllegalStateException e) {
                Timber.w(e, "Error fetching from " + provider);
            }
            if (!screen2Container2AppsMap.isEmpty()) {
                List<ImportedScreen> importedScreens = Lists.newArrayList();
                ArrayList<Integer> screenIds = Lists.newArrayList(screen2Container2AppsMap.keySet());
                // Screens are emitted in ascending screen id order.
                Collections.sort(screenIds);
                for (Integer screenId: screenIds) {
                    List<ImportedAppGroup> screenApps = Lists.newArrayList();
                    // Loose apps come first on each screen, each wrapped as a single-app group and
                    // ordered by position.
                    if (screen2Container2AppsMap.get(screenId).containsKey(-100)) {
                        List<Pair<Integer, AppWithScreenPosition>> singletonApps = getSortedApps(screen2Container2AppsMap.get(screenId).get(-100));
                        for (Pair<Integer, AppWithScreenPosition> app: singletonApps) {
                            screenApps.add(ImportedAppGroup.newBuilder().setApps(Collections.singletonList(app.getValue1())).build());
                        }
                    }
                    // Folders follow in HashMap key order, which is unsorted, and each becomes one
                    // group titled from folderId2NamesScreens.
                    for (Integer containerId: screen2Container2AppsMap.get(screenId).keySet()) {
                        if (containerId != -100) {
                            List<Pair<Integer, AppWithScreenPosition>> folderApps = getSortedApps(screen2Container2AppsMap.get(screenId).get(containerId));
                            ImportedAppGroup importedAppGroup = ImportedAppGroup.newBuilder().setApps(new ArrayList<AppWithScreenPosition>())
                                    .setTitle(folderId2NamesScreens.get(containerId) != null ? folderId2NamesScreens.get(containerId).getValue0() : null ).build();
                            for (Pair<Integer, AppWithScreenPosition> app: folderApps) {
                                importedAppGroup.getApps().add(app.getValue1());
                            }
                            screenApps.add(importedAppGroup);
                        }
                    }
                    importedScreens.add(ImportedScreen.newBuilder().setAppGroups(screenApps).build());
                }
                List<AppWithScreenPosition> dockApps = Lists.newArrayList();
                if (!CollectionUtils.isEmpty(dock)) {
                    for (Pair<Integer, AppWithScreenPosition> app : getSortedApps(dock)) {
                        dockApps.add(app.getValue1());
                    }
                }
                return ImportedLauncherSettings.newBuilder().setScreens(importedScreens).setDock(dockApps).build();
            }
        }
        return null;
    }

    private AppWithScreenPosition makeAppWithScreenPosition(AppComponentName componentName, int xPos, int yPos) {
        return AppWithScreenPosition.newBuilder().setAppComponentName(componentName).setScreenX(xPos).setScreenY(yPos).build();
    }

    /**
     * Sorts the list in place by its integer key and returns the same list. Ties keep their input
     * order because Collections.sort is stable.
     */
    private List<Pair<Integer, AppWithScreenPosition>> getSortedApps(List<Pair<Integer, AppWithScreenPosition>> apps) {
        Collections.sort(apps, new Comparator<Pair<Integer, AppWithScreenPosition>>() {
            @Override
            public int compare(Pair<Integer, AppWithScreenPosition> lhs, Pair<Integer, AppWithScreenPosition> rhs) {
                return lhs.getValue0().compareTo(rhs.getValue0());
            }
        });
        return apps;
    }

    /**
     * Creates the screen map and the container list on first use, then appends the (position, app)
     * pair.
     */
    private void addAppToScreen(Map<Integer, Map<Integer, List<Pair<Integer, AppWithScreenPosition>>>> screen2Container2AppsMap, int screenId, int containerId,
                                       int position, AppWithScreenPosition app) {
        if (!screen2Container2AppsMap.containsKey(screenId)) {
            screen2Container2AppsMap.put(screenId, new HashMap<Integer, List<Pair<Integer, AppWithScreenPosition>>>());
        }
        if (!screen2Container2AppsMap.get(screenId).containsKey(containerId)) {
            screen2Container2AppsMap.get(screenId).put(containerId, new ArrayList<Pair<Integer, AppWithScreenPosition>>());
        }
        screen2Container2AppsMap.get(screenId).get(containerId).add(Pair.with(position, app));
    }

    private static final String[] PROJECTION = new String[] {
            "_id", "title", "intent", "container", "screen",
            "cellX", "cellY", "spanX", "spanY", "itemType",
            "appWidgetId", "iconType", "iconPackage", "iconResource", "icon" };

    /**
     * The first group is greedy and runs to the end of the input, so the optional suffix groups
     * never capture anything. Trailing ;-separated parts are instead removed by the split in
     * extractAppComponentName.
     */
    private final static Pattern COMPONENTPATTERN = Pattern.compile(".*component=(.*)(;l.profile=0)?(;end)?");

    /**
     * For example, component=com.foo/.Main;end gives package com.foo and class com.foo.Main,
     * because a class that starts with '.' is joined to its package by removing the slash.
     * component=com.foo/com.foo.Main gives class com.foo.Main.
     */
    private AppComponentName extractAppComponentName(String intent) {
        Matcher componentMatch = COMPONENTPATTERN.matcher(intent);
        if (componentMatch.matches()) {
            String componentStr = componentMatch.group(1);
            int pos = componentStr.indexOf("/");
            String packageName = componentStr.substring(0, pos);
            String className;
            if (componentStr.charAt(pos+1) == '.') {
                className = componentStr.replace("/", "");
            } else {
                className = componentStr.substring(pos + 1);
            }
            className = className.split(";")[0];
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                return AppComponentName.newBuilder().setPackageName(packageName).setClassName(className).build();
            }
        }
        return null;
    }

    /**
     * Collects the providers of all installed packages whose read permission starts with
     * com.android. and ends with .permission.READ_SETTINGS and whose write permission matches
     * WRITE_SETTINGS in the same way. Returns null when the package list can't be fetched or any
     * exception is thrown, and an empty list when nothing matches.
     */
    public List<ProviderInfo> findLauncherProviderAuthority(final Context context) {
        final List<ProviderInfo> launcherProviderInfos = Lists.newArrayList();
        List<PackageInfo> packs;
        try {
            packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packs == null) {
                return null;
            }
        } catch (Exception e) { // Might get a RuntimeException wrapping a TransactionTooLargeException
            Timber.e(e, "transaction was too large");
            return null;
        }
        for (PackageInfo pack : packs) {
            ProviderInfo[] providers = pack.providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    if ((provider != null)) {
                        String readPermission = provider.readPermission;
                        String writePermission = provider.writePermission;
                        if (readPermission != null && writePermission != null) {
                            boolean read = readPermission.startsWith("com.android.") && readPermission.endsWith(".permission.READ_SETTINGS");
                            boolean write = writePermission.startsWith("com.android.") && writePermission.endsWith(".permission.WRITE_SETTINGS");
                            if (read && write) {
                                launcherProviderInfos.add(provider);
                            }
                        }
                    }
                }
            }
        }
        return launcherProviderInfos;
    }

}

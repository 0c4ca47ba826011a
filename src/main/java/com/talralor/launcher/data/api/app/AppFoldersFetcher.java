/*
 * Builds the launcher's suggested app folders and favorites from the installed activities, either
 * by asking the BentoApi server for categories or by grouping apps locally with
 * FolderConstructionUtil and Play Store categories. setupFolderCategories submits a background
 * runnable that gathers component names and imported launcher settings, sends the server request,
 * and also builds a local result. getFoldersFetchResult prefers a non-empty server result, then a
 * non-empty local one, and otherwise builds one on the calling thread. Both paths fill the shared
 * componentNames, componentName2ResolveInfo and importedLauncherSettings fields under the instance
 * lock, and every folder's apps are laid out row by row in a grid sized from LauncherAppState.
 */
package com.talralor.launcher.data.api.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.support.v4.util.ArrayMap;

import com.talralor.apps.FolderConstructionUtil;
import com.talralor.launcher.R;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.state.LauncherImportService;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Threads;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.apps.AppWithScreenPosition;
import com.talralor.schemas.apps.CategoriesRequest;
import com.talralor.schemas.apps.CategoriesResponse;
import com.talralor.schemas.apps.ConstructedFolder;
import com.talralor.schemas.apps.DefaultApp;
import com.talralor.schemas.apps.DefaultAppType;
import com.talralor.schemas.apps.ImportedLauncherSettings;
import com.talralor.schemas.generic.AppComponentName;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.javatuples.Triplet;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * Holds at most one server result and one local result; each is replaced whole when a new one is
 * built, and neither is ever set back to null.
 */
public class AppFoldersFetcher {

    private final Application application;
    private final BentoAppCache appCache;
    /**
     * Source of installed launcher activities; only its first emission is read, once per
     * preparation.
     */
    private Observable<AppListChange> resolveInfos;
    private BentoApi bentoApi;
    /**
     * Scratch state: null until prepareComponentNamesAndLauncherSettings runs, and null again
     * after cleanup.
     */
    private List<AppComponentName> componentNames = null;
    /**
     * Maps each component to the activity info used to turn folder entries back into installed
     * apps; entries whose component is absent here are dropped from folders.
     */
    private Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo = null;
    private ImportedLauncherSettings importedLauncherSettings;

    /**
     * Set by the runnable when it starts running, not when it is submitted, so it only affects
     * calls made after the background task has begun.
     */
    private boolean folderFetchThreadStarted = false;
    /**
     * Written only from the server callback; stays null if the request fails or never emits.
     */
    private FoldersFetchResult foldersFetchedFromServer;
    private FoldersFetchResult foldersFetchedLocally;

    private final LauncherImportService launcherImportService;
    private final OfflineTopkAppsService offlineTopkAppsService;

    public AppFoldersFetcher(Observable<AppListChange> resolveInfos,
                             Application application,
                             BentoAppCache appCache,
                             BentoApi bentoApi,
                             LauncherImportService launcherImportService,
                             OfflineTopkAppsService offlineTopkAppsService) {
        this.application = application;
        this.appCache = appCache;
        this.offlineTopkAppsService = offlineTopkAppsService;
        this.launcherImportService = launcherImportService;
        this.resolveInfos = resolveInfos;
        this.bentoApi = bentoApi;
    }

    /**
     * Both callers invoke this inside synchronized(this) and then read the three fields it fills,
     * so those fields stay consistent with one another.
     */
    private void prepareComponentNamesAndLauncherSettings() {
        importedLauncherSettings = launcherImportService.extractMostImportantSettings();

        // Blocks the current thread until resolveInfos emits; in RxJava 1, first() throws
        // NoSuchElementException if the stream completes without emitting.
        AppListChange appListChange = resolveInfos.toBlocking().first();
        componentNames = new ArrayList<>(appListChange.activityInfoCompat.size());
        componentName2ResolveInfo = new HashMap<>(appListChange.activityInfoCompat.size());
        // Each activity yields one list entry and one map entry; two activities with the same
        // package and class give two list entries, but the map keeps the later info.
        for (LauncherActivityInfoCompat info : appListChange.activityInfoCompat) {
            AppComponentName componentName = AppComponentName.newBuilder()
                    .setPackageName(info.getComponentName().getPackageName())
                    .setClassName(info.getComponentName().getClassName()).build();
            componentNames.add(componentName);
            componentName2ResolveInfo.put(componentName, info);
        }
    }

    /**
     * Fire off a thread to fetch folders async.
     */
    public void setupFolderCategories() {
        // If the flag is already true, nothing is submitted, so a later call neither refetches nor
        // refreshes the stored results.
        if (!folderFetchThreadStarted) {
            Threads.submitBackgroundTask(new FolderFetchRunnable());
        }

    }


    // Falls back to a blocking local construction if no folders are available yet
    public FoldersFetchResult getFoldersFetchResult() {
        // An empty list counts as missing here, so a server reply with no recommended folders
        // falls through to the local result.
        if (foldersFetchedFromServer != null && foldersFetchedFromServer.getRecommendedFolders() != null &&
                !foldersFetchedFromServer.getRecommendedFolders().isEmpty()) {
            Timber.i("FolderFetcher: returning " + foldersFetchedFromServer.getRecommendedFolders()
                    + " folders fetched from server");
            return foldersFetchedFromServer;
        }
        Timber.e("FolderFetcher: folders fetched from server are null or empty");

        if (foldersFetchedLocally != null && foldersFetchedLocally.getRecommendedFolders() != null
                && !foldersFetchedLocally.getRecommendedFolders().isEmpty()) {
            Timber.i("FolderFetcher: returning " + foldersFetchedLocally.getRecommendedFolders()
                    + " folders constructed locally");
            return foldersFetchedLocally;
        }
        Timber.e("FolderFetcher: folders constructed locally are null");

        // The lock keeps this fallback and the runnable's preparation step from overwriting each
        // other's scratch fields partway through.
        synchronized (this) {
            // Fire a blocking call to get folders
            prepareComponentNamesAndLauncherSettings();

            // Runs entirely on the caller's thread, including the blocking wait for the app list
            // and the raw-resource grouping.
            FoldersFetchResult result = constructFoldersLocally(componentNames, componentName2ResolveInfo,
                    importedLauncherSettings, LauncherAppState.getNumColumns(),
                    LauncherAppState.getNumRows());
            foldersFetchedLocally = result;
            Timber.i("FolderFetcher: Default to blocking local call. Returning " +
                    (result != null ? result.getRecommendedFolders() : "null"));

            // Nulls the scratch fields after use; the runnable has already copied its own
            // references into locals, so this does not disturb a run in progress.
            cleanup();
            return result;
        }
    }

    private void cleanup() {
        // Cleanup
        importedLauncherSettings = null;
        componentNames = null;
        componentName2ResolveInfo = null;
    }


    /**
     * Produces favorites, recommended folders and additional folders in one pass; columns and rows
     * are Integer, so passing null throws on unboxing.
     */
    private FoldersFetchResult constructFoldersLocally(final List<AppComponentName> componentNames,
            final Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo,
            final ImportedLauncherSettings importedLauncherSettings,
            final Integer columns, final Integer rows) {

        Timber.d("constructFoldersLocally: componentNames: "
                + componentNames.size() + " componentName2ResolveInfo: " + componentName2ResolveInfo.size());

        // Favorites use the default apps looked up now, which may differ from those the runnable
        // sent to the server.
        List<AppWithScreenPosition> favorites = FolderConstructionUtil.constructFavorites(componentNames, importedLauncherSettings,
                fetchDefaultApps());

        Timber.d("constructFoldersLocally: favorites: " + favorites.size());


        // Compute folders
        List<Triplet<String, ArrayList<AppWithScreenPosition>, Boolean>> rawFolderOutput =
                constructFolders(componentNames, importedLauncherSettings, rows, columns);

        Timber.d("constructFoldersLocally: rawFolderOutput: " + rawFolderOutput.size());

        // The third triplet value sorts folders: true goes to additionalFolders, false to
        // constructedFolders, and both keep the order of rawFolderOutput.
        List<ConstructedFolder> constructedFolders = new ArrayList<>(rawFolderOutput.size());
        List<ConstructedFolder> additionalFolders = Lists.newArrayList();
        for (Triplet<String, ArrayList<AppWithScreenPosition>, Boolean> folder : rawFolderOutput) {
            if (folder.getValue2()) {
                // Additional folder
                additionalFolders.add(ConstructedFolder.newBuilder()
                        .setTitle(folder.getValue0()).setApps(folder.getValue1()).build());
            } else {
                constructedFolders.add(ConstructedFolder.newBuilder()
                        .setTitle(folder.getValue0()).setApps(folder.getValue1()).build());
            }
        }

        Timber.d("constructFoldersLocally: constructedFolders: " + constructedFolders.size() +
                " additionalFolders: " + additionalFolders.size());

        // Conversion drops components missing from the map or the cache, so a SpaceFolder can hold
        // fewer apps than its ConstructedFolder.
        List<SpaceFolder> recommendedFolders =
                createCategoryFolderObjects(constructedFolders, componentName2ResolveInfo);

        List<SpaceFolder> additionalRecommendedFolders =
                createCategoryFolderObjects(additionalFolders, componentName2ResolveInfo);

        Timber.d("constructFoldersLocally: recommendedFolders: " + recommendedFolders.size() +
                " additionalRecommendedFolders: " + additionalRecommendedFolders.size());

        FoldersFetchResult result =
                new FoldersFetchResult(recommendedFolders, additionalRecommendedFolders, favorites);
        return result;
    }

    /**
     * Looks up seven default roles in a fixed order (maps, browser, camera, email, phone, SMS, web
     * search); roles with no default or no component name are left out, so the list holds zero to
     * seven entries.
     */
    private List<DefaultApp> fetchDefaultApps() {
        List<DefaultApp> defaultApps = Lists.newArrayList();
        DefaultApp defaultMapsApp = makeDefaultApp(DefaultAppType.MAPS,
                appCache.fetchDefaultMapsComponent());
        if (defaultMapsApp != null) {
            defaultApps.add(defaultMapsApp);
        }
        DefaultApp defaultBrowserApp = makeDefaultApp(DefaultAppType.BROWSER,
                appCache.fetchDefaultBrowserComponent());
        if (defaultBrowserApp != null) {
            defaultApps.add(defaultBrowserApp);
        }
        DefaultApp defaultCameraApp = makeDefaultApp(DefaultAppType.CAMERA,
                appCache.fetchDefaultCameraComponent());
        if (defaultCameraApp != null) {
            defaultApps.add(defaultCameraApp);
        }
        DefaultApp defaultEmailApp = makeDefaultApp(DefaultAppType.EMAIL,
                appCache.fetchDefaultEmailComponent());
        if (defaultEmailApp != null) {
            defaultApps.add(defaultEmailApp);
        }
        DefaultApp defaultPhoneApp = makeDefaultApp(DefaultAppType.PHONE,
                appCache.fetchDefaultPhoneComponent());
        if (defaultPhoneApp != null) {
            defaultApps.add(defaultPhoneApp);
        }
        DefaultApp defaultSmsApp = makeDefaultApp(DefaultAppType.SMS,
                appCache.fetchDefaultSMSComponent());
        if (defaultSmsApp != null) {
            defaultApps.add(defaultSmsApp);
        }
        DefaultApp defaultWebSearchApp = makeDefaultApp(DefaultAppType.WEBSEARCH,
                appCache.fetchDefaultWebSearchComponent());
        if (defaultWebSearchApp != null) {
            defaultApps.add(defaultWebSearchApp);
        }
        return defaultApps;
    }

    /**
     * Returns null when the ResolveInfo is null or LauncherUtils yields no component name;
     * otherwise returns a DefaultApp pairing the type with that package and class.
     */
    private DefaultApp makeDefaultApp(DefaultAppType type, ResolveInfo defaultApp) {
        DefaultApp result = null;
        if (defaultApp != null) {
            ComponentName componentName = LauncherUtils.getComponentNameFromResolveInfo(defaultApp);
            if (componentName != null) {
                AppComponentName appComponentName = AppComponentName.newBuilder()
                        .setPackageName(componentName.getPackageName())
                        .setClassName(componentName.getClassName()).build();
                result = DefaultApp.newBuilder().setType(type)
                        .setAppComponentName(appComponentName).build();
            }
        }
        return result;
    }

    /**
     * Turns schema folders into SpaceFolder objects holding one ItemInfo shortcut per app that
     * resolves to a cached launcher app, each with an empty third list. The grid size is read from
     * LauncherAppState at call time, not taken from the counts passed to constructFoldersLocally.
     */
    private List<SpaceFolder> createCategoryFolderObjects(List<ConstructedFolder> constructedFolders,
            Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo) {

        List<SpaceFolder> folders = new ArrayList<>(constructedFolders.size());

        // x (the cell column) counts up to columns - 1 and y up to rows - 1. With 4 columns and 5
        // rows, x runs 0..3 and y runs 0..4, so a folder holds at most 20 apps.
        int xMax = LauncherAppState.getNumColumns() - 1;
        int yMax = LauncherAppState.getNumRows() - 1;

        for (ConstructedFolder folder : constructedFolders) {
            // Placement restarts at cell (0,0) for every folder.
            int x = 0, y = 0;
            List<ItemInfo> apps = new ArrayList<>(folder.getApps().size());
            for (AppWithScreenPosition app : folder.getApps()) {
                LauncherActivityInfoCompat resolveInfo =
                        componentName2ResolveInfo.get(app.getAppComponentName());
                // Unknown components are logged and skipped without using a cell, so later apps
                // move up to fill the gap.
                if (resolveInfo == null) {
                    Timber.e("Could not find resolveinfo for component added to a folder: "
                            + app.getAppComponentName().getPackageName() + " "
                            + app.getAppComponentName().getClassName());
                    continue;
                }
                LauncherApp launcherApp = appCache.getLauncherAppForActivityInfo(resolveInfo);
                // Apps the cache cannot map to an item are skipped silently, also without using a
                // cell.
                if (launcherApp == null || launcherApp.getItemInfo() == null) {
                    continue;
                }
                // The break below keeps y within yMax, so these checks hold unless the grid has no
                // columns or rows; with 0 columns xMax is -1, and the first app fails the x check
                // with IllegalArgumentException.
                Preconditions.checkArgument(x <= xMax);
                Preconditions.checkArgument(y <= yMax);
                AppInfo appInfo = launcherApp.getItemInfo();
                ItemInfo itemInfo = appInfo.makeShortcut();
                itemInfo.cellX = x;
                itemInfo.cellY = y;
                // Every shortcut gets container -100, and screenId holds the folder's index in
                // constructedFolders.
                itemInfo.container = -100L;
                // indexOf compares with equals and scans from the start, so a folder equal to an
                // earlier one gets the earlier index.
                itemInfo.screenId = constructedFolders.indexOf(folder);
                apps.add(itemInfo);

                Timber.i("AppFoldersFetcher: app=%s x=%d y=%d", app.getAppComponentName(), x, y);
                // Fills left to right, then wraps: with 3 columns (xMax 2), after placing at x=2,
                // x becomes 3, resets to 0, and y goes up by one.
                ++x;
                if (x > xMax) {
                    x = 0; ++y;
                }
                // Once the last cell is filled, y passes yMax and the remaining apps are dropped;
                // with 2 columns and 2 rows, apps land at (0,0),(1,0),(0,1),(1,1), then y becomes
                // 2 and the fifth app onward is not added.
                if (y > yMax) {
                    // this folder will be truncated!
                    break;
                }
            }
            // A folder is added even if every app was skipped, so an empty SpaceFolder can appear;
            // output order matches input order.
            folders.add(new SpaceFolder(folder.getTitle(), apps,
                    new ArrayList<>()));
        }
        return folders;
    }


    /**
     * Inner class, so it reads and writes the enclosing fetcher's fields directly.
     */
    class FolderFetchRunnable implements Runnable {
        @Override
        public void run() {
            folderFetchThreadStarted = true;
            // Lowers the pool thread's priority for the rest of this run.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            final List<AppComponentName> componentNames;
            final Map<AppComponentName, LauncherActivityInfoCompat> componentName2ResolveInfo;
            final ImportedLauncherSettings importedLauncherSettings;
            // References are copied into locals inside the lock, so a later cleanup or
            // re-preparation by getFoldersFetchResult on another thread cannot change what this
            // run uses.
            synchronized (AppFoldersFetcher.this) {
                // Prepare components collected from phone
                prepareComponentNamesAndLauncherSettings();
                componentNames = AppFoldersFetcher.this.componentNames;
                componentName2ResolveInfo = AppFoldersFetcher.this.componentName2ResolveInfo;
                importedLauncherSettings = AppFoldersFetcher.this.importedLauncherSettings;
            }

            // Default apps are looked up outside the lock because they come from appCache, not
            // from the scratch fields.
            List<DefaultApp> defaultApps = fetchDefaultApps();

            Timber.i("FoldersFetcher: componentNames = %s"
                            + ", imported launcher settings = %s"
                            + ", default apps = %s"
                            + ", columns = %d, rows = %d",
                    componentNames, importedLauncherSettings, defaultApps,
                    LauncherAppState.getNumColumns(), LauncherAppState.getNumRows());

            // The request carries every component, the imported settings, the default apps, and
            // the grid size read fresh from LauncherAppState.
            CategoriesRequest categoriesRequest = CategoriesRequest.newBuilder()
                    .setAppComponentNames(componentNames).setImportedLauncher(importedLauncherSettings)
                    .setDefaultApps(defaultApps).setNumAppColumns(LauncherAppState.getNumColumns())
                    .setNumAppRows(LauncherAppState.getNumRows()).build();

            // The server result is stored only through onNext, and onCompleted does nothing; run
            // continues right after subscribe, and whether that comes before the reply depends on
            // how BentoApi schedules the call.
            bentoApi.getCategories(categoriesRequest).subscribe(new Observer<CategoriesResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors are only reported, so foldersFetchedFromServer keeps its previous
                    // value and getFoldersFetchResult falls back to the local result.
                    Utils.reportErrorRetrofitAware(throwable, "fetching folders info");
                }

                @Override
                public void onNext(CategoriesResponse categoriesResponse) {
                    Timber.i("FolderFetcher: Fetching folders from server: success");

                    // Uses the map captured by this run, so server folders that name apps outside
                    // the local list lose those apps.
                    List<SpaceFolder> recommendedFolders =
                            createCategoryFolderObjects(categoriesResponse.getConstructedFolders(),
                                    componentName2ResolveInfo);
                    List<SpaceFolder> additionalFolders =
                            createCategoryFolderObjects(categoriesResponse.getAdditionalFolders(),
                                    componentName2ResolveInfo);
                    // Favorites are passed through as received, with no check against installed
                    // apps.
                    List<AppWithScreenPosition> favorites = categoriesResponse.getFavorites();
                    // Replaces any earlier server result; the local construction below runs
                    // whatever the outcome of this request.
                    foldersFetchedFromServer = new FoldersFetchResult(
                            recommendedFolders, additionalFolders, favorites);
                }
            });
            // Fetch the constructed local Data also
            foldersFetchedLocally = constructFoldersLocally(componentNames, componentName2ResolveInfo,
                    importedLauncherSettings, LauncherAppState.getNumColumns(), LauncherAppState.getNumRows());
        }
    }

    /**
     * Groups components using Play Store categories from offlineTopkAppsService plus a raw
     * resource that FolderConstructionUtil reads; note that rows come before columns in the
     * parameters.
     */
    public List<Triplet<String, ArrayList<AppWithScreenPosition>, Boolean>> constructFolders(
            List<AppComponentName> componentNames,
            ImportedLauncherSettings importedLauncherSettings, final int numAppRows,
            final int numAppColumns) {

        InputStream inputStream = application.getResources()
                .openRawResource(R.raw.category_name_clusterlabel);
        // A null stream is only logged and is still passed on to FolderConstructionUtil.
        if (inputStream == null) {
            Timber.e("constructFolders: input stream is null");
        }

        Map<String, String> packageName2Category = new ArrayMap<>(componentNames.size());
        // Packages without a category are left out of the map but stay in componentNames, which
        // are passed on unchanged; a repeated package repeats the same lookup.
        for (AppComponentName componentName : componentNames) {
            String playstoreCategory = offlineTopkAppsService
                    .getPlaystoreCategory(componentName.getPackageName());
            if (playstoreCategory != null) {
                packageName2Category.put(componentName.getPackageName(), playstoreCategory);
            } else {
                Timber.i("constructFolders: playstore category not found for %s", componentName.getPackageName());
            }
        }
        Timber.d("constructFolders: packageName2Category: " + packageName2Category.size());

        // Returns triplets of title, apps and an additional-folder flag, in the form
        // constructFoldersLocally splits on.
        return FolderConstructionUtil.constructFolders(inputStream, componentNames,
                packageName2Category, importedLauncherSettings, numAppRows, numAppColumns);
    }

}

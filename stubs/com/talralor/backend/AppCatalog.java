package com.talralor.backend;

import android.app.ActivityThread;

import com.talralor.apps.FolderConstructionUtil;
import com.talralor.launcher.R;
import com.talralor.schemas.apps.AppInfoRequest;
import com.talralor.schemas.apps.AppInfoResponse;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.apps.AppSearchRequest;
import com.talralor.schemas.apps.AppSearchResponse;
import com.talralor.schemas.apps.AppSearchResult;
import com.talralor.schemas.apps.AppWithScreenPosition;
import com.talralor.schemas.apps.CategoriesRequest;
import com.talralor.schemas.apps.CategoriesResponse;
import com.talralor.schemas.apps.ConstructedFolder;
import com.talralor.schemas.apps.DefaultApp;
import com.talralor.schemas.generic.AppComponentName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.javatuples.Triplet;

/**
 * Stand-in for the app's backend: the app data its caller hands in (app infos and search results),
 * served on /app/categories, /app/info and /app/search. The folders are built with the app's own
 * category taxonomy (res/raw): FolderConstructionUtil, which this stand-in shares with the app in
 * one JVM, keeps the first taxonomy it is given.
 */
class AppCatalog {

    private final List<AppInfoResult> appInfos = new ArrayList<>();
    private final List<AppSearchResult> searchResults = new ArrayList<>();

    synchronized void set(List<AppInfoResult> appInfos, List<AppSearchResult> searchResults) {
        this.appInfos.clear();
        this.appInfos.addAll(appInfos);
        this.searchResults.clear();
        this.searchResults.addAll(searchResults);
    }

    /**
     * Folders and favorites built by the project's FolderConstructionUtil from the apps' categories.
     */
    synchronized CategoriesResponse categories(CategoriesRequest request) {
        Map<String, String> packageName2Category = new HashMap<>();
        for (AppInfoResult info : appInfos) {
            packageName2Category.put(info.getAppComponentName().getPackageName(), info.getCategory());
        }
        List<DefaultApp> defaultApps = request.getDefaultApps() != null
                ? request.getDefaultApps() : Collections.<DefaultApp>emptyList();
        List<AppWithScreenPosition> favorites = FolderConstructionUtil.constructFavorites(
                request.getAppComponentNames(), request.getImportedLauncher(), defaultApps);
        List<Triplet<String, ArrayList<AppWithScreenPosition>, Boolean>> folders = FolderConstructionUtil.constructFolders(
                ActivityThread.currentApplication().getResources().openRawResource(R.raw.category_name_clusterlabel),
                request.getAppComponentNames(),
                packageName2Category, request.getImportedLauncher(), request.getNumAppRows(), request.getNumAppColumns());

        List<ConstructedFolder> constructed = new ArrayList<>();
        List<ConstructedFolder> additional = new ArrayList<>();
        for (Triplet<String, ArrayList<AppWithScreenPosition>, Boolean> folder : folders) {
            ConstructedFolder built = ConstructedFolder.newBuilder()
                    .setTitle(folder.getValue0()).setApps(folder.getValue1()).build();
            (folder.getValue2() ? additional : constructed).add(built);
        }
        return CategoriesResponse.newBuilder()
                .setFavorites(favorites)
                .setConstructedFolders(constructed)
                .setAdditionalFolders(additional)
                .build();
    }

    /**
     * The info held for each requested app's package, under the requested component name.
     */
    synchronized AppInfoResponse info(AppInfoRequest request) {
        List<AppInfoResult> found = new ArrayList<>();
        for (AppComponentName app : request.getAppComponentNames()) {
            for (AppInfoResult info : appInfos) {
                if (info.getAppComponentName().getPackageName().equals(app.getPackageName())) {
                    found.add(AppInfoResult.newBuilder(info).setAppComponentName(app).build());
                    break;
                }
            }
        }
        return AppInfoResponse.newBuilder().setAppInfos(found).build();
    }

    /**
     * The held search results whose title or app id contains the query, ignoring case.
     */
    synchronized AppSearchResponse search(AppSearchRequest request) {
        String query = request.getQuery().toLowerCase(Locale.ROOT);
        List<AppSearchResult> found = new ArrayList<>();
        for (AppSearchResult result : searchResults) {
            String title = result.getTitle() == null ? "" : result.getTitle().toLowerCase(Locale.ROOT);
            if (title.contains(query) || result.getAppId().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(result);
            }
        }
        return AppSearchResponse.newBuilder().setResults(found).build();
    }
}

package com.talralor.apps;

import com.talralor.schemas.apps.AppWithScreenPosition;
import com.talralor.schemas.apps.DefaultApp;
import com.talralor.schemas.apps.DefaultAppType;
import com.talralor.schemas.apps.ImportedAppGroup;
import com.talralor.schemas.apps.ImportedLauncherSettings;
import com.talralor.schemas.apps.ImportedScreen;
import com.talralor.schemas.generic.AppComponentName;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.javatuples.Triplet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A utility class to support the construction of folders during bootstrap from
 * the dump of the installed list of apps
 *
 */

public class FolderConstructionUtil {

    private static final Logger log = LoggerFactory.getLogger(FolderConstructionUtil.class);

    // The key is the canonical category name, the
    // value is its immediate parent category name
    private static Map<String, String> categoryParents = null;
    // The key is the original category name, the value is canonical category
    // name
    private static Map<String, String> canonicalCategoryNames = null;

    // The order in which default apps should be added to the home screen bar
    private static List<DefaultAppType> defaultAppsOrder = Lists.newArrayList(DefaultAppType.PHONE, DefaultAppType.SMS,
            DefaultAppType.EMAIL, DefaultAppType.CAMERA, DefaultAppType.BROWSER, DefaultAppType.MAPS,
            DefaultAppType.WEBSEARCH);

    /**
     * Initializes the Bento app taxonomy based on a file that provides
     * hierarchies of named app categories.
     *
     * @param taxonomyStream
     *            An inputstream to the file that provides relationships between
     *            app categories.
     */
    private static void initBentoTaxonomy(InputStream taxonomyStream) {

        // Both maps are created before the null check, so lookups later never see null, even when
        // no taxonomy could be read.
        canonicalCategoryNames = Maps.newHashMap();
        categoryParents = Maps.newHashMap();

        if (taxonomyStream != null) {

            BufferedReader reader = new BufferedReader(new InputStreamReader(taxonomyStream));

            String line;
            try {
                while ((line = reader.readLine()) != null) {

                    // The split pattern is a regex, so the pipe must be escaped. In a line
                    // "a|b|c|d", a maps to canonical b, and the parents are b->c and c->d. A line
                    // with one field adds nothing.
                    String[] tuples = line.split("\\|");
                    if (tuples.length >= 2)
                        canonicalCategoryNames.put(tuples[0], tuples[1]);
                    for (int i = 1; i < tuples.length - 1; i++) {
                        categoryParents.put(tuples[i], tuples[i + 1]);
                    }
                }
            } catch (IOException e) {
                // A read error keeps the entries parsed so far, and the reader is still closed
                // below.
                e.printStackTrace();
            }
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            log.error("Error initializing bento taxonomy.");
        }
    }

    /**
     * Dock apps come first, up to four. Default apps then fill up to four in total. With no
     * imported launcher, only defaults are used.
     */
    public static List<AppWithScreenPosition> constructFavorites(List<AppComponentName> installedApps,
                                                                 ImportedLauncherSettings importedLauncher, List<DefaultApp> defaultApps) {

        List<AppWithScreenPosition> favorites = Lists.newArrayList();

        if (importedLauncher != null)
            favorites = constructFavoritesFromImportedDock(importedLauncher, installedApps);

        if (favorites.size() < 4)
            appendFavoritesFromDefaultApps(favorites, defaultApps);

        return favorites;
    }

    private static void appendFavoritesFromDefaultApps(List<AppWithScreenPosition> favorites,
                                                       List<DefaultApp> defaultApps) {

        Map<DefaultAppType, DefaultApp> defaultAppsMap = Maps.newHashMap();
        // If two default apps share a type, the later one wins.
        for (DefaultApp app : defaultApps)
            defaultAppsMap.put(app.getType(), app);

        Set<AppComponentName> alreadyInFavorties = Sets.newHashSet();

        int xPos = 0;

        if (!favorites.isEmpty()) {

            xPos = favorites.get(favorites.size() - 1).getScreenX() + 1;

            for (AppWithScreenPosition favoriteApp : favorites) {
                alreadyInFavorties.add(favoriteApp.getAppComponentName());
            }
        }

        for (DefaultAppType appType : defaultAppsOrder) {

            // Favorites are capped at four.
            if (favorites.size() >= 4)
                break;

            // Types with no default app, or whose component is already a favorite, are skipped
            // without using a position.
            if (defaultAppsMap.containsKey(appType)
                    && !alreadyInFavorties.contains(defaultAppsMap.get(appType).getAppComponentName())
                    ) {

                favorites.add(AppWithScreenPosition.newBuilder().setAppComponentName(defaultAppsMap.get(appType).getAppComponentName())
                        .setScreenX(xPos).setScreenY(0).build());
                xPos++;
            }
        }
    }

    private static List<AppWithScreenPosition> constructFavoritesFromImportedDock(ImportedLauncherSettings importedLauncher, List<AppComponentName> installedApps) {

        // The list is copied so that sorting leaves the imported dock order intact. The entries
        // themselves are shared.
        List<AppWithScreenPosition> dockApps = Lists.newArrayList(importedLauncher.getDock());

        // Entries with a null X compare equal to everything.
        Collections.sort(dockApps, new Comparator<AppWithScreenPosition>() {
            @Override

            public int compare(AppWithScreenPosition o1, AppWithScreenPosition o2) {

                if (o1.getScreenX() != null && o2.getScreenX() != null)
                    return o1.getScreenX().compareTo(o2.getScreenX());

                return 0;
            }
        });

        List<AppWithScreenPosition> favorites = Lists.newArrayList();

        int xPos = 0;
        for (AppWithScreenPosition dockApp : dockApps) {

            // Negative positions and apps that are not installed are dropped. The rest are
            // renumbered 0..3 without gaps, and the imported entries are updated in place.
            if (dockApp.getScreenX() >= 0 && installedApps.contains(dockApp.getAppComponentName())) {
                dockApp.setScreenX(xPos);

                favorites.add(dockApp);
                xPos++;

                if (xPos == 4)
                    break;
            }
        }

        return favorites;
    }

    /**
     * Constructs folders based on the taxonomy of categories and the list of
     * installed apps.
     *
     * @param taxonomyStream
     *            An inputstream to the file that provides relationships between
     *            app categories.
     * @param installedApps
     *            A list of all the installed apps
     * @param packageName2Category
     *            A map from the app package name to its category.
     * @param importedLauncher
     *            Imported layout from another launcher.
     * @param numAppRows
     *            Number of app rows.
     * @param numAppColumns
     *            Number of app columns.
     * @return List of triplets with folder title, the folder's apps with their
     *         positions, and whether the folder is an additional category folder.
     */
    public static List<Triplet<String, ArrayList<AppWithScreenPosition>, Boolean>> constructFolders(
            InputStream taxonomyStream, List<AppComponentName> installedApps, Map<String, String> packageName2Category,
            ImportedLauncherSettings importedLauncher, int numAppRows, int numAppColumns) {

        // These checks only log; the method goes on with the given arguments.
        if (taxonomyStream == null)
            log.warn("constructFolders: InputStream is null");

        if (installedApps == null || installedApps.isEmpty())
            log.info("constructFolders: installed apps are null or empty");

        if (packageName2Category == null || packageName2Category.isEmpty())
            log.info("constructFolders: packageName2Category is null or empty");


        log.info("constructFolders: numAppRows=%d, numAppColumns=%d", numAppRows, numAppColumns);

        // The final folders to be displayed. Key: folder name, Value: folder
        // items
        Multimap<String, AppWithScreenPosition> finalResults = ArrayListMultimap.create();

        // Output order of the category and home-screen folders: first the home-screen folder, then
        // categories in the order they were selected.
        List<String> folderOrder = Lists.newArrayList();

        // Home-screen apps that the importer extracted
        List<AppWithScreenPosition> importantApps = Lists.newArrayList();

        if (importedLauncher != null) {

            int screenId = 1;
            int folderId = 1;
            for (ImportedScreen curScreen : importedLauncher.getScreens()) {
                for (ImportedAppGroup curAppGroup : curScreen.getAppGroups()) {

                    if (curAppGroup.getApps() == null)
                        continue;

                    if (curAppGroup.getTitle() == null) {

                        // Add the stuff on the home screen directly in the
                        // First folder
                        if (screenId == 1) {

                            String homeScreenFirstFolder = "Important Apps";
                            // The home-screen folder is always emitted before any category folder.
                            if (!folderOrder.contains(homeScreenFirstFolder))
                                folderOrder.add(0, homeScreenFirstFolder);

                            importantApps.addAll(curAppGroup.getApps());
                        }
                    } else {

                        String title = curAppGroup.getTitle();

                        if (title == null)
                            title = "Folder " + folderId++;
                    }
                }

                screenId++;
            }

        } else
            log.info("constructFolders: imported launcher settings are empty");

        if (!importantApps.isEmpty()) {

            // Shift rows so the topmost imported row becomes 0. For example, rows 2 and 3 become 0
            // and 1. The imported objects are changed in place.
            int lowestYPos = Integer.MAX_VALUE;
            for (AppWithScreenPosition importantApp : importantApps) {
                if (lowestYPos > importantApp.getScreenY())
                    lowestYPos = importantApp.getScreenY();
            }

            for (AppWithScreenPosition importantApp : importantApps) {

                AppWithScreenPosition newImportantApp = importantApp;
                newImportantApp.setScreenY(importantApp.getScreenY() - lowestYPos);

                // Apps outside the target grid after the shift are dropped.
                if (newImportantApp.getScreenX() < numAppColumns && newImportantApp.getScreenY() < numAppRows)
                    finalResults.put("Important Apps", newImportantApp);
            }

        } else
            log.info("constructFolders: important apps are empty");

        log.info("constructFolders: results size before filtering %d", finalResults.size());

        if (finalResults.containsKey("Important Apps") && finalResults.get("Important Apps").size() < 6
                && finalResults.containsKey("Other Home-screen Apps")) {
            finalResults.get("Important Apps").addAll(finalResults.get("Other Home-screen Apps"));
            finalResults.removeAll("Other Home-screen Apps");
        }

        log.info("constructFolders: results size after filtering %d", finalResults.size());

        int numAppsPerScreen = numAppRows * numAppColumns;

        // The taxonomy is parsed once and kept in static fields, so taxonomyStream is read only on
        // the first call. A null stream on that call caches empty maps.
        if (canonicalCategoryNames == null)
            initBentoTaxonomy(taxonomyStream);

        // The canonical categories that directly contain at least one app
        Set<String> leafLevelCats = Sets.newHashSet();

        // This is the list of apps categories that we will finalize as folders
        Map<String, Integer> selectedCats = Maps.newHashMap();

        // The key is the canonical category name, the values are the package
        // names of its apps
        Multimap<String, String> categoryAppPackages = ArrayListMultimap.create();

        // Iterating over the list of packages and populating the category app
        // map with app counts
        for (Map.Entry<String, String> entry : packageName2Category.entrySet()) {

            // Categories unknown to the taxonomy contribute no apps.
            if (canonicalCategoryNames.containsKey(entry.getValue())) {

                String catName = canonicalCategoryNames.get(entry.getValue());
                categoryAppPackages.put(catName, entry.getKey());

                leafLevelCats.add(catName);

            }
        }

        Set<String> processedCats = Sets.newHashSet();

        // Processing processes categories in this loop
        while (processedCats.size() < categoryAppPackages.keySet().size()) {

            Set<String> categoryKeys = Sets.newHashSet(categoryAppPackages.keySet());

            for (String cat : categoryKeys) {

                if (processedCats.contains(cat)) {
                    continue;
                }
                processedCats.add(cat);

                // Categories with more than 6 apps become folders unless they mostly repeat an
                // existing folder. Those with 4 or fewer roll up into their parent, and 5 or 6
                // stay as they are in this pass.
                if (categoryAppPackages.get(cat).size() > 6) {

                    // At this point finalResults holds only the home-screen folder, so the
                    // candidate is compared against it.
                    if (differentFromExistingFolders(finalResults, categoryAppPackages.get(cat))) {
                        selectedCats.put(cat, categoryAppPackages.get(cat).size());
                        if (!folderOrder.contains(cat))
                            folderOrder.add(cat);
                    }
                }

                // If this category has an immediate parent, and the number of
                // apps is at most 4, let's put its items into its parent's
                // bucket as well
                if (categoryAppPackages.get(cat).size() <= 4 && categoryParents.containsKey(cat))
                    categoryAppPackages.putAll(categoryParents.get(cat), categoryAppPackages.get(cat));
            }
        }

        // With fewer than 5 folders, leaf categories with more than 4 apps are also accepted,
        // stopping once 5 are selected.
        if (selectedCats.size() < 5) {
            for (String cat : leafLevelCats) {

                if (categoryAppPackages.get(cat).size() > 4 && !selectedCats.containsKey(cat)) {

                    if (differentFromExistingFolders(finalResults, categoryAppPackages.get(cat))) {
                        selectedCats.put(cat, categoryAppPackages.get(cat).size());
                        if (!folderOrder.contains(cat))
                            folderOrder.add(cat);
                    }
                }

                if (selectedCats.size() >= 5)
                    break;
            }

        } else {

            // Processing processes categories in this loop
            while (processedCats.size() < categoryAppPackages.keySet().size()) {

                Set<String> categoryKeys = Sets.newHashSet(categoryAppPackages.keySet());

                for (String cat : categoryKeys) {

                    if (processedCats.contains(cat)) {
                        continue;
                    }
                    processedCats.add(cat);

                    if (!selectedCats.containsKey(cat) && categoryAppPackages.get(cat).size() > 6) {

                        if (differentFromExistingFolders(finalResults, categoryAppPackages.get(cat))) {

                            selectedCats.put(cat, categoryAppPackages.get(cat).size());
                            if (!folderOrder.contains(cat))
                                folderOrder.add(cat);
                        }
                    }

                    // If this category has an immediate parent, and the number
                    // of apps is 5 or 6, let's put its items into its
                    // parent's bucket as well
                    if (categoryAppPackages.get(cat).size() <= 6 && categoryAppPackages.get(cat).size() > 4 && categoryParents.containsKey(cat))
                        categoryAppPackages.putAll(categoryParents.get(cat), categoryAppPackages.get(cat));
                }
            }

        }

        for (AppComponentName componentName : installedApps) {

            // Apps whose package has no category, or whose category is not in the taxonomy, are
            // skipped, because the lookup then fails containsKey.
            String category = packageName2Category.get(componentName.getPackageName());

            if (canonicalCategoryNames.containsKey(category)) {

                String catName = canonicalCategoryNames.get(category);

                // This is where we will put this app in the upper
                // level
                while (true) {

                    if (selectedCats.containsKey(catName))
                        break;
                    else if (categoryParents.containsKey(catName))
                        catName = categoryParents.get(catName);
                    else
                        break;
                }

                if (selectedCats.containsKey(catName)) {

                    int numApps = 0;
                    if (finalResults.containsKey(catName))
                        numApps = finalResults.get(catName).size();

                    // Slot 0 of each category folder is left empty: the n-th app (from 0) goes to
                    // index n+1. With 4 columns, app 0 lands at x=1,y=0 and app 4 at x=1,y=1. A
                    // folder holds at most numAppsPerScreen-1 apps, and numAppColumns must be
                    // non-zero.
                    if (numApps + 1 < numAppsPerScreen) {
                        int yPos = (numApps + 1) / numAppColumns;
                        int xPos = (numApps + 1) % numAppColumns;
                        finalResults.put(catName, AppWithScreenPosition.newBuilder().setAppComponentName(componentName)
                                .setScreenX(xPos).setScreenY(yPos).build());
                    }
                }
            }
        }

        log.info("constructFolders: size before assembling final result = %d", finalResults.size());

        // A set of category names, which we (later on) would like to add
        // individually to the apps tray, if they have not been added as a
        // folder
        Set<String> categoriesToAddAsAdditional = Sets.newHashSet(canonicalCategoryNames.values());

        // The return list of folder name, folder items
        List<Triplet<String, ArrayList<AppWithScreenPosition>, Boolean>> results = Lists.newArrayList();

        for (String folderTitle : folderOrder) {

            Collection<AppWithScreenPosition> items = finalResults.get(folderTitle);
            // Ordered folders that ended with no placed apps are left out.
            if (items.size() > 0) {
                results.add(Triplet.with(folderTitle, new ArrayList<>(items), false));
                categoriesToAddAsAdditional.remove(folderTitle);
            }
        }

        // Let's now read the additional results,
        // in which we would like to add category folders that contains
        // more than one app and which are otherwise missing from the home-screen

        // Key: Title (folder name), List of AppComponents
        Multimap<String, AppWithScreenPosition> additionalResults = ArrayListMultimap.create();

        // Number of apps in each additional folder
        Map<String, Integer> additionalResultAppCounts = Maps.newHashMap();

        // Adding missing apps of the device to the final result
        for (AppComponentName componentName : installedApps) {

            String category = packageName2Category.get(componentName.getPackageName());

            if (canonicalCategoryNames.containsKey(category)) {

                String catName = canonicalCategoryNames.get(category);

                // Unlike the selected folders, additional folders use the leaf category only, with
                // no walk up the parents.
                if (categoriesToAddAsAdditional.contains(catName)) {

                    int numApps = 0;
                    if (additionalResults.containsKey(catName))
                        numApps = additionalResults.get(catName).size();

                    if (numApps + 1 < numAppsPerScreen) {
                        int yPos = (numApps + 1) / numAppColumns;
                        int xPos = (numApps + 1) % numAppColumns;

                        additionalResults.put(catName, AppWithScreenPosition.newBuilder().setAppComponentName(componentName)
                                .setScreenX(xPos).setScreenY(yPos).build());

                        if (additionalResultAppCounts.containsKey(catName))
                            additionalResultAppCounts.put(catName, additionalResultAppCounts.get(catName) + 1);
                        else
                            additionalResultAppCounts.put(catName, 1);

                    }
                }
            }
        }

        // Sorting the additional result folders based on the number of
        // contained apps
        ArrayList<Map.Entry<String, Integer>> sortedAdditionalResults = Lists
                .newArrayList(additionalResultAppCounts.entrySet());
        Collections.sort(sortedAdditionalResults, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o1.getValue().compareTo((o2.getValue()));
            }
        });
        // Ascending sort followed by reverse gives the largest additional folders first.
        Collections.reverse(sortedAdditionalResults);

        // For each folder (starting with the folder with the most number of
        // items), add it to the result
        for (Map.Entry<String, Integer> folderTitleCount : sortedAdditionalResults) {
            // Single-app categories are not emitted. True in the third element marks an additional
            // folder.
            if (folderTitleCount.getValue() > 1) {
                results.add(
                        Triplet.with(folderTitleCount.getKey(), new ArrayList<>(additionalResults.get(folderTitleCount.getKey())), true));
            }
        }

        if (results.isEmpty()) {
            log.warn("constructFolders: final result is empty");
        }

        return results;
    }

    /**
     * Returns false when some folder already holds more than 75% of the candidate's distinct
     * packages. With 8 packages the limit is 6, so 7 matches reject the candidate and 6 do not. An
     * empty candidate is never rejected.
     */
    private static boolean differentFromExistingFolders(Multimap<String, AppWithScreenPosition> finalResults,
                                                        Collection<String> appsPckgs) {

        Set<String> packageSet = Sets.newHashSet(appsPckgs);
        for (String folder : finalResults.keySet()) {

            int matched = 0;
            for (AppWithScreenPosition app : finalResults.get(folder)) {

                if (packageSet.contains(app.getAppComponentName().getPackageName())) {
                    matched++;
                }
            }

            if (matched > (packageSet.size() * 0.75)) {
                return false;
            }
        }

        return true;
    }
}

package com.talralor.launcher.search;

import android.app.Application;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Closer;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import timber.log.Timber;

/**
 * Play Store categories of widely installed apps, shipped with the app (res/raw/offline_topk_apps,
 * "package|category" lines), for apps the backend has told nothing about. Read on first use.
 */
public class OfflineTopkAppsService {
    /**
     * Read only on the main thread of the first lookup. Set once, then kept for the life of the
     * service.
     */
    private final Application application;
    private Map<String, String> packageToCategory;

    public OfflineTopkAppsService(Application application) {
        this.application = application;
    }

    /**
     * Returns null for a package that is not in the list.
     */
    public synchronized String getPlaystoreCategory(String packageName) {
        // Loads once. The method is synchronized, so concurrent first calls don't both load.
        if (packageToCategory == null) {
            packageToCategory = load();
        }
        return packageToCategory.get(packageName);
    }

    private Map<String, String> load() {
        Map<String, String> categories = Maps.newHashMap();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    application.getResources().openRawResource(R.raw.offline_topk_apps), "UTF-8"));
            String line;
            // If the read fails part way, the lines read so far are kept, and no reload is ever
            // tried.
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\\|");
                // Skips '#' comment lines and lines that don't split into exactly two fields. For
                // example, "a.b | GAME" maps "a.b" to "GAME".
                if (fields.length == 2 && !line.startsWith("#")) {
                    categories.put(fields[0].trim(), fields[1].trim());
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Error reading the offline app categories");
        } finally {
            // Closes the raw resource stream whether or not the read failed.
            Closer.close(reader);
        }
        return categories;
    }
}

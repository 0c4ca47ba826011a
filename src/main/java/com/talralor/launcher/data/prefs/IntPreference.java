/*
 * Reads and writes one int key through SharedPreferences. get returns the default, 0 unless
 * another is given, while the key is unset.
 */
package com.talralor.launcher.data.prefs;

import android.content.SharedPreferences;

/**
 * An int stored in SharedPreferences under one key.
 */
public class IntPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final int defaultValue;

    public IntPreference(SharedPreferences preferences, String key) {
        this(preferences, key, 0);
    }

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        return preferences.getInt(key, defaultValue);
    }

    public void set(int value) {
        // apply() updates memory immediately and commits to disk asynchronously, without reporting
        // a failed write.
        preferences.edit().putInt(key, value).apply();
    }
}

/*
 * Reads and writes one long key through SharedPreferences. get returns the default, 0L unless
 * another is given, while the key is unset.
 */
package com.talralor.launcher.data.prefs;

import android.content.SharedPreferences;

/**
 * A long stored in SharedPreferences under one key.
 */
public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences preferences, String key) {
        this(preferences, key, 0L);
    }

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return preferences.getLong(key, defaultValue);
    }

    public void set(long value) {
        // Asynchronous apply: get() sees the value at once, while the disk write happens later and
        // a failure is not reported.
        preferences.edit().putLong(key, value).apply();
    }
}

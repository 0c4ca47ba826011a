package com.talralor.launcher.data.prefs;

import android.content.SharedPreferences;

/**
 * A string stored in SharedPreferences under one key; null when unset. Setting null removes it.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        // Null when the key is missing.
        return preferences.getString(key, null);
    }

    public void set(String value) {
        // Null is never stored; it removes the key, so get returns null again.
        if (value == null) {
            delete();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}

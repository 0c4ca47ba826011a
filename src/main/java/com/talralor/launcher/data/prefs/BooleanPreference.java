/*
 * Reads and writes one boolean key through SharedPreferences, applying writes asynchronously. A
 * BehaviorSubject is created lazily on the first observe call, seeded with the value stored at
 * that moment.
 */
package com.talralor.launcher.data.prefs;

import android.content.SharedPreferences;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * A boolean stored in SharedPreferences under one key. observe() emits the current value and then
 * every value given to set() or restored by delete() on this instance.
 */
public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;
    /**
     * Null until observe is first called, so set and delete emit nothing before anyone observes.
     */
    private Subject<Boolean, Boolean> subject;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this(preferences, key, false);
    }

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get() right after already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
        if (subject != null) {
            subject.onNext(value);
        }
    }

    public void delete() {
        preferences.edit().remove(key).apply();
        if (subject != null) {
            // Subscribers receive the default after a delete, which matches what get() now
            // returns.
            subject.onNext(defaultValue);
        }
    }

    /**
     * Synchronized so that concurrent first calls create one shared subject and do not replace
     * each other's.
     */
    public synchronized Observable<Boolean> observe() {
        if (subject == null) {
            subject = BehaviorSubject.create(get());
        }
        return subject;
    }
}

/*
 * Holds the dock as a fixed array of four LauncherApps, restored from SharedPreferences at
 * construction through BentoAppCache. Every change, whether from setDockApp, clearDockApp,
 * initializeDockApps or the hidden-apps stream, edits the array under this object's lock and then
 * calls onDockChanged, which takes a copy and writes it to preferences, to bento state and to the
 * subject. The array itself never leaves the class; readers get copies.
 */
package com.talralor.launcher.data.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.state.BentoAppsStateService;
import com.talralor.launcher.state.provider.BentoSpaceUtils;
import com.talralor.schemas.apps.AppWithScreenPosition;
import com.talralor.schemas.bentostate.BentoFavoriteApps;
import com.talralor.schemas.generic.AppComponentName;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * The four dock slots. Each slot holds an app or null; the slots are kept in SharedPreferences as
 * flattened component names and sent to bento state as the favourite apps. Apps that are hidden
 * or no longer installed leave their slot empty.
 */
public class DockManager {

    static final int DOCK_SIZE = 4;
    static final String PREF_DOCK_APPS = "dock_apps";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    private final BentoAppCache appCache;
    private final BentoAppsStateService bentoAppsStateService;
    /**
     * An index is a slot number from 0 to 3; a position outside that range throws
     * ArrayIndexOutOfBoundsException in setDockApp and clearDockApp.
     */
    private final LauncherApp[] dockApps = new LauncherApp[DOCK_SIZE];
    private final BehaviorSubject<LauncherApp[]> dockAppsSubject;

    public DockManager(SharedPreferences sharedPreferences, Gson gson, BentoAppCache appCache,
                       BentoAppsStateService bentoAppsStateService,
                       Observable<List<ComponentName>> hiddenAppsObservable) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
        this.appCache = appCache;
        this.bentoAppsStateService = bentoAppsStateService;

        String[] stored = readStoredComponents();
        // A shorter stored array leaves the remaining slots empty and extra entries are ignored; a
        // stored null or a component that no longer resolves also gives an empty slot, though
        // preferences keep the old name until the next change.
        for (int i = 0; i < DOCK_SIZE && i < stored.length; i++) {
            ComponentName componentName = stored[i] == null ? null : ComponentName.unflattenFromString(stored[i]);
            dockApps[i] = appCache.getLauncherAppForComponentName(componentName);
        }
        // Seeded with a copy so subscribers see the restored slots at once and later edits of the
        // array cannot reach an emitted value.
        dockAppsSubject = BehaviorSubject.create(getDockApps());

        hiddenAppsObservable.subscribe(new Action1<List<ComponentName>>() {
            @Override
            public void call(List<ComponentName> hiddenComponents) {
                removeHidden(hiddenComponents);
            }
        });
    }

    /** The slots after every change, starting with the current ones. */
    public Observable<LauncherApp[]> getDockAppsObservable() {
        return dockAppsSubject.asObservable();
    }

    /** A copy of the four slots; null marks an empty slot. */
    public synchronized LauncherApp[] getDockApps() {
        return dockApps.clone();
    }

    /**
     * Puts the app that the item opens into a slot, replacing what was there. Items that open no
     * installed launcher activity are ignored.
     */
    public void setDockApp(HasIntent item, int position) {
        Intent intent = item.getIntent();
        // Looked up before taking the lock; a null item throws since its intent is read first.
        LauncherApp app = appCache.getLauncherAppForIntent(intent);
        if (app == null) {
            Timber.w("Not an installed app, not docked: %s", intent);
            return;
        }
        synchronized (this) {
            dockApps[position] = app;
        }
        onDockChanged();
    }

    public void clearDockApp(int position) {
        synchronized (this) {
            dockApps[position] = null;
        }
        onDockChanged();
    }

    /**
     * Fills the dock with the favourites chosen at setup; each app's screenX is its slot.
     */
    public void initializeDockApps(List<AppWithScreenPosition> favorites) {
        synchronized (this) {
            for (int i = 0; i < DOCK_SIZE; i++) {
                dockApps[i] = null;
            }
            for (AppWithScreenPosition favorite : favorites) {
                Integer slot = favorite.getScreenX();
                if (slot != null && slot >= 0 && slot < DOCK_SIZE) {
                    // Slots without a matching entry stay empty; a screenX that is null or outside
                    // 0 to 3 is skipped, and two favourites with the same screenX leave the later
                    // one in the slot.
                    dockApps[slot] = appCache.getLauncherAppForComponentName(
                            BentoSpaceUtils.avroToComponentName(favorite.getAppComponentName()));
                }
            }
        }
        onDockChanged();
    }

    private void removeHidden(List<ComponentName> hiddenComponents) {
        boolean changed = false;
        synchronized (this) {
            for (int i = 0; i < DOCK_SIZE; i++) {
                // contains compares by ComponentName equality, so any hidden entry naming the same
                // package and class clears the slot.
                if (dockApps[i] != null && hiddenComponents.contains(dockApps[i].getIntent().getComponent())) {
                    dockApps[i] = null;
                    changed = true;
                }
            }
        }
        // Only a real removal persists and emits, so hidden-list updates that touch no docked app
        // send nothing.
        if (changed) {
            onDockChanged();
        }
    }

    private void onDockChanged() {
        String[] components = new String[DOCK_SIZE];
        List<AppComponentName> favorites = new ArrayList<>(DOCK_SIZE);
        // Works on a copy so storage and emission happen outside the lock.
        LauncherApp[] apps = getDockApps();
        for (int i = 0; i < DOCK_SIZE; i++) {
            if (apps[i] != null) {
                ComponentName componentName = apps[i].getIntent().getComponent();
                components[i] = componentName.flattenToString();
                // Empty slots are kept as nulls in the stored array but skipped in the favourites,
                // so slots A, empty, B, empty store [A, null, B, null] and send favourites [A, B].
                favorites.add(BentoSpaceUtils.componentNameToAvro(componentName));
            }
        }
        sharedPreferences.edit().putString(PREF_DOCK_APPS, gson.toJson(components)).apply();
        bentoAppsStateService.saveFavoriteApps(BentoFavoriteApps.newBuilder().setApps(favorites).build());
        dockAppsSubject.onNext(apps);
    }

    private String[] readStoredComponents() {
        String json = sharedPreferences.getString(PREF_DOCK_APPS, null);
        if (json == null) {
            return new String[0];
        }
        try {
            String[] components = gson.fromJson(json, String[].class);
            return components == null ? new String[0] : components;
        } catch (JsonParseException e) {
            Timber.e(e, "Unreadable dock apps %s", json);
            return new String[0];
        }
    }
}

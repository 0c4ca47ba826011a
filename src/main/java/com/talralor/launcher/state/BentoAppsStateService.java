/*
 * Keeps the installed-app and hidden-app lists in the shared state store in step with two streams.
 * The constructor subscribes to the app-list and hidden-apps observables. Each emission is
 * converted to schema records and written through the store's update call under its own data type.
 * Favorite apps are written exactly as given. getHiddenApps reads the stored hidden list back and
 * converts each record into a ComponentName.
 */
package com.talralor.launcher.state;

import android.content.ComponentName;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.state.provider.BentoSpaceUtils;
import com.talralor.schemas.bentostate.BentoFavoriteApps;
import com.talralor.schemas.bentostate.BentoInstalledApps;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.HiddenApps;
import com.talralor.schemas.generic.AppComponentName;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class BentoAppsStateService {
    private final BentoStateService bentoStateService;

    public BentoAppsStateService(BentoStateService bentoStateService, Observable<AppListChange> appListObservable, Observable<List<ComponentName>> hiddenAppsObservable) {
        // Assigned before subscribing, because a stream that emits on subscribe runs the save
        // methods at once, and those methods use this field.
        this.bentoStateService = bentoStateService;

        // Only the activityInfoCompat list of each change is saved; every emission replaces the
        // whole installed list.
        appListObservable.subscribe(new Action1<AppListChange>() {
            @Override
            public void call(AppListChange activityInfoList) {
                saveInstalledAppsToBentoState(activityInfoList.activityInfoCompat);
            }
        });

        hiddenAppsObservable.subscribe(new Action1<List<ComponentName>>() {
            @Override
            public void call(List<ComponentName> componentNames) {
                saveHiddenApps(componentNames);
            }
        });
    }

    public void saveFavoriteApps(BentoFavoriteApps favoriteApps) {
        bentoStateService.update(BentoStateDataType.FAVORITE_APPS, favoriteApps);
    }

    private void saveInstalledApps(BentoInstalledApps appList) {
        bentoStateService.update(BentoStateDataType.INSTALLED_APPS, appList);
    }

    private void saveHiddenApps(List<ComponentName> hiddenApps) {
        // The list is presized to the input count and filled in order, so the stored list keeps
        // the caller's order. An empty input stores an empty list, which replaces the previous
        // hidden set.
        List<AppComponentName> serialzed = new ArrayList<>(hiddenApps.size());

        for (int i = 0; i < hiddenApps.size(); i++) {
            serialzed.add(BentoSpaceUtils.componentNameToAvro(hiddenApps.get(i)));
        }
        HiddenApps hiddenAppsState = HiddenApps.newBuilder().setAppList(serialzed).build();
        bentoStateService.update(BentoStateDataType.HIDDEN_APPS, hiddenAppsState);
    }

    public List<ComponentName> getHiddenApps() {
        // The returned record is used directly, so this relies on the store already holding a
        // HIDDEN_APPS entry.
        HiddenApps hiddenApps = bentoStateService.getSpecificData(BentoStateDataType.HIDDEN_APPS);
        List<AppComponentName> serialized = hiddenApps.getAppList();
        List<ComponentName> deserialized = new ArrayList<>(serialized.size());
        for (int i = 0; i < serialized.size(); i++) {
            deserialized.add(BentoSpaceUtils.avroToComponentName(serialized.get(i)));
        }
        return deserialized;
    }

    /**
     * Builds package/class pairs inline rather than through BentoSpaceUtils, then writes the whole
     * list in one update. Duplicates in the input are kept as they are.
     */
    private void saveInstalledAppsToBentoState(List<LauncherActivityInfoCompat> activityInfoList) {
        List<AppComponentName> installedApps = Lists.newArrayList();
        for (LauncherActivityInfoCompat activityInfo : activityInfoList) {
            installedApps.add(AppComponentName.newBuilder()
                    .setPackageName(activityInfo.getComponentName().getPackageName())
                    .setClassName(activityInfo.getComponentName().getClassName())
                    .build());
        }
        saveInstalledApps(BentoInstalledApps.newBuilder().setApps(installedApps).build());
    }
}

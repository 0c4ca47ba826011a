/*
 * Declares how the launcher's app-list, icon, dock, folder-state and app-launch objects are built
 * for Dagger 1, and every provider is scoped as a singleton. Change notifications from
 * AppListManagerCompat come out as one AppListChange observable, which feeds the sorted app list,
 * the local app infos and BentoAppsStateService. The dock and opened-apps streams are read from
 * the DockManager and AppLauncher singletons. Being incomplete and a library, the module depends
 * on other modules for SharedPreferences, Gson, RankingService, BentoApi and the hidden-apps
 * observable.
 */
package com.talralor.launcher.data.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.data.api.app.AppInfoProvider;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserManagerCompat;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.SelectedIconPack;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.state.BentoAppsStateService;
import com.talralor.launcher.ui.alphabetical.ProcessAndSortApps;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Observable;

@Module(
    complete = false,
    library = true,
    injects = {
    }
)
public class LauncherModule {
  // Returns a new fixed-size list of ten classes on each call, and Arrays.asList rejects add and
  // remove on it. AppListManagerCompat, AppInfoProvider, FolderDataSource and FolderDatabaseHelper
  // in the list have no provider in this module.
  public static Collection<Class> getSingletonServiceClasses() {
    return Arrays.asList(AppLauncher.class, AppListManagerCompat.class, LauncherAppsCompat.class, AppInfoProvider.class,
        DockManager.class, FolderDataSource.class, FolderDatabaseHelper.class, BentoAppsStateService.class, BentoAppIconsCache.class,
        BentoAppCache.class);
  }

  @Provides
  @Singleton
  AppLauncher provideAppLauncher(Application application, RankingService rankingService) {
    return new AppLauncher(application, rankingService);
  }

  @Provides
  @Singleton
  LauncherAppsCompat provideLauncherAppsCompat(Application application) {
    return LauncherAppsCompat.create(application);
  }

  @Provides
  @Singleton
  UserManagerCompat userManagerCompat(Application application) {
    // getInstance is reached once per graph because of @Singleton, whatever instance caching
    // UserManagerCompat does itself.
    return UserManagerCompat.getInstance(application);
  }

  @Provides @Singleton
  BentoAppsStateService provideFoldersStateService(BentoStateService bentoStateService,
      Observable<AppListChange> appList, Observable<List<ComponentName>> hiddenAppsObservable) {
    // The service receives the change and hidden-apps streams themselves rather than a snapshot,
    // so it sees later changes once it subscribes.
    return new BentoAppsStateService(bentoStateService, appList, hiddenAppsObservable);
  }

  @Provides @Singleton DockManager provideDockManager(SharedPreferences sharedPreferences,
                                                      Gson gson,
                                                      BentoAppCache bentoAppCache,
                                                      BentoAppsStateService bentoAppsStateService,
                                                      Observable<List<ComponentName>> hiddenAppsObservable) {
    return new DockManager(sharedPreferences, gson, bentoAppCache, bentoAppsStateService, hiddenAppsObservable);
  }

  @Provides @Singleton @Named("dock")
  Observable<LauncherApp[]> provideDockAppObservable(DockManager dockManager) {
    // As a singleton, every @Named("dock") injection shares the observable first returned here,
    // even if DockManager would return a different one on a later call.
    return dockManager.getDockAppsObservable();
  }

  @Provides @Singleton Observable<AppListChange> provideResolveInfoChange(AppListManagerCompat appListManager) {
    return appListManager.getResolveInfoChangeObservable();
  }

  @Provides @Singleton Observable<List<LocalAppInfo>> provideAppInfos(Observable<AppListChange> resolveInfoChange,
                                  final Application application,
                                  BentoApi bentoApi,
                                  OfflineTopkAppsService offlineTopkAppsService) {
    // The AppInfoProvider is created, asked for its observable and then not kept by this method;
    // only the returned observable is cached.
    return new AppInfoProvider(resolveInfoChange, application, bentoApi, offlineTopkAppsService).get();
  }

  @Provides @Singleton
  Observable<List<LauncherApp>> provideAppList(Observable<AppListChange> resolveInfos, ProcessAndSortApps function) {
    // In RxJava 1, map applies ProcessAndSortApps separately for each subscriber, so with two
    // subscribers every AppListChange is sorted twice.
    return resolveInfos.map(function);
  }

  @Provides @Singleton BentoAppCache provideBentoAppCache(BentoAppIconsCache bentoAppIconsCache,
                                                          Application application,
                                                          LauncherAppsCompat launcherAppsCompat) {
    return new BentoAppCache(bentoAppIconsCache, application, launcherAppsCompat);
  }

  @Provides @Singleton BentoAppIconsCache providesBentoAppIconsCache(Application application,
                                   LauncherAppsCompat launcherAppsCompat,
                                   UserManagerCompat userManagerCompat,
                                   IconPackManager iconPackManager) {
    return new BentoAppIconsCache(application, launcherAppsCompat, userManagerCompat, iconPackManager);
  }
  @Provides @Singleton IconPackManager providesIconPackManager(Application context, @SelectedIconPack StringPreference selectedIconPackPref,
                                LauncherAppsCompat launcherAppsCompat) {
    // The @SelectedIconPack qualifier picks which StringPreference is injected; an unqualified
    // StringPreference would not match this parameter.
    return new IconPackManager(context, selectedIconPackPref, launcherAppsCompat);
  }

  @Provides
  @Singleton
  Observable<HasIntent> providesOpenedAppsObservable(AppLauncher appLauncher) {
    // AppLauncher both launches apps and exposes their launches as this stream, so subscribers
    // observe launches made through the singleton AppLauncher.
    return appLauncher.provideAppLaunches();
  }


  @Provides
  @Singleton
  SeenRecentAppsBooleanPreference provideSeenRecentApps(SharedPreferences sharedPreferences, Application application) {
    return new SeenRecentAppsBooleanPreference(sharedPreferences, application);
  }

}

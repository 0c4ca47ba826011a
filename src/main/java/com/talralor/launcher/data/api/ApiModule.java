/*
 * Declares how the launcher's API layer is built. It provides the server endpoint from
 * configuration, two Retrofit clients over separately named OkHttp clients, and the app-folders
 * fetcher. It also provides two boolean flag streams, each backed by a subject seeded with false.
 * Every method is singleton-scoped, so each value is created once per graph.
 */
package com.talralor.launcher.data.api;

import android.app.Application;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.annotations.ClockSetupRequested;
import com.talralor.launcher.data.annotations.UpdateRequested;
import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.data.api.auth.AuthModule;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.data.api.bento.BentoApiModule;
import com.talralor.launcher.data.api.external.ExternalApiModule;
import com.talralor.launcher.data.launcher.AppListChange;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.state.LauncherImportService;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.client.Client;
import retrofit.client.OkClient;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Not complete, so inputs such as the named OkHttpClients and the configuration can be supplied by
 * other modules in the graph.
 */
@Module(library = true, complete = false, includes = { AuthModule.class, BentoApiModule.class, ExternalApiModule.class })
public class ApiModule {

  @Provides
  @Singleton
  Endpoint provideEndpoint(BentoConfiguration config) {
    // Built once from the configuration's URL at first use; being a singleton, the endpoint does
    // not follow a later change to that URL.
    return Endpoints.newFixedEndpoint(config.getAPIEndpointURL());
  }

  @Provides
  @Singleton
  @Named("BentoApi")
  Client provideBentoApiClient(@Named("BentoApi") OkHttpClient client) {
    return new OkClient(client);
  }

  @Provides
  @Singleton
  @Named("External")
  Client provideExternalClient(@Named("External") OkHttpClient client) {
    return new OkClient(client);
  }

  @Provides
  @Singleton
  @UpdateRequested
  BehaviorSubject<Boolean> provideUpdateRequestedSubject() {
    // Seeded with false, so a new subscriber sees false until an error handler pushes true.
    return BehaviorSubject.create(false);
  }

  @Provides
  @Singleton
  @UpdateRequested
  Observable<Boolean> provideClientUpdateRequested(@UpdateRequested BehaviorSubject<Boolean> subject) {
    // Drops repeats, so the false that error handlers push after each ordinary failure reaches
    // subscribers only when it changes the state, for example after an earlier true.
    return subject.distinctUntilChanged();
  }

  @Provides
  @Singleton
  @ClockSetupRequested
  BehaviorSubject<Boolean> provideClockSetupRequestedSubject() {
    return BehaviorSubject.create(false);
  }

  @Provides
  @Singleton
  @ClockSetupRequested
  Observable<Boolean> provideClockSetupRequested(@ClockSetupRequested BehaviorSubject<Boolean> subject) {
    return subject.distinctUntilChanged();
  }

  @Provides
  @Singleton
  AppFoldersFetcher provideAppFoldersFetcher(Observable<AppListChange> resolveInfos, Application application, BentoAppCache appCache, BentoApi api,
      LauncherImportService launcherImportService, OfflineTopkAppsService topkAppsService) {
    return new AppFoldersFetcher(resolveInfos, application, appCache, api, launcherImportService, topkAppsService);
  }

}

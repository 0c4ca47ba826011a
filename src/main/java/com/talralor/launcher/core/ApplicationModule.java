/*
 * Root module that hands the launcher application to the graph, supplies one Gson and one
 * Gson-backed Parcer, and pulls in the service and UI modules.
 */
package com.talralor.launcher.core;

import android.app.Application;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.TestingContainer;
import com.talralor.launcher.core.util.GsonParcer;
import com.talralor.launcher.data.BentoServiceModule;
import com.talralor.launcher.ui.UIModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import flow.Parcer;

import javax.inject.Singleton;

@Module(
    includes = {
        BentoServiceModule.class,
        UIModule.class
    },
    injects = {
        LauncherApplication.class,
        TestingContainer.class
    },
    library = true
)
public class ApplicationModule {
  // Returned for requests of the plain Application type.
  private final LauncherApplication mApplication;

  public ApplicationModule(LauncherApplication application) {
    this.mApplication = application;
  }

  @Provides @Singleton Application provideApplication() {
    return mApplication;
  }

  @Provides @Singleton Gson provideGson() {
    // Uses default GsonBuilder settings; this instance also backs the Parcer below.
    return new GsonBuilder().create();
  }

  @Provides @Singleton Parcer<Object> provideGsonParcer(Gson gson) {
    return new GsonParcer<>(gson);
  }
}

/*
 * Binds the onboarding flags as five singleton BooleanPreference objects, each tied to its own
 * SharedPreferences key and told apart by a qualifier annotation. It also binds one NuxFlowService
 * built from three of those flags and the preferences themselves. NuxFlowService creates its intro
 * and final flags from the same SharedPreferences.
 */
package com.talralor.launcher.ui.nux;

import android.content.SharedPreferences;

import com.talralor.launcher.data.prefs.BooleanPreference;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Onboarding state: which pages, screens and tutorials the user has seen, and the flow that
 * follows from it. complete=false: SharedPreferences is bound in BentoServiceModule.
 */
@Module(
    complete = false,
    library = true
)
public class NuxModule {

  @Provides @Singleton @SeenLogin
  BooleanPreference provideSeenLogin(SharedPreferences preferences) {
    return new BooleanPreference(preferences, "pref_seen_login");
  }

  @Provides @Singleton @SeenLocationSetup
  BooleanPreference provideSeenLocationSetup(SharedPreferences preferences) {
    return new BooleanPreference(preferences, "pref_seen_location_setup");
  }

  @Provides @Singleton @SeenSpaces
  BooleanPreference provideSeenSpaces(SharedPreferences preferences) {
    return new BooleanPreference(preferences, "pref_seen_spaces");
  }

  @Provides @Singleton @SeenTutorial
  BooleanPreference provideSeenTutorial(SharedPreferences preferences) {
    return new BooleanPreference(preferences, "pref_seen_tutorial");
  }

  @Provides @Singleton @SeenTutorialCard
  BooleanPreference provideSeenTutorialCard(SharedPreferences preferences) {
    return new BooleanPreference(preferences, "pref_seen_tutorial_card");
  }

  /**
   * The tutorial flags are not passed in; NuxFlowService takes only the login, location-setup and
   * spaces flags.
   */
  @Provides @Singleton
  NuxFlowService provideNuxFlowService(SharedPreferences preferences,
      @SeenLogin BooleanPreference seenLogin,
      @SeenLocationSetup BooleanPreference seenLocationSetup,
      @SeenSpaces BooleanPreference seenSpaces) {
    return new NuxFlowService(preferences, seenLogin, seenLocationSetup, seenSpaces);
  }

  /**
   * All five bindings share the type BooleanPreference, so without these qualifiers they would
   * collide on a single key.
   */
  @Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface SeenLogin {
  }

  @Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface SeenLocationSetup {
  }

  @Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface SeenSpaces {
  }

  @Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface SeenTutorial {
  }

  @Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface SeenTutorialCard {
  }
}

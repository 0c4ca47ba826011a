/*
 * Provides one preference object per user setting, each tied to a fixed SharedPreferences key and
 * tagged with its own qualifier, so injection sites that ask for the same BooleanPreference,
 * IntPreference or StringPreference type get the right setting. Where a setting has a default, its
 * provider reads it from the application resources when the object is first built. The celsius,
 * kilometer and icon-pack settings are built without a default. With complete = false, the
 * SharedPreferences and Application parameters may be bound by other modules in the graph. With
 * library = true, Dagger does not require every binding here to be used.
 */
package com.talralor.launcher.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import com.talralor.launcher.R;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The user's settings. Each is a singleton, so every consumer shares one instance and observe()
 * sees the sets made through any of them. Defaults are resources (res/values/core_config.xml).
 */
@Module(complete = false, library = true)
public class UserPreferenceModule {

    /**
     * Each qualifier tells apart bindings of one preference type. They keep runtime retention, as
     * javax.inject expects of qualifiers. A field or parameter that drops its qualifier no longer
     * matches any of these bindings.
     */
    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface UseBentoBrowser {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface RecentAppsEnabled {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface SearchInSpaces {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface BlurWallpaperEnabled {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface BlurWallpaperLevel {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface StreamBackgroundColor {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface NotifCounts {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface UseCelsius {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface UseKilometers {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface IconSize {
    }

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface SelectedIconPack {
    }

    /**
     * The key string is what persists on the device. Renaming it makes existing installs read the
     * new key as unset, so they fall back to the default.
     */
    @Provides @Singleton @UseBentoBrowser
    BooleanPreference provideUseBentoBrowser(SharedPreferences preferences, Application application) {
        return new BooleanPreference(preferences, "pref_use_bento_browser",
                application.getResources().getBoolean(R.bool.pref_default_use_bento_browser));
    }

    @Provides @Singleton @RecentAppsEnabled
    BooleanPreference provideRecentAppsEnabled(SharedPreferences preferences, Application application) {
        return new BooleanPreference(preferences, "pref_recent_apps_enabled",
                application.getResources().getBoolean(R.bool.pref_default_recent_apps_enabled));
    }

    @Provides @Singleton @SearchInSpaces
    BooleanPreference provideSearchInSpaces(SharedPreferences preferences, Application application) {
        return new BooleanPreference(preferences, "pref_search_in_spaces",
                application.getResources().getBoolean(R.bool.pref_default_search_in_spaces));
    }

    @Provides @Singleton @BlurWallpaperEnabled
    BooleanPreference provideBlurWallpaperEnabled(SharedPreferences preferences, Application application) {
        return new BooleanPreference(preferences, "pref_blur_wallpaper_enabled",
                application.getResources().getBoolean(R.bool.pref_default_blur_wallpaper_enabled));
    }

    @Provides @Singleton @BlurWallpaperLevel
    IntPreference provideBlurWallpaperLevel(SharedPreferences preferences, Application application) {
        // The blur level is stored as a plain int. Nothing in this module limits its range.
        return new IntPreference(preferences, "pref_blur_wallpaper_level",
                application.getResources().getInteger(R.integer.pref_default_blur_wallpaper_level));
    }

    @Provides @Singleton @StreamBackgroundColor
    IntPreference provideStreamBackgroundColor(SharedPreferences preferences, Application application) {
        // The resource color resolves to a packed ARGB int, which is why an IntPreference can hold
        // it.
        return new IntPreference(preferences, "pref_stream_background_color",
                application.getResources().getColor(R.color.pref_default_stream_background_color));
    }

    @Provides @Singleton @NotifCounts
    BooleanPreference provideNotifCounts(SharedPreferences preferences, Application application) {
        // Like the other boolean settings, its default comes from a bool resource and is read
        // once, because the binding is a singleton.
        return new BooleanPreference(preferences, "pref_notif_counts",
                application.getResources().getBoolean(R.bool.pref_default_notif_counts));
    }

    /**
     * No default here: UnitConversionUtils asks isSet() and falls back to R.bool.use_celsius_default.
     */
    @Provides @Singleton @UseCelsius
    BooleanPreference provideUseCelsius(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "pref_use_celsius");
    }

    @Provides @Singleton @UseKilometers
    BooleanPreference provideUseKilometers(SharedPreferences preferences) {
        // Built without a default, like pref_use_celsius, so an unset value stays distinguishable
        // from a stored one.
        return new BooleanPreference(preferences, "pref_use_kilometers");
    }

    /**
     * Icon size in percent, 75 to 125.
     */
    @Provides @Singleton @IconSize
    IntPreference provideIconSize(SharedPreferences preferences, Application application) {
        // The default is an integer resource read once when the singleton is created.
        return new IntPreference(preferences, "pref_icon_size",
                application.getResources().getInteger(R.integer.pref_default_icon_size));
    }

    /**
     * Package name of the chosen icon pack; null for none.
     */
    @Provides @Singleton @SelectedIconPack
    StringPreference provideSelectedIconPack(SharedPreferences preferences) {
        return new StringPreference(preferences, "pref_selected_icon_pack");
    }
}

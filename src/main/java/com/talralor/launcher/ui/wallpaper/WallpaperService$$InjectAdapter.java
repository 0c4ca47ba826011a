/*
 * Dagger binding that builds WallpaperService by constructor injection. The linker first calls
 * attach, which looks up one binding for each constructor argument by its key: a qualifier
 * annotation followed by the type. getDependencies then reports those four bindings so the graph
 * can link them. get calls each binding's get and passes the results, in constructor order, to a
 * new WallpaperService.
 */
package com.talralor.launcher.ui.wallpaper;

import android.app.Application;

import com.talralor.launcher.data.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A binding representing a constructor injected class.
 */
public final class WallpaperService$$InjectAdapter extends Binding<WallpaperService>
    implements Provider<WallpaperService> {
  private Binding<Application> context;
  private Binding<Observable<Void>> wallpaperChangeObservable;
  private Binding<BooleanPreference> blurWallpaperEnabled;
  private Binding<BehaviorSubject<Boolean>> streamBackgroundSubject;

  public WallpaperService$$InjectAdapter() {
    // Passes the provide key, the members key, a singleton flag set to true so the graph keeps one
    // instance, and the class that needs the binding.
    super("com.talralor.launcher.ui.wallpaper.WallpaperService", "members/com.talralor.launcher.ui.wallpaper.WallpaperService", true, WallpaperService.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key string must match the qualifier and type of the matching constructor parameter
    // exactly, or the linker cannot resolve it.
    context = (Binding<Application>) linker.requestBinding("android.app.Application", WallpaperService.class, getClass().getClassLoader());
    wallpaperChangeObservable = (Binding<Observable<Void>>) linker.requestBinding("@com.talralor.launcher.ui.wallpaper.WallpaperChange()/rx.Observable<java.lang.Void>", WallpaperService.class, getClass().getClassLoader());
    blurWallpaperEnabled = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", WallpaperService.class, getClass().getClassLoader());
    streamBackgroundSubject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.ui.stream.WallpaperLoadingStatus()/rx.subjects.BehaviorSubject<java.lang.Boolean>", WallpaperService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(wallpaperChangeObservable);
    getBindings.add(blurWallpaperEnabled);
    getBindings.add(streamBackgroundSubject);
  }

  /**
   * Relies on attach having run first; until then every field is null and this throws.
   */
  @Override public WallpaperService get() {
    WallpaperService result = new WallpaperService(context.get(), wallpaperChangeObservable.get(), blurWallpaperEnabled.get(), streamBackgroundSubject.get());
    return result;
  }

}

/*
 * Registers UserPreferenceModule's provider methods with Dagger's object graph. getBindings adds
 * one binding per preference, keyed by its qualifier annotation together with its preference type.
 * Each binding class resolves its dependencies in attach, lists them in getDependencies for
 * validation, and calls the matching module method in get, so its Binding fields stay null until
 * attach has run. Eight bindings need SharedPreferences and Application; the UseCelsius,
 * UseKilometers and SelectedIconPack bindings need only SharedPreferences. Seven yield
 * BooleanPreference, three IntPreference and one StringPreference.
 */
package com.talralor.launcher.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link UserPreferenceModule}.
 */
public final class UserPreferenceModule$$ModuleAdapter extends ModuleAdapter<UserPreferenceModule> {
  /**
   * All three arrays are empty: the module names no injection entry points, no static injections
   * and no included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UserPreferenceModule$$ModuleAdapter() {
    // complete=false lets SharedPreferences and Application be supplied by other modules in the
    // graph. library=true keeps bindings that nothing injects from failing validation.
    super(UserPreferenceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES,
        false /*complete*/, true /*library*/);
  }

  /**
   * Used when the graph is given the module class rather than an instance; the module is built
   * with its no-argument constructor.
   */
  @Override public UserPreferenceModule newModule() {
    return new UserPreferenceModule();
  }

  /**
   * Each key joins a qualifier annotation with a type, so the eleven preferences share three types
   * without colliding. An injection site must carry the same qualifier to receive one of them.
   */
  @Override public void getBindings(BindingsGroup map, UserPreferenceModule module) {
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseBentoBrowser()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideUseBentoBrowserProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$RecentAppsEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideRecentAppsEnabledProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$SearchInSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideSearchInSpacesProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideBlurWallpaperEnabledProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperLevel()/com.talralor.launcher.data.prefs.IntPreference", new ProvideBlurWallpaperLevelProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$StreamBackgroundColor()/com.talralor.launcher.data.prefs.IntPreference", new ProvideStreamBackgroundColorProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$NotifCounts()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideNotifCountsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseCelsius()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideUseCelsiusProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseKilometers()/com.talralor.launcher.data.prefs.BooleanPreference", new ProvideUseKilometersProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$IconSize()/com.talralor.launcher.data.prefs.IntPreference", new ProvideIconSizeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$SelectedIconPack()/com.talralor.launcher.data.prefs.StringPreference", new ProvideSelectedIconPackProvidesAdapter(module));
  }

  /**
   * Provides this.module's method "provideUseBentoBrowser" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideUseBentoBrowserProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    /**
     * The module instance whose provider method get calls; the same instance is handed to every
     * adapter built in getBindings.
     */
    private final UserPreferenceModule module;
    /**
     * Set by attach. Before linking it is null, and get would fail.
     */
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideUseBentoBrowserProvidesAdapter(UserPreferenceModule module) {
      // The true argument marks the binding as singleton, so the graph caches the first result and
      // reuses that one preference object. The last two arguments name the module and method for
      // error messages.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseBentoBrowser()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideUseBentoBrowser");
      this.module = module;
      // Library flag on the binding itself, matching the module's library setting, so an unused
      // preference is not reported as an error.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the SharedPreferences binding by its unqualified type key, naming this module as
      // the requester.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    /**
     * Both bindings are listed so graph validation knows this preference depends on
     * SharedPreferences and Application.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public BooleanPreference get() {
      // Reads both resolved dependencies and passes them, in this order, to the module method.
      return module.provideUseBentoBrowser(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideRecentAppsEnabled" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideRecentAppsEnabledProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final UserPreferenceModule module;
    /**
     * Filled in by attach, like application below; both stay null until then.
     */
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideRecentAppsEnabledProvidesAdapter(UserPreferenceModule module) {
      // Same key string as the one passed with this adapter in getBindings; a singleton binding
      // for the RecentAppsEnabled qualifier.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$RecentAppsEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideRecentAppsEnabled");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved by type key only, so whichever module provides the unqualified SharedPreferences
      // supplies it.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public BooleanPreference get() {
      // Passes the resolved SharedPreferences and Application to provideRecentAppsEnabled.
      return module.provideRecentAppsEnabled(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideSearchInSpaces" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideSearchInSpacesProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final UserPreferenceModule module;
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideSearchInSpacesProvidesAdapter(UserPreferenceModule module) {
      // Singleton binding for the SearchInSpaces qualifier, keyed exactly as in getBindings.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$SearchInSpaces()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideSearchInSpaces");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      // Application is requested alongside SharedPreferences, as the module method takes both.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public BooleanPreference get() {
      // Calls provideSearchInSpaces with both resolved dependencies.
      return module.provideSearchInSpaces(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideBlurWallpaperEnabled" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideBlurWallpaperEnabledProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final UserPreferenceModule module;
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideBlurWallpaperEnabledProvidesAdapter(UserPreferenceModule module) {
      // Singleton binding for the BlurWallpaperEnabled qualifier, keyed exactly as in getBindings.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperEnabled()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideBlurWallpaperEnabled");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public BooleanPreference get() {
      // Calls provideBlurWallpaperEnabled with both resolved dependencies.
      return module.provideBlurWallpaperEnabled(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideBlurWallpaperLevel" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideBlurWallpaperLevelProvidesAdapter extends ProvidesBinding<IntPreference>
      implements Provider<IntPreference> {
    /**
     * Typed Provider of IntPreference, unlike the boolean adapters above; the dependencies are the
     * same two.
     */
    private final UserPreferenceModule module;
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideBlurWallpaperLevelProvidesAdapter(UserPreferenceModule module) {
      // Key pairs the BlurWallpaperLevel qualifier with IntPreference, so it cannot be injected
      // where a BooleanPreference is expected.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$BlurWallpaperLevel()/com.talralor.launcher.data.prefs.IntPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideBlurWallpaperLevel");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public IntPreference get() {
      // Calls provideBlurWallpaperLevel with both resolved dependencies.
      return module.provideBlurWallpaperLevel(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideStreamBackgroundColor" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideStreamBackgroundColorProvidesAdapter extends ProvidesBinding<IntPreference>
      implements Provider<IntPreference> {
    private final UserPreferenceModule module;
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideStreamBackgroundColorProvidesAdapter(UserPreferenceModule module) {
      // Singleton IntPreference binding for the StreamBackgroundColor qualifier.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$StreamBackgroundColor()/com.talralor.launcher.data.prefs.IntPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideStreamBackgroundColor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public IntPreference get() {
      // Calls provideStreamBackgroundColor with both resolved dependencies.
      return module.provideStreamBackgroundColor(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideNotifCounts" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideNotifCountsProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final UserPreferenceModule module;
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideNotifCountsProvidesAdapter(UserPreferenceModule module) {
      // Singleton BooleanPreference binding for the NotifCounts qualifier.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$NotifCounts()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideNotifCounts");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public BooleanPreference get() {
      // Calls provideNotifCounts with both resolved dependencies.
      return module.provideNotifCounts(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideUseCelsius" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideUseCelsiusProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final UserPreferenceModule module;
    /**
     * Only SharedPreferences is held here, because provideUseCelsius takes no Application.
     */
    private Binding<SharedPreferences> preferences;

    public ProvideUseCelsiusProvidesAdapter(UserPreferenceModule module) {
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseCelsius()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideUseCelsius");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Attach requests just the one binding; no Application is linked for this preference.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only SharedPreferences is reported as a dependency, so validation does not need an
      // Application for this binding.
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // Calls provideUseCelsius with the resolved SharedPreferences alone.
      return module.provideUseCelsius(preferences.get());
    }
  }

  /**
   * Provides this.module's method "provideUseKilometers" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideUseKilometersProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final UserPreferenceModule module;
    /**
     * Like UseCelsius, this binding depends on SharedPreferences only.
     */
    private Binding<SharedPreferences> preferences;

    public ProvideUseKilometersProvidesAdapter(UserPreferenceModule module) {
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseKilometers()/com.talralor.launcher.data.prefs.BooleanPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideUseKilometers");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Single request by the SharedPreferences type key.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // Calls provideUseKilometers with the resolved SharedPreferences alone.
      return module.provideUseKilometers(preferences.get());
    }
  }

  /**
   * Provides this.module's method "provideIconSize" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideIconSizeProvidesAdapter extends ProvidesBinding<IntPreference>
      implements Provider<IntPreference> {
    private final UserPreferenceModule module;
    private Binding<SharedPreferences> preferences;
    private Binding<Application> application;

    public ProvideIconSizeProvidesAdapter(UserPreferenceModule module) {
      // Singleton IntPreference binding for the IconSize qualifier; it needs both
      // SharedPreferences and Application.
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$IconSize()/com.talralor.launcher.data.prefs.IntPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideIconSize");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
      getBindings.add(application);
    }

    @Override public IntPreference get() {
      // Calls provideIconSize with both resolved dependencies.
      return module.provideIconSize(preferences.get(), application.get());
    }
  }

  /**
   * Provides this.module's method "provideSelectedIconPack" prepared for use in {@link Injector#injectMembers}.
   */
  public static final class ProvideSelectedIconPackProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private final UserPreferenceModule module;
    /**
     * The one StringPreference binding; it depends on SharedPreferences only.
     */
    private Binding<SharedPreferences> preferences;

    public ProvideSelectedIconPackProvidesAdapter(UserPreferenceModule module) {
      super("@com.talralor.launcher.data.prefs.UserPreferenceModule$SelectedIconPack()/com.talralor.launcher.data.prefs.StringPreference", true, "com.talralor.launcher.data.prefs.UserPreferenceModule", "provideSelectedIconPack");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Single request by the SharedPreferences type key; no Application is linked.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", UserPreferenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public StringPreference get() {
      // Calls provideSelectedIconPack with the resolved SharedPreferences.
      return module.provideSelectedIconPack(preferences.get());
    }
  }
}

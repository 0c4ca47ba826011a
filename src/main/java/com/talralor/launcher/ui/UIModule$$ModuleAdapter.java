/*
 * Registers each factory method of UIModule with the Dagger 1 object graph under a string key, so
 * other bindings can find them by type and qualifier. getBindings hands one adapter per key to the
 * BindingsGroup. Each adapter's attach asks the Linker for the bindings its factory method takes
 * as arguments, getDependencies reports those for graph validation, and get calls the module
 * method with their current values. attach must therefore run before get, or the Binding fields
 * are still null. Every adapter passes true as the singleton flag, so the graph keeps the first
 * result instead of calling the module again.
 */
package com.talralor.launcher.ui;

import android.app.Application;

import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.swipe.WallpaperScroller;
import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import mortar.ActivityResultPresenter;
import mortar.ActivityResultRegistrar;
import mortar.HomeClickPresenter;
import mortar.HomeClickRegistrar;
import mortar.NewIntentPresenter;
import mortar.NewIntentRegistrar;
import mortar.PauseAndResumePresenter;
import mortar.PauseAndResumeRegistrar;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A manager of modules and plugin entry points used by {@link ObjectGraph}.
 */
public final class UIModule$$ModuleAdapter extends ModuleAdapter<UIModule> {
  /**
   * Members-injection keys, marked by the "members/" prefix, for the four widget classes this
   * module declares as entry points whose fields the graph may inject.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.widget.launcher.AppWidgetResizeFrame", "members/com.talralor.launcher.widget.browse.ItemTray", "members/com.talralor.launcher.widget.Selector", "members/com.talralor.launcher.widget.BentoWebView", };
  /**
   * Neither static injections nor included modules are declared, so the module brings no other
   * module into the graph.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UIModule$$ModuleAdapter() {
    // The first false means the module does not override other bindings. The second false marks it
    // incomplete, so a binding it needs but does not provide, such as Application, must come from
    // another module. The final true marks it a library, so bindings nobody injects are not
    // reported as unused.
    super(UIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Used when the graph needs a module instance and none was supplied; UIModule takes no
   * constructor arguments.
   */
  @Override public UIModule newModule() {
    return new UIModule();
  }

  @Override public void getBindings(BindingsGroup map, UIModule module) {
    map.contributeProvidesBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", new ProvideActivityOwnerProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.PauseAndResumePresenter", new ProvidePauseAndResumePresenterProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.PauseAndResumeRegistrar", new ProvidePauseAndResumeRegistrarProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.NewIntentPresenter", new ProvideNewIntentPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.NewIntentRegistrar", new ProvideNewIntentRegistrarProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.ActivityResultPresenter", new ProvideActivityResultPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.ActivityResultRegistrar", new ProvideActivityResultRegistrarProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.ui.AppContainer", new ProvideAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.HomeClickPresenter", new ProvideHomeClickPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("mortar.HomeClickRegistrar", new ProvideHomeRegistrarProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher", new ProvideOutsideTouchEventDispatcherProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.ui.swipe.WallpaperScroller", new ProvideWallpaperScrollerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.widget.QuickTipView$ForceQuickTip()/rx.Observable<java.lang.Boolean>", new ProvideForceQuickTipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.cards.system.ForceSystemCards()/rx.Observable<java.lang.Boolean>", new ProvideForceSystemCardsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.stream.WallpaperLoadingStatus()/rx.subjects.BehaviorSubject<java.lang.Boolean>", new ProvideWallpaperLoadingStatusSubjectProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.stream.WallpaperLoadingStatus()/rx.Observable<java.lang.Boolean>", new ProvideWallpaperLoadingStatusProvidesAdapter(module));
    map.contributeProvidesBinding("@com.talralor.launcher.ui.wallpaper.WallpaperChange()/rx.Observable<java.lang.Void>", new ProvideWallpaperChangeObservableProvidesAdapter(module));
  }

  /**
   * Supplies the qualified wallpaper-change stream. Its only dependency is Application, which this
   * module does not provide itself.
   */
  public static final class ProvideWallpaperChangeObservableProvidesAdapter extends ProvidesBinding<Observable<Void>> implements Provider<Observable<Void>> {
    private final UIModule module;
    private Binding<Application> application;

    public ProvideWallpaperChangeObservableProvidesAdapter(UIModule module) {
      // The arguments are the binding key, the singleton flag, and the module and method names
      // that the graph uses when it reports errors about this binding. Every adapter below follows
      // the same pattern.
      super("@com.talralor.launcher.ui.wallpaper.WallpaperChange()/rx.Observable<java.lang.Void>", true, "com.talralor.launcher.ui.UIModule", "provideWallpaperChangeObservable");
      this.module = module;
      // Library bindings are exempt from the unused-binding check, so a provider that nothing
      // injects does not fail validation.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves the dependency by key string. The cast is unchecked, so the key and the field's
      // type must stay in step or a ClassCastException surfaces only when get runs.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets graph validation detect a missing Application binding before
      // any value is requested.
      getBindings.add(application);
    }

    @Override public Observable<Void> get() {
      // The module builds a new Observable here, but because of the singleton flag that happens
      // only on the first request.
      return module.provideWallpaperChangeObservable(application.get());
    }
  }

  /**
   * Exposes the loading-status subject as a plain Observable under the same qualifier, so readers
   * get the stream without the onNext side. It depends on the subject binding, not on Application.
   */
  public static final class ProvideWallpaperLoadingStatusProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final UIModule module;
    private Binding<BehaviorSubject<Boolean>> subject;

    public ProvideWallpaperLoadingStatusProvidesAdapter(UIModule module) {
      super("@com.talralor.launcher.ui.stream.WallpaperLoadingStatus()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.ui.UIModule", "provideWallpaperLoadingStatus");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requesting the subject's key ties both keys to the one singleton subject, so values pushed
      // into the subject reach subscribers of this Observable.
      subject = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.ui.stream.WallpaperLoadingStatus()/rx.subjects.BehaviorSubject<java.lang.Boolean>", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override public Observable<Boolean> get() {
      return module.provideWallpaperLoadingStatus(subject.get());
    }
  }

  /**
   * Has no dependencies, so it keeps the default attach and getDependencies.
   */
  public static final class ProvideWallpaperLoadingStatusSubjectProvidesAdapter extends ProvidesBinding<BehaviorSubject<Boolean>> implements Provider<BehaviorSubject<Boolean>> {
    private final UIModule module;

    public ProvideWallpaperLoadingStatusSubjectProvidesAdapter(UIModule module) {
      super("@com.talralor.launcher.ui.stream.WallpaperLoadingStatus()/rx.subjects.BehaviorSubject<java.lang.Boolean>", true, "com.talralor.launcher.ui.UIModule", "provideWallpaperLoadingStatusSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public BehaviorSubject<Boolean> get() {
      return module.provideWallpaperLoadingStatusSubject();
    }
  }

  /**
   * Qualified by ForceSystemCards so that it does not collide with the ForceQuickTip binding of
   * the same Observable<Boolean> type.
   */
  public static final class ProvideForceSystemCardsProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final UIModule module;

    public ProvideForceSystemCardsProvidesAdapter(UIModule module) {
      super("@com.talralor.launcher.cards.system.ForceSystemCards()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.ui.UIModule", "provideForceSystemCards");
      this.module = module;
      setLibrary(true);
    }

    @Override public Observable<Boolean> get() {
      return module.provideForceSystemCards();
    }
  }

  /**
   * Qualified by ForceQuickTip; it needs no other binding.
   */
  public static final class ProvideForceQuickTipProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final UIModule module;

    public ProvideForceQuickTipProvidesAdapter(UIModule module) {
      super("@com.talralor.launcher.widget.QuickTipView$ForceQuickTip()/rx.Observable<java.lang.Boolean>", true, "com.talralor.launcher.ui.UIModule", "provideForceQuickTip");
      this.module = module;
      setLibrary(true);
    }

    @Override public Observable<Boolean> get() {
      return module.provideForceQuickTip();
    }
  }

  /**
   * The only adapter with two dependencies. The first, ActivityOwner, comes from this module; the
   * second, Application, must come from elsewhere.
   */
  public static final class ProvideWallpaperScrollerProvidesAdapter extends ProvidesBinding<WallpaperScroller> implements Provider<WallpaperScroller> {
    private final UIModule module;
    private Binding<ActivityOwner> activityOwner;
    private Binding<Application> application;

    public ProvideWallpaperScrollerProvidesAdapter(UIModule module) {
      super("com.talralor.launcher.ui.swipe.WallpaperScroller", true, "com.talralor.launcher.ui.UIModule", "provideWallpaperScroller");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Both bindings are requested and later read in the order that provideWallpaperScroller
      // takes its arguments.
      activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", UIModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activityOwner);
      getBindings.add(application);
    }

    @Override public WallpaperScroller get() {
      // Reading activityOwner here also creates the singleton ActivityOwner if nothing has
      // requested it yet.
      return module.provideWallpaperScroller(activityOwner.get(), application.get());
    }
  }

  public static final class ProvideOutsideTouchEventDispatcherProvidesAdapter extends ProvidesBinding<OutsideTouchEventDispatcher> implements Provider<OutsideTouchEventDispatcher> {
    private final UIModule module;

    public ProvideOutsideTouchEventDispatcherProvidesAdapter(UIModule module) {
      super("com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher", true, "com.talralor.launcher.ui.UIModule", "provideOutsideTouchEventDispatcher");
      this.module = module;
      setLibrary(true);
    }

    @Override public OutsideTouchEventDispatcher get() {
      return module.provideOutsideTouchEventDispatcher();
    }
  }

  /**
   * Registered under the HomeClickRegistrar key; the provider method is called
   * provideHomeRegistrar, and that is the name passed to super.
   */
  public static final class ProvideHomeRegistrarProvidesAdapter extends ProvidesBinding<HomeClickRegistrar> implements Provider<HomeClickRegistrar> {
    private final UIModule module;
    private Binding<HomeClickPresenter> presenter;

    public ProvideHomeRegistrarProvidesAdapter(UIModule module) {
      super("mortar.HomeClickRegistrar", true, "com.talralor.launcher.ui.UIModule", "provideHomeRegistrar");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      presenter = (Binding<HomeClickPresenter>) linker.requestBinding("mortar.HomeClickPresenter", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(presenter);
    }

    @Override public HomeClickRegistrar get() {
      // The module returns the presenter it is given, so this key and HomeClickPresenter resolve
      // to the same object.
      return module.provideHomeRegistrar(presenter.get());
    }
  }

  /**
   * Supplies the object that the HomeClickRegistrar binding also hands out.
   */
  public static final class ProvideHomeClickPresenterProvidesAdapter extends ProvidesBinding<HomeClickPresenter> implements Provider<HomeClickPresenter> {
    private final UIModule module;

    public ProvideHomeClickPresenterProvidesAdapter(UIModule module) {
      super("mortar.HomeClickPresenter", true, "com.talralor.launcher.ui.UIModule", "provideHomeClickPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public HomeClickPresenter get() {
      return module.provideHomeClickPresenter();
    }
  }

  /**
   * Has no dependencies; the module returns a shared constant rather than building anything.
   */
  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
    private final UIModule module;

    public ProvideAppContainerProvidesAdapter(UIModule module) {
      super("com.talralor.launcher.ui.AppContainer", true, "com.talralor.launcher.ui.UIModule", "provideAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override public AppContainer get() {
      return module.provideAppContainer();
    }
  }

  /**
   * Depends only on the ActivityResultPresenter binding.
   */
  public static final class ProvideActivityResultRegistrarProvidesAdapter extends ProvidesBinding<ActivityResultRegistrar> implements Provider<ActivityResultRegistrar> {
    private final UIModule module;
    private Binding<ActivityResultPresenter> presenter;

    public ProvideActivityResultRegistrarProvidesAdapter(UIModule module) {
      super("mortar.ActivityResultRegistrar", true, "com.talralor.launcher.ui.UIModule", "provideActivityResultRegistrar");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      presenter = (Binding<ActivityResultPresenter>) linker.requestBinding("mortar.ActivityResultPresenter", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(presenter);
    }

    @Override public ActivityResultRegistrar get() {
      // Yields the cached ActivityResultPresenter itself, typed as the registrar.
      return module.provideActivityResultRegistrar(presenter.get());
    }
  }

  public static final class ProvideActivityResultPresenterProvidesAdapter extends ProvidesBinding<ActivityResultPresenter> implements Provider<ActivityResultPresenter> {
    private final UIModule module;

    public ProvideActivityResultPresenterProvidesAdapter(UIModule module) {
      super("mortar.ActivityResultPresenter", true, "com.talralor.launcher.ui.UIModule", "provideActivityResultPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public ActivityResultPresenter get() {
      return module.provideActivityResultPresenter();
    }
  }

  /**
   * The field name differs from the other registrar adapters, but the wiring is the same: one
   * presenter dependency passed straight through.
   */
  public static final class ProvideNewIntentRegistrarProvidesAdapter extends ProvidesBinding<NewIntentRegistrar> implements Provider<NewIntentRegistrar> {
    private final UIModule module;
    private Binding<NewIntentPresenter> newIntentPresenter;

    public ProvideNewIntentRegistrarProvidesAdapter(UIModule module) {
      super("mortar.NewIntentRegistrar", true, "com.talralor.launcher.ui.UIModule", "provideNewIntentRegistrar");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      newIntentPresenter = (Binding<NewIntentPresenter>) linker.requestBinding("mortar.NewIntentPresenter", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(newIntentPresenter);
    }

    @Override public NewIntentRegistrar get() {
      // Because the presenter binding is a singleton, the registrar and NewIntentPresenter are one
      // instance.
      return module.provideNewIntentRegistrar(newIntentPresenter.get());
    }
  }

  public static final class ProvideNewIntentPresenterProvidesAdapter extends ProvidesBinding<NewIntentPresenter> implements Provider<NewIntentPresenter> {
    private final UIModule module;

    public ProvideNewIntentPresenterProvidesAdapter(UIModule module) {
      super("mortar.NewIntentPresenter", true, "com.talralor.launcher.ui.UIModule", "provideNewIntentPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public NewIntentPresenter get() {
      return module.provideNewIntentPresenter();
    }
  }

  /**
   * Depends on PauseAndResumePresenter, which the adapter below provides.
   */
  public static final class ProvidePauseAndResumeRegistrarProvidesAdapter extends ProvidesBinding<PauseAndResumeRegistrar> implements Provider<PauseAndResumeRegistrar> {
    private final UIModule module;
    private Binding<PauseAndResumePresenter> presenter;

    public ProvidePauseAndResumeRegistrarProvidesAdapter(UIModule module) {
      super("mortar.PauseAndResumeRegistrar", true, "com.talralor.launcher.ui.UIModule", "providePauseAndResumeRegistrar");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      presenter = (Binding<PauseAndResumePresenter>) linker.requestBinding("mortar.PauseAndResumePresenter", UIModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(presenter);
    }

    @Override public PauseAndResumeRegistrar get() {
      // Returns the shared presenter, so registering through this key and injecting the presenter
      // reach the same object.
      return module.providePauseAndResumeRegistrar(presenter.get());
    }
  }

  public static final class ProvidePauseAndResumePresenterProvidesAdapter extends ProvidesBinding<PauseAndResumePresenter> implements Provider<PauseAndResumePresenter> {
    private final UIModule module;

    public ProvidePauseAndResumePresenterProvidesAdapter(UIModule module) {
      super("mortar.PauseAndResumePresenter", true, "com.talralor.launcher.ui.UIModule", "providePauseAndResumePresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public PauseAndResumePresenter get() {
      return module.providePauseAndResumePresenter();
    }
  }

  /**
   * The singleton ActivityOwner created here is also what WallpaperScroller receives through its
   * own adapter.
   */
  public static final class ProvideActivityOwnerProvidesAdapter extends ProvidesBinding<ActivityOwner> implements Provider<ActivityOwner> {
    private final UIModule module;

    public ProvideActivityOwnerProvidesAdapter(UIModule module) {
      super("com.talralor.launcher.ui.actionbar.ActivityOwner", true, "com.talralor.launcher.ui.UIModule", "provideActivityOwner");
      this.module = module;
      setLibrary(true);
    }

    @Override public ActivityOwner get() {
      return module.provideActivityOwner();
    }
  }
}

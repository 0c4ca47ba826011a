/*
 * Dagger 1 module adapter that maps each @Provides method of BaseScreen.Module to a string key and
 * a binding that calls that method. getBindings contributes the four bindings. For each binding
 * with a dependency, linking first calls attach to resolve the dependency by its key,
 * getDependencies reports it for graph validation, and get then takes an instance from that
 * dependency and hands it to the module method. A key that differs from the one an injection point
 * asks for leaves that point unsatisfied.
 */
package com.talralor.launcher.ui.swipe;

import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.ui.stream.dock.RecentAppManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Registers BaseScreen.Module with Dagger (written by hand in the generated form; javac runs
 * without annotation processors).
 */
public final class BaseScreen$Module$$ModuleAdapter extends ModuleAdapter<BaseScreen.Module> {
  /**
   * Members-injection key for BaseView, matching injects = BaseView.class; the static-injection
   * and include arrays stay empty because the module declares neither.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.swipe.BaseView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseScreen$Module$$ModuleAdapter() {
    // After the arrays come overrides false, then complete false because the module adds to
    // MainActivity.Module and relies on its bindings, and library true so bindings nobody uses
    // raise no error.
    super(BaseScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public BaseScreen.Module newModule() {
    return new BaseScreen.Module();
  }

  @Override public void getBindings(BindingsGroup map, BaseScreen.Module module) {
    map.contributeProvidesBinding("rx.Observable<java.lang.Integer>", new ProvidePageChangesProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Observable<java.lang.Boolean>", new ProvideDraggingProvidesAdapter(module));
    // A qualified key is the qualifier's string form, then a slash, then the type, so only
    // injection points carrying @EditDock match it.
    map.contributeProvidesBinding("@com.talralor.launcher.ui.swipe.BaseScreen$Module$EditDock()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", new ProvideEditDockProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Single<java.util.List<com.talralor.launcher.data.api.model.LaunchableApp>>", new ProvideRecentAppsProvidesAdapter(module));
  }

  public static final class ProvidePageChangesProvidesAdapter extends ProvidesBinding<Observable<Integer>> implements Provider<Observable<Integer>> {
    private final BaseScreen.Module module;
    private Binding<BaseScreen.Presenter> presenter;

    public ProvidePageChangesProvidesAdapter(BaseScreen.Module module) {
      // Arguments are the key, the singleton flag (false, as providePageChanges has no
      // @Singleton), the module class name and the provider method name.
      super("rx.Observable<java.lang.Integer>", false, "com.talralor.launcher.ui.swipe.BaseScreen.Module", "providePageChanges");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // Resolves the Presenter key while the graph is linked; the module class and class loader
      // tell the linker who requires it.
      presenter = (Binding<BaseScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.swipe.BaseScreen$Presenter", BaseScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the presenter as a get-dependency lets graph validation see that this binding
      // needs it.
      getBindings.add(presenter);
    }

    @Override public Observable<Integer> get() {
      // Nothing is cached here: each call asks the presenter binding again, and because Presenter
      // is a singleton the same page-change stream comes back.
      return module.providePageChanges(presenter.get());
    }
  }

  public static final class ProvideDraggingProvidesAdapter extends ProvidesBinding<Observable<Boolean>> implements Provider<Observable<Boolean>> {
    private final BaseScreen.Module module;
    private Binding<PublishSubject<Boolean>> dragSubject;

    public ProvideDraggingProvidesAdapter(BaseScreen.Module module) {
      super("rx.Observable<java.lang.Boolean>", false, "com.talralor.launcher.ui.swipe.BaseScreen.Module", "provideDragging");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // The module provides no PublishSubject<Boolean> itself, so this binding must come from
      // elsewhere in the graph.
      dragSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("rx.subjects.PublishSubject<java.lang.Boolean>", BaseScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(dragSubject);
    }

    @Override public Observable<Boolean> get() {
      return module.provideDragging(dragSubject.get());
    }
  }

  public static final class ProvideEditDockProvidesAdapter extends ProvidesBinding<Subject<Boolean, Boolean>> implements Provider<Subject<Boolean, Boolean>> {
    private final BaseScreen.Module module;

    public ProvideEditDockProvidesAdapter(BaseScreen.Module module) {
      // Singleton flag true mirrors @Singleton on provideEditDock, so the first subject created is
      // the one every requester receives.
      super("@com.talralor.launcher.ui.swipe.BaseScreen$Module$EditDock()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", true, "com.talralor.launcher.ui.swipe.BaseScreen.Module", "provideEditDock");
      this.module = module;
      setLibrary(true);
    }

    @Override public Subject<Boolean, Boolean> get() {
      // No attach or getDependencies override is needed because provideEditDock takes no
      // arguments.
      return module.provideEditDock();
    }
  }

  public static final class ProvideRecentAppsProvidesAdapter extends ProvidesBinding<Single<List<LaunchableApp>>> implements Provider<Single<List<LaunchableApp>>> {
    private final BaseScreen.Module module;
    private Binding<RecentAppManager> recentAppManager;

    public ProvideRecentAppsProvidesAdapter(BaseScreen.Module module) {
      super("rx.Single<java.util.List<com.talralor.launcher.data.api.model.LaunchableApp>>", false, "com.talralor.launcher.ui.swipe.BaseScreen.Module", "provideRecentApps");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      recentAppManager = (Binding<RecentAppManager>) linker.requestBinding("com.talralor.launcher.ui.stream.dock.RecentAppManager", BaseScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(recentAppManager);
    }

    @Override public Single<List<LaunchableApp>> get() {
      // Passes the linked RecentAppManager to the module method.
      return module.provideRecentApps(recentAppManager.get());
    }
  }
}

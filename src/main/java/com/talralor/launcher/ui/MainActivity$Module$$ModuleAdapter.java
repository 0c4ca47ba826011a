/*
 * Gives Dagger what it needs to use MainActivity.Module. The constructor passes the module's
 * injects, includes and flags to ModuleAdapter, and newModule creates the instance. getBindings
 * registers two provider bindings under their type keys, and each binding's get calls the matching
 * Module method. The Flow binding first asks the Linker for the Presenter binding in attach, so
 * get can hand the presenter to provideFlow.
 */
package com.talralor.launcher.ui;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

/**
 * Registers MainActivity.Module with Dagger (written by hand in the generated form; javac runs
 * without annotation processors). It includes ActivityScopedModule and injects MainActivity.
 */
public final class MainActivity$Module$$ModuleAdapter extends ModuleAdapter<MainActivity.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.MainActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityScopedModule.class, };

  public MainActivity$Module$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's order: module class, injects, static injections, overrides
    // false, includes, complete false, and library true, which matches the annotation's library =
    // true.
    super(MainActivity.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public MainActivity.Module newModule() {
    return new MainActivity.Module();
  }

  @Override public void getBindings(BindingsGroup map, MainActivity.Module module) {
    // Dagger looks bindings up by these type strings. The subject key includes its type argument,
    // so it only matches PublishSubject<Boolean>.
    map.contributeProvidesBinding("flow.Flow", new ProvideFlowProvidesAdapter(module));
    map.contributeProvidesBinding("rx.subjects.PublishSubject<java.lang.Boolean>", new ProvideDragSubjectProvidesAdapter(module));
  }

  public static final class ProvideFlowProvidesAdapter extends ProvidesBinding<Flow> implements Provider<Flow> {
    private final MainActivity.Module module;
    private Binding<MainActivity.Presenter> presenter;

    public ProvideFlowProvidesAdapter(MainActivity.Module module) {
      // false marks the binding as not a singleton, so every request calls provideFlow again. The
      // last two strings name the providing module and method.
      super("flow.Flow", false, "com.talralor.launcher.ui.MainActivity.Module", "provideFlow");
      this.module = module;
      // Library bindings are not reported as unused, as with library = true on the module.
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // The key uses $ for the nested Presenter class. It is resolved during linking, before get
      // is ever called.
      presenter = (Binding<MainActivity.Presenter>) linker.requestBinding("com.talralor.launcher.ui.MainActivity$Presenter", MainActivity.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing presenter as a dependency lets the graph link and check it together with this
      // binding.
      getBindings.add(presenter);
    }

    @Override public Flow get() {
      return module.provideFlow(presenter.get());
    }
  }

  public static final class ProvideDragSubjectProvidesAdapter extends ProvidesBinding<PublishSubject<Boolean>> implements Provider<PublishSubject<Boolean>> {
    private final MainActivity.Module module;

    public ProvideDragSubjectProvidesAdapter(MainActivity.Module module) {
      // true marks it a singleton, matching @Singleton, so every injection in the activity graph
      // gets the same subject.
      super("rx.subjects.PublishSubject<java.lang.Boolean>", true, "com.talralor.launcher.ui.MainActivity.Module", "provideDragSubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public PublishSubject<Boolean> get() {
      return module.provideDragSubject();
    }
  }
}

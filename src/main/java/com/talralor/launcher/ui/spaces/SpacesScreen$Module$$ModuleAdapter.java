/*
 * Registers the two provider methods of SpacesScreen.Module with a Dagger 1 object graph and
 * declares SpacesView as the module's only members-injection entry point. getBindings contributes
 * one singleton binding per key. The observable binding asks the linker for the subject binding in
 * attach and passes that subject to provideAllFoldersReadyObservable. Because that method returns
 * its argument, both keys resolve to the same object.
 */
package com.talralor.launcher.ui.spaces;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.Subject;

public final class SpacesScreen$Module$$ModuleAdapter extends ModuleAdapter<SpacesScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.spaces.SpacesView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SpacesScreen$Module$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, as complete (every dependency
    // must be satisfiable inside the graph) and as a library (unused bindings are not reported).
    super(SpacesScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override public SpacesScreen.Module newModule() {
    return new SpacesScreen.Module();
  }

  @Override public void getBindings(BindingsGroup map, SpacesScreen.Module module) {
    // Keys are fully qualified generic type strings and must match the requested keys character
    // for character, including the space after the comma.
    map.contributeProvidesBinding("rx.subjects.Subject<java.lang.Void, java.lang.Void>", new ProvideAllFoldersReadySubjectProvidesAdapter(module));
    map.contributeProvidesBinding("rx.Observable<java.lang.Void>", new ProvideAllFoldersReadyObservableProvidesAdapter(module));
  }

  public static final class ProvideAllFoldersReadyObservableProvidesAdapter extends ProvidesBinding<Observable<Void>> implements Provider<Observable<Void>> {
    private final SpacesScreen.Module module;

    private Binding<Subject<Void, Void>> subject;

    public ProvideAllFoldersReadyObservableProvidesAdapter(SpacesScreen.Module module) {
      super("rx.Observable<java.lang.Void>", true, "com.talralor.launcher.ui.spaces.SpacesScreen.Module", "provideAllFoldersReadyObservable");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The subject binding is resolved once during linking, so get only dereferences it; linking
      // must therefore run before get.
      subject = (Binding<Subject<Void, Void>>) linker.requestBinding("rx.subjects.Subject<java.lang.Void, java.lang.Void>", SpacesScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(subject);
    }

    @Override public Observable<Void> get() {
      return module.provideAllFoldersReadyObservable(subject.get());
    }
  }

  public static final class ProvideAllFoldersReadySubjectProvidesAdapter extends ProvidesBinding<Subject<Void, Void>> implements Provider<Subject<Void, Void>> {
    private final SpacesScreen.Module module;

    public ProvideAllFoldersReadySubjectProvidesAdapter(SpacesScreen.Module module) {
      super("rx.subjects.Subject<java.lang.Void, java.lang.Void>", true, "com.talralor.launcher.ui.spaces.SpacesScreen.Module", "provideAllFoldersReadySubject");
      this.module = module;
      setLibrary(true);
    }

    @Override public Subject<Void, Void> get() {
      return module.provideAllFoldersReadySubject();
    }
  }
}

package com.talralor.launcher.state;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LauncherImportService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Gathering dependencies
 * </ul>
 */
public final class LauncherImportService$$InjectAdapter extends Binding<LauncherImportService> implements Provider<LauncherImportService> {
  /**
   * Resolved in attach(); get() must not be called before linking.
   */
  private Binding<Application> context;

  public LauncherImportService$$InjectAdapter() {
    // Arguments are provide key, members key, singleton flag (true, so one instance is shared),
    // and the requiring class.
    super("com.talralor.launcher.state.LauncherImportService", "members/com.talralor.launcher.state.LauncherImportService", true, LauncherImportService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Requests the Application binding by its key string. The key must match the binding that
    // provides Application.
    context = (Binding<Application>)linker.requestBinding("android.app.Application", LauncherImportService.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  /**
   * Invoked by a {@link javax.inject.Provider} implementation to create an instance.
   */
  @Override
  public LauncherImportService get() {
    // Constructs through the injected constructor with the linked Application.
    LauncherImportService result = new LauncherImportService(context.get());
    return result;
  }

}

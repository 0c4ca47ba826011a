package com.talralor.launcher.ui.settings.hide;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides {@link HideAppAdapter} instances.
 */
public final class HideAppAdapter$$InjectAdapter extends Binding<HideAppAdapter> implements Provider<HideAppAdapter> {
  private Binding<HiddenAppsService> hiddenAppsService;

  public HideAppAdapter$$InjectAdapter() {
    // true marks this binding as a singleton, matching @Singleton on the class, so every request
    // shares one adapter.
    super("com.talralor.launcher.ui.settings.hide.HideAppAdapter", "members/com.talralor.launcher.ui.settings.hide.HideAppAdapter", true, HideAppAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Requested on behalf of HideAppAdapter, so a missing HiddenAppsService binding is reported
    // against this class.
    hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", HideAppAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   *
   * @param getBindings Set of bindings needed to construct the instance.
   * @param injectMembersBindings Set of bindings needed to inject members of the instance.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(hiddenAppsService);
  }

  /**
   * Returns a fully-injected instance of the class this provider is bound for.
   * @return A fully-injected instance of the class this provider is bound for.
   */
  @Override
  public HideAppAdapter get() {
    // Constructor injection only. No fields are injected after creation.
    HideAppAdapter result = new HideAppAdapter(hiddenAppsService.get());
    return result;
  }
}

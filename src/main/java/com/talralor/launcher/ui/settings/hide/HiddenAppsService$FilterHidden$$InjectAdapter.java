package com.talralor.launcher.ui.settings.hide;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides {@link HiddenAppsService.FilterHidden} instances.
 */
public final class HiddenAppsService$FilterHidden$$InjectAdapter extends Binding<HiddenAppsService.FilterHidden> implements Provider<HiddenAppsService.FilterHidden> {
  private Binding<HiddenAppsService> hiddenAppsService;

  public HiddenAppsService$FilterHidden$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get builds a new filter. The
    // provide key keeps the <T> parameter, while the members key does not.
    super("com.talralor.launcher.ui.settings.hide.HiddenAppsService$FilterHidden<T>", "members/com.talralor.launcher.ui.settings.hide.HiddenAppsService$FilterHidden", false, HiddenAppsService.FilterHidden.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Requested on behalf of FilterHidden, so a missing HiddenAppsService binding is reported
    // against this class.
    hiddenAppsService = (Binding<HiddenAppsService>) linker.requestBinding("com.talralor.launcher.ui.settings.hide.HiddenAppsService", HiddenAppsService.FilterHidden.class, getClass().getClassLoader());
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
  public HiddenAppsService.FilterHidden get() {
    // Every call wraps the HiddenAppsService instance the graph supplies in a new filter.
    HiddenAppsService.FilterHidden result = new HiddenAppsService.FilterHidden<>(hiddenAppsService.get());
    return result;
  }
}

/*
 * Builds ProcessAndSortApps for Dagger through its constructor. attach requests bindings for
 * BentoAppCache and ShortcutNameComparator. getDependencies lists both as constructor
 * dependencies. get passes their current values into a new instance on each call. Because the
 * constructor takes both, attach has to run before get, or the binding fields are still null.
 */
package com.talralor.launcher.ui.alphabetical;

import com.talralor.launcher.data.launcher.BentoAppCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link com.talralor.launcher.ui.alphabetical.ProcessAndSortApps}.
 */
public final class ProcessAndSortApps$$InjectAdapter extends Binding<ProcessAndSortApps> implements Provider<ProcessAndSortApps> {
  private Binding<BentoAppCache> bentoAppIconsCache;
  private Binding<ShortcutNameComparator> comparator;

  public ProcessAndSortApps$$InjectAdapter() {
    // The provide key and the members key both name ProcessAndSortApps, and the singleton flag is
    // set, which matches the @Singleton on the class.
    super("com.talralor.launcher.ui.alphabetical.ProcessAndSortApps", "members/com.talralor.launcher.ui.alphabetical.ProcessAndSortApps", true, ProcessAndSortApps.class);
  }

  @Override
  public void attach(Linker linker) {
    bentoAppIconsCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", ProcessAndSortApps.class, getClass().getClassLoader());
    comparator = (Binding<ShortcutNameComparator>) linker.requestBinding("com.talralor.launcher.ui.alphabetical.ShortcutNameComparator", ProcessAndSortApps.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are added to getBindings because they are constructor arguments, not injected fields.
    getBindings.add(bentoAppIconsCache);
    getBindings.add(comparator);
  }

  @Override
  public ProcessAndSortApps get() {
    // The argument order follows the constructor: the cache first, then the comparator.
    ProcessAndSortApps result = new ProcessAndSortApps(bentoAppIconsCache.get(), comparator.get());
    return result;
  }

}

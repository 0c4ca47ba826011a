/*
 * Builds ShortcutNameComparator for Dagger from a single BentoAppCache dependency. attach requests
 * the cache binding through the linker, getDependencies lists it as a constructor dependency, and
 * get passes its current value into a new comparator. attach must run before get.
 */
package com.talralor.launcher.ui.alphabetical;

import com.talralor.launcher.data.launcher.BentoAppCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link com.talralor.launcher.ui.alphabetical.ShortcutNameComparator}.
 */
public final class ShortcutNameComparator$$InjectAdapter extends Binding<ShortcutNameComparator> implements Provider<ShortcutNameComparator> {
  private Binding<BentoAppCache> appCache;

  public ShortcutNameComparator$$InjectAdapter() {
    // The singleton flag is set here, which matches the @Singleton on the comparator class.
    super("com.talralor.launcher.ui.alphabetical.ShortcutNameComparator", "members/com.talralor.launcher.ui.alphabetical.ShortcutNameComparator", true, ShortcutNameComparator.class);
  }

  @Override
  public void attach(Linker linker) {
    appCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", ShortcutNameComparator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appCache);
  }

  @Override
  public ShortcutNameComparator get() {
    // Each call to get builds a new comparator around the cache binding's current value.
    ShortcutNameComparator result = new ShortcutNameComparator(appCache.get());
    return result;
  }

}

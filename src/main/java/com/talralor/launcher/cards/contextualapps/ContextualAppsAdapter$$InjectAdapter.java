/*
 * Supplies ContextualAppsAdapter instances to the Dagger object graph. attach resolves the
 * NotificationCountProvider binding through the linker, getDependencies reports it for graph
 * validation, and get builds the adapter from that provider's value. attach has to run before get,
 * because countProvider stays null until then.
 */
package com.talralor.launcher.cards.contextualapps;

import com.talralor.launcher.notifications.NotificationCountProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContextualAppsAdapter$$InjectAdapter extends Binding<ContextualAppsAdapter> implements Provider<ContextualAppsAdapter> {
  private Binding<NotificationCountProvider> countProvider;

  public ContextualAppsAdapter$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton annotation on
    // the adapter.
    super("com.talralor.launcher.cards.contextualapps.ContextualAppsAdapter", "members/com.talralor.launcher.cards.contextualapps.ContextualAppsAdapter", true, ContextualAppsAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    countProvider = (Binding<NotificationCountProvider>) linker.requestBinding("com.talralor.launcher.notifications.NotificationCountProvider", ContextualAppsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(countProvider);
  }

  @Override
  public ContextualAppsAdapter get() {
    ContextualAppsAdapter result = new ContextualAppsAdapter(countProvider.get());
    return result;
  }

}

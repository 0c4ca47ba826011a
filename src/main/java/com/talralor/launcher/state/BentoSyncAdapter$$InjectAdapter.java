/*
 * Supplies field injection for BentoSyncAdapter through the Dagger runtime. attach asks the linker
 * for the MessageBusSyncScheduler and SyncAdapterManager bindings by their class-name keys.
 * getDependencies reports both as members-injection dependencies, and injectMembers assigns the
 * resolved instances to the adapter's protected fields. attach must run before injectMembers;
 * until then, the binding fields are null.
 */
package com.talralor.launcher.state;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BentoSyncAdapter$$InjectAdapter extends Binding<BentoSyncAdapter> implements MembersInjector<BentoSyncAdapter> {
  private Binding<MessageBusSyncScheduler> messageBusSyncScheduler;
  private Binding<SyncAdapterManager> syncAdapterManager;

  public BentoSyncAdapter$$InjectAdapter() {
    // The null provide key together with the members/ key means this binding only fills fields of
    // an existing instance and never constructs one. The false marks it as not a singleton.
    super(null, "members/com.talralor.launcher.state.BentoSyncAdapter", false, BentoSyncAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    messageBusSyncScheduler = (Binding<MessageBusSyncScheduler>) linker.requestBinding("com.talralor.launcher.state.MessageBusSyncScheduler", BentoSyncAdapter.class, getClass().getClassLoader());
    syncAdapterManager = (Binding<SyncAdapterManager>) linker.requestBinding("com.talralor.launcher.state.SyncAdapterManager", BentoSyncAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(messageBusSyncScheduler);
    injectMembersBindings.add(syncAdapterManager);
  }

  @Override
  public void injectMembers(BentoSyncAdapter object) {
    object.messageBusSyncScheduler = messageBusSyncScheduler.get();
    object.syncAdapterManager = syncAdapterManager.get();
  }
}

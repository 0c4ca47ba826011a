/*
 * Builds a GcmBroadcastReceiver with its no-argument constructor and fills its syncRequestSubject
 * field from a qualified PublishSubject<String> binding. attach must resolve that binding before
 * get or injectMembers is called.
 */
package com.talralor.launcher.gcm;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

/**
 * A binding that provides an instance of {@link com.talralor.launcher.gcm.GcmBroadcastReceiver}.
 */
public final class GcmBroadcastReceiver$$InjectAdapter extends Binding<GcmBroadcastReceiver> implements MembersInjector<GcmBroadcastReceiver>, Provider<GcmBroadcastReceiver> {
  private Binding<PublishSubject<String>> syncRequestSubject;

  public GcmBroadcastReceiver$$InjectAdapter() {
    // The second key, with the members/ prefix, serves field injection into instances created
    // elsewhere. NOT_SINGLETON gives each get a new receiver.
    super("com.talralor.launcher.gcm.GcmBroadcastReceiver", "members/com.talralor.launcher.gcm.GcmBroadcastReceiver", NOT_SINGLETON, GcmBroadcastReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the SyncRequestObservable qualifier prefix, so an unqualified
    // PublishSubject<String> binding would not satisfy it.
    syncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", GcmBroadcastReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency because it fills a field, not a constructor
    // argument.
    injectMembersBindings.add(syncRequestSubject);
  }

  @Override
  public GcmBroadcastReceiver get() {
    GcmBroadcastReceiver result = new GcmBroadcastReceiver();
    // Injection follows construction, so get returns a receiver whose subject is already set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GcmBroadcastReceiver object) {
    object.syncRequestSubject = syncRequestSubject.get();
  }
}

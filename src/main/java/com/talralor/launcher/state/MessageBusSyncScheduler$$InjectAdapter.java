/*
 * Builds MessageBusSyncScheduler instances for Dagger's runtime graph. attach looks up one binding
 * for each of the eight constructor arguments, getDependencies reports those same bindings to the
 * graph, and get resolves each one and passes it to the constructor. attach must run before the
 * other two methods, since until then every binding field is null.
 */
package com.talralor.launcher.state;

import com.talralor.schemas.context.BentoContextType;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Binding supplies the key and the linking hooks; Provider lets the graph hand out this adapter
 * wherever a MessageBusSyncScheduler is injected.
 */
public final class MessageBusSyncScheduler$$InjectAdapter extends Binding<MessageBusSyncScheduler>
    implements Provider<MessageBusSyncScheduler> {
  /**
   * Each field holds the binding for one constructor parameter, and get reads them in the
   * constructor's parameter order.
   */
  private Binding<SyncAdapterManager> syncAdapterManager;
  private Binding<PublishSubject<String>> syncRequestSubject;
  private Binding<Observable<ScreenEvent>> screenOnOffObservable;
  private Binding<Observable<Boolean>> isNetworkConnectedObservable;
  private Binding<PublishSubject<String>> heartbeatSubject;
  private Binding<PublishSubject<Boolean>> userSleepSubject;
  private Binding<Observable<List<BentoContextType>>> contextChangeObservable;
  private Binding<Observable<Boolean>> locationServicesEnabledObservable;

  public MessageBusSyncScheduler$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the @Singleton annotation on the
    // scheduler.
    super("com.talralor.launcher.state.MessageBusSyncScheduler", "members/com.talralor.launcher.state.MessageBusSyncScheduler", true, MessageBusSyncScheduler.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are an optional qualifier annotation, a slash, then the full generic type, so the two
    // Observable<Boolean> keys differ only by the IsNetworkConnected and
    // AreLocationServicesEnabled prefixes. The cast is needed because requestBinding returns an
    // untyped binding.
    syncAdapterManager = (Binding<SyncAdapterManager>) linker.requestBinding("com.talralor.launcher.state.SyncAdapterManager", MessageBusSyncScheduler.class, getClass().getClassLoader());
    syncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", MessageBusSyncScheduler.class, getClass().getClassLoader());
    screenOnOffObservable = (Binding<Observable<ScreenEvent>>) linker.requestBinding("rx.Observable<com.talralor.launcher.state.ScreenEvent>", MessageBusSyncScheduler.class, getClass().getClassLoader());
    isNetworkConnectedObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsNetworkConnected()/rx.Observable<java.lang.Boolean>", MessageBusSyncScheduler.class, getClass().getClassLoader());
    heartbeatSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.subjects.PublishSubject<java.lang.String>", MessageBusSyncScheduler.class, getClass().getClassLoader());
    userSleepSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.state.UserSleepObservable()/rx.subjects.PublishSubject<java.lang.Boolean>", MessageBusSyncScheduler.class, getClass().getClassLoader());
    contextChangeObservable = (Binding<Observable<List<BentoContextType>>>) linker.requestBinding("@com.talralor.launcher.context.BentoContextChangeObservable()/rx.Observable<java.util.List<com.talralor.schemas.context.BentoContextType>>", MessageBusSyncScheduler.class, getClass().getClassLoader());
    locationServicesEnabledObservable = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.AreLocationServicesEnabled()/rx.Observable<java.lang.Boolean>", MessageBusSyncScheduler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(syncAdapterManager);
    getBindings.add(syncRequestSubject);
    getBindings.add(screenOnOffObservable);
    getBindings.add(isNetworkConnectedObservable);
    getBindings.add(heartbeatSubject);
    getBindings.add(userSleepSubject);
    getBindings.add(contextChangeObservable);
    getBindings.add(locationServicesEnabledObservable);
  }

  @Override
  public MessageBusSyncScheduler get() {
    // Argument order must match the constructor; swapping two bindings of the same type, such as
    // the two Boolean observables or the two String subjects, would still compile but wire the
    // streams to the wrong parameters.
    MessageBusSyncScheduler result = new MessageBusSyncScheduler(syncAdapterManager.get(), syncRequestSubject.get(), screenOnOffObservable.get(), isNetworkConnectedObservable.get(), heartbeatSubject.get(), userSleepSubject.get(), contextChangeObservable.get(), locationServicesEnabledObservable.get());
    return result;
  }
}

package com.talralor.launcher.notifications;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A {@code Binding<InjectedClass>} "implementation" which also acts as a
 * {@code MembersInjector<InjectedClass>} and {@code Provider<InjectedClass>}. For each
 * {@code @Inject} constructor, field and method on {@code InjectedClass},
 * there should be a corresponding field in this class are linked in {@link
 * #attach} and invoked in {@link #injectMembers}.
 *
 * <p>This class is an implementation detail for {@code Binding} instances
 * returned by the {@code Linker#requestBinding} calls in {@link #attach}.
 * Applications shouldn't use these binding directly.
 */
public final class BentoNotificationsNewOSListenerService$$InjectAdapter extends Binding<com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService> implements MembersInjector<com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService>, Provider<com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService> {

  private Binding<BehaviorSubject<java.lang.Boolean>> mEnabledSubject;
  private Binding<Observable<com.talralor.launcher.notifications.BentoNotificationData>> mDismissedObservable;
  private Binding<Observable<java.lang.Boolean>> forceRefreshObservable;
  private Binding<Observable<java.lang.String>> heartbeatObservable;
  private Binding<com.talralor.launcher.notifications.BentoNotificationsService> service;

  /**
   * Registered under both the plain class key and the "members/" key. NOT_SINGLETON means each
   * get() builds a new service.
   */
  public BentoNotificationsNewOSListenerService$$InjectAdapter() {
    super("com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService", "members/com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService", NOT_SINGLETON, com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key string must match the qualifier annotation and generic type exactly as the
    // providing module declares them. A renamed qualifier or a changed type parameter makes
    // linking fail. service has no qualifier and is bound by type name alone.
    mEnabledSubject = (Binding<BehaviorSubject<java.lang.Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationEnabled()/rx.subjects.BehaviorSubject<java.lang.Boolean>", com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService.class, getClass().getClassLoader());
    mDismissedObservable = (Binding<Observable<com.talralor.launcher.notifications.BentoNotificationData>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.Observable<com.talralor.launcher.notifications.BentoNotificationData>", com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService.class, getClass().getClassLoader());
    forceRefreshObservable = (Binding<Observable<java.lang.Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.Observable<java.lang.Boolean>", com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService.class, getClass().getClassLoader());
    heartbeatObservable = (Binding<Observable<java.lang.String>>) linker.requestBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.Observable<java.lang.String>", com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService.class, getClass().getClassLoader());
    service = (Binding<com.talralor.launcher.notifications.BentoNotificationsService>) linker.requestBinding("com.talralor.launcher.notifications.BentoNotificationsService", com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are field dependencies. None are constructor dependencies, because the service is
    // built with its no-arg constructor.
    injectMembersBindings.add(mEnabledSubject);
    injectMembersBindings.add(mDismissedObservable);
    injectMembersBindings.add(forceRefreshObservable);
    injectMembersBindings.add(heartbeatObservable);
    injectMembersBindings.add(service);
  }

  @Override
  public com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService get() {
    // attach must have run first, or the bindings used by injectMembers are null.
    com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService result = new com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService object) {
    // Writes the fields directly, so they must stay non-private and reachable from this package.
    object.mEnabledSubject = mEnabledSubject.get();
    object.mDismissedObservable = mDismissedObservable.get();
    object.forceRefreshObservable = forceRefreshObservable.get();
    object.heartbeatObservable = heartbeatObservable.get();
    object.service = service.get();
  }

}

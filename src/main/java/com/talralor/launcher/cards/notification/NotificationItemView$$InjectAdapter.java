/*
 * Injects the NotificationStyler and NotificationViewCache fields of a NotificationItemView
 * through Dagger. attach asks the Linker for a binding for each of the two types by its key.
 * getDependencies reports both of them as member dependencies. injectMembers then copies each
 * binding's value into the view's package-private field. attach has to run before injectMembers,
 * because the two bindings are null until then.
 */
package com.talralor.launcher.cards.notification;

import com.talralor.launcher.notifications.NotificationStyler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link NotificationItemView}'s members injections.
 */
public final class NotificationItemView$$InjectAdapter extends Binding<NotificationItemView> implements MembersInjector<NotificationItemView> {
  private Binding<NotificationStyler> notificationStyler;
  private Binding<NotificationViewCache> notificationViewCache;

  public NotificationItemView$$InjectAdapter() {
    // The provide key is null because this binding only fills fields and never constructs the
    // view. false marks it as not a singleton.
    super(null, "members/com.talralor.launcher.cards.notification.NotificationItemView", false, NotificationItemView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    notificationStyler = (Binding<NotificationStyler>) linker.requestBinding("com.talralor.launcher.notifications.NotificationStyler", NotificationItemView.class, getClass().getClassLoader());
    notificationViewCache = (Binding<NotificationViewCache>) linker.requestBinding("com.talralor.launcher.cards.notification.NotificationViewCache", NotificationItemView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into injectMembersBindings and not getBindings, because they feed fields rather than
    // constructor arguments.
    injectMembersBindings.add(notificationStyler);
    injectMembersBindings.add(notificationViewCache);
  }

  @Override
  public void injectMembers(NotificationItemView object) {
    object.notificationStyler = notificationStyler.get();
    object.notificationViewCache = notificationViewCache.get();
  }

}

/*
 * Declares how the adapter's NotificationViewCache is built: one instance per graph, created with
 * 50.
 */
package com.talralor.launcher.ui;

import com.talralor.launcher.cards.notification.NotificationViewCache;

import javax.inject.Singleton;

public class ActivityScopedModule {

  @Singleton
  NotificationViewCache provideNotificationViewCache() {
    return new NotificationViewCache(50);
  }
}

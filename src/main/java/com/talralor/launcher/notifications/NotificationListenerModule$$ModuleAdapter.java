/*
 * Dagger adapter describing NotificationListenerModule. It registers members injection for
 * BentoNotificationsNewOSListenerService, declares no static injections or includes, marks the
 * module complete, non-overriding and non-library, and creates instances through newModule.
 */
package com.talralor.launcher.notifications;

import dagger.internal.ModuleAdapter;

public final class NotificationListenerModule$$ModuleAdapter extends ModuleAdapter<NotificationListenerModule> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.notifications.BentoNotificationsNewOSListenerService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public NotificationListenerModule$$ModuleAdapter() {
    super(com.talralor.launcher.notifications.NotificationListenerModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public NotificationListenerModule newModule() {
    return new NotificationListenerModule();
  }
}

/*
 * Dagger module that declares BentoNotificationsNewOSListenerService as its injection target and
 * provides nothing itself.
 */
package com.talralor.launcher.notifications;

import dagger.Module;

@Module(
        injects = BentoNotificationsNewOSListenerService.class,
        includes = {}
)
public class NotificationListenerModule {

    public NotificationListenerModule() { }

}

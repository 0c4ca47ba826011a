/*
 * Describes the Dagger 1 module NotificationSettingsScreen.Module to the object graph. It names
 * NotificationSettingsView as the only injected type, with no static injections or included
 * modules, and newModule creates instances on request.
 */
package com.talralor.launcher.ui.settings.notifications;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link NotificationSettingsScreen.Module}.
 */
public final class NotificationSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<NotificationSettingsScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.notifications.NotificationSettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public NotificationSettingsScreen$Module$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, as complete, and as a library
    // module.
    super(NotificationSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public NotificationSettingsScreen.Module newModule() {
    return new NotificationSettingsScreen.Module();
  }
}

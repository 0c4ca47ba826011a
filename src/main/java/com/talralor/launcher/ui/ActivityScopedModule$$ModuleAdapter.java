/*
 * Registers ActivityScopedModule with Dagger: the constructor declares MainActivity's members as
 * the module's entry point, and getBindings gives the graph one provider that calls the module's
 * provideNotificationViewCache on each get.
 */
package com.talralor.launcher.ui;

import com.talralor.launcher.cards.notification.NotificationViewCache;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code Module}s for activity scoped bindings.
 */
public final class ActivityScopedModule$$ModuleAdapter extends ModuleAdapter<ActivityScopedModule> {
  /**
   * The members/ prefix makes field injection into MainActivity, not the class itself, the entry
   * point.
   */
  private static final String[] INJECTS= { "members/com.talralor.launcher.ui.MainActivity", };
  private static final Class<?>[] STATIC_INJECTIONS= { };
  private static final Class<?>[] INCLUDES= { };

  public ActivityScopedModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and a library.
    super(ActivityScopedModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public ActivityScopedModule newModule() {
    return new ActivityScopedModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ActivityScopedModule module) {
    map.contributeProvidesBinding("com.talralor.launcher.cards.notification.NotificationViewCache", new ProvideNotificationViewCacheProvidesAdapter(module));
  }

  /**
   * Provides a reference to the "provideNotificationViewCache" binding with no dependencies.
   */
  public static final class ProvideNotificationViewCacheProvidesAdapter extends ProvidesBinding<NotificationViewCache> implements Provider<NotificationViewCache> {
    private final ActivityScopedModule module;

    public ProvideNotificationViewCacheProvidesAdapter(ActivityScopedModule module) {
      // True marks the binding as a singleton, matching the module method's annotation.
      super("com.talralor.launcher.cards.notification.NotificationViewCache", true, "com.talralor.launcher.ui.ActivityScopedModule", "provideNotificationViewCache");
      this.module = module;
      // As a library binding, it may stay unused without the graph reporting an error.
      setLibrary(true);
    }

    @Override
    public NotificationViewCache get() {
      return module.provideNotificationViewCache();
    }
  }
}

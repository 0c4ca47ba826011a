/*
 * Dagger module adapter for SimpleWidgetPreviewScreen.Module. It registers SimpleWidgetPreviewView
 * as the only members-injected type, with no static injections or included modules, and newModule
 * creates a fresh, stateless Module instance.
 */
package com.talralor.launcher.ui.widgets;

import dagger.internal.ModuleAdapter;

public final class SimpleWidgetPreviewScreen$Module$$ModuleAdapter extends ModuleAdapter<SimpleWidgetPreviewScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.widgets.SimpleWidgetPreviewView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SimpleWidgetPreviewScreen$Module$$ModuleAdapter() {
    super(SimpleWidgetPreviewScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public SimpleWidgetPreviewScreen.Module newModule() {
    return new SimpleWidgetPreviewScreen.Module();
  }
}

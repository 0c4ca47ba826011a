package com.talralor.launcher.ui.stream;

import dagger.internal.ModuleAdapter;

/**
 * Registers CardStreamScreen.Module with Dagger (written by hand in the generated form; javac runs
 * without annotation processors). Its entry points are the views of the stream that inject
 * themselves.
 */
public final class CardStreamScreen$Module$$ModuleAdapter extends ModuleAdapter<CardStreamScreen.Module> {
  private static final String[] INJECTS = {
      "members/com.talralor.launcher.ui.stream.CardStreamView",
      "members/com.talralor.launcher.cards.system.ControlPanelView",
      "members/com.talralor.launcher.cards.notification.NotificationItemView",
      "members/com.talralor.launcher.cards.news.NewsCardView",
      "members/com.talralor.launcher.cards.delegates.LocationCategoryAdapter",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CardStreamScreen$Module$$ModuleAdapter() {
    super(CardStreamScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CardStreamScreen.Module newModule() {
    return new CardStreamScreen.Module();
  }
}

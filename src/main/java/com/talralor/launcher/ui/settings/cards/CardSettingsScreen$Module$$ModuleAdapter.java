/*
 * Describes CardSettingsScreen.Module to Dagger: its only entry point is CardSettingsView members
 * injection, it has no static injections or included modules, and newModule creates instances.
 */
package com.talralor.launcher.ui.settings.cards;

import dagger.internal.ModuleAdapter;

public final class CardSettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<CardSettingsScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.cards.CardSettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CardSettingsScreen$Module$$ModuleAdapter() {
    super(CardSettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public CardSettingsScreen.Module newModule() {
    return new CardSettingsScreen.Module();
  }
}

/*
 * Describes CardPreferencesScreen.Module to Dagger at runtime. It declares that the module may
 * inject CardPreferencesView and registers one provider, the @Named("providerId") String, which
 * reads the value from the supplied module instance.
 */
package com.talralor.launcher.ui.settings.cards;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and plugin factories for {@code CardPreferencesScreen.Module}.
 */
public final class CardPreferencesScreen$Module$$ModuleAdapter extends ModuleAdapter<CardPreferencesScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.ui.settings.cards.CardPreferencesView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CardPreferencesScreen$Module$$ModuleAdapter() {
    // The false marks the module as not overriding; the two trues mark it complete and a library.
    super(com.talralor.launcher.ui.settings.cards.CardPreferencesScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, CardPreferencesScreen.Module module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=providerId)/java.lang.String", new ProvideProviderIdProvidesAdapter(module));
  }


   public static final class ProvideProviderIdProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final CardPreferencesScreen.Module module;

    public ProvideProviderIdProvidesAdapter(CardPreferencesScreen.Module module) {
      // Not a singleton, so each get() calls provideProviderId again rather than caching the
      // result.
      super("@javax.inject.Named(value=providerId)/java.lang.String", false, "com.talralor.launcher.ui.settings.cards.CardPreferencesScreen.Module", "provideProviderId");
      this.module = module;
      // Library status keeps the binding from being reported as unused when nothing in the graph
      // requests it.
      setLibrary(true);
    }

    @Override
    public String get() {
      return module.provideProviderId();
    }
  }
}

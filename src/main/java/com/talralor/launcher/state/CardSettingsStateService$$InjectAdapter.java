package com.talralor.launcher.state;

import com.talralor.bentostate.sync.BentoStateService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is a Dagger adapter.
 *
 * Provides instances of {@link com.talralor.launcher.state.CardSettingsStateService}.
 */
public final class CardSettingsStateService$$InjectAdapter extends Binding<CardSettingsStateService> implements Provider<CardSettingsStateService> {
  private Binding<BentoStateService> bentoStateService;

  public CardSettingsStateService$$InjectAdapter() {
    // Uses the class name as the provide key, and the singleton flag true matches @Singleton, so
    // the graph keeps one instance.
    super("com.talralor.launcher.state.CardSettingsStateService", "members/com.talralor.launcher.state.CardSettingsStateService", true, CardSettingsStateService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key must be BentoStateService's fully qualified name for this binding to resolve.
    bentoStateService = (Binding<BentoStateService>) linker.requestBinding("com.talralor.bentostate.sync.BentoStateService", CardSettingsStateService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve a list of dependencies for
   * constructing instances at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Goes in getBindings because it is a constructor argument, unlike the field bindings of
    // BentoSyncAdapter's adapter.
    getBindings.add(bentoStateService);
  }

  /**
   * Returns the fully injected instance.
   *
   * @return fully injected instance.
   */
  @Override
  public CardSettingsStateService get() {
    // Builds the instance through the @Inject constructor; no fields are injected afterwards.
    CardSettingsStateService result = new CardSettingsStateService(bentoStateService.get());
    return result;
  }
}

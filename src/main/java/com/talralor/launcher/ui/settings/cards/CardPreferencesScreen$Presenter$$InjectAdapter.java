/*
 * Builds and injects CardPreferencesScreen.Presenter for Dagger. attach must run first, resolving
 * the five constructor dependencies and the LeakCheckPresenter members binding by their string
 * keys. getDependencies reports these for graph validation, and get then constructs a presenter
 * from those bindings and injects the superclass members.
 */
package com.talralor.launcher.ui.settings.cards;

import com.talralor.launcher.state.CardSettingsStateService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.subjects.PublishSubject;

/**
 * A {@code Binding<CardPreferencesScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Looking up dependencies
 * <li>Calling @Inject methods
 * <li>Type-safe dependencies
 * </ul>
 * This class is an implementation detail, please don't reference directly
 * and use {@code ObjectGraph.get(Class)} instead:
 * <pre><code>
 * CardPreferencesScreen.Presenter object = objectGraph.get(CardPreferencesScreen.Presenter.class);
 * </code></pre>
 */
public final class CardPreferencesScreen$Presenter$$InjectAdapter extends Binding<CardPreferencesScreen.Presenter> implements MembersInjector<CardPreferencesScreen.Presenter>, Provider<CardPreferencesScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<CardSettingsStateService> cardSettingsStateService;
  private Binding<PublishSubject<String>> syncRequestSubject;
  private Binding<String> providerId;
  private Binding<PublishSubject<String>> cardPreferenceChangeSubject;
  private Binding<LeakCheckPresenter> supertype;

  public CardPreferencesScreen$Presenter$$InjectAdapter() {
    // The first key lets the presenter be provided and the second lets its members be injected;
    // true makes the graph keep a single instance, matching @Singleton.
    super("com.talralor.launcher.ui.settings.cards.CardPreferencesScreen$Presenter", "members/com.talralor.launcher.ui.settings.cards.CardPreferencesScreen$Presenter", true, CardPreferencesScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", CardPreferencesScreen.Presenter.class, getClass().getClassLoader());
    cardSettingsStateService = (Binding<CardSettingsStateService>) linker.requestBinding("com.talralor.launcher.state.CardSettingsStateService", CardPreferencesScreen.Presenter.class, getClass().getClassLoader());
    // Qualified keys carry the annotation before the slash, which keeps the two
    // PublishSubject<String> bindings distinct: one for sync requests, one for preference changes.
    syncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", CardPreferencesScreen.Presenter.class, getClass().getClassLoader());
    providerId = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=providerId)/java.lang.String", CardPreferencesScreen.Presenter.class, getClass().getClassLoader());
    cardPreferenceChangeSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.cards.core.CardPreferenceChange()/rx.subjects.PublishSubject<java.lang.String>", CardPreferencesScreen.Presenter.class, getClass().getClassLoader());
    // Requested as the superclass's members binding; the trailing false and true let
    // LeakCheckPresenter have no injectable members and treat the binding as a library one.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", CardPreferencesScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are listed as get dependencies; the superclass is needed only for
    // member injection.
    getBindings.add(flow);
    getBindings.add(cardSettingsStateService);
    getBindings.add(syncRequestSubject);
    getBindings.add(providerId);
    getBindings.add(cardPreferenceChangeSubject);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CardPreferencesScreen.Presenter get() {
    // Argument order must match the Presenter constructor: flow, state service, sync subject,
    // provider ID, change subject. The two subjects share a type, so swapping them would still
    // compile.
    CardPreferencesScreen.Presenter result = new CardPreferencesScreen.Presenter(flow.get(), cardSettingsStateService.get(), syncRequestSubject.get(), providerId.get(), cardPreferenceChangeSubject.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CardPreferencesScreen.Presenter object) {
    // Presenter has no @Inject fields of its own, so member injection is delegated entirely to the
    // LeakCheckPresenter binding.
    supertype.injectMembers(object);
  }

}

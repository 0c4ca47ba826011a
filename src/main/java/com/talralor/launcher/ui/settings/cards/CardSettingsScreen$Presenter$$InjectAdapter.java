/*
 * Lets Dagger build the card settings presenter. attach resolves one binding per constructor
 * argument plus the members binding of the LeakCheckPresenter superclass, and getDependencies
 * reports them so the graph can link them. get calls the constructor with their current values and
 * then runs the superclass member injection. attach must run before get or injectMembers, since
 * the binding fields stay null until then.
 */
package com.talralor.launcher.ui.settings.cards;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.state.CardSettingsStateService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.subjects.PublishSubject;

public final class CardSettingsScreen$Presenter$$InjectAdapter extends Binding<CardSettingsScreen.Presenter> implements MembersInjector<CardSettingsScreen.Presenter>, Provider<CardSettingsScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<CardSettingsStateService> cardSettingsStateService;
  private Binding<StatefulCardService> statefulCardService;
  private Binding<PublishSubject<String>> syncRequestSubject;
  private Binding<LeakCheckPresenter> supertype;

  public CardSettingsScreen$Presenter$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the presenter's @Singleton
    // annotation.
    super("com.talralor.launcher.ui.settings.cards.CardSettingsScreen$Presenter", "members/com.talralor.launcher.ui.settings.cards.CardSettingsScreen$Presenter", true, CardSettingsScreen.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", CardSettingsScreen.Presenter.class, getClass().getClassLoader());
    cardSettingsStateService = (Binding<CardSettingsStateService>) linker.requestBinding("com.talralor.launcher.state.CardSettingsStateService", CardSettingsScreen.Presenter.class, getClass().getClassLoader());
    statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", CardSettingsScreen.Presenter.class, getClass().getClassLoader());
    // The key carries the SyncRequestObservable qualifier, so this is the subject provided under
    // that qualifier, not any plain PublishSubject<String>.
    syncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", CardSettingsScreen.Presenter.class, getClass().getClassLoader());
    // Requested with no injections required, so a superclass without injected fields still links.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", CardSettingsScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(cardSettingsStateService);
    getBindings.add(statefulCardService);
    getBindings.add(syncRequestSubject);
    // The superclass binding goes in the members set because it only fills fields of an existing
    // object.
    injectMembersBindings.add(supertype);
  }

  @Override
  public CardSettingsScreen.Presenter get() {
    // Argument order must match the presenter constructor: flow, state service, card service, sync
    // subject.
    CardSettingsScreen.Presenter result = new CardSettingsScreen.Presenter(flow.get(), cardSettingsStateService.get(), statefulCardService.get(), syncRequestSubject.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CardSettingsScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}

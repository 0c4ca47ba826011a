/*
 * Builds CalendarCardPresenter instances for Dagger 1 by resolving its five constructor
 * dependencies and the superclass's field injections from string keys. The linker calls attach
 * first, which fills every Binding field; getDependencies then reports those bindings so the graph
 * can be checked and linked. Only after that may get or injectMembers run, because both read the
 * fields that attach sets. get constructs the presenter from the resolved values and then runs
 * member injection on it.
 */
package com.talralor.launcher.cards.calendar;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.delegates.ActionHandler;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.state.ScreenEvent;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

/**
 * A {@code Binding<CalendarCardPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor {@code CalendarCardPresenter(CardStreamScreen.Presenter, ActionHandler, BentoAppCache, Observable<String>, Observable<ScreenEvent>)}
 * <li>Injecting the supertypes' dependencies.
 * </ul>
 */
public final class CalendarCardPresenter$$InjectAdapter extends Binding<CalendarCardPresenter> implements MembersInjector<CalendarCardPresenter>, Provider<CalendarCardPresenter> {
  /**
   * Each Binding field stands for one constructor argument and stays null until attach links it.
   */
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<ActionHandler> actionHandler;
  private Binding<BentoAppCache> bentoAppCache;
  private Binding<Observable<String>> timezoneChangeObservable;
  private Binding<Observable<ScreenEvent>> screenOnOffObservable;
  /**
   * Resolves only the fields declared by CardWithContextualMenuPresenter, through its members/
   * key; it never constructs the superclass.
   */
  private Binding<CardWithContextualMenuPresenter> supertype;

  public CalendarCardPresenter$$InjectAdapter() {
    // The first key is used when the presenter is requested and the second when only its members
    // are injected; false means the binding is not a singleton, so each get() builds a new
    // presenter.
    super("com.talralor.launcher.cards.calendar.CalendarCardPresenter", "members/com.talralor.launcher.cards.calendar.CalendarCardPresenter", false, CalendarCardPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", CalendarCardPresenter.class, getClass().getClassLoader());
    actionHandler = (Binding<ActionHandler>) linker.requestBinding("com.talralor.launcher.cards.delegates.ActionHandler", CalendarCardPresenter.class, getClass().getClassLoader());
    bentoAppCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", CalendarCardPresenter.class, getClass().getClassLoader());
    // The key carries the TimezoneChange qualifier, so only an Observable<String> bound with that
    // qualifier matches; the screen-event observable below uses an unqualified key.
    timezoneChangeObservable = (Binding<Observable<String>>) linker.requestBinding("@com.talralor.launcher.data.annotations.TimezoneChange()/rx.Observable<java.lang.String>", CalendarCardPresenter.class, getClass().getClassLoader());
    screenOnOffObservable = (Binding<Observable<ScreenEvent>>) linker.requestBinding("rx.Observable<com.talralor.launcher.state.ScreenEvent>", CalendarCardPresenter.class, getClass().getClassLoader());
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", CalendarCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependency bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings while the supertype goes into
    // injectMembersBindings, because it is used only for field injection.
    getBindings.add(cardsPresenter);
    getBindings.add(actionHandler);
    getBindings.add(bentoAppCache);
    getBindings.add(timezoneChangeObservable);
    getBindings.add(screenOnOffObservable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CalendarCardPresenter get() {
    // The constructor runs before injectMembers, so superclass fields injected here are not yet
    // set while the constructor body runs.
    CalendarCardPresenter result = new CalendarCardPresenter(cardsPresenter.get(), actionHandler.get(), bentoAppCache.get(), timezoneChangeObservable.get(), screenOnOffObservable.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CalendarCardPresenter object) {
    // Only superclass members are injected; the presenter's own fields are all set by its
    // constructor.
    supertype.injectMembers(object);
  }
}

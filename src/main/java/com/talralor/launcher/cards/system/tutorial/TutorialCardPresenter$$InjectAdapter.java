/*
 * Dagger 1 binding that builds a TutorialCardPresenter from four bindings resolved by key and then
 * injects its superclass members. The linker first calls attach to look up each dependency,
 * getDependencies reports them for graph validation, and get constructs the presenter and runs
 * injectMembers. get and injectMembers rely on attach having run, since the binding fields stay
 * null until then.
 */
package com.talralor.launcher.cards.system.tutorial;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Dagger 1 binding that provides and injects {@link TutorialCardPresenter}.
 * @see dagger.MembersInjector
 */
public final class TutorialCardPresenter$$InjectAdapter extends Binding<TutorialCardPresenter>
    implements MembersInjector<TutorialCardPresenter>, Provider<TutorialCardPresenter> {
  /**
   * Each field holds the linked binding for one constructor argument, in the constructor's
   * parameter order.
   */
  private Binding<CardStreamScreen.Presenter> presenter;
  private Binding<BooleanPreference> seenTutorialCardPref;
  private Binding<Subject<Boolean, Boolean>> showTutorialCardSubject;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  /**
   * Binding for the superclass's members, used only for member injection and never to construct
   * anything.
   */
  private Binding<CardWithContextualMenuPresenter> supertype;

  public TutorialCardPresenter$$InjectAdapter() {
    // Arguments are the provide key, the members key, a non-singleton flag and the class that
    // requires the binding; get builds a new presenter on every call.
    super("com.talralor.launcher.cards.system.tutorial.TutorialCardPresenter", "members/com.talralor.launcher.cards.system.tutorial.TutorialCardPresenter", false, TutorialCardPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", TutorialCardPresenter.class, getClass().getClassLoader());
    // Keys for qualified types are the qualifier annotation written as "@Name()/" followed by the
    // type, so these strings must match the qualifiers on the constructor parameters.
    seenTutorialCardPref = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorialCard()/com.talralor.launcher.data.prefs.BooleanPreference", TutorialCardPresenter.class, getClass().getClassLoader());
    showTutorialCardSubject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", TutorialCardPresenter.class, getClass().getClassLoader());
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", TutorialCardPresenter.class, getClass().getClassLoader());
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", TutorialCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the entire set of transitive dependencies
   * for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in the provision set, the superclass only in the member-injection
    // set.
    getBindings.add(presenter);
    getBindings.add(seenTutorialCardPref);
    getBindings.add(showTutorialCardSubject);
    getBindings.add(trackingSubject);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TutorialCardPresenter get() {
    // Argument order must match the constructor: stream presenter, seen preference, show subject,
    // tracking subject.
    TutorialCardPresenter result = new TutorialCardPresenter(presenter.get(), seenTutorialCardPref.get(), showTutorialCardSubject.get(), trackingSubject.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TutorialCardPresenter object) {
    supertype.injectMembers(object);
  }
}

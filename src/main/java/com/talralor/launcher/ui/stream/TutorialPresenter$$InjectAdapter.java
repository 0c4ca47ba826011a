package com.talralor.launcher.ui.stream;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A {@code dagger.internal.Binding<TutorialPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields of TutorialPresenter</li>
 * <li>Providing instances of TutorialPresenter</li>
 * </ul>
 */
public final class TutorialPresenter$$InjectAdapter extends Binding<TutorialPresenter> implements MembersInjector<TutorialPresenter>, Provider<TutorialPresenter> {
  private Binding<BooleanPreference> seenTutorial;
  private Binding<Subject<Boolean, Boolean>> showTutorialSubject;
  private Binding<Observable<Integer>> pageChangeObservable;
  private Binding<PublishSubject<TrackingEvent>> trackingObservable;
  private Binding<LeakCheckPresenter> supertype;

  /**
   * Creates a new {@code dagger.internal.Binding<TutorialPresenter>} to inject members of
   * {@code TutorialPresenter} and its supertypes and to provide instances of {@code TutorialPresenter}.
   *
   * Note that constructors and any injected fields of supertypes <em>are not</em> included
   * in this binding. They require one or more additional bindings and are created separately.
   */
  public TutorialPresenter$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching @Singleton on the presenter.
    // The members key is used when only field injection is requested.
    super("com.talralor.launcher.ui.stream.TutorialPresenter", "members/com.talralor.launcher.ui.stream.TutorialPresenter", true, TutorialPresenter.class);
  }

  /**
   * Links this binding using the provided linker, to ensure all dependencies of this binding
   * are available.
   *
   * @param linker used to create linked bindings for this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the qualifier annotation plus the full generic type. It must match the module's
    // provided key exactly, or linking fails.
    seenTutorial = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.ui.nux.NuxModule$SeenTutorial()/com.talralor.launcher.data.prefs.BooleanPreference", TutorialPresenter.class, getClass().getClassLoader());
    showTutorialSubject = (Binding<Subject<Boolean, Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ShowTutorialCard()/rx.subjects.Subject<java.lang.Boolean, java.lang.Boolean>", TutorialPresenter.class, getClass().getClassLoader());
    // This unqualified Observable<Integer> key is the same one DockPresenter requests, so both
    // presenters receive the same page-change stream.
    pageChangeObservable = (Binding<Observable<Integer>>) linker.requestBinding("rx.Observable<java.lang.Integer>", TutorialPresenter.class, getClass().getClassLoader());
    trackingObservable = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", TutorialPresenter.class, getClass().getClassLoader());
    // The trailing flags mean the superclass need not have injectable members and is treated as
    // library code.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", TutorialPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings} and
   * {@code injectMembersBindings}.
   *
   * @param getBindings the bindings needed to construct instances.
   * @param injectMembersBindings the bindings that should be passed to
   *     {@code MembersInjector.injectMembers()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(seenTutorial);
    getBindings.add(showTutorialSubject);
    getBindings.add(pageChangeObservable);
    getBindings.add(trackingObservable);
    // The superclass binding is needed only for member injection, not for calling the constructor.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an injected instance of {@link TutorialPresenter}.
   */
  @Override
  public TutorialPresenter get() {
    // Arguments must follow the constructor's parameter order, not the order of this class's
    // fields.
    TutorialPresenter result = new TutorialPresenter(seenTutorial.get(), showTutorialSubject.get(), pageChangeObservable.get(), trackingObservable.get());
    // Members are injected after construction, so superclass fields are unset inside the
    // constructor.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance of {@link TutorialPresenter}.
   */
  @Override
  public void injectMembers(TutorialPresenter object) {
    supertype.injectMembers(object);
  }
}

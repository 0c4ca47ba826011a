package com.talralor.launcher.cards.feedback;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A {@link Binding} for {@link FeedbackCardPresenter}. Resolves its dependencies and injects
 * them to each instance's {@code @Inject}-annotated fields and methods.
 */
public final class FeedbackCardPresenter$$InjectAdapter extends Binding<FeedbackCardPresenter>
        implements Provider<FeedbackCardPresenter>, MembersInjector<FeedbackCardPresenter> {
  /**
   * One binding per constructor parameter, plus supertype for members injected into the base
   * presenter.
   */
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<Observable<FeedbackModalResult>> feedbackDialogObservable;
  private Binding<ActivityOwner> activityOwner;
  private Binding<AuthenticationHelper> authenticationHelper;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public FeedbackCardPresenter$$InjectAdapter() {
    // Separate keys for providing instances and for members-only injection. The false flag makes
    // this binding non-singleton, so each get() builds a new presenter.
    super("com.talralor.launcher.cards.feedback.FeedbackCardPresenter", "members/com.talralor.launcher.cards.feedback.FeedbackCardPresenter", false, FeedbackCardPresenter.class);
  }

  /**
   * {@inheritDoc}
   *
   * Links this {@link Binding} to the current {@link Linker}, to request all the bindings used to
   * determine which instances to inject to {@code @Inject} annotated fields and methods.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys must match the providing module's keys exactly, including the qualifier prefix, such as
    // "@...TrackingObservable()/" on the tracking subject.
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", FeedbackCardPresenter.class, getClass().getClassLoader());
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", FeedbackCardPresenter.class, getClass().getClassLoader());
    feedbackDialogObservable = (Binding<Observable<FeedbackModalResult>>) linker.requestBinding("@com.talralor.launcher.cards.feedback.FeedbackDialogResult()/rx.Observable<com.talralor.launcher.cards.feedback.FeedbackModalResult>", FeedbackCardPresenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", FeedbackCardPresenter.class, getClass().getClassLoader());
    authenticationHelper = (Binding<AuthenticationHelper>) linker.requestBinding("com.talralor.launcher.data.api.auth.AuthenticationHelper", FeedbackCardPresenter.class, getClass().getClassLoader());
    // A members-only key, so only the base class's injectable members are resolved, not a provider
    // for the base type.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", FeedbackCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * Add the bindings to {@code getBindings} that were not retrieved in
   * {@link Binding#attach(Linker)}, but will need for injection. Returned bindings are
   * ones that can not be JIT Bindings (annotated with {@code @Inject}) and are not explicitly
   * listed as a {@link dagger.Module} {@code injects} or {@code staticInjections}.<br/>
   * Add the bindings to {@code injectMembersBindings} for each field and method that
   * would be injected by this {@link Binding}. Returned bindings are ones that would return
   * false for {@link Binding#isLinked()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings. The supertype goes into injectMembersBindings
    // because it is used only for member injection.
    getBindings.add(cardsPresenter);
    getBindings.add(trackingSubject);
    getBindings.add(feedbackDialogObservable);
    getBindings.add(activityOwner);
    getBindings.add(authenticationHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * @return The fully injected instance.
   */
  @Override
  public FeedbackCardPresenter get() {
    // Constructor first, then members, so base-class injected fields are not yet set while the
    // constructor runs.
    FeedbackCardPresenter result = new FeedbackCardPresenter(cardsPresenter.get(), trackingSubject.get(), feedbackDialogObservable.get(), activityOwner.get(), authenticationHelper.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedbackCardPresenter object) {
    // This class declares no injected members of its own, so member injection only delegates to
    // the base class.
    supertype.injectMembers(object);
  }
}

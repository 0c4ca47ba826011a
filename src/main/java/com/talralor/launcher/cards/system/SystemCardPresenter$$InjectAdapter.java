package com.talralor.launcher.cards.system;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A {@link dagger.internal.Binding} implementation for {@link SystemCardPresenter}.
 * Subclasses {@code Binding<SystemCardPresenter>} and implements {@code MembersInjector<SystemCardPresenter>} so that it can be
 * injected both as a type {@code SystemCardPresenter} and as a type {@code MembersInjector<SystemCardPresenter>}.
 *
 * <p>The {@link javax.inject.Inject injectable} constructor defined was
 * <pre><code>public SystemCardPresenter(CardStreamScreen.Presenter cardsPresenter,
 * Flow flow,
 * ActivityOwner activityOwner,
 * @ClockSetupRequested BehaviorSubject<Boolean> isClockSetupRequested,
 * BehaviorSubject<SyncResult> syncResultSubject,
 * @SyncRequestObservable PublishSubject<String> syncRequestSubject)</code></pre>
 *
 * @see com.talralor.launcher.cards.system.SystemCardPresenter
 */
public final class SystemCardPresenter$$InjectAdapter extends Binding<SystemCardPresenter> implements MembersInjector<SystemCardPresenter>, Provider<SystemCardPresenter> {
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<Flow> flow;
  private Binding<ActivityOwner> activityOwner;
  private Binding<BehaviorSubject<Boolean>> isClockSetupRequested;
  private Binding<BehaviorSubject<MessageBusController.SyncResult>> syncResultSubject;
  private Binding<PublishSubject<String>> syncRequestSubject;
  private Binding<CardWithContextualMenuPresenter> supertype;

  public SystemCardPresenter$$InjectAdapter() {
    // The provide key and the members key both name the presenter; false leaves the binding
    // unscoped, so every get() builds a new presenter.
    super("com.talralor.launcher.cards.system.SystemCardPresenter", "members/com.talralor.launcher.cards.system.SystemCardPresenter", false, SystemCardPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", SystemCardPresenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", SystemCardPresenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", SystemCardPresenter.class, getClass().getClassLoader());
    // Qualified keys must match the annotation and the full generic type exactly, or linking
    // cannot find the binding.
    isClockSetupRequested = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.ClockSetupRequested()/rx.subjects.BehaviorSubject<java.lang.Boolean>", SystemCardPresenter.class, getClass().getClassLoader());
    // This key carries no qualifier, which is the only thing telling it apart from the Boolean
    // subject above besides its type argument.
    syncResultSubject = (Binding<BehaviorSubject<MessageBusController.SyncResult>>) linker.requestBinding("rx.subjects.BehaviorSubject<com.talralor.launcher.state.MessageBusController$SyncResult>", SystemCardPresenter.class, getClass().getClassLoader());
    syncRequestSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.SyncRequestObservable()/rx.subjects.PublishSubject<java.lang.String>", SystemCardPresenter.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so only its injectable fields are resolved,
    // not a constructor.
    supertype = (Binding<CardWithContextualMenuPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.CardWithContextualMenuPresenter", SystemCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cardsPresenter);
    getBindings.add(flow);
    getBindings.add(activityOwner);
    getBindings.add(isClockSetupRequested);
    getBindings.add(syncResultSubject);
    getBindings.add(syncRequestSubject);
    // Goes into the members set because it is used only by injectMembers, never by the constructor
    // call.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<SystemCardPresenter>}.
   */
  @Override
  public SystemCardPresenter get() {
    // The argument order must match the constructor's parameter order.
    SystemCardPresenter result = new SystemCardPresenter(cardsPresenter.get(), flow.get(), activityOwner.get(), isClockSetupRequested.get(), syncResultSubject.get(), syncRequestSubject.get());
    // Field injection runs only after the constructor returns, so superclass fields are not yet
    // set while the constructor body executes.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<SystemCardPresenter>}.
   */
  @Override
  public void injectMembers(SystemCardPresenter object) {
    supertype.injectMembers(object);
  }

}

/*
 * Tells Dagger's runtime linker how to build a NotificationCardPresenter. attach looks up a
 * binding by key for each of the six constructor arguments. getDependencies reports those six as
 * needed for construction, and the BaseCardPresenter members binding as needed for field
 * injection. get calls the constructor with the resolved values and then injects the inherited
 * fields. attach must run before get or injectMembers, since until then every binding field is
 * null.
 */
package com.talralor.launcher.cards.notification;

import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * This code is generated using Dagger's code gen.
 */
public final class NotificationCardPresenter$$InjectAdapter extends Binding<NotificationCardPresenter>
    implements MembersInjector<NotificationCardPresenter>, Provider<NotificationCardPresenter> {
  /**
   * Each binding is set by attach and read by get; the order below matches the constructor's
   * parameter order.
   */
  private Binding<CardStreamScreen.Presenter> cardsPresenter;
  private Binding<RankingService> rankingService;
  private Binding<BehaviorSubject<BentoNotificationData>> dismissSubject;
  private Binding<BehaviorSubject<BentoNotificationData>> blockSubject;
  private Binding<Observable<Boolean>> confirmNotificationBlock;
  private Binding<BehaviorSubject<Boolean>> forceRefreshObservable;
  private Binding<BaseCardPresenter> supertype;

  public NotificationCardPresenter$$InjectAdapter() {
    // Passes the provide key, the members key, a singleton flag of false so each get builds a new
    // presenter, and the class.
    super("com.talralor.launcher.cards.notification.NotificationCardPresenter", "members/com.talralor.launcher.cards.notification.NotificationCardPresenter", false, NotificationCardPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cardsPresenter = (Binding<CardStreamScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.stream.CardStreamScreen$Presenter", NotificationCardPresenter.class, getClass().getClassLoader());
    rankingService = (Binding<RankingService>) linker.requestBinding("com.talralor.launcher.ranking.RankingService", NotificationCardPresenter.class, getClass().getClassLoader());
    // Qualified keys put the qualifier annotation before the type, so the two
    // BehaviorSubject<BentoNotificationData> bindings stay distinct. Each key string must match
    // the annotation on the matching constructor parameter exactly.
    dismissSubject = (Binding<BehaviorSubject<BentoNotificationData>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationDismissed()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>", NotificationCardPresenter.class, getClass().getClassLoader());
    blockSubject = (Binding<BehaviorSubject<BentoNotificationData>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationBlocked()/rx.subjects.BehaviorSubject<com.talralor.launcher.notifications.BentoNotificationData>", NotificationCardPresenter.class, getClass().getClassLoader());
    confirmNotificationBlock = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$ConfirmNotificationBlock()/rx.Observable<java.lang.Boolean>", NotificationCardPresenter.class, getClass().getClassLoader());
    forceRefreshObservable = (Binding<BehaviorSubject<Boolean>>) linker.requestBinding("@com.talralor.launcher.notifications.NotificationModule$NotificationRefresh()/rx.subjects.BehaviorSubject<java.lang.Boolean>", NotificationCardPresenter.class, getClass().getClassLoader());
    // The false flag lets the superclass have no injected fields without this lookup failing.
    supertype = (Binding<BaseCardPresenter>) linker.requestBinding("members/com.talralor.launcher.cards.base.BaseCardPresenter", NotificationCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cardsPresenter);
    getBindings.add(rankingService);
    getBindings.add(dismissSubject);
    getBindings.add(blockSubject);
    getBindings.add(confirmNotificationBlock);
    getBindings.add(forceRefreshObservable);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationCardPresenter get() {
    // confirmNotificationBlock is subscribed inside the constructor, so the presenter starts
    // listening for block confirmations as soon as it is built here.
    NotificationCardPresenter result = new NotificationCardPresenter(cardsPresenter.get(), rankingService.get(), dismissSubject.get(), blockSubject.get(), confirmNotificationBlock.get(), forceRefreshObservable.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationCardPresenter object) {
    // Only inherited fields are injected; NotificationCardPresenter gets all its own dependencies
    // through the constructor.
    supertype.injectMembers(object);
  }

}

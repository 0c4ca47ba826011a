/*
 * Declares the notification streams and services as Dagger 1 singletons. Each qualified stream
 * comes as a writable BehaviorSubject plus an Observable key built from it, and an unqualified
 * PublishSubject bus carries collections of BentoNotificationData through one
 * backpressure-dropping Observable to NotificationCardService and NotificationCountsService. The
 * qualifier annotations at the end keep same-typed streams apart as separate keys.
 */
package com.talralor.launcher.notifications;

import android.app.Application;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardUpdate;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule;
import com.talralor.launcher.ranking.RankingService;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collection;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * complete = false lets bindings here request keys this module does not bind; library = true stops
 * the graph from flagging bindings no one injects.
 */
@Module(
    complete = false,
    library = true
)
public class NotificationModule {

  /**
   * Returns a fixed-size list holding the single class NotificationCardService; callers cannot add
   * to it.
   */
  public static Collection<Class> getSingletonServiceClasses() {
    return Arrays.asList(
        new Class[] {NotificationCardService.class}
    );
  }

  @Singleton @NotificationEnabled @Provides BehaviorSubject<Boolean> provideNotificationEnabled(
      Application application) {
    // The subject starts with the negation of NotifUtils.doesSystemSupportNotificationAccess()
    // and, as a BehaviorSubject, replays its latest value to each new subscriber.
    return BehaviorSubject.create(!NotifUtils.doesSystemSupportNotificationAccess());
  }

  @Singleton @NotificationEnabled @Provides Observable<Boolean> provideNotificationEnabled(
      @NotificationEnabled BehaviorSubject<Boolean> subject) {
    // Suppresses repeats, so subscribers see a value only when it differs from the one before.
    return subject.distinctUntilChanged();
  }

  @Singleton @NotificationRefresh @Provides Observable<Boolean> provideNotificationRefresh(
      @NotificationRefresh BehaviorSubject<Boolean> subject) {
    // Returns the subject itself; typing it as Observable only narrows what callers can reach at
    // compile time.
    return subject;
  }

  @Singleton @NotificationRefresh @Provides BehaviorSubject<Boolean> provideNotificationRefresh() {
    // Created without a default, so nothing is emitted until the first onNext.
    return BehaviorSubject.create();
  }

  @Singleton @NotificationDismissed @Provides
  BehaviorSubject<BentoNotificationData> provideDismissedStream() {
    return BehaviorSubject.create();
  }

  @Singleton @NotificationDismissed @Provides
  Observable<BentoNotificationData> provideDismissedObservable(
      @NotificationDismissed BehaviorSubject<BentoNotificationData> subject) {
    return subject;
  }

  @Singleton @NotificationBlocked @Provides
  BehaviorSubject<BentoNotificationData> provideBlockedStream() {
    return BehaviorSubject.create();
  }

  @Singleton @NotificationBlocked @Provides
  Observable<BentoNotificationData> provideBlockedObservable(
      @NotificationBlocked BehaviorSubject<BentoNotificationData> subject) {
    return subject;
  }

  @Singleton @ConfirmNotificationBlock @Provides
  BehaviorSubject<Boolean> provideConfirmNotificationBlockSubject() {
    return BehaviorSubject.create();
  }

  @Singleton @ConfirmNotificationBlock @Provides
  Observable<Boolean> provideConfirmNotificationBlockObservable(
      @ConfirmNotificationBlock BehaviorSubject<Boolean> subject) {
    return subject;
  }

  @Singleton @Provides
  Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>>
  provideNotificationBus() {
    // A PublishSubject replays nothing, so a collection pushed before a reader subscribes never
    // reaches that reader.
    return PublishSubject.create();
  }

  @Singleton @Provides Observable<Collection<BentoNotificationData>> provideNotificationObservable(
      Subject<Collection<BentoNotificationData>, Collection<BentoNotificationData>> subject) {
    // While a subscriber has no outstanding request, new collections are dropped instead of
    // buffered.
    return subject.onBackpressureDrop();
  }

  @Singleton @Provides NotificationCardService provideNotificationCardService(
      PublishSubject<StreamChange> streamChangeSubject, @CardUpdate PublishSubject<BentoCard> cardUpdateSubject,
      Observable<Collection<BentoNotificationData>> notificationsObservable,
      RankingService rankingService,
      @NotificationRefresh BehaviorSubject<Boolean> forceRefreshObservable) {
    return new NotificationCardService(streamChangeSubject, cardUpdateSubject,
        notificationsObservable, rankingService, forceRefreshObservable);
  }

  @Singleton @Provides NotificationCountsService provideNotificationCountsService(
      Observable<Collection<BentoNotificationData>> notificationsObservable,
      @UserPreferenceModule.NotifCounts BooleanPreference notifCounts) {
    return new NotificationCountsService(notificationsObservable, notifCounts);
  }

  @Singleton @Provides NotificationCountProvider provideCountProvider(
      NotificationCountsService service) {
    // Exposes the counts service under its NotificationCountProvider type, so both keys reach the
    // same singleton.
    return service;
  }

  /**
   * Runtime retention keeps each qualifier visible to reflection at run time; the five qualifiers
   * below follow the same pattern.
   */
  @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface NotificationEnabled {
  }

  @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface NotificationRefresh {
  }

  @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface NotificationDismissed {
  }

  @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface NotificationBlocked {
  }

  @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME) public @interface ConfirmNotificationBlock {
  }
}

/*
 * Drives a stepwise tutorial on the card stream view: a welcome card, then a dock tutorial, then a
 * swipe tutorial. onLoad starts it only while the seenTutorial preference is false, and the two
 * click handlers move it forward one step each. Every step change emits a NEXT tracking event for
 * the step being left and a VIEW event for the step being shown. The swipe step is finished by a
 * page change rather than a click: while the presenter is in scope, reaching page 2 marks the
 * tutorial seen and pushes true to the tutorial-change subject, while reset pushes false.
 */
package com.talralor.launcher.ui.stream;

import android.os.Bundle;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.schemas.messages.tracking.TutorialProgress;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Singleton
public class TutorialPresenter extends LeakCheckPresenter<CardStreamView> {

  /**
   * Page index that finishes the swipe step; the comparison unboxes the emitted Integer.
   */
  private static final int SWIPE_TUTORIAL_PAGE = 2;

  private final BooleanPreference seenTutorial;
  private final Observable<Integer> pageChangeObservable;
  private final Subject<Boolean, Boolean> tutorialChangeSubject;
  private final PublishSubject<TrackingEvent> trackingObservable;

  /**
   * Kept between onEnterScope and onExitScope so the page listener can be dropped when the scope
   * ends.
   */
  private Subscription subscription;

  @Inject
  public TutorialPresenter(BooleanPreference seenTutorial,
                           Subject<Boolean, Boolean> showTutorialSubject,
                           Observable<Integer> pageChangeObservable,
                           PublishSubject<TrackingEvent> trackingObservable) {
    this.seenTutorial = seenTutorial;
    tutorialChangeSubject = showTutorialSubject;
    this.pageChangeObservable = pageChangeObservable;
    this.trackingObservable = trackingObservable;
  }

  @Override protected void onEnterScope(MortarScope scope) {
    super.onEnterScope(scope);
    subscription = pageChangeObservable.subscribe(new Action1<Integer>() {
      @Override public void call(Integer page) {
        if (page == SWIPE_TUTORIAL_PAGE) {
          // Checked before seenTutorial.set(true) below; if the order were swapped, the NEXT event
          // for SWIPE_SPACES would never fire.
          if (!seenTutorial.get()) {
            trackNext(TutorialProgress.SWIPE_SPACES);
          }
          getView().hideSwipeTutorial();
          seenTutorial.set(true);
          // Emitted on every arrival at page 2, even when the tutorial was already seen.
          tutorialChangeSubject.onNext(true);
        }
      }
    });
  }

  @Override protected void onExitScope() {
    // Guards against an exit with no matching enter, or a subscription that has already ended.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    super.onExitScope();
  }

  @Override protected void onLoad(Bundle savedInstanceState) {
    super.onLoad(savedInstanceState);
    // Returning users (preference already true) get no welcome card and no VIEW event.
    if (!seenTutorial.get()) {
      getView().showWelcome();
      trackView(TutorialProgress.STREAM_INTRO);
    }
  }

  /**
   * The NEXT event for STREAM_INTRO is sent before the VIEW event for DOCK_INTRO, so tracking
   * records the steps in order.
   */
  public void onWelcomeNextClicked() {
    trackNext(TutorialProgress.STREAM_INTRO);
    getView().hideWelcome();
    getView().showDockTutorial();
    getView().showSearchAndDock();
    trackView(TutorialProgress.DOCK_INTRO);
  }

  public void onDockTutorialNextClicked() {
    trackNext(TutorialProgress.DOCK_INTRO);
    getView().hideDockTutorial();
    getView().showSwipeTutorial();
    trackView(TutorialProgress.SWIPE_SPACES);
  }

  /**
   * Does not clear seenTutorial itself, so the welcome card shows again only if that preference is
   * already false; false is then pushed to listeners.
   */
  public void reset() {
    onLoad(null);
    tutorialChangeSubject.onNext(false);
  }

  private void trackNext(TutorialProgress tutorialProgress) {
    trackingObservable.onNext(TrackingUtils.newTutorialEvent(NuxGenericActionType.NEXT, tutorialProgress));
  }

  private void trackView(TutorialProgress tutorialProgress) {
    trackingObservable.onNext(TrackingUtils.newTutorialEvent(NuxGenericActionType.VIEW, tutorialProgress));
  }
}

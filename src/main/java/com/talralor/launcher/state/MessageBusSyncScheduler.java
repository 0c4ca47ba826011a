package com.talralor.launcher.state;

import android.os.Handler;
import android.os.SystemClock;

import com.talralor.launcher.context.BentoContextChangeObservable;
import com.talralor.launcher.data.annotations.AreLocationServicesEnabled;
import com.talralor.launcher.data.annotations.IsNetworkConnected;
import com.talralor.schemas.cards.LocationPredicate;
import com.talralor.schemas.cards.TimePredicate;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.CalendarData;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardDismissalByUser;
import com.talralor.schemas.messages.tracking.CardInvalidationByPredicate;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.NuxAction;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.NuxScreen;
import com.talralor.schemas.messages.tracking.SavedLocationAction;
import com.talralor.util.EventUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Decides when to request syncs through the sync adapter, based on the user's activity mode
 * and the messages waiting to be sent.
 *
 * Modes:
 * 0. active: user present and not moving
 * 1. moving: user present and driving
 * 2. standby: screen off for less than an hour
 * 3. sleep: screen off for an hour or more
 */

@Singleton
public class MessageBusSyncScheduler {
  private final SyncAdapterManager syncAdapterManager;
  private final PublishSubject<Boolean> userSleepSubject;
  private final PublishSubject<String> syncRequestSubject;

  /** Shorter than this and we don't sync immediately */
  private static final int IMMEDIATE_SYNC_WINDOW_SECONDS = 3;
  /** If no sync has succeeded yet and none was requested in this time, retry */
  private static final int IMMEDIATE_SYNC_INITIAL_RETRY_TIME = 1000 * 60 * 10;
  /** Extra time past the periodic interval before assuming the sync adapter is down */
  private static final int PERIODIC_SYNC_GRACE_TIME = 1000 * 60 * 5;
  /** Minimum time since the last sync request before an opportunistic sync adapter call triggers a sync */
  private static final long[] opportunisticSyncMinInterval = { 1000 * 60 * 20, 1000 * 60 * 20, 1000 * 60 * 20, 1000 * 60 * 60 }; // active, moving, standby, sleep
  private static final int PERIODIC_SYNC_INTERVAL_MINUTES = 60;
  /** Sync adapter is considered unresponsive when it hasn't called back for this long */
  private static final int SYNC_TIMEOUT_SECONDS = 30;

  private static final int MAX_OUTSTANDING_MESSAGES = 500;

  // mode and timing state, used for syncing
  private boolean currentlyMoving = false;
  /**
   * Indexes the four-slot arrays and opportunisticSyncMinInterval, so it must stay within 0 to 3.
   */
  private int currentMode = 0;
  private long lastSyncAdapterRequest;
  private long lastSyncAdapterCallback;
  private long lastSyncRequest;
  private long lastSyncSuccess;

  private int totalMessageCount;
  private long standbyEnterTime;
  private int[] immediateOutstandingMessages = new int[4];
  private String[] lastImmediateMessageClass = new String[4];

  @Inject
  MessageBusSyncScheduler(SyncAdapterManager syncAdapterManager,
      @SyncRequestObservable PublishSubject<String> syncRequestSubject,
      Observable<ScreenEvent> screenOnOffObservable,
      @IsNetworkConnected Observable<Boolean> isNetworkConnectedObservable,
      @HeartbeatObservable PublishSubject<String> heartbeatSubject,
      @UserSleepObservable PublishSubject<Boolean> userSleepSubject,
      @BentoContextChangeObservable Observable<List<BentoContextType>> contextChangeObservable,
      @AreLocationServicesEnabled Observable<Boolean> locationServicesEnabledObservable) {
    this.syncAdapterManager = syncAdapterManager;
    this.syncRequestSubject = syncRequestSubject;
    this.userSleepSubject = userSleepSubject;

    // 3600 seconds, matching the one-hour periodic interval.
    this.syncAdapterManager.updateSyncInterval(PERIODIC_SYNC_INTERVAL_MINUTES * 60);

    // whenever a request to sync gets published, reset the last sync request time
    syncRequestSubject.subscribe(new Action1<String>() {
      @Override public void call(String s) {
        // Every published request resets the window, including those this class publishes itself.
        MessageBusSyncScheduler.this.lastSyncRequest = SystemClock.elapsedRealtime();
      }
    });

    // determine user activity from screen on/off/unlock
    screenOnOffObservable.subscribe(new Action1<ScreenEvent>() {
      @Override
      public void call(ScreenEvent screenEvent) {
        if (screenEvent.equals(ScreenEvent.USER_PRESENT)) {
          boolean moving = MessageBusSyncScheduler.this.currentlyMoving;
          
          // carry outstanding active-mode messages over when returning in moving mode
          if (MessageBusSyncScheduler.this.currentMode > 1
              && moving
              && MessageBusSyncScheduler.this.immediateOutstandingMessages[1] == 0
              && MessageBusSyncScheduler.this.immediateOutstandingMessages[0] > 0) {
            // Only messages immediate in active mode alone, such as location-predicate
            // invalidations, leave slot 0 set with slot 1 empty. One count is enough to make the
            // check below sync.
            MessageBusSyncScheduler.this.immediateOutstandingMessages[1]++;
            MessageBusSyncScheduler.this.lastImmediateMessageClass[1] = MessageBusSyncScheduler.this.lastImmediateMessageClass[0];
            Timber.i("Promoting sync while moving");
          }

          // Unlock returns to active or moving depending on the last driving context seen.
          MessageBusSyncScheduler.this.changeMode(moving ? 1 : 0);
        } else if (screenEvent.equals(ScreenEvent.SCREEN_OFF)) {
          // From sleep this also drops back to standby and restarts the one-hour standby timer.
          MessageBusSyncScheduler.this.changeMode(2);
        }

        MessageBusSyncScheduler.this.maybeRequestImmediateSync();
      }
    });

    // check for a needed sync whenever network connectivity is enabled
    isNetworkConnectedObservable.subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean isConnected) {
        if (isConnected) {
          MessageBusSyncScheduler.this.maybeRequestImmediateSync();
        }
      }
    });

    // check if we should enter sleep mode on periodic "heartbeat"
    heartbeatSubject.subscribe(new Action1<String>() {
      @Override
      public void call(String s) {
        MessageBusSyncScheduler.this.maybeEnterSleep();
      }
    });

    contextChangeObservable.subscribe(new Action1<List<BentoContextType>>() {
      @Override
      public void call(List<BentoContextType> context) {
        boolean moving = false;
        for (BentoContextType type : context) {
          // Any OUT_DRIVING entry means moving; an empty list means not moving.
          if (BentoContextType.OUT_DRIVING.equals(type)) {
            moving = true;
            break;
          }
        }
        MessageBusSyncScheduler.this.changeMovingMode(moving);
      }
    });

    locationServicesEnabledObservable.subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean locationEnabled) {
        // resync in 15 seconds once location services get enabled
        if (MessageBusSyncScheduler.this.lastSyncSuccess != 0 && locationEnabled) {
          // A Handler built without a Looper binds to the calling thread's Looper, so this
          // callback must run on a Looper thread.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              MessageBusSyncScheduler.this.syncRequestSubject.onNext("locationEnabled");
            }
          }, 15 * 1000);
        }
      }
    });
  }

  private synchronized void changeMovingMode(boolean moving) {
    if (this.currentlyMoving != moving) {
      this.currentlyMoving = moving;
      // Driving changes the mode only while the user is present. In standby or sleep it is kept
      // for the next unlock.
      if (this.currentMode == 0 || this.currentMode == 1) {
        this.changeMode(this.currentlyMoving ? 1 : 0);
      }
    }
  }

  /** Handle a requested, periodic or opportunistic call from the sync adapter */
  public void onSyncAdapterCall(SyncAdapterManager.SyncType type, String message) {
    long now = SystemClock.elapsedRealtime();

    if (SyncAdapterManager.SyncType.REQUESTED.equals(type)) {
      Timber.i("Sync adapter delay %d ms", now - this.lastSyncAdapterRequest);
      this.syncRequestSubject.onNext("syncAdapter-" + (message == null ? "null" : message));
    } else if (SyncAdapterManager.SyncType.PERIODIC.equals(type)){
      this.syncRequestSubject.onNext("syncAdapter-periodic");
    } else if (SyncAdapterManager.SyncType.OPPORTUNISTIC.equals(type)) {
      // Modes 0 to 2 wait 20 minutes since the last published request; sleep waits 60.
      if (now - this.lastSyncRequest >= MessageBusSyncScheduler.opportunisticSyncMinInterval[this.currentMode]) {
        syncRequestSubject.onNext("syncAdapter-opportunistic");
      }
    }
    // Every adapter call, even one that publishes nothing, counts as a response for the
    // unresponsive check.
    this.lastSyncAdapterCallback = now;
  }

  synchronized void syncCompleted() {
    this.lastSyncSuccess = SystemClock.elapsedRealtime();
    // A success clears the immediate counters of every mode.
    Arrays.fill(this.immediateOutstandingMessages, 0);
    Arrays.fill(this.lastImmediateMessageClass, null);
  }

  /**
   * messageCount replaces totalMessageCount rather than adding to it.
   */
  public synchronized void processMessages(List<ClientMessage> messages, int messageCount) {
    this.totalMessageCount = messageCount;
    for (ClientMessage message : messages) {
      int mode = MessageBusSyncScheduler.getHighestImmediateMode(message);

      // in standby or sleep, card requests are treated as immediate in every mode
      if (this.currentMode > 1 && message.getSpecificMessage() instanceof ClientCardRequest) {
        Timber.e("ClientCardRequest in mode %d", this.currentMode);
        mode = 3;
      }


      if (mode != -1) {
        String messageClass = EventUtils.descriptiveMessageType(message);

        // A message immediate up to mode N counts for every mode 0..N, since lower numbers are
        // more active. For example, a time-predicate invalidation (2) bumps slots 0, 1 and 2 but
        // not sleep.
        for (int i = 0; i <= mode; i++) {
          this.immediateOutstandingMessages[i]++;
          this.lastImmediateMessageClass[i] = messageClass;
        }
      }
    }
    this.maybeEnterSleep();
    this.maybeRequestImmediateSync();
  }
  
  private synchronized void changeMode(int newMode) {
    if (newMode != this.currentMode) {
      if (newMode == 2) {
        this.standbyEnterTime = SystemClock.elapsedRealtime();
      } else {
        this.standbyEnterTime = 0;
      }
      // Lower numbers are more active, so "increase" means activity went up. Only then can waiting
      // messages become immediate.
      boolean increase = newMode < this.currentMode;
      Timber.i("Changing mode %d->%d", this.currentMode, newMode);
      this.currentMode = newMode;
      if (increase) {
        this.maybeRequestImmediateSync();
      }
      // Published on every mode change, true only on entering sleep.
      this.userSleepSubject.onNext(this.currentMode == 3);
    }
  }

  private synchronized void maybeEnterSleep() {
    if (this.currentMode == 2 && this.standbyEnterTime != 0) {
      long now = SystemClock.elapsedRealtime();
      // One hour (3,600,000 ms) from entering standby. This is checked only on heartbeats and in
      // processMessages, so sleep starts at the first of those after the hour.
      if (now - this.standbyEnterTime >= (60 * 60 * 1000)) {
        changeMode(3);
      }
    }
  }

  /** Check whether we need to kick off a sync */
  private synchronized void maybeRequestImmediateSync() {
    long now = SystemClock.elapsedRealtime();
    // The 3-second window counts from the later of a published request and an adapter request, so
    // a burst of events yields one request.
    long msSinceLastSyncRequest = now - Math.max(this.lastSyncRequest, this.lastSyncAdapterRequest);

    // skip unless we haven't requested a sync for a while
    if (msSinceLastSyncRequest >= IMMEDIATE_SYNC_WINDOW_SECONDS * 1000) {

      String syncReason = null;
      boolean request = false;

      // Slot i holds messages that are immediate in mode i, so only the current mode's count can
      // force a sync.
      int currentImmediateMessages = this.immediateOutstandingMessages[this.currentMode];

      // True only if a success was recorded after the latest published sync request.
      boolean lastSyncSucceeded = this.lastSyncSuccess > this.lastSyncRequest;
      // a full queue triggers a sync if the last sync succeeded, otherwise only at every 30th message count
      if (this.totalMessageCount > MAX_OUTSTANDING_MESSAGES && (lastSyncSucceeded || this.totalMessageCount % 30 == 0)) {
        request = true;
        syncReason = "messageQueueFull";
        // Keeps the remainder over the limit, e.g. 530 becomes 30, until the next processMessages
        // overwrites it with the caller's count.
        this.totalMessageCount -= MAX_OUTSTANDING_MESSAGES;
      }else if (this.lastSyncSuccess == 0 && now - this.lastSyncRequest > IMMEDIATE_SYNC_INITIAL_RETRY_TIME) {
        // no successful sync yet, so retry
        request = true;
        // Applies only until the first success, and at most every 10 minutes since the last
        // published request.
        syncReason = "initialRetry";
      } else if (currentImmediateMessages > 0) {
        // messages that are immediate in the current mode are waiting
        request = true;
        syncReason = "message-" + this.lastImmediateMessageClass[this.currentMode];
      } else if (now - this.lastSyncRequest >= (PERIODIC_SYNC_INTERVAL_MINUTES * 60 * 1000) + PERIODIC_SYNC_GRACE_TIME) {
        // the periodic sync hasn't happened, so request a sync and re-register the periodic interval
        request = true;
        // 65 minutes (3,900,000 ms) without a published request means the periodic sync has not
        // fired.
        syncReason = "periodicSyncAdapterDown";
        this.syncAdapterManager.updateSyncInterval(MessageBusSyncScheduler.PERIODIC_SYNC_INTERVAL_MINUTES * 60);
      }


      if (request) {
        // The last adapter callback came 30 s or more before the previous adapter request. The
        // sync is then also published directly on the request subject, which resets
        // lastSyncRequest.
        if (this.lastSyncAdapterRequest - this.lastSyncAdapterCallback >= SYNC_TIMEOUT_SECONDS * 1000) {
          Timber.i("Sync adapter unresponsive for %d", this.lastSyncAdapterRequest - this.lastSyncAdapterCallback);
          this.syncRequestSubject.onNext(syncReason + "-" + this.currentMode + "-requestSyncAdapterDown");
        }
        syncAdapterManager.requestSync(syncReason + "-" + this.currentMode);
        this.lastSyncAdapterRequest = now;
      }
    }
  }

  /**
   * Returns the least active mode (highest index) in which this message should sync at once, or -1
   * if it never forces a sync.
   */
  private static int getHighestImmediateMode(ClientMessage message) {
    int max = -1;
    if (message.getSpecificMessage() instanceof ClientCardRequest) {
      max = Math.max(max, 1);
    } else if (EventUtils.isTrackingEvent(message, CardAction.class)) {
      max = Math.max(max, MessageBusSyncScheduler.getCardActionHighestImmediateMode(message));
    } else if (EventUtils.isTrackingEvent(message, MusicAction.class)) {
      max = Math.max(max, 3);
    } else if (EventUtils.isTrackingEvent(message, CalendarData.class)) {
      max = Math.max(max, 1);
    } else if (EventUtils.isTrackingEvent(message, SavedLocationAction.class)) {
      max = Math.max(max, 1);
    } else if (EventUtils.isTrackingEvent(message, NuxAction.class)) {
      NuxAction nuxAction = (NuxAction) EventUtils.extractTrackingEvent(message);

      // Immediate in every mode on the final screen, or for a plain view with no specific action.
      if (nuxAction.getScreen().equals(NuxScreen.FINAL) ||
          (nuxAction.getType().equals(NuxGenericActionType.VIEW) && nuxAction.getSpecificAction() == null)) {
        max = Math.max(max, 3);
      }
    }

    return max;
  }

  /**
   * Only full predicate invalidations and user dismissals count. A location-predicate invalidation
   * is immediate in active mode only.
   */
  private static int getCardActionHighestImmediateMode(ClientMessage message) {
    int max = -1;
    if (EventUtils.isTrackingEvent(message, CardAction.class)) {
      CardAction action = (CardAction) EventUtils.extractTrackingEvent(message);
      Object source = action.getSource();
      if (source instanceof CardInvalidationByPredicate) {
        CardInvalidationByPredicate invalidation = (CardInvalidationByPredicate) source;
        if (!invalidation.getPartial()) {
          String predicateType = invalidation.getEvalResult().getPredicateType();
          if (predicateType.equals(TimePredicate.class.getSimpleName())) {
            max = 2;
          } else if (predicateType.equals(LocationPredicate.class.getSimpleName())) {
            max = 0;
          } else {
            max = 1;
          }
        }
      } else if (source instanceof CardDismissalByUser) {
        max = 1;
      }
    }

    return max;
  }
}

/*
 * Decides which system cards the stream should show, and signals the stream whenever an input
 * behind that decision changes. The constructor stores the injected observables and then
 * subscribes to most of them; each subscription publishes a message-only StreamChange. Listeners
 * react by calling getCards or getTutorialCard, which read the latest value of each input and
 * build a fresh result. The subscriptions live in one CompositeSubscription, and
 * wireUpStreamChanges refuses to wire a second time.
 */
package com.talralor.launcher.cards.system;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.cards.system.requests.ClockSetupRequest;
import com.talralor.launcher.cards.system.requests.DefaultLauncherRequest;
import com.talralor.launcher.cards.system.requests.LocationAccessRequest;
import com.talralor.launcher.cards.system.requests.LoginRequest;
import com.talralor.launcher.cards.system.requests.NetworkAccessRequest;
import com.talralor.launcher.cards.system.requests.NotificationAccessRequest;
import com.talralor.launcher.cards.system.requests.PlayServicesAvailabilityRequest;
import com.talralor.launcher.cards.system.requests.ServerInaccessibleRequest;
import com.talralor.launcher.cards.system.requests.SpotifyBroadcastRequest;
import com.talralor.launcher.cards.system.requests.UpdateRequest;
import com.talralor.launcher.cards.system.tutorial.TutorialCard;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.auth.AuthProvider;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import rx.Observable;
import rx.RxUtils;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Service which takes in a bunch of observables and determines what system cards to show.
 */
@Singleton
public class SystemCardService {

    private final Context context;
    /**
     * Shared outlet: every PublishStreamChange created here pushes into this subject.
     */
    private final PublishSubject<StreamChange> streamChangeSubject;
    private final Observable<AuthProvider> loggedInProvider;
    private final Observable<Boolean> isUpdateRequired;
    private final Observable<Boolean> isNetworkConnectedObservable;
    private final Observable<Boolean> isClockSetupRequested;
    private final Observable<MessageBusController.SyncResult> syncStatusObservable;
    private final Observable<Boolean> isNotifEnabled;
    private final Observable<Boolean> isBentoHome;
    private final Observable<Boolean> areLocation;
    /**
     * When its latest value is true, every condition in getCards and getTutorialCard is bypassed,
     * though getCards still drops dismissed requests.
     */
    private final Observable<Boolean> forceDisplay;
    private final Observable<Boolean> isSpotifyOff;
    /**
     * Holds ConnectionResult codes. It is read only in getCards and is not among the sources
     * subscribed in wireUpStreamChanges, so a change here alone publishes no StreamChange.
     */
    private final Observable<Integer> googlePlayAvailability;
    /**
     * Passed into every request built in getCards.
     */
    private final SharedPreferences sharedPreferences;

    private final BooleanPreference seenTutorialCard;
    private final Observable<Boolean> tutorialFinished;
    /**
     * Holds the subscriptions made in wireUpStreamChanges; its non-empty state is what the
     * double-wiring guard checks.
     */
    private final CompositeSubscription changeSubscription = new CompositeSubscription();

    public SystemCardService(Application application,
                             PublishSubject<StreamChange> streamChangeSubject,
                             Observable<AuthProvider> loggedInProvider,
                             Observable<Boolean> isUpdateRequired,
                             Observable<Boolean> isNetworkConnected,
                             Observable<Boolean> isClockSetupRequested,
                             Observable<MessageBusController.SyncResult> syncStatusObservable,
                             Observable<Boolean> isNotifEnabled,
                             Observable<Boolean> isBentoHome,
                             Observable<Boolean> areLocation,
                             Observable<Boolean> forceDisplay,
                             Observable<Boolean> isSpotifyOff,
                             Observable<Integer> googlePlayAvailability,
                             Observable<Boolean> tutorialChanged,
                             SharedPreferences sharedPreferences,
                             BooleanPreference seenTutorialCard) {
        this.context = application;
        this.streamChangeSubject = streamChangeSubject;
        this.loggedInProvider = loggedInProvider;
        this.isUpdateRequired = isUpdateRequired;
        this.isNetworkConnectedObservable = isNetworkConnected;
        this.isClockSetupRequested = isClockSetupRequested;
        this.syncStatusObservable = syncStatusObservable;
        this.isNotifEnabled = isNotifEnabled;
        this.isBentoHome = isBentoHome;
        this.areLocation = areLocation;
        this.forceDisplay = forceDisplay;
        this.isSpotifyOff = isSpotifyOff;
        this.googlePlayAvailability = googlePlayAvailability;
        this.sharedPreferences = sharedPreferences;
        this.seenTutorialCard = seenTutorialCard;
        this.tutorialFinished = tutorialChanged;
        // Called last, after every field is assigned, because a source that emits on subscribe
        // publishes a change at once, and a listener may then call getCards.
        wireUpStreamChanges();
    }

    public TutorialCard getTutorialCard() {
        // The && binds tighter than ||, so this reads as (not seen and tutorial finished) or
        // force. Example: seen=true, finished=true, force=false yields null, while seen=true,
        // force=true still yields a card. A missing value for either observable reads as false.
        if (!seenTutorialCard.get() && RxUtils.lastValue(tutorialFinished, false) || RxUtils.lastValue(forceDisplay, false)) {
            return new TutorialCard();
        }
        // Null tells the caller there is no tutorial card to show.
        return null;
    }

    /**
     * @return new list containing a current snapshot of the system cards which the user should see.
     */
    public List<BentoSystemCard> getCards() {
        // A new list on each call, filled in the order of the checks below, so callers may keep or
        // change it without touching later snapshots.
        final List<BentoSystemCard> systemCards = new ArrayList<>();

        // Add normal cards
        boolean force = RxUtils.lastValue(forceDisplay, false);
        // This needs both a FAIL_NETWORK sync result and no network according to Utils, so a
        // failure recorded before reconnecting shows no card. With no sync value, the null
        // fallback matches nothing.
        if (force || (MessageBusController.SyncResult.FAIL_NETWORK.equals(RxUtils.lastValue(syncStatusObservable, null)) && !Utils.isNetworkAvailable(context))) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new NetworkAccessRequest(sharedPreferences)));
        }

        // Only FAIL_SERVER qualifies, and a missing sync value (null) never matches.
        if (force || MessageBusController.SyncResult.FAIL_SERVER.equals(RxUtils.lastValue(syncStatusObservable, null))) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new ServerInaccessibleRequest(sharedPreferences)));
        }

        if (force || RxUtils.lastValue(isClockSetupRequested, false)) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new ClockSetupRequest(sharedPreferences)));
        }

        if (force || RxUtils.lastValue(isUpdateRequired, false)) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new UpdateRequest(sharedPreferences)));
        }

        // The check is inverted: a missing isBentoHome value reads as false, so the card shows
        // until the source reports true. The notification and location checks below work the same
        // way.
        if (force || !RxUtils.lastValue(isBentoHome, false)) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new DefaultLauncherRequest(sharedPreferences)));
        }

        if (force || !RxUtils.lastValue(isNotifEnabled, false)) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new NotificationAccessRequest(sharedPreferences)));
        }

        // The fallback is SUCCESS, so no value means no card. Under force, the request still
        // receives the real code, which may be SUCCESS.
        int playServiceAvailability = RxUtils.lastValue(googlePlayAvailability, ConnectionResult.SUCCESS);
        if (force || playServiceAvailability != ConnectionResult.SUCCESS) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new PlayServicesAvailabilityRequest(sharedPreferences, playServiceAvailability)));
        }

        if (force || !RxUtils.lastValue(areLocation, false)) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new LocationAccessRequest(sharedPreferences)));
        }

        // requiresLogin is also true when no provider value exists yet.
        if (force || requiresLogin()) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new LoginRequest(sharedPreferences)));
        }

        if (force || RxUtils.lastValue(isSpotifyOff, false)) {
            addCardIfNotDismissed(systemCards, new BentoSystemCard(new SpotifyBroadcastRequest(sharedPreferences)));
        }
        return systemCards;
    }

    private void addCardIfNotDismissed(final List<BentoSystemCard> systemCards, BentoSystemCard card) {
        // A dismissed request is dropped even under force, so forcing display never brings back a
        // dismissed card.
        if (!card.getRequest().isDismissed()) {
            systemCards.add(card);
        }
    }

    private boolean requiresLogin() {
        // Read without a fallback argument; a null result is treated as logged out.
        AuthProvider authProvider = RxUtils.lastValue(loggedInProvider);
        // The anonymous provider counts as not logged in, so both it and null lead to the login
        // card.
        return authProvider == null || authProvider == AuthProvider.BENTO_ANONYMOUS;
    }

    private void wireUpStreamChanges() {
        // Any existing subscription triggers the throw; only the constructor calls this method, so
        // wiring happens once per instance.
        if (changeSubscription.hasSubscriptions()) {
            throw new IllegalStateException("Trying to wire up system card stream changes twice!");
        }

        // Emitted values are ignored, and each emission only publishes a fresh StreamChange
        // carrying the message. One source can therefore publish many identical changes, for
        // example one on subscribe and one per later update.
        changeSubscription.add(loggedInProvider.subscribe(new PublishStreamChange(streamChangeSubject, "Logged-in state changed")));
        changeSubscription.add(isUpdateRequired.subscribe(new PublishStreamChange(streamChangeSubject, "Update required state changed")));
        changeSubscription.add(isNetworkConnectedObservable.subscribe(new PublishStreamChange(streamChangeSubject, "Network state changed")));
        changeSubscription.add(syncStatusObservable.subscribe(new PublishStreamChange(streamChangeSubject, "Sync result state changed")));
        changeSubscription.add(isClockSetupRequested.subscribe(new PublishStreamChange(streamChangeSubject, "Clock setup state changed")));
        changeSubscription.add(isNotifEnabled.subscribe(new PublishStreamChange(streamChangeSubject, "Notification access state changed")));
        changeSubscription.add(isBentoHome.subscribe(new PublishStreamChange(streamChangeSubject, "Home button access state changed")));
        changeSubscription.add(areLocation.subscribe(new PublishStreamChange(streamChangeSubject, "Location services access state changed")));
        changeSubscription.add(isSpotifyOff.subscribe(new PublishStreamChange(streamChangeSubject, "Spotify access state changed")));
        changeSubscription.add(tutorialFinished.subscribe(new PublishStreamChange(streamChangeSubject, "Tutorial state changed")));
        changeSubscription.add(forceDisplay.subscribe(new PublishStreamChange(streamChangeSubject, "Force system card state display changed")));
    }

    /**
     * Generic, so one class can listen to Boolean, AuthProvider and SyncResult sources alike. It
     * carries only a message and leaves recomputing the cards to whoever consumes the subject.
     */
    private static final class PublishStreamChange<T> implements Action1<T> {
        private final PublishSubject<StreamChange> streamChangeSubject;
        private final String changeMessage;

        public PublishStreamChange(PublishSubject<StreamChange> streamChangeSubject, String changeMessage) {
            this.streamChangeSubject = streamChangeSubject;
            this.changeMessage = changeMessage;
        }

        @Override
        public void call(T t) {
            // A new StreamChange per emission, delivered to the subject's subscribers on the
            // thread that emitted.
            streamChangeSubject.onNext(new StreamChange(changeMessage));
        }
    }

}

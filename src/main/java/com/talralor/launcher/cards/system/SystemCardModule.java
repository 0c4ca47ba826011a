/*
 * Supplies the reactive state that system cards watch and builds the SystemCardService from it.
 * Four qualifiers each get a singleton Subject, which code elsewhere writes to, and a singleton
 * Observable over that same Subject, which consumers read. Most of the Observables drop repeated
 * values. The service combines these with streams from other modules, so the module is declared
 * incomplete.
 */
package com.talralor.launcher.cards.system;

import android.app.Application;
import android.content.SharedPreferences;

import com.talralor.launcher.cards.CardModule;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.data.annotations.AreLocationServicesEnabled;
import com.talralor.launcher.data.annotations.ClockSetupRequested;
import com.talralor.launcher.data.annotations.IsBentoHome;
import com.talralor.launcher.data.annotations.IsNetworkConnected;
import com.talralor.launcher.data.annotations.LoggedInProvider;
import com.talralor.launcher.data.annotations.PlayServicesAvailability;
import com.talralor.launcher.data.annotations.ShowTutorialCard;
import com.talralor.launcher.data.annotations.UpdateRequested;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.music.SpotifyBroadcastHeuristic.IsSpotifyBroadcastOff;
import com.talralor.launcher.notifications.NotificationModule.NotificationEnabled;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.ui.nux.NuxModule.SeenTutorialCard;
import com.talralor.launcher.ui.nux.home.HomeUtils;
import com.talralor.schemas.auth.AuthProvider;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * complete is false because several parameters of provideSystemCardService, such as
 * LoggedInProvider and IsNetworkConnected, are provided outside this module and CardModule.
 */
@Module (
    library = true,
    complete = false,
    includes = { CardModule.class }
)
public class SystemCardModule {

	@Provides @Singleton @IsBentoHome
	Subject<Boolean, Boolean> provideIsBentoHomeSubject(Application application) {
		boolean homePackage = HomeUtils.isBentoHome(application);
		// BehaviorSubject replays its latest value, so a late subscriber immediately gets either
		// this starting value or the last one pushed.
		return BehaviorSubject.create(homePackage);
	}

	@Provides @Singleton @IsBentoHome
	Observable<Boolean> provideIsBentoHome(@IsBentoHome Subject<Boolean, Boolean> isBentoHomeSubject) {
		// Emitting true, true, false yields true, false to subscribers.
		return isBentoHomeSubject.distinctUntilChanged();
	}

	@Provides @Singleton @PlayServicesAvailability
	Subject<Integer, Integer> provideGooglePlayAvailabilitySubject() {
		// The subject has no seed, so subscribers get nothing until the first availability code is
		// pushed.
		return BehaviorSubject.create();
	}

	@Provides @Singleton @PlayServicesAvailability
	Observable<Integer> provideGooglePlayAvailabilityObservable(@PlayServicesAvailability Subject<Integer,Integer> availabilitySubject) {
		// The subject is returned as is, without distinctUntilChanged, so repeated codes are
		// delivered.
		return availabilitySubject;
	}

	@Provides @Singleton @AreLocationServicesEnabled
	Subject<Boolean, Boolean> provideAreLocationSubject(Application application) {
		// Location state is read once, at first injection. Later changes appear only if something
		// pushes them into the subject.
		boolean locationEnabled = SystemCardUtil.isLocationEnabled(application);
		return BehaviorSubject.create(locationEnabled);
	}

	@Provides @Singleton @AreLocationServicesEnabled
	Observable<Boolean> provideAreLocationServicesEnabled(@AreLocationServicesEnabled Subject<Boolean, Boolean> locationSubject) {
		return locationSubject.distinctUntilChanged();
	}

	@Provides @Singleton @ShowTutorialCard
	Subject<Boolean, Boolean> tutorialChangeSubject() {
		// Starts at false, so subscribers see false until something pushes true.
		return BehaviorSubject.create(false);
	}

	@Provides @Singleton @ShowTutorialCard
	Observable<Boolean> tutorialChangeObservable(@ShowTutorialCard Subject<Boolean, Boolean> tutorialChangeSubject) {
		return tutorialChangeSubject.distinctUntilChanged();
	}

	@Provides @Singleton
	SystemCardService provideSystemCardService(Application application,
			PublishSubject<StreamChange> streamChange,
			@LoggedInProvider Observable<AuthProvider> loggedInProvider,
			@UpdateRequested Observable<Boolean> isUpdateRequired,
			@IsNetworkConnected Observable<Boolean> isNetworkConnected,
			@ClockSetupRequested Observable<Boolean> clockSetupRequested,
			Observable<MessageBusController.SyncResult> syncResult,
			@NotificationEnabled Observable<Boolean> isNotificationEnables,
			@IsBentoHome Observable<Boolean> isBentoHome,
			@AreLocationServicesEnabled Observable<Boolean> areLocationServicesEnabled,
			@ForceSystemCards Observable<Boolean> display,
			@IsSpotifyBroadcastOff Observable<Boolean> isSpotifyBroadcastOff,
			@PlayServicesAvailability Observable<Integer> googlePlayAvailability,
			SharedPreferences sharedPreferences,
			@SeenTutorialCard BooleanPreference seenTutorialCard,
			@ShowTutorialCard Observable<Boolean>showTutorialCardChange) {

		// The constructor takes showTutorialCardChange before sharedPreferences and
		// seenTutorialCard, which is a different order from this method's parameters.
		return new SystemCardService(application, streamChange, loggedInProvider,
				isUpdateRequired, isNetworkConnected, clockSetupRequested, syncResult,
				isNotificationEnables, isBentoHome, areLocationServicesEnabled, display,
				isSpotifyBroadcastOff, googlePlayAvailability, showTutorialCardChange,
				sharedPreferences, seenTutorialCard);
	}
}

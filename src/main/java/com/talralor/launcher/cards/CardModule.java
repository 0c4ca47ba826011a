/*
 * Declares how the card subsystem's services and event buses are built for Dagger 1 injection, and
 * marks every provider singleton so each key yields one shared instance per graph.
 * StatefulCardService is built from configuration, local state, a tracking subject, the
 * stream-change subject and a user-change stream. StreamService combines it with the system and
 * notification card services. Three qualified buses, for preference changes, card updates and
 * feedback dialog results, each pair a PublishSubject for publishers with an Observable over the
 * same instance for listeners.
 */
package com.talralor.launcher.cards;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.cards.core.CardPreferenceChange;
import com.talralor.launcher.cards.core.CardUpdate;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.cards.core.StreamService;
import com.talralor.launcher.cards.feedback.FeedbackDialogResult;
import com.talralor.launcher.cards.feedback.FeedbackModalResult;
import com.talralor.launcher.cards.system.SystemCardService;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.auth.UserChanged;
import com.talralor.launcher.notifications.NotificationCardService;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * complete = false lets providers take parameters that other modules bind, and library = true
 * keeps providers that nothing injects from failing validation.
 */
@Module(complete = false, library = true)
public class CardModule
{
    /**
     * Returns a fixed-size list from Arrays.asList naming three service types; the list is
     * separate from the provider methods below, so editing it changes no binding.
     */
    public static Collection<Class> getSingletonServiceClasses()
    {
        return Arrays.asList(
                StreamService.class,
                SystemCardService.class,
                CardNameService.class
        );
    }


    @Provides
    @Singleton
    StatefulCardService provideStatefulCardService(BentoConfiguration bentoConfiguration,
                                                   LocalState localState,
                                                   @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
                                                   PublishSubject<StreamChange> streamChangeSubject,
                                                   @UserChanged Observable<Object> userChangedSubject)
    {
        // streamChangeSubject is the singleton from provideStreamChangesSubject, so
        // StatefulCardService shares it with every other holder of that key.
        return new StatefulCardService(bentoConfiguration, localState, trackingSubject, streamChangeSubject, userChangedSubject);
    }

    @Provides
    @Singleton
    PublishSubject<StreamChange> provideStreamChangesSubject()
    {
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    StreamService provideStreamService(SystemCardService systemCardService,
                                       NotificationCardService notificationCardService,
                                       StatefulCardService statefulCardService)
    {
        return new StreamService(systemCardService,
                notificationCardService,
                statefulCardService);
    }

    @Provides
    @Singleton
    CardNameService provideCardNameService(CardSettingsStateService cardSettingsStateService)
    {
        return new CardNameService(cardSettingsStateService);
    }

    @Provides
    @Singleton
    @CardPreferenceChange
    PublishSubject<String> provideCardPreferenceChangeSubject() { return PublishSubject.create(); }

    @Provides
    @Singleton
    @CardPreferenceChange
    Observable<String> provideCardPreferenceChangeObservable(@CardPreferenceChange PublishSubject<String> subject) {
        // Returns the qualified subject itself, so this Observable and the PublishSubject are one
        // object. A PublishSubject replays nothing, so subscribers receive only the Strings
        // emitted after they subscribe.
        return subject;
    }

    //MARK: Feedback Bus
    @Provides
    @Singleton
    @FeedbackDialogResult
    PublishSubject<FeedbackModalResult> provideFeedbackDialogResultSubject() { return PublishSubject.create(); }

    @Provides
    @Singleton
    @CardUpdate
    PublishSubject<BentoCard> provideCardUpdateSubject() { return PublishSubject.create(); }


    @Provides
    @Singleton
    @CardUpdate
    Observable<BentoCard> provideCardUpdateObservable(@CardUpdate PublishSubject<BentoCard> subject) {
        // Same sharing as the preference bus: listeners on this Observable receive the BentoCard
        // values that publishers push into the CardUpdate subject after they subscribe.
        return subject;
    }

    @Provides
    @Singleton
    @FeedbackDialogResult
    Observable<FeedbackModalResult> provideFeedbackDialogObservable(@FeedbackDialogResult PublishSubject<FeedbackModalResult> subject) {
        // Gives feedback-result listeners a read-side type over the FeedbackDialogResult subject
        // while publishers keep the PublishSubject key.
        return subject;
    }

}

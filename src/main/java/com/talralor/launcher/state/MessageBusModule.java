/*
 * Builds the shared message-bus objects: Rx subjects for sync requests, heartbeats, user sleep,
 * tracking events and sync results, plus a tracking-event queue and the services built on them.
 * Each subject has a paired Observable provider that returns either the subject itself or a
 * distinctUntilChanged view of it. The tracking subject copies every event into the queue that
 * ClientMessageService receives.
 */
package com.talralor.launcher.state;

import android.app.Application;
import android.content.SharedPreferences;

import com.talralor.launcher.context.BentoContextChangeObservable;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.data.api.auth.UserChanged;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.messages.ClientMessageDatabase;
import com.talralor.launcher.messages.ClientMessageService;
import com.talralor.launcher.messages.ClientMessageSubscriptionService;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * complete = false allows dependencies such as Application, SharedPreferences and
 * AuthenticationHelper to come from other modules. library = true tolerates providers that nothing
 * injects.
 */
@Module(
    overrides = false,
    library = true,
    complete = false
)
public class MessageBusModule {
    /**
     * This static list is separate from injection, so it can be read without a graph.
     * Arrays.asList returns a fixed-size list, and calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static Collection<Class> getSingletonServiceClasses() {
        return Arrays.asList(
            ClientMessageService.class,
            ClientMessageSubscriptionService.class,
            ClientMessageDatabase.class,
            DeviceStateTrackingService.class,
            SyncAdapterManager.class
        );
    }

    @Provides
    @Singleton
    @SyncRequestObservable
    Observable<String> provideSyncRequestObservable(@SyncRequestObservable PublishSubject<String> subject) {
        return subject;
    }

    @Provides
    @Singleton
    @SyncRequestObservable
    PublishSubject<String> provideSyncRequestSubject() {
        return PublishSubject.create();
    }

    @Provides
    @Singleton
    BlockingQueue<TrackingEvent> provideTrackingQueue() {
        return new LinkedBlockingQueue<>();
    }

    @Provides
    @Singleton
    @TrackingObservable
    PublishSubject<TrackingEvent> provideTrackingEventSubject(final BlockingQueue<TrackingEvent> trackingEventQueue) {
        // A PublishSubject delivers onNext on the caller's thread, so the queue add runs
        // synchronously wherever an event is published.
        PublishSubject<TrackingEvent> trackingSubject = PublishSubject.create();
        // Every published tracking event is also queued for the client message service
        trackingSubject
            .subscribeOn(Schedulers.immediate())
            .subscribe(new Action1<TrackingEvent>() {
                @Override
                public void call(TrackingEvent trackingEvent) {
                    // add on an unbounded LinkedBlockingQueue does not block. A null event would
                    // make add throw a NullPointerException.
                    trackingEventQueue.add(trackingEvent);
                }
            });
        return trackingSubject;
    }

    @Provides
    @Singleton
    @TrackingObservable
    Observable<TrackingEvent> provideTrackingEventObservable(@TrackingObservable PublishSubject<TrackingEvent> subject) {
        return subject;
    }

    @Provides @Singleton
    @HeartbeatObservable
    PublishSubject<String> provideHeartbeatSubject() {
        return PublishSubject.create();
    }

    @Provides @Singleton
    @HeartbeatObservable
    Observable<String> provideHeartbeatObservable(@HeartbeatObservable PublishSubject<String> subject) {
        return subject;
    }

    @Provides @Singleton
    @UserSleepObservable
    PublishSubject<Boolean> provideUserSleepSubject() {
        return PublishSubject.create();
    }

    @Provides @Singleton
    @UserSleepObservable
    Observable<Boolean> provideUserSleepObservable(@UserSleepObservable PublishSubject<Boolean> subject) {
        // Repeats are dropped per subscriber: publishing false, false, true, true gives each
        // subscriber false, then true.
        return subject.distinctUntilChanged();
    }

    @Provides @Singleton
    BehaviorSubject<MessageBusController.SyncResult> provideSyncResultSubject() {
        // Subscribers receive UNKNOWN immediately until the first real result is pushed, and after
        // that they receive the latest result.
        return BehaviorSubject.create(MessageBusController.SyncResult.UNKNOWN);
    }

    @Provides @Singleton
    Observable<MessageBusController.SyncResult> provideSyncResultObservable(
        BehaviorSubject<MessageBusController.SyncResult> subject
    ) {
        // Combined with the BehaviorSubject, a new subscriber gets the current result at once,
        // then only changes.
        return subject.distinctUntilChanged();
    }

    @Provides
    @Singleton
    LocalStateService provideLocalStateService(
        @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
        Application context,
        BentoLocationService bentoLocationService,
        @BentoContextChangeObservable Observable<List<BentoContextType>> bentoContextChangeObservable,
        @HeartbeatObservable Observable<String> heartbeatObservable
    ) {
        return new LocalStateService(
            trackingSubject,
            context,
            bentoLocationService,
            bentoContextChangeObservable,
            heartbeatObservable
        );
    }

    @Provides
    @Singleton
    LocalState provideLocalState(LocalStateService localStateService) {
        // The result is read from the service once and reused, because the binding is a singleton.
        return localStateService.getLocalState();
    }

    @Provides
    @Singleton
    CardTrackingService provideCardTrackingService(@TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        return new CardTrackingService(trackingSubject);
    }

    @Provides
    @Singleton
    ClientMessageService provideClientMessageService(
        Lazy<ClientMessageDatabase> databaseLazy,
        DeviceStateTrackingService deviceStateTrackingService,
        ClientMessageSubscriptionService clientMessageSubscriptionService,
        MessageBusSyncScheduler messageBusSyncScheduler,
        BlockingQueue<TrackingEvent> trackingEventQueue,
        @UserChanged Observable<Object> userChangedSubject
    ) {
        // The same queue instance the tracking subject writes to is passed here, which is how
        // tracking events reach the service.
        return new ClientMessageService(
            databaseLazy,
            deviceStateTrackingService,
            clientMessageSubscriptionService,
            messageBusSyncScheduler,
            trackingEventQueue,
            userChangedSubject
        );
    }

    @Provides
    @Singleton
    SyncAdapterManager provideBentoSyncManager(
        AuthenticationHelper authenticationHelper,
        SharedPreferences sharedPreferences,
        @UserChanged Observable<Object> userChanged
    ) {
        // Takes the same UserChanged observable as ClientMessageService, so both respond to one
        // user-change stream.
        return new SyncAdapterManager(authenticationHelper, sharedPreferences, userChanged);
    }
}

/*
 * Produces one Boolean stream from two inputs: the current notification list tells whether Spotify
 * shows a notification, and the music play tracking events tell whether Spotify's play broadcast
 * has arrived. Both subscriptions feed update, which combines two flags and emits only when the
 * result changes.
 */
package com.talralor.launcher.music;

import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;

import javax.inject.Qualifier;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Guesses whether Spotify's "device broadcast status" setting is off: Spotify shows a notification
 * (it is playing) but no play broadcast from Spotify has reached the launcher yet.
 */
public class SpotifyBroadcastHeuristic {

    /**
     * The same package name is matched against notification metadata and against the package of
     * each music action.
     */
    static final String SPOTIFY_PACKAGE = "com.spotify.music";

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface IsSpotifyBroadcastOff {
    }

    /**
     * The stream starts at false, and the BehaviorSubject gives each new subscriber the latest
     * value.
     */
    private final BehaviorSubject<Boolean> isOffSubject = BehaviorSubject.create(false);
    private boolean spotifyNotificationShown = false;
    private boolean spotifyBroadcastReceived = false;

    public SpotifyBroadcastHeuristic(Observable<Collection<BentoNotificationData>> notifications,
                                     Observable<TrackingEvent> musicPlays) {
        // The subscriptions are made at construction, so the heuristic starts working as soon as
        // it is built.
        notifications.subscribe(new Action1<Collection<BentoNotificationData>>() {
            @Override
            public void call(Collection<BentoNotificationData> current) {
                // One Spotify notification anywhere in the current collection is enough. A later
                // collection without one sets the flag back to false.
                boolean shown = false;
                for (BentoNotificationData data : current) {
                    if (SPOTIFY_PACKAGE.equals(data.getMetadata().getPackageName())) {
                        shown = true;
                        break;
                    }
                }
                // Passing null leaves the broadcast flag as it is.
                update(shown, null);
            }
        });
        musicPlays.subscribe(new Action1<TrackingEvent>() {
            @Override
            public void call(TrackingEvent event) {
                Object specificEvent = event.getSpecificEvent();
                // Only MusicAction events from Spotify count. Every other tracking event is
                // ignored.
                if (specificEvent instanceof MusicAction
                        && SPOTIFY_PACKAGE.equals(((MusicAction) specificEvent).getPackageName())) {
                    // Once this flag is set it stays true, so from then on the result is always
                    // false.
                    update(null, true);
                }
            }
        });
    }

    public Observable<Boolean> getObservable() {
        return isOffSubject;
    }

    /**
     * The method is synchronized so that both flags and the emitted value change together.
     */
    private synchronized void update(Boolean notificationShown, Boolean broadcastReceived) {
        if (notificationShown != null) {
            spotifyNotificationShown = notificationShown;
        }
        if (broadcastReceived != null) {
            spotifyBroadcastReceived = broadcastReceived;
        }
        // A notification shown with no broadcast gives true. When a Spotify broadcast then
        // arrives, the result becomes false.
        boolean isOff = spotifyNotificationShown && !spotifyBroadcastReceived;
        // Values are emitted only on change, so a repeated notification list emits nothing.
        if (isOff != isOffSubject.getValue()) {
            isOffSubject.onNext(isOff);
        }
    }
}

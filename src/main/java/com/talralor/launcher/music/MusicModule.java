/*
 * Dagger bindings for the music package. One PublishSubject carries the player state: MusicService
 * writes to it, and the same instance is handed out as a read-only Observable under the same
 * qualifier. The proxy and the heuristic are singletons. The heuristic subscribes to its two input
 * streams as soon as Dagger builds it.
 */
package com.talralor.launcher.music;

import com.talralor.launcher.music.SpotifyBroadcastHeuristic.IsSpotifyBroadcastOff;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.state.MusicPlayObservable;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Collection;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Music playback for the cards: the proxy to MusicService, the player state stream and the
 * Spotify broadcast heuristic. complete=false: the notification bus and the music play stream are
 * bound in other modules.
 */
@Module(
    complete = false,
    library = true
)
public class MusicModule {

  @Provides @Singleton @MediaPlayerStateObservable
  PublishSubject<MediaPlayerState> provideMediaPlayerStateSubject() {
    // A PublishSubject replays nothing, so a late subscriber sees only later states and must ask
    // MusicServiceProxy for the current one.
    return PublishSubject.create();
  }

  @Provides @Singleton @MediaPlayerStateObservable
  Observable<MediaPlayerState> provideMediaPlayerStateObservable(
      @MediaPlayerStateObservable PublishSubject<MediaPlayerState> subject) {
    // The subject is returned as is, so readers see exactly what MusicService publishes.
    return subject;
  }

  @Provides @Singleton
  MusicServiceProxy provideMusicServiceProxy() {
    return new MusicServiceProxy();
  }

  @Provides @Singleton
  SpotifyBroadcastHeuristic provideSpotifyBroadcastHeuristic(
      Observable<Collection<BentoNotificationData>> notificationsObservable,
      @MusicPlayObservable Observable<TrackingEvent> musicPlayObservable) {
    return new SpotifyBroadcastHeuristic(notificationsObservable, musicPlayObservable);
  }

  @Provides @Singleton @IsSpotifyBroadcastOff
  Observable<Boolean> provideIsSpotifyBroadcastOff(SpotifyBroadcastHeuristic heuristic) {
    // The flag stream belongs to the singleton heuristic, so every consumer shares one state.
    return heuristic.getObservable();
  }
}

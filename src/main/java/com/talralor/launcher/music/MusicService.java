/*
 * Plays a music card's stream of tracks in order, one MediaPlayer at a time, and reports to two
 * streams: player states through setState and playback tracking events through track. The proxy
 * calls load, then playTrackAt. onPrepared starts playback, shows a notification and publishes
 * PLAYING. onCompletion advances to the next track until the list ends. Every path that drops a
 * player goes through releasePlayer. It tracks STOP only when a track was actually playing or
 * paused, and it leaves publishing the new state to its caller.
 */
package com.talralor.launcher.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.R;
import com.talralor.launcher.broadcasts.MusicPlaybackParsers;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.MusicTrackItem;
import com.talralor.schemas.cards.StreamItem;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.MusicActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Plays the tracks of a music card's stream with a MediaPlayer, one after the other. Bound and
 * started by BentoServiceContainer, driven through MusicServiceProxy. Every state change is
 * published on the @MediaPlayerStateObservable stream.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * showNotification and dismissNotification use the same id, so each new track's notification
     * replaces the last and one cancel removes it.
     */
    private static final int NOTIFICATION_ID = 0x6d75;
    /**
     * On Android O and later, showNotification creates this channel before every post. Creating a
     * channel that already exists does not add a second one.
     */
    private static final String CHANNEL_ID = "music";

    /**
     * onBind returns this binder, so a client bound in the same process gets the service object
     * itself.
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Inject @MediaPlayerStateObservable protected PublishSubject<MediaPlayerState> mediaPlayerStateSubject;
    @Inject @TrackingObservable protected PublishSubject<TrackingEvent> trackingSubject;

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    /**
     * This is usually the last state published. releasePlayer and onCompletion also set it
     * directly without publishing.
     */
    private MediaPlayerState state = MediaPlayerState.STOPPED;
    /**
     * Never null: load swaps in an empty list when the stream or its tracks are missing.
     */
    private List<MusicTrackItem> tracks = Collections.emptyList();
    private Item payload;
    /**
     * track() reads tracks.get(currentTrackIndex), so this index must be in range whenever a
     * tracking event can fire.
     */
    private int currentTrackIndex = 0;
    private int cardTemplateType;

    @Override
    public void onCreate() {
        super.onCreate();
        // The system constructs the service outside the object graph.
        if (mediaPlayerStateSubject == null) {
            // The field check means a service that has already been injected is not injected
            // twice.
            LauncherApplication.get(this).inject(this);
        }
        mediaPlayerStateSubject.onNext(MediaPlayerState.SERVICE_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a sticky service after killing it. The intent is ignored here, so a
        // restart with a null intent does no harm.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releasing first lets a track that is still playing or paused record its STOP event
        // before the service goes away.
        releasePlayer();
        dismissNotification();
        super.onDestroy();
    }

    MediaPlayerState getState() {
        return state;
    }

    int getCurrentTrackIndex() {
        return currentTrackIndex;
    }

    Item getPayload() {
        return payload;
    }

    /**
     * Stops what plays and takes the stream's tracks, positioned on the first.
     */
    void load(Item payload, StreamItem stream, int cardTemplateType, CardAction cardAction) {
        // This must run before tracks is replaced, because the STOP event that releasePlayer may
        // send reads the old stream's current track.
        releasePlayer();
        this.payload = payload;
        this.cardTemplateType = cardTemplateType;
        this.tracks = stream != null && stream.getTracks() != null
                ? stream.getTracks() : Collections.<MusicTrackItem>emptyList();
        this.currentTrackIndex = 0;
        // STOPPED is published even when the player was already stopped, so observers always see
        // the newly loaded stream as not playing.
        setState(MediaPlayerState.STOPPED);
    }

    void playTrackAt(int index) {
        // The check comes before releasePlayer. With 3 tracks, playTrackAt(3) only logs, and
        // whatever is playing keeps playing.
        if (index < 0 || index >= tracks.size()) {
            Timber.w("No track at %d of %d", index, tracks.size());
            return;
        }
        // This releases the old player while currentTrackIndex still points at its track, so its
        // STOP event names the right track.
        releasePlayer();
        currentTrackIndex = index;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // All three callbacks come back to this service, and onPrepared and onCompletion ignore
        // calls from any player but the current one.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(tracks.get(index).getStreamUrl());
            // PREPARING is published before prepareAsync. If that call throws, observers see
            // PREPARING followed by STOPPED from the catch block.
            setState(MediaPlayerState.PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Timber.e(e, "Could not play track %d", index);
            releasePlayer();
            setState(MediaPlayerState.STOPPED);
        }
    }

    void pause() {
        // Only PLAYING can pause. PREPARING is cancelled by dropping the player, and releasePlayer
        // sends no STOP because nothing was audible. Any other state is left unchanged.
        if (state == MediaPlayerState.PLAYING) {
            mediaPlayer.pause();
            setState(MediaPlayerState.PAUSED);
            track(MusicActionType.PAUSE);
        } else if (state == MediaPlayerState.PREPARING) {
            releasePlayer();
            setState(MediaPlayerState.STOPPED);
        }
    }

    void resume() {
        // Only a paused player resumes. From STOPPED, playback needs playTrackAt instead.
        if (state == MediaPlayerState.PAUSED) {
            mediaPlayer.start();
            setState(MediaPlayerState.PLAYING);
            track(MusicActionType.START);
        }
    }

    void dismissNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancelling by the shared id removes whichever track's notification is currently
            // showing.
            manager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Callbacks from a player that is no longer current are ignored.
        if (mp != mediaPlayer) {
            return;
        }
        mp.start();
        setState(MediaPlayerState.PLAYING);
        track(MusicActionType.START);
        // The notification goes up only when a track actually starts. resume() does not post it
        // again.
        showNotification(tracks.get(currentTrackIndex));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        // COMPLETE is tracked while currentTrackIndex still points at the finished track.
        track(MusicActionType.COMPLETE);
        // The track has ended, so releasing its player is no stop.
        state = MediaPlayerState.STOPPED;
        // With 3 tracks, finishing index 1 starts index 2. Finishing index 2 releases the player
        // and publishes STOPPED.
        if (currentTrackIndex + 1 < tracks.size()) {
            playTrackAt(currentTrackIndex + 1);
        } else {
            releasePlayer();
            setState(MediaPlayerState.STOPPED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        Timber.e("MediaPlayer error %d/%d on track %d", what, extra, currentTrackIndex);
        releasePlayer();
        setState(MediaPlayerState.STOPPED);
        return true;
    }

    /**
     * Every published state change passes through here.
     */
    private void setState(MediaPlayerState newState) {
        state = newState;
        mediaPlayerStateSubject.onNext(newState);
    }

    private void releasePlayer() {
        // A STOP is tracked only for a track that was playing or paused. The state changes without
        // being published, because each caller publishes the state it wants next.
        if (state == MediaPlayerState.PLAYING || state == MediaPlayerState.PAUSED) {
            track(MusicActionType.STOP);
            state = MediaPlayerState.STOPPED;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The parser may return null, and then nothing is sent. The current index must be valid for
     * tracks at this point.
     */
    private void track(MusicActionType actionType) {
        TrackingEvent event = MusicPlaybackParsers.extractEventFromMusicCardPlay(actionType, tracks.get(currentTrackIndex),
                getPackageName(), cardTemplateType);
        if (event != null) {
            trackingSubject.onNext(event);
        }
    }

    private void showNotification(MusicTrackItem track) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Android O and later require a channel before a notification can be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.music_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(track.getTitle())
                .setContentText(track.getUser())
                .setOngoing(false)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}

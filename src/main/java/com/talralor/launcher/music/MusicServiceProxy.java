/*
 * Gives the cards one synchronized entry point to MusicService, whether or not the service is
 * bound. bindMusicService and unbindMusicService set the single service reference that every other
 * method checks. Only a load is held while no service is bound. Play, pause, resume and dismiss
 * calls made while unbound are dropped. While unbound, the state reads STOPPED and the track index
 * reads 0.
 */
package com.talralor.launcher.music;

import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.StreamItem;
import com.talralor.schemas.messages.tracking.CardAction;

import javax.inject.Singleton;

/**
 * Stands between the cards and the bound MusicService. A stream loaded before the service is
 * bound is handed over when it binds; without a service the player reads as STOPPED.
 */
@Singleton
public class MusicServiceProxy {

    /**
     * This is the only link to the service. It is null between unbindMusicService and the next
     * bindMusicService.
     */
    private MusicService musicService;

    /**
     * These fields hold the last load made while unbound. Each later load overwrites them.
     */
    private Item pendingPayload;
    private StreamItem pendingStream;
    private int pendingTemplateType;
    private CardAction pendingCardAction;

    public synchronized void bindMusicService(MusicService service) {
        this.musicService = service;
        // The handover happens only if a non-null stream was held. A load with a null stream while
        // unbound is never passed on at bind time.
        if (pendingStream != null) {
            service.load(pendingPayload, pendingStream, pendingTemplateType, pendingCardAction);
            pendingPayload = null;
            pendingStream = null;
            pendingCardAction = null;
        }
    }

    public synchronized void unbindMusicService() {
        // The service keeps running. The proxy just stops forwarding calls to it.
        this.musicService = null;
    }

    public synchronized MediaPlayerState getMediaPlayerState() {
        return musicService != null ? musicService.getState() : MediaPlayerState.STOPPED;
    }

    public synchronized int getCurrentTrackIndex() {
        return musicService != null ? musicService.getCurrentTrackIndex() : 0;
    }

    /**
     * Loads a stream of tracks without playing it. The payload is handed back by retrievePayload.
     */
    public synchronized void loadMediaPlayer(Item payload, StreamItem stream, int cardTemplateType, CardAction cardAction) {
        if (musicService != null) {
            musicService.load(payload, stream, cardTemplateType, cardAction);
        } else {
            pendingPayload = payload;
            // Only the latest unbound load is kept, and it is applied when the service binds.
            pendingStream = stream;
            pendingTemplateType = cardTemplateType;
            pendingCardAction = cardAction;
        }
    }

    public synchronized void playTrackAt(int index) {
        if (musicService != null) {
            musicService.playTrackAt(index);
        }
    }

    public synchronized void playCurrentTrackInStream() {
        if (musicService != null) {
            // This restarts the current track from its beginning, because playTrackAt always
            // builds a new player.
            musicService.playTrackAt(musicService.getCurrentTrackIndex());
        }
    }

    public synchronized void processPauseRequest() {
        if (musicService != null) {
            musicService.pause();
        }
    }

    public synchronized void processResumeRequest() {
        if (musicService != null) {
            musicService.resume();
        }
    }

    public synchronized Object retrievePayload() {
        // Before the handover this returns the held payload. Afterwards it returns the payload the
        // service loaded.
        return musicService != null ? musicService.getPayload() : pendingPayload;
    }

    public synchronized void dismissNotification() {
        if (musicService != null) {
            musicService.dismissNotification();
        }
    }
}

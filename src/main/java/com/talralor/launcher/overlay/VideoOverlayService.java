/*
 * Runs a floating YouTube player window over other apps. onStartCommand decodes the playlist and
 * the chosen video from its intent, then starts that video in a single player view created by
 * showPlayer. Player callbacks are posted to the main looper. From there they either send tracking
 * events, advance through the playlist, or rebuild the detail screen's intent for a return at the
 * current time. Every way out goes through closePlayer. removePlayer tears down the view, the
 * window and the child Mortar scope in that order.
 */
package com.talralor.launcher.overlay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.R;
import com.talralor.launcher.broadcasts.MusicPlaybackParsers;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.util.TemplateUtils;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.YoutubeListItem;
import com.talralor.schemas.cards.YoutubeVideoItem;
import com.talralor.schemas.messages.tracking.MusicActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.util.AvroUtils;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import mortar.Blueprint;
import mortar.Mortar;
import mortar.MortarScope;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * The YouTube mini player: a YoutubePlayerView floating over other apps, started by the YouTube
 * detail screen with the playlist, the video and the start offset. Plays the playlist on from
 * that video; a double tap returns to the full screen at the current time, the close button (or
 * the extra "extra_close_player") ends it.
 */
public class VideoOverlayService extends Service implements YoutubePlayerView.YoutubePlayerListener {

    /**
     * The return intent uses the same keys, so MainActivity reads both directions the same way.
     */
    static final String EXTRA_CARD = "extra_card";
    static final String EXTRA_PLAYLIST = "extra_playlist";
    static final String EXTRA_PLAYLIST_INDEX = "extra_playlist_index";
    static final String EXTRA_VIDEO_START_SECONDS = "extra_video_start_seconds";
    static final String EXTRA_CARD_ACTION = "extra_card_action";
    static final String EXTRA_CLOSE_PLAYER = "extra_close_player";

    /**
     * The player's scope under the application's: its graph injects the player's web view.
     */
    private static final Blueprint BLUEPRINT = new Blueprint() {
        @Override
        public String getMortarScopeName() {
            // The class name is the scope's name, so requireChild finds an existing child scope if
            // one is already there.
            return VideoOverlayService.class.getName();
        }

        @Override
        public Object getDaggerModule() {
            return new Module();
        }
    };

    /**
     * The module is incomplete and a library, so the player's web view is injected from bindings
     * provided by the parent graph.
     */
    @dagger.Module(injects = YoutubeOverlayWebView.class, complete = false, library = true)
    static class Module {
    }

    @Inject @TrackingObservable protected PublishSubject<TrackingEvent> trackingSubject;

    /**
     * Player callbacks are moved onto the main looper before they touch views or fields.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private YoutubePlayerView playerView;
    private MortarScope playerScope;

    /**
     * The card key and the raw bytes are kept only so the return intent can carry them back
     * unchanged.
     */
    private Serializable cardKey;
    private byte[] playlistBytes;
    private byte[] cardActionBytes;
    private List<YoutubeVideoItem> videos;
    private int videoIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        // The system constructs the service outside the object graph.
        if (trackingSubject == null) {
            LauncherApplication.get(this).inject(this);
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is never bound. It is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, a close request or a missing playlist all end the player.
        if (intent == null || intent.getBooleanExtra(EXTRA_CLOSE_PLAYER, false)
                || !intent.hasExtra(EXTRA_PLAYLIST)) {
            closePlayer();
            return START_NOT_STICKY;
        }
        cardKey = intent.getSerializableExtra(EXTRA_CARD);
        playlistBytes = intent.getByteArrayExtra(EXTRA_PLAYLIST);
        cardActionBytes = intent.getByteArrayExtra(EXTRA_CARD_ACTION);
        Item playlist = AvroUtils.deserialize(playlistBytes, Item.class);
        ItemId videoId = AvroUtils.deserialize(intent.getByteArrayExtra(EXTRA_PLAYLIST_INDEX), ItemId.class);
        // The playlist's specific item is cast directly to YoutubeListItem.
        videos = ((YoutubeListItem) playlist.getSpecificItem()).getVideos();
        videoIndex = TemplateUtils.findVideoIndex(videos, videoId);
        // findVideoIndex returns a negative value when the id is not in the list.
        if (videoIndex < 0) {
            Timber.e("Video not found in the playlist");
            closePlayer();
            return START_NOT_STICKY;
        }
        // A later start reuses the window that is already showing and only switches the video.
        if (playerView == null && !showPlayer()) {
            closePlayer();
            return START_NOT_STICKY;
        }
        playerView.startVideo(videos.get(videoIndex), intent.getIntExtra(EXTRA_VIDEO_START_SECONDS, 0));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removePlayer();
        super.onDestroy();
    }

    private boolean showPlayer() {
        playerScope = Mortar.getScope(getApplication()).requireChild(BLUEPRINT);
        Context context = playerScope.createContext(
                new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light));
        LayoutInflater inflater = LayoutInflater.from(context);
        YoutubePlayerView view = (YoutubePlayerView) inflater.inflate(R.layout.overlay_youtube_player, null);
        view.setListener(this);
        view.findViewById(R.id.youtube_player_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoCloseClicked();
            }
        });

        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            // Drawing over other apps needs the user's permission.
            Timber.e(e, "Could not show the mini player");
            // On failure the view and the scope are released and false is returned, so the caller
            // closes the service.
            view.safeDestroy();
            destroyPlayerScope();
            return false;
        }
        playerView = view;
        return true;
    }

    private void removePlayer() {
        if (playerView != null) {
            playerView.safeDestroy();
            // The player is destroyed before its view leaves the window manager.
            windowManager.removeView(playerView);
            playerView = null;
        }
        destroyPlayerScope();
    }

    private void destroyPlayerScope() {
        if (playerScope != null) {
            // The child scope must be destroyed through its parent.
            Mortar.getScope(getApplication()).destroyChild(playerScope);
            playerScope = null;
        }
    }

    private void closePlayer() {
        removePlayer();
        // stopSelf leads to onDestroy, which calls removePlayer again. This does nothing the
        // second time, because both fields are already null.
        stopSelf();
    }

    @Override
    public void onVideoCloseClicked() {
        closePlayer();
    }

    /**
     * The answer to a double tap: back to the full screen at the current time.
     */
    @Override
    public void onCurrentPlayTimeReturned(final float seconds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player may already be closed by the time this runs.
                if (playerView == null) {
                    return;
                }
                Intent intent = new Intent(VideoOverlayService.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_CARD, cardKey)
                        .putExtra(EXTRA_PLAYLIST, playlistBytes)
                        .putExtra(EXTRA_PLAYLIST_INDEX, AvroUtils.serialize(videos.get(videoIndex).getId()))
                        .putExtra(EXTRA_VIDEO_START_SECONDS, (int) seconds)
                        .putExtra(EXTRA_CARD_ACTION, cardActionBytes);
                startActivity(intent);
                closePlayer();
            }
        });
    }

    @Override
    public void onVideoBuffering() {
    }

    @Override
    public void onVideoPlaying() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // videos is null if no start ever decoded a playlist.
                if (videos == null) {
                    return;
                }
                TrackingEvent event = MusicPlaybackParsers.extractEventFromYoutubeCardPlay(MusicActionType.START,
                        videos.get(videoIndex), getPackageName(), 14);
                if (event != null) {
                    trackingSubject.onNext(event);
                }
            }
        });
    }

    @Override
    public void onVideoPaused() {
    }

    /**
     * Plays on with the next video of the playlist; after the last one the player stays.
     */
    @Override
    public void onVideoEnd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With 3 videos, ending index 1 starts index 2 from 0 seconds. When index 2 ends,
                // nothing starts and the window stays open.
                if (playerView != null && videos != null && videoIndex + 1 < videos.size()) {
                    videoIndex++;
                    playerView.startVideo(videos.get(videoIndex), 0);
                }
            }
        });
    }
}

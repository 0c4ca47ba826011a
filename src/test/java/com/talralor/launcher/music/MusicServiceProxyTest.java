/*
 * Runs MusicService under Robolectric with the state subject from MusicModule and drives it
 * through the module's MusicServiceProxy. The test loads a two-track stream before binding, then
 * plays, pauses, resumes and lets the first track run out. ShadowMediaPlayer is told that each URL
 * lasts 1000 ms, so idling the main looper finishes preparation, and 1500 ms of idling ends track
 * 0. The recorded states must match the whole sequence in order.
 */
package com.talralor.launcher.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.MusicTrackItem;
import com.talralor.schemas.cards.StreamItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicServiceProxyTest {

    @Test
    public void playsPausesResumesAndMovesToTheNextTrack() {
        MusicModule module = new MusicModule();
        PublishSubject<MediaPlayerState> states = module.provideMediaPlayerStateSubject();
        final List<MediaPlayerState> seen = new ArrayList<>();
        // Subscribed before the service is created, so SERVICE_CREATE is recorded.
        module.provideMediaPlayerStateObservable(states).subscribe(seen::add);

        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class);
        // Set on the instance before create(), so the states sent from onCreate reach the test's
        // subject.
        controller.get().mediaPlayerStateSubject = states;
        MusicService service = controller.create().get();
        MusicServiceProxy proxy = module.provideMusicServiceProxy();

        StreamItem stream = new StreamItem();
        stream.setTracks(Arrays.asList(track("http://music.test/1"), track("http://music.test/2")));
        Item payload = new Item();
        // Loaded before the service binds, as a card may do.
        proxy.loadMediaPlayer(payload, stream, 9, null);
        // onBind(null) returns a LocalBinder whose getService is the service created above.
        proxy.bindMusicService(((MusicService.LocalBinder) controller.get().onBind(null)).getService());
        assertSame(payload, proxy.retrievePayload());
        assertEquals(MediaPlayerState.STOPPED, proxy.getMediaPlayerState());

        proxy.playCurrentTrackInStream();
        assertEquals(MediaPlayerState.PREPARING, proxy.getMediaPlayerState());
        // Preparation finishes only when the main looper runs, so the state is PREPARING before
        // this line and PLAYING after it.
        ShadowLooper.idleMainLooper();
        assertEquals(MediaPlayerState.PLAYING, proxy.getMediaPlayerState());
        assertEquals(0, proxy.getCurrentTrackIndex());

        proxy.processPauseRequest();
        assertEquals(MediaPlayerState.PAUSED, proxy.getMediaPlayerState());
        proxy.processResumeRequest();
        assertEquals(MediaPlayerState.PLAYING, proxy.getMediaPlayerState());

        // The first track ends: the second one plays.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // 1500 ms covers the 1000 ms track length, so completion fires and the proxy moves to
        // index 1, passing through PREPARING again.
        assertEquals(1, proxy.getCurrentTrackIndex());
        assertEquals(MediaPlayerState.PLAYING, proxy.getMediaPlayerState());

        assertEquals(Arrays.asList(MediaPlayerState.SERVICE_CREATE, MediaPlayerState.STOPPED,
                MediaPlayerState.PREPARING, MediaPlayerState.PLAYING, MediaPlayerState.PAUSED,
                MediaPlayerState.PLAYING, MediaPlayerState.PREPARING, MediaPlayerState.PLAYING), seen);
        assertSame(service, ((MusicService.LocalBinder) service.onBind(null)).getService());
    }

    private static MusicTrackItem track(String url) {
        // MediaInfo(1000, 0) gives the URL a 1000 ms duration and no preparation delay. Without it
        // the shadow player has no media registered for the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicTrackItem track = new MusicTrackItem();
        track.setStreamUrl(url);
        track.setTitle(url);
        return track;
    }
}

/*
 * Checks that the SoundCloud card plays its tracks, that each play event reaches the backend, and
 * that local state reports nothing playing once paused. One local backend serves a card with a
 * single stream item listing two tracks. Robolectric's media player shadow gets data for each
 * track URL so playback can finish. The test finds the card view in the stream, clicks play, lets
 * the first track run out, and clicks again. After the requested sync, it collects the backend's
 * MusicAction events as strings and checks for start, complete and pause.
 */
package com.talralor.launcher.cards.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.R;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.cards.MusicTrackItem;
import com.talralor.schemas.cards.StreamItem;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The SoundCloud card of the running stream plays its tracks, and the plays reach the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class SoundCloudCardTest {
    // Shared by the class, started in startBackend and stopped in stopBackend.
    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        // Fixes ANDROID_ID before any launcher code reads it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "music-device");
        // One stream item "Chill" with tracks "One" and "Two", in that order.
        StreamItem stream = StreamItem.newBuilder().setTitle("Chill").setTracks(Arrays.asList(track("One"), track("Two"))).build();
        // Template type 9 is what each tracked event must report, as in "START One 9".
        Card card = Card.newBuilder().setId("sc-1").setCollapseKey("soundcloud").setTemplateType(9).setGenerationTime(1L)
                .setTemplateData(List2TemplateData.newBuilder().setItems(Arrays.asList(Item.newBuilder()
                        .setId(ItemId.newBuilder().setId(Arrays.asList("chill")).build()).setSpecificItem(stream).build())).build())
                .build();
        backend = new LocalBackend(Screens.json(card));
        // The app reads the backend endpoint from this property, so it must be set before the
        // activity starts.
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    @Test public void aPlayedTrackIsTrackedAndUploaded() throws Exception {
        for (String title : new String[] {"One", "Two"}) {
            // The data source must match the stream URL that track() builds. MediaInfo(500, 0)
            // gives a duration of 500 ms and no preparation delay, so the track can finish while
            // the looper settles.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music.test/" + title),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        SoundCloudCardView card = null;
        // Polls at most 20 settle rounds over the recycler's laid-out children. The ternary keeps
        // any earlier match, so the last SoundCloudCardView child wins.
        for (int i = 0; i < 20 && card == null; i++) {
            Screens.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                card = list.getChildAt(c) instanceof SoundCloudCardView ? (SoundCloudCardView) list.getChildAt(c) : card;
            }
        }
        assertNotNull("the backend's card is in the stream", card);

        // A while later the user plays the first track, which then plays to its end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The first click starts "One". Per the comments, it plays to its end during the settle
        // and "Two" then begins.
        card.findViewById(R.id.play_pause_btn).performClick();
        Screens.settle();
        // The second track now plays, and the user pauses it.
        card.findViewById(R.id.play_pause_btn).performClick();
        Screens.settle();

        String user = backend.getUserNames().get(0);
        // Runs the sync the app asked for, taking the client states already held as the baseline.
        Screens.runRequestedSync(backend, user, backend.getClientStates(user).size());
        Set<String> tracked = new HashSet<>();
        for (ClientMessage message : backend.getClientMessages(user)) {
            // Non-tracking messages map to null, which fails the instanceof check below.
            Object event = message.getSpecificMessage() instanceof TrackingEvent
                    ? ((TrackingEvent) message.getSpecificMessage()).getSpecificEvent() : null;
            if (event instanceof MusicAction) {
                MusicAction action = (MusicAction) event;
                // Each event becomes "ACTION title templateType"; the set drops repeats.
                tracked.add(action.getAction() + " " + action.getTitle() + " " + action.getCardTemplateType());
            }
        }
        // containsAll allows other events as well; the message lists everything tracked if the
        // check fails.
        assertTrue(tracked.toString(), tracked.containsAll(Set.of("START One 9", "COMPLETE One 9", "PAUSE Two 9")));
        // Playback is paused, so the device state no longer reports music playing.
        Object services = Screens.field(activity.getApplication(), "bentoServiceContainer");
        LocalState state = (LocalState) Screens.field(Screens.field(services, "localStateService"), "state");
        assertFalse(state.getMusicPlay().isCurrentlyPlaying());
    }

    // The title serves as item id, title and the last part of the stream URL; every track has user
    // "Artist".
    private static MusicTrackItem track(String title) {
        return MusicTrackItem.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList(title)).build())
                .setTitle(title).setUser("Artist").setStreamUrl("http://music.test/" + title).build();
    }
}

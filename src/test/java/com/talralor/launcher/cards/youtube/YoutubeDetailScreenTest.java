/*
 * Walks the launcher from onboarding to its card stream, pushes a YouTube playlist card into the
 * stream presenter's card store, opens the card's video screen and checks the handoff of a video
 * to VideoOverlayService and back. Private state of the presenters is read and driven through
 * Screens.field reflection, so renaming any of those fields makes the test fail at run time rather
 * than at compile time. The order is fixed: the stream must be loaded and the presenter's
 * subscriptions ended before the card is pushed, and the mini player's intent must be captured
 * before the service is built from it.
 */
package com.talralor.launcher.cards.youtube;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.CardStream;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.overlay.VideoOverlayService;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.cards.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;

/** The video screen of a YouTube card, the mini player it hands the video to, and the way back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class YoutubeDetailScreenTest {

    @Test public void aVideoGoesToTheMiniPlayerAndBackToItsScreen() throws Exception {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        Object streamPresenter = field(list.getParent().getParent(), "mPresenter");
        // Settles at most ten times while streamLoaded is false; if it is still false after ten
        // rounds the test carries on anyway.
        for (int i = 0; i < 10 && !(Boolean) field(streamPresenter, "streamLoaded"); i++) {
            Screens.settle();
        }
        ((Subscription) field(streamPresenter, "subscriptions")).unsubscribe();
        // The presenter's Rx subscriptions were just unsubscribed, so stream updates through them
        // no longer reach the presenter and cannot replace the card pushed below.
        CardStream stream = (CardStream) field(streamPresenter, "cardStream");
        // Built exactly as video("video-2") builds its id, so the final assertEquals on
        // selectedItemId compares equal values.
        ItemId videoId = ItemId.newBuilder().setId(Arrays.asList("video-2")).build();
        Item playlist = Item.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList("liked")).build())
                .setSpecificItem(YoutubeListItem.newBuilder().setTitle("Liked").setThumbUrl("http://localhost/p.png")
                        .setVideos(Arrays.asList(video("video-1"), video("video-2"))).build()).build();
        // The collapse key "youtube", not the id "yt", is what the CardKey lookup below uses to
        // find this card.
        Card card = Card.newBuilder().setId("yt").setCollapseKey("youtube").setTemplateType(14).setGenerationTime(1L)
                .setTemplateData(List2TemplateData.newBuilder().setItems(Arrays.asList(playlist)).build()).build();
        // The card as the sync hands it to the card store.
        StatefulCardService cards = (StatefulCardService) field(streamPresenter, "statefulCardService");
        cards.refreshCards(Arrays.asList(ClientCard.newBuilder().setCard(card).build()));
        StatefulCard statefulCard = cards.getCardByKey(new CardKey("youtube"));
        // Replaces the whole stream with a one-card list, so the presenter looked up next is this
        // card's.
        stream.resetStream(new ArrayList<BentoCard>(Arrays.asList(statefulCard)));

        // The card's preview opens the video screen; the second video goes to the mini player at 30 s.
        ((YoutubeMusicCardPresenter) stream.getPresenter(statefulCard.getCardKey())).onPreviewClicked(playlist, list);
        Screens.settle();
        YoutubeDetailView screen = (YoutubeDetailView) Screens.top(activity);
        // The header's title reads on the header's background.
        TextView title = (TextView) screen.selectorBar.findViewById(R.id.title_primary_text_view);
        // The background must be a ColorDrawable; any other drawable on the header's parent makes
        // this cast throw.
        int background = ((ColorDrawable) ((View) screen.selectorBar.getParent()).getBackground()).getColor();
        // A ratio above 4.5 is the WCAG AA threshold for normal-size text.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), background) > 4.5);
        YoutubeDetailScreen.Presenter detail = screen.presenter;
        // Index 1 is video-2's position in the playlist's list of two videos.
        detail.onSelectItem(video("video-2"), 1);
        detail.launchMiniPlayer(30);
        Screens.settle();
        // After the handoff the detail view is no longer the top screen.
        assertTrue(!(Screens.top(activity) instanceof YoutubeDetailView));
        Intent toPlayer = null;
        // Drains every service started so far and keeps the last one that carries extra_playlist,
        // since the app can start other services too; if none has it, toPlayer stays null and the
        // next assertion throws.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            toPlayer = started.hasExtra("extra_playlist") ? started : toPlayer;
        }
        assertEquals(VideoOverlayService.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals(30, toPlayer.getIntExtra("extra_video_start_seconds", 0));

        // The player plays it; a double tap asks for the time and goes back to the full screen.
        VideoOverlayService player = Robolectric.buildService(VideoOverlayService.class, toPlayer).create().startCommand(0, 1).get();
        // Reports the player at 42 s; the intent back to the full screen must carry that time
        // rather than the 30 s it started from.
        player.onCurrentPlayTimeReturned(42f);
        Screens.settle();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(42, back.getIntExtra("extra_video_start_seconds", 0));
        // The launcher is the running home task: the system hands it the intent.
        java.lang.reflect.Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(activity, back);
        Screens.settle();
        // The full screen is a new view, so its presenter is read again from the top screen.
        detail = ((YoutubeDetailView) Screens.top(activity)).presenter;
        assertEquals(videoId, field(detail, "selectedItemId"));
    }

    // Uses the one id string as the item id, the video id and the title, so the test's expected
    // ItemId can be built from the same string.
    private static YoutubeVideoItem video(String id) {
        return YoutubeVideoItem.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList(id)).build()).setVideoId(id)
                .setTitle(id).setPostedBy("Channel").setThumbUrl("http://localhost/v.png").setViewCount(1L).build();
    }

}

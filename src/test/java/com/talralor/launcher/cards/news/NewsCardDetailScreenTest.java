/*
 * Checks that tapping a story on the news card opens the reader at that story, and that sharing
 * from the reader sends the story's URL. The test launches the activity, waits for the stream to
 * load and unsubscribes the stream presenter. It then passes a two-story card through the card
 * store and resets the stream to that card alone. It checks the lead story's title, opens the
 * second story, and checks the pager's index. Sharing from the reader starts an intent that wraps
 * the send intent, which carries the URL.
 */
package com.talralor.launcher.cards.news;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.CardStream;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.cards.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;

/** The news reader: a story tapped on the news card opens on its page, and can be shared. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class NewsCardDetailScreenTest {

    @Test public void aTappedStoryOpensInTheReader() throws Exception {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        Object streamPresenter = field(list.getParent().getParent(), "mPresenter");
        // Polls at most 10 settle rounds for "streamLoaded"; the test continues even if it stays
        // false.
        for (int i = 0; i < 10 && !(Boolean) field(streamPresenter, "streamLoaded"); i++) {
            Screens.settle();
        }
        ((Subscription) field(streamPresenter, "subscriptions")).unsubscribe();
        Item first = story("First");
        ((NewsItem) first.getSpecificItem()).setSource(null); // the lead story names no source
        Item second = story("Second");
        // The two stories in order, so "Second" is at index 1 and is the index the pager must
        // show.
        Category top = Category.newBuilder().setId(id("top")).setCategory("Top")
                .setItems(Arrays.asList(first, second)).build();
        // Collapse key "news" is the key looked up below; template type 16.
        Card card = Card.newBuilder().setId("news-1").setCollapseKey("news").setTemplateType(16).setGenerationTime(1L)
                .setTemplateData(CategoryTemplateData.newBuilder().setCategories(Arrays.asList(top)).build()).build();
        // The card as the sync hands it to the card store, then shown in the stream.
        StatefulCardService cards = (StatefulCardService) field(streamPresenter, "statefulCardService");
        // The card enters the card store as a sync would hand it, and is then fetched back by its
        // collapse key.
        cards.refreshCards(Arrays.asList(ClientCard.newBuilder().setCard(card).build()));
        StatefulCard news = cards.getCardByKey(new CardKey("news"));
        CardStream stream = (CardStream) field(streamPresenter, "cardStream");
        stream.resetStream(new ArrayList<BentoCard>(Arrays.asList(news)));
        Screens.settle();
        // findViewById returns the first match in the recycler's tree, which is the lead story's
        // title, "First".
        assertEquals("First", ((TextView) list.findViewById(R.id.lead_story_title)).getText().toString());

        ((NewsCardPresenter) stream.getPresenter(news.getCardKey())).openExpandedStory(second, 1, list);
        Screens.settle();
        // Screens.top gives the top screen, which after the tap is the reader.
        NewsCardDetailView reader = (NewsCardDetailView) Screens.top(activity);
        // Index 1 is "Second", the story passed to openExpandedStory.
        assertEquals(1, reader.storyPager.getCurrentItem());

        reader.presenter.onShareItem(reader);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent wraps the real send intent in EXTRA_INTENT, as a chooser does; its
        // EXTRA_TEXT is the story URL.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost/Second", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Item story(String title) {
        return Item.newBuilder().setId(id(title)).setSpecificItem(NewsItem.newBuilder().setTitle(title)
                .setStoryUrl("http://localhost/" + title).setBentoPreviewUrl("/preview/" + title)
                .setSource(NewsSource.newBuilder().setName("Wire").build()).setDate(1L).build()).build();
    }

    // An ItemId with the one-element list [id].
    private static ItemId id(String id) {
        return ItemId.newBuilder().setId(Arrays.asList(id)).build();
    }

}

/*
 * Tests the reddit detail screen that opens when a story on the reddit card is tapped. open()
 * launches the activity and waits for the stream, then unsubscribes the stream presenter. It
 * stores a reddit card around the given top category, makes it the only stream card, taps the
 * given story, and returns the detail view. The first test checks the pager index, the contrast of
 * the header's title against its background, and the shared URL. The second picks a sort with no
 * stories. It then checks that tapping the comments and the open button starts nothing and that
 * the loading view is shown.
 */
package com.talralor.launcher.cards.reddit;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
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

/** The reddit detail screen: a story tapped on the reddit card opens on its page, and can be shared. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class RedditDetailScreenTest {

    @Test public void aTappedStoryOpensInTheDetailScreen() throws Exception {
        Item second = story("Second");
        // "hot" holds the same "Second" instance as the top category, at index 1.
        Category hot = Category.newBuilder().setId(id("hot")).setCategory("hot")
                .setItems(Arrays.asList(story("First"), second)).build();
        // The top category holds the two stories and has "hot" as its only subcategory.
        Category top = Category.newBuilder().setId(id("front")).setCategory("front")
                .setItems(Arrays.asList(story("First"), second)).setSubcategories(Arrays.asList(hot)).build();
        RedditCardDetailView reader = open(top, second);
        // Index 1 is "Second", the tapped story.
        assertEquals(1, reader.storyPager.getCurrentItem());
        // The header's title reads on the header's background.
        TextView title = (TextView) reader.selectorBar.findViewById(R.id.title_primary_text_view);
        // The selector bar's parent must have a ColorDrawable background, or the cast throws.
        int background = ((ColorDrawable) ((View) reader.selectorBar.getParent()).getBackground()).getColor();
        // calculateContrast gives a ratio from 1 to 21 and throws if the background is
        // translucent; 4.5 is the WCAG AA minimum for normal text.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), background) > 4.5);

        reader.presenter.onShareItem(reader);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent wraps the send intent in EXTRA_INTENT; that inner intent carries the
        // story URL.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost/Second", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void commentsAndOpenOnASortWithNoStoriesYetDoNothing() throws Exception {
        Item second = story("Second");
        Category hot = Category.newBuilder().setId(id("hot")).setCategory("hot")
                .setItems(Arrays.asList(story("First"), second)).build();
        // "new" has an empty item list and is not refreshable, so there is nothing to show for it
        // and no way to fetch more.
        Category empty = Category.newBuilder().setId(id("new")).setCategory("new")
                .setItems(new ArrayList<Item>()).setRefreshable(false).build();
        // The subcategories are "hot" then "new", so position 1 in the sort list is taken to be
        // "new".
        Category top = Category.newBuilder().setId(id("front")).setCategory("front")
                .setItems(Arrays.asList(story("First"), second)).setSubcategories(Arrays.asList(hot, empty)).build();
        RedditCardDetailView reader = open(top, second);

        // The reader picks "new" in the header's selector, then taps the comments and the tray's open button.
        reader.selectorBar.performClick();
        Screens.settle();
        AbsListView sorts = (AbsListView) reader.selector.findViewById(R.id.selector_right);
        // Clicks position 1 with id 1, using the adapter's own view for that position as the
        // clicked view.
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        Screens.settle();
        reader.storyPager.findViewById(R.id.comment_count).performClick();
        Screens.settle();
        reader.itemTray.findViewById(R.id.open_external_button).performClick();
        Screens.settle();
        // With the empty sort picked, the loading view is visible and neither tap started an
        // activity.
        assertEquals(View.VISIBLE, reader.loadingView.getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the launcher, shows the reddit card with this category, and taps the story on it. */
    private static RedditCardDetailView open(Category top, Item tapped) throws Exception {
        // Each call launches a fresh activity, so the two tests share no screen state.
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
        // Collapse key "reddit" is the key looked up below; template type 4.
        Card card = Card.newBuilder().setId("reddit-1").setCollapseKey("reddit").setTemplateType(4).setGenerationTime(1L)
                .setTemplateData(CategoryTemplateData.newBuilder().setCategories(Arrays.asList(top)).build()).build();
        // The card as the sync hands it to the card store, then shown in the stream.
        StatefulCardService cards = (StatefulCardService) field(streamPresenter, "statefulCardService");
        // The card enters the card store as a sync would hand it, and is then fetched back by its
        // collapse key.
        cards.refreshCards(Arrays.asList(ClientCard.newBuilder().setCard(card).build()));
        StatefulCard reddit = cards.getCardByKey(new CardKey("reddit"));
        CardStream stream = (CardStream) field(streamPresenter, "cardStream");
        stream.resetStream(new ArrayList<BentoCard>(Arrays.asList(reddit)));

        ((RedditCardPresenter) stream.getPresenter(reddit.getCardKey())).onStoryClick(tapped, 1, list);
        Screens.settle();
        // After the tap, the top screen is the detail view, or the cast throws.
        return (RedditCardDetailView) Screens.top(activity);
    }

    // Like the news stories, plus a score of 10 and a comment count of 2, which give the story's
    // score and comment views something to show.
    private static Item story(String title) {
        return Item.newBuilder().setId(id(title)).setSpecificItem(NewsItem.newBuilder().setTitle(title)
                .setStoryUrl("http://localhost/" + title).setBentoPreviewUrl("/preview/" + title)
                .setSource(NewsSource.newBuilder().setName("Wire").build()).setDate(1L)
                .setScore(10).setCommentCount(2).build()).build();
    }

    // An ItemId with the one-element list [id].
    private static ItemId id(String id) {
        return ItemId.newBuilder().setId(Arrays.asList(id)).build();
    }

}

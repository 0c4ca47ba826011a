/*
 * Tests how a story tap on the cricket card carries out the story's default action. Setup launches
 * the activity and waits for the stream to load. It then unsubscribes the stream presenter's
 * subscriptions and resets the stream to a single hand-built card, whose presenter the tests
 * drive. Each tap builds a story with a given action, clicks it, and returns the next activity
 * Robolectric recorded as started. The in-app browser preference comes from the action handler, so
 * a test can switch it between taps.
 */
package com.talralor.launcher.cards.delegates;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talralor.cards.Deck;
import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardStream;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.cricinfo.CricinfoCardPresenter;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.launcher.ui.browse.BrowseView;
import com.talralor.schemas.cards.*;
import com.talralor.schemas.generic.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;

/** The actions of a card's items, run as a tap on a story of a card in the stream runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class ActionHandlerTest {

    private MainActivity activity;
    private CricinfoCardPresenter card;
    // The action handler's own "bentoBrowserPref", so setting it changes how URL actions are
    // opened.
    private BooleanPreference useInAppBrowser;
    private View view;

    @Before public void streamWithACard() throws Exception {
        Screens.seeOnboarding();
        activity = Screens.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        Object presenter = field(list.getParent().getParent(), "mPresenter");
        // Polls at most 10 settle rounds for "streamLoaded"; if it never turns true, setup carries
        // on anyway.
        for (int i = 0; i < 10 && !(Boolean) field(presenter, "streamLoaded"); i++) {
            Screens.settle();
        }
        ((Subscription) field(presenter, "subscriptions")).unsubscribe();
        useInAppBrowser = (BooleanPreference) field(field(presenter, "actionHandler"), "bentoBrowserPref");
        CardStream stream = (CardStream) field(presenter, "cardStream");
        // The smallest card the cricket presenter is given: collapse key "cricket", template type
        // 15, and one "Top" category with an empty item list.
        Card server = Card.newBuilder().setId("c").setCollapseKey("cricket").setTemplateType(15).setGenerationTime(1L)
                .setTemplateData(CategoryTemplateData.newBuilder().setCategories(Arrays.asList(Category.newBuilder()
                        .setId(ItemId.newBuilder().setId(Arrays.asList("top")).build()).setCategory("Top")
                        .setItems(Collections.<Item>emptyList()).build())).build()).build();
        // The card goes into a Deck for key "cricket" and is wrapped as a StatefulCard, so
        // resetStream can make it the only card.
        Deck deck = new Deck("cricket");
        deck.addOrReplaceCard(ClientCard.newBuilder().setCard(server).build());
        StatefulCard statefulCard = new StatefulCard(deck);
        stream.resetStream(new ArrayList<BentoCard>(Arrays.asList(statefulCard)));
        // getPresenter returns the presenter created for the card's key, which for this template
        // is a CricinfoCardPresenter.
        card = (CricinfoCardPresenter) stream.getPresenter(statefulCard.getCardKey());
        // The recycler is handed to onStoryClick as the clicked view.
        view = list;
    }

    // Taps position 0 with a story "Story" carrying the action as its default.
    // getNextStartedActivity consumes the recorded intent, so each call sees only its own tap, or
    // null if nothing started.
    private Intent tap(Object action) {
        card.onStoryClick(Item.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList("story")).build())
                .setSpecificItem(NewsItem.newBuilder().setTitle("Story").build())
                .setDefaultAction(Action.newBuilder().setSpecificAction(action).build()).build(), 0, view);
        Screens.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test public void aLinkOpensInTheInAppBrowserOnlyWhenPreferred() {
        useInAppBrowser.set(true);
        // With the preference on, no external activity starts; the top screen becomes the
        // BrowseView instead.
        assertNull(tap(UrlAction.newBuilder().setUrl("http://example.com/story").build()));
        assertTrue(Screens.top(activity) instanceof BrowseView);

        // Pops the browser screen before the second tap.
        Screens.flow(activity).goBack();
        Screens.settle();
        useInAppBrowser.set(false);
        Intent external = tap(UrlAction.newBuilder().setUrl("example.com/story").build());
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("http://example.com/story", external.getDataString());
    }

    @Test public void calendarDeepLinkAndMapsActionsStartTheirApps() {
        Intent calendar = tap(CalendarAction.newBuilder().setEventId("42").setBegin(1000L).build());
        assertEquals("content://com.android.calendar/events/42", calendar.getDataString());
        assertEquals(1000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        // A deep link without a package name starts with its URI unchanged as data.
        assertEquals("app://story/1", tap(DeepLinkAction.newBuilder().setUri("app://story/1").build()).getDataString());
        // A deep link into an app that is not installed falls back to its web page.
        useInAppBrowser.set(false);
        assertEquals("http://example.com/1", tap(DeepLinkAction.newBuilder().setUri("app://story/1")
                .setPackageName("com.example.missing")
                .setFallbackWebUrl(UrlAction.newBuilder().setUrl("http://example.com/1").build()).build()).getDataString());

        // Latitude 42.5 and longitude -71.25 end up in the daddr query as "42.5,-71.25".
        Intent maps = tap(MapsAction.newBuilder().setLocation(Location.newBuilder().setLatitude(42.5).setLongitude(-71.25).build()).build());
        assertEquals("http://maps.google.com/maps?daddr=42.5,-71.25", maps.getDataString());
    }

}

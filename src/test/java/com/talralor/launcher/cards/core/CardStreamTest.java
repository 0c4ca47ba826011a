/*
 * Robolectric test of the card stream on the running home screen. Before each test it starts
 * MainActivity past onboarding, finds the stream's RecyclerView and reaches the presenter's
 * private fields by reflection, waits for the first background stream build, then cancels the
 * presenter's subscriptions so that later builds cannot replace the cards. Each test then feeds
 * cards straight into resetStream: one binds a view holder for every card type and checks the view
 * types and that no card was dropped, the other dismisses a card and undoes it. Server cards come
 * from serverCard, which wraps one ClientCard per template type in its own Deck.
 */
package com.talralor.launcher.cards.core;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.talralor.cards.Deck;
import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.system.BentoSystemCard;
import com.talralor.launcher.cards.system.requests.DefaultLauncherRequest;
import com.talralor.launcher.cards.system.requests.SystemRequest;
import com.talralor.launcher.cards.system.tutorial.TutorialCard;
import com.talralor.launcher.notifications.BentoNotificationCard;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.calendar.EventStatus;
import com.talralor.schemas.cards.*;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.generic.DateWithTimezone;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;

/** The card stream of the running home screen, fed with one card of each type. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class CardStreamTest {

    // One time base for all generated cards; begin, end and sunset times are offsets from it.
    private static final long NOW = System.currentTimeMillis();
    private RecyclerView list;
    private CardStream stream;

    @Before public void startHome() throws Exception {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        // The presenter sits two parents above the list and is read through a private field.
        Object presenter = field(list.getParent().getParent(), "mPresenter");
        // The first stream build runs in the background. The test's cards go in after it, and
        // later builds are stopped so that only the test's cards are in the stream.
        for (int i = 0; i < 10 && !(Boolean) field(presenter, "streamLoaded"); i++) {
            // At most ten settle rounds; if the stream has not loaded by then, setup goes on
            // anyway.
            Screens.settle();
        }
        ((Subscription) field(presenter, "subscriptions")).unsubscribe();
        // The presenter's own stream, so cards fed here show in the activity's list.
        stream = (CardStream) field(presenter, "cardStream");
    }

    @Test public void bindsOneCardOfEachTypeToItsView() throws Exception {
        List<BentoCard> cards = new ArrayList<>();
        cards.add(new TutorialCard());
        // BentoSystemCard is built through its non-public constructor, made accessible by
        // reflection.
        Constructor<BentoSystemCard> systemCard = BentoSystemCard.class.getDeclaredConstructor(SystemRequest.class);
        systemCard.setAccessible(true);
        cards.add(systemCard.newInstance(new DefaultLauncherRequest(
                RuntimeEnvironment.getApplication().getSharedPreferences("cards_test", Context.MODE_PRIVATE))));
        cards.add(new BentoNotificationCard(Collections.<BentoNotificationData>emptyList(),
                Collections.<BentoNotificationData>emptyList()));
        // Fourteen server template types, 13 not among them; with the three local cards that gives
        // 17 cards.
        for (int type : new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17}) {
            cards.add(serverCard(type));
        }
        stream.resetStream(cards);

        CardStream.BentoCardsAdapter adapter = stream.getAdapter();
        TreeSet<Integer> types = new TreeSet<>();
        // The first and last adapter positions are skipped; those between are expected to hold the
        // cards.
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            types.add(adapter.getItemViewType(i));
            // Holders are created and bound straight on the adapter, without layout, so every
            // type's binding runs once.
            adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(i)), i);
        }
        // A card whose view fails to bind is taken out of the stream a second later.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Seventeen distinct view types: the server types plus 1, 2 and 18, which the three local
        // cards must supply.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18)), types);
        // A card count still equal to the list after the wait means no card's view failed to bind.
        assertEquals(cards.size(), stream.getCardCount());
    }

    @Test public void undoingADismissalPutsTheCardBackInPlace() {
        BentoCard news = serverCard(16), weather = serverCard(8), lyrics = serverCard(6);
        // Three cards of different types, so the dismissed one has neighbours on both sides.
        stream.resetStream(Arrays.asList(news, weather, lyrics));
        // Position and presenter are read before the dismissal to compare after the undo.
        int position = stream.getCardPositionFromStart(weather.getCardKey());
        Object presenter = stream.getPresenter(weather.getCardKey());

        stream.startDismiss(weather);
        // The dismissed card leaves the count at once, before any undo.
        assertEquals(2, stream.getCardCount());
        stream.undoDismiss();

        assertEquals(3, stream.getCardCount());
        assertEquals(position, stream.getCardPositionFromStart(weather.getCardKey()));
        // assertSame requires the very same presenter object back, not a rebuilt one.
        assertSame(presenter, stream.getPresenter(weather.getCardKey()));
    }

    // Server cards as the sync delivers them: a ClientCard per type, collected in its deck.

    private static StatefulCard serverCard(int type) {
        // Id and collapse key come from the type, so each card is its own deck and one card per
        // type never merges with another.
        Card card = Card.newBuilder().setId("card" + type).setCollapseKey("key" + type).setTemplateType(type)
                .setGenerationTime(NOW).setTemplateData(templateData(type)).build();
        Deck deck = new Deck(card.getCollapseKey());
        // A deck holding one non-partial card merges to exactly this card's template data.
        deck.addOrReplaceCard(ClientCard.newBuilder().setCard(card).build());
        return new StatefulCard(deck);
    }

    private static Object templateData(int type) {
        // Types 4, 15 and 16 fall through to the default news categories; 12 and 17 share one HTML
        // template.
        switch (type) {
            // NOW - NOW % 86400000 is midnight UTC of the current day; e.g. NOW 90,000,000 gives
            // 86,400,000. The event runs from one to two hours after NOW.
            case 3: return AgendaTemplateData.newBuilder().setDailyAgendas(Arrays.asList(DailyAgenda.newBuilder()
                    .setId(id("today")).setStartOfDay(NOW - NOW % 86400000L).setItems(Arrays.asList(item("meeting",
                            AgendaItem.newBuilder().setTitle("Review").setBegin(NOW + 3600000L).setEnd(NOW + 7200000L)
                                    .setStatus(EventStatus.YES).build()))).build())).build();
            case 6: return list(item("song", LyricsItem.newBuilder().setTitle("Song").setArtist("Band").setLyrics("La la").build()));
            case 7: return list(item("gig", ConcertItem.newBuilder().setPerformer("Band").setVenue("Hall").setSource("Tickets")
                    .setStartTime(DateWithTimezone.newBuilder().setDateInUtc(NOW).setOlsonTimezoneId("UTC").build()).build()));
            case 8: return WeatherTemplateData.newBuilder().setTemp(20.0).setCity("Boston").setWeatherIcon("01d").setSummary("Sunny").setSunrise(NOW).setSunset(NOW + 36000000L)
                    .setDailyForecasts(Arrays.asList(day("Mon"), day("Tue"), day("Wed"))).build();
            case 9: return list(item("stream", StreamItem.newBuilder().setTitle("Stream").setTracks(Arrays.asList(
                    MusicTrackItem.newBuilder().setId(id("track")).setTitle("Track").setUser("Artist").setStreamUrl("http://localhost/t").build())).build()));
            // This category name is a plain string, while the other categories get a
            // CategoryNameWithId.
            case 11: return categories("HOME", item("app1", app("a")), item("app2", app("b")), item("app3", app("c")));
            case 12: case 17: return HtmlTemplateData.newBuilder().setUrl("about:blank").setHtml("<p>Card</p>").build();
            case 14: return list(item("playlist", YoutubeListItem.newBuilder().setTitle("Liked Videos").setThumbUrl("http://localhost/p.png")
                    .setVideos(Arrays.asList(YoutubeVideoItem.newBuilder().setId(id("video")).setVideoId("v1").setTitle("Video")
                            .setPostedBy("Channel").setThumbUrl("http://localhost/v.png").setViewCount(1234L).build())).build()));
            case 5: return categories(named("Near you"), item("place", YelpItem.newBuilder().setName("Cafe").setRating(4.5f).setReviewCount(12)
                    .setDistance(800f).setCategories(Arrays.asList("Coffee")).build()));
            case 10: return categories(named("Home"), item("ride", UberDestinationItem.newBuilder().setPriceEstimate("$10").setWaitTimeSeconds(240).build()));
            default: return categories(named("Top"), item("story", NewsItem.newBuilder().setTitle("Story").setStoryUrl("http://localhost/s")
                    .setBentoPreviewUrl("/s").build()));
        }
    }

    private static ItemId id(String id) {
        return ItemId.newBuilder().setId(Arrays.asList(id)).build();
    }

    private static Item item(String id, Object specificItem) {
        return Item.newBuilder().setId(id(id)).setSpecificItem(specificItem).build();
    }

    private static List2TemplateData list(Item item) {
        return List2TemplateData.newBuilder().setItems(Arrays.asList(item)).build();
    }

    /** One category holding the items both directly and in its one subcategory (a place). */
    private static CategoryTemplateData categories(Object name, Item... items) {
        // The subcategory holds the same items as its parent, so each item id appears twice in the
        // card.
        Category sub = Category.newBuilder().setId(id("sub")).setCategory(named("Nearby")).setItems(Arrays.asList(items)).build();
        return CategoryTemplateData.newBuilder().setCategories(Arrays.asList(Category.newBuilder().setId(id("category"))
                .setCategory(name).setItems(Arrays.asList(items)).setSubcategories(Arrays.asList(sub)).build())).build();
    }

    // Id and display name are both the given name.
    private static CategoryNameWithId named(String name) {
        return CategoryNameWithId.newBuilder().setId(name).setDisplayName(name).build();
    }

    private static DailyWeatherForecast day(String heading) {
        return DailyWeatherForecast.newBuilder().setHeading(heading).setWeatherIcon("02d").setTempMax(25.0).setTempMin(15.0).build();
    }

    // Package com.example.<name> with launch class <package>.Main.
    private static ContextualAppItem app(String name) {
        return ContextualAppItem.newBuilder().setApp(AppComponentName.newBuilder().setPackageName("com.example." + name)
                .setClassName("com.example." + name + ".Main").build()).build();
    }

}

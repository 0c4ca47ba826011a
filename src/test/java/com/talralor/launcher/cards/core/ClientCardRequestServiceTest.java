/*
 * Checks that a partial category on a server card is fetched from the backend once the user picks
 * it, and that the answer is merged back into the card in the stream. One local backend serves the
 * whole class. It is started before any test with one cricket card, and the app finds it through a
 * system property that is cleared when the backend stops. The test waits for the card to appear
 * and adds a newer card to the backend. It then clicks the empty category, runs the sync the app
 * requests, and inspects the backend's received messages and the card the presenter holds.
 */
package com.talralor.launcher.cards.core;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.cards.*;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.requests.FetchItemRequest;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Server cards: a card the backend holds reaches the stream, and its card requests go to the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class ClientCardRequestServiceTest {

    // Read once, so both cards share a base time; the second card uses NOW + 1, one millisecond
    // later.
    private static final long NOW = System.currentTimeMillis();
    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        // Fixes ANDROID_ID to a known value before any launcher code reads it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "cards-device");
        // The backend starts with card "cricket-1": a "live" category holding one item, and a
        // "scores" category with no items that is marked partial and refreshable.
        backend = new LocalBackend(Screens.json(card("cricket-1", false, NOW,
                category("live", false, item("toss", "Toss won")), category("scores", true))));
        // start() returns the endpoint, and the app reads it from this property, so it must be set
        // before Screens.start launches the activity.
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        // The property is cleared before the backend stops, so later classes do not inherit an
        // endpoint that no longer answers.
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    @Test public void pickingAnEmptyCategoryFetchesItFromTheBackend() throws Exception {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        // Reflection path: the recycler's grandparent has an "mPresenter" field, whose
        // "cardStream" field is the stream under test.
        CardStream stream = (CardStream) field(field(list.getParent().getParent(), "mPresenter"), "cardStream");
        CardKey key = new CardKey("cricket");
        // Polls at most 20 settle rounds; getCardPositionFromStart is negative until a card with
        // collapse key "cricket" is in the stream.
        for (int i = 0; i < 20 && stream.getCardPositionFromStart(key) < 0; i++) {
            Screens.settle();
        }
        int position = stream.getCardPositionFromStart(key);
        // The check is strictly greater than zero, so a card at position 0 fails as well as a
        // missing one (-1).
        assertTrue("the backend's card is in the stream", position > 0);

        // The backend gets the items of the empty category; a while later the user picks it on the card.
        backend.addCards(Screens.json(card("cricket-2", true, NOW + 1, category("scores", false, item("ton", "Century")))));
        // The count of client states before the click is the baseline that runRequestedSync is
        // given.
        String user = backend.getUserNames().get(0);
        int syncs = backend.getClientStates(user).size();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        CardStream.BentoCardsAdapter adapter = stream.getAdapter();
        // Creates and binds a holder for the card's position directly, so the selector view exists
        // to be clicked whatever the recycler has laid out.
        CardStream.BentoCardsAdapter.CardHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ((AbsListView) holder.itemView.findViewById(R.id.selector_left)).performItemClick(null, 1, 1);
        Screens.runRequestedSync(backend, user, syncs);

        ClientCardRequest request = null;
        // Keeps the last ClientCardRequest it sees, so if several were sent, only the latest is
        // checked.
        for (ClientMessage message : backend.getClientMessages(user)) {
            if (message.getSpecificMessage() instanceof ClientCardRequest) {
                request = (ClientCardRequest) message.getSpecificMessage();
            }
        }
        assertNotNull("the card request reached the backend", request);
        // The request names "cricket-1", the card that holds the partial category, not the
        // "cricket-2" that was added later.
        assertEquals("cricket-1", request.getCardId());
        // The fetched item id is the category's ItemId list, ["scores"], as built by category().
        assertEquals(Arrays.asList("scores"), ((FetchItemRequest) request.getSpecificRequest()).getItemId().getId());

        BaseCardPresenter presenter = (BaseCardPresenter) stream.getPresenter(key);
        // The presenter's card is a StatefulCard whose template data is CategoryTemplateData;
        // index 1 is "scores".
        List<Category> categories = ((CategoryTemplateData) ((StatefulCard) presenter.getBentoCard()).getTemplateData()).getCategories();
        assertEquals("Century", ((NewsItem) categories.get(1).getItems().get(0).getSpecificItem()).getTitle());
        // After the merge, "scores" holds the "Century" item from "cricket-2" and is no longer
        // partial.
        assertFalse(categories.get(1).getPartial());
    }


    // Every card gets collapse key "cricket", which is what CardKey("cricket") matches in the
    // stream, and template type 15.
    private static Card card(String id, boolean partial, long time, Category... categories) {
        return Card.newBuilder().setId(id).setCollapseKey("cricket").setProviderId("cricinfo").setTemplateType(15)
                .setGenerationTime(time).setPartial(partial)
                .setTemplateData(CategoryTemplateData.newBuilder().setCategories(Arrays.asList(categories)).build()).build();
    }

    /** A category with items, or with none yet and to be fetched (partial and refreshable). */
    private static Category category(String id, boolean toFetch, Item... items) {
        // With toFetch, items stay null and partial and refreshable are both true; otherwise the
        // given items are set and both flags are false. The id also serves as the display name.
        return Category.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList(id)).build())
                .setCategory(CategoryNameWithId.newBuilder().setId(id).setDisplayName(id).build())
                .setItems(toFetch ? null : Arrays.asList(items)).setPartial(toFetch).setRefreshable(toFetch).build();
    }

    // A news item whose ItemId is the one-element list [id].
    private static Item item(String id, String title) {
        return Item.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList(id)).build())
                .setSpecificItem(NewsItem.newBuilder().setTitle(title).build()).build();
    }


}

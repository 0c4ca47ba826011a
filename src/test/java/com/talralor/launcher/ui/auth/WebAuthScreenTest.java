/*
 * Exercises connecting a card to its service through OAuth2, end to end against a LocalBackend
 * seeded with the unauthorized card from redditCard. The test starts past onboarding, polls until
 * the card is in the stream, and binds its view holder by hand. It then picks the connect item
 * from the card menu and checks that the WebView loads the authorize URL built from the card's
 * parameters. It feeds the web client a redirect carrying a code and the same state value, and
 * runs the sync the app requested. Afterwards the auth page must be gone, the backend must hold an
 * AuthorizedWithServiceRequest with the service and code, and the card's delegate must no longer
 * be authorizing.
 */
package com.talralor.launcher.ui.auth;

import static com.talralor.launcher.ui.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.CardStream;
import com.talralor.launcher.cards.delegates.CardAuthorizationDelegate;
import com.talralor.launcher.cards.reddit.RedditCardPresenter;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.Screens;
import com.talralor.launcher.ui.StartRun;
import com.talralor.schemas.auth.*;
import com.talralor.schemas.cards.*;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.requests.AuthorizedWithServiceRequest;
import com.talralor.schemas.messages.requests.ClientCardRequest;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Connecting a card to its service's account: the card menu's "connect", the OAuth2 pages, the card request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class})
public class WebAuthScreenTest {

    private static LocalBackend backend;

    @BeforeClass public static void startBackend() throws Exception {
        // Gives the device an ANDROID_ID of its own before the app starts, since the sync's client
        // state carries it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "auth-device");
        // The card is encoded as Avro JSON by Screens.json, the form the backend takes.
        backend = new LocalBackend(Screens.json(redditCard()));
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    @Test public void theRedirectWithACodeAuthorizesTheCard() throws Exception {
        Screens.seeOnboarding();
        MainActivity activity = Screens.start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stream_recycler_view);
        // Reaches the CardStream by reflection: the recycler's grandparent's mPresenter field,
        // then that object's cardStream field. Screens.field also searches superclasses.
        CardStream stream = (CardStream) field(field(list.getParent().getParent(), "mPresenter"), "cardStream");
        CardKey key = new CardKey("reddit");
        // Each settle waits about one second (20 rounds of 50 ms), so the card has about 20
        // seconds to arrive from the first sync.
        for (int i = 0; i < 20 && stream.getCardPositionFromStart(key) < 0; i++) {
            Screens.settle();
        }
        // If the card never arrived, this is negative and the calls below fail.
        int position = stream.getCardPositionFromStart(key);
        RecyclerView.Adapter adapter = stream.getAdapter();
        // Creates and binds a holder for the card's position directly, so the card is bound
        // without depending on the recycler's own layout.
        adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(position)), position);
        RedditCardPresenter card = (RedditCardPresenter) stream.getPresenter(key);
        String user = backend.getUserNames().get(0);
        // The sync count is taken before connecting, so runRequestedSync can wait for one more
        // sync than this.
        int syncs = backend.getClientStates(user).size();
        // Runs main-looper work due in the next five seconds before the menu opens.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The card menu: dismiss, block, connect.
        card.displaySettingsMenu();
        // Position 2 is the menu's third item, connect; a null text makes answerDialog click a
        // list item rather than the OK button.
        Screens.answerDialog(2, null);
        WebView page = (WebView) Screens.top(activity).findViewById(R.id.web_auth_page);
        // The host, client_id and redirect_uri checked below all come from the OAuth2 parameters
        // in redditCard.
        Uri authorize = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("auth.example", authorize.getHost());
        assertEquals("client-1", authorize.getQueryParameter("client_id"));
        assertEquals("app://oauth", authorize.getQueryParameter("redirect_uri"));

        // The service's page sends the browser to the redirect URL with the code.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "app://oauth?code=code-1&state=" + authorize.getQueryParameter("state")));
        // The web client intercepted the redirect, whose state matches the authorize request, and
        // the delegate now waits for the backend.
        assertTrue(((CardAuthorizationDelegate) field(card, "authDelegate")).isAuthorizing());
        // Runs the sync the app asked for, then waits until the backend holds more than syncs
        // client states and the answer has been handled.
        Screens.runRequestedSync(backend, user, syncs);

        assertFalse(Screens.top(activity) instanceof WebAuthView);
        AuthorizedWithServiceRequest authorized = null;
        // The loop keeps the last ClientCardRequest uploaded; the cast fails if that request is of
        // another kind.
        for (ClientMessage message : backend.getClientMessages(user)) {
            if (message.getSpecificMessage() instanceof ClientCardRequest) {
                authorized = (AuthorizedWithServiceRequest) ((ClientCardRequest) message.getSpecificMessage()).getSpecificRequest();
            }
        }
        assertNotNull("the authorized request reached the backend", authorized);
        assertEquals("reddit", authorized.getAuthResponse().getService());
        assertEquals("code-1", ((OAuth2AuthorizedResponse) authorized.getAuthResponse().getAuthResponse()).getCode());
        // Handling the backend's answer to the sync must end the delegate's authorizing state.
        assertFalse("the backend answered", ((CardAuthorizationDelegate) field(card, "authDelegate")).isAuthorizing());
    }


    // Builds the seeded card. Its collapse key, reddit, matches the CardKey the test looks up. It
    // holds one front category containing one story and a hot subcategory with the same story. Its
    // auth info is UNAUTHORIZED, with OAuth2 parameters whose authorize URL host, client id and
    // redirect URL the test asserts.
    private static Card redditCard() {
        ItemId storyId = ItemId.newBuilder().setId(Arrays.asList("story")).build();
        Item story = Item.newBuilder().setId(storyId)
                .setSpecificItem(NewsItem.newBuilder().setTitle("Story").setStoryUrl("http://localhost/s").build()).build();
        Category sub = Category.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList("hot")).build())
                .setCategory("hot").setItems(Arrays.asList(story)).build();
        Category category = Category.newBuilder().setId(ItemId.newBuilder().setId(Arrays.asList("front")).build())
                .setCategory("front").setItems(Arrays.asList(story)).setSubcategories(Arrays.asList(sub)).build();
        return Card.newBuilder().setId("reddit-1").setCollapseKey("reddit").setProviderId("reddit").setTemplateType(4)
                .setGenerationTime(1L)
                .setTemplateData(CategoryTemplateData.newBuilder().setCategories(Arrays.asList(category)).build())
                .setAuthInfo(AuthorizationInfo.newBuilder().setService("reddit").setState(AuthorizationState.UNAUTHORIZED)
                        .setParams(OAuth2AuthorizationParams.newBuilder().setAuthorizeUrl("https://auth.example/authorize")
                                .setRedirectUrl("app://oauth").setClientId("client-1").setScope("read")
                                .setResponseType("code").setAdditionalParameters(null).build()).build())
                .build();
    }


}

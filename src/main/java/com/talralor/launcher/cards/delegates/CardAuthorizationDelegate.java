/*
 * Runs the authorization flow for one card presenter. onAuthorizeClick lets the card's view react,
 * records a LOGIN interaction and navigates to WebAuthScreen with this object as the
 * AuthorizationListener. When the web flow succeeds, onAuthorized builds an authorized request and
 * fetches it through the ClientCardRequestDelegate under AUTHORIZING_TOKEN. The authorizing state
 * is not stored here; it is read back from whether that delegate has an in-flight fetch for the
 * token, so a pending request blocks a second click and hides the connect menu option.
 */
package com.talralor.launcher.cards.delegates;

import android.util.Pair;

import com.talralor.launcher.R;
import com.talralor.launcher.authorization.AuthorizationListener;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.ui.auth.WebAuthScreen;
import com.talralor.schemas.auth.AuthorizationInfo;
import com.talralor.schemas.auth.AuthorizationState;
import com.talralor.schemas.auth.AuthorizedResponse;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.CardInteractionType;

import flow.Flow;

import timber.log.Timber;

/**
 * Card is a single point of deep inspection for auth logic.
 * This encapsulates all the logic of authorizing a card, a process which
 * involves mashing around with card state, making calls to resources, displaying
 * spinners/views to the user, etc.
 */
public class CardAuthorizationDelegate implements AuthorizationListener {
    /**
     * Key for the authorize fetch. The request delegate ignores a fetch while this key is in
     * flight, so only one authorize request per card runs at a time. getAuthToken exposes it so
     * fetch listeners can recognise this request's completion.
     */
    private final String AUTHORIZING_TOKEN = "Auth";

    private final BaseCardPresenter cardPresenter;
    private final ClientCardRequestDelegate clientCardRequestDelegate;
    private final Flow flow;

    public CardAuthorizationDelegate(BaseCardPresenter cardPresenter, ClientCardRequestDelegate delegate, Flow flow) {
        this.cardPresenter = cardPresenter;
        this.clientCardRequestDelegate = delegate;
        this.flow = flow;
    }

    public void onAuthorizeClick() {
        // Both guards must pass; otherwise the click only logs a warning and no screen is opened.
        if (!isAuthorized() && !isAuthorizing()) {
            if (cardPresenter.getView() != null) {
                if (cardPresenter.getView() instanceof HandlesAuth) {
                    HandlesAuth authHandler = ((HandlesAuth) cardPresenter.getView());
                    authHandler.onAuthorizeClick();
                } else {
                    Timber.w("onAuthorizeClick: view does not handle auth");
                }
            }

            // Track auth screen opening
            cardPresenter.getStreamPresenter().trackCardInteraction(getStatefulCard(), CardInteractionType.LOGIN, null, null);

            // Go to the web auth screen with this object as callback
            flow.goTo(new WebAuthScreen(getStatefulCard().getAuthInfo(), this));
        } else {
            Timber.w("onAuthorizeClick: card is already authorized or is currently authorizing");
        }
    }

    public boolean isAuthorized() {
        AuthorizationInfo authInfo = getStatefulCard().getAuthInfo();
        // A card with no AuthorizationInfo counts as authorized, so it never offers the connect
        // option.
        return authInfo == null || authInfo.getState() == AuthorizationState.AUTHORIZED;
    }

    @Override
    public void onAuthorized(AuthorizedResponse response) {
        ClientCardRequest request = ClientCardRequestService.buildAuthorizedWithServiceRequest(getStatefulCard(), response);
        clientCardRequestDelegate.fetch(AUTHORIZING_TOKEN, request);
        // Refreshes after the fetch is started, so the view can already see isAuthorizing return
        // true.
        cardPresenter.refreshView();
    }

    @Override
    public void onAuthorizeError(String errorMessage) {
        Timber.w("Error authorizing: " + errorMessage);
    }

    @Override
    public void onAuthorizeCanceled() {
        Timber.i("Authorization canceled");
    }

    private StatefulCard getStatefulCard() {
        // The presenter's card must be a StatefulCard; any other card type makes this cast throw
        // ClassCastException.
        return (StatefulCard) cardPresenter.getBentoCard();
    }

    public boolean isAuthorizing() {
        return clientCardRequestDelegate.isFetching(AUTHORIZING_TOKEN);
    }

    public Object getAuthToken() {
        return AUTHORIZING_TOKEN;
    }

    public Pair<String, Runnable> getMenuOption() {
        // Returns null when authorized or authorizing, so no connect entry is shown. Otherwise the
        // label comes from R.string.connect, and running the entry re-enters onAuthorizeClick,
        // which checks the guards again.
        return (!isAuthorized() && !isAuthorizing()) ? Pair.create(getString(R.string.connect), new Runnable() {
            @Override
            public void run() {
                onAuthorizeClick();
            }
        }) : null;
    }

    private String getString(int stringResourceId) {
        // Needs the presenter to have a view attached when called.
        return cardPresenter.getView().getResources().getString(stringResourceId);
    }

}

/*
 * Presents the reddit card in the card stream. It chooses between the sign-in view, a loading
 * state and the story list, and opens the full-screen detail screen through Flow when a story is
 * tapped. Category state, fetch tracking and the view reference come from CategoriesCardPresenter.
 * Sign-in state and the sign-in menu option come from a CardAuthorizationDelegate built in the
 * constructor. refreshView fills the category lists first and then the card body.
 */
package com.talralor.launcher.cards.reddit;

import android.util.Pair;
import android.view.View;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.delegates.CardAuthorizationDelegate;
import com.talralor.launcher.cards.util.CategoryUtil;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.TemplateUtils;
import com.talralor.launcher.util.Transition;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.talralor.schemas.messages.tracking.CardItemActionTypeNews;

import flow.Flow;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RedditCardPresenter extends CategoriesCardPresenter<RedditCardView> {

    private final Flow flow;
    private final CardAuthorizationDelegate authDelegate;

    @Inject
    public RedditCardPresenter(CardStreamScreen.Presenter cardsPresenter,
            ClientCardRequestService clientCardRequestService, Flow flow) {
        super(cardsPresenter, clientCardRequestService);
        this.flow = flow;

        // Built after super so the inherited request delegate already exists when it is passed in.
        authDelegate = new CardAuthorizationDelegate(this, clientCardRequestDelegate,
                flow);
    }

    /**
     * Does nothing while no view is attached.
     */
    @Override
    public void refreshView() {
        if (getView() != null) {
            updateCategorySpinners(getView());
            updateCardBody(getView());
        }
    }

    /**
     * Logs the full-screen open and the item selection before navigating.
     */
    public void onStoryClick(Item item, int position, View view) {
        getTrackingService().trackFullScreen(getCardActionPrototype(), getSelectedCategoryId(),
            true);
        getTrackingService().trackItemSelect(getCardActionPrototype(), item, position,
            item.getDefaultAction());

        // The detail screen receives the card key, category, subcategory, item id and the center
        // of the tapped view, computed by Transition.getCenter.
        flow.goTo(new RedditDetailScreen(getCardActionPrototype(), getBentoCard().getCardKey(),
                getCategory().getId(), getSubcategory().getId(), item.getId(),
                Transition.getCenter(view)));
    }

    public void onCommentsClick(Item item, int position, View view) {
        // Assumes the item wraps a NewsItem; any other type throws ClassCastException here.
        NewsItem newsItem = (NewsItem) item.getSpecificItem();

        getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(), position,
                CardItemActionTypeNews.COMMENTS,
                newsItem.getCommentAction(),
                view);
    }

    public void onMoreClick(View view) {
        getStreamPresenter().onCardShowMore(getBentoCard(), getSubcategory().getId(),
                getSubcategory().getMoreAction(), view);
    }

    /**
     * The frame always refreshes first, then exactly one body state is shown.
     */
    @Override
    protected void updateCardBody(RedditCardView view) {
        updateFrame(view);

        // While signing in, progress is timed from the fetch keyed by the auth token, or from now
        // if that fetch has no recorded start.
        if (authDelegate.isAuthorizing()) {
            Long startedFetching = getFetchingStartTime(authDelegate.getAuthToken());
            // Example: a fetch recorded at 1000 ms gives a progress bar running from 1000 with a
            // 30000 ms timeout.
            long start = startedFetching == null ? System.currentTimeMillis() : startedFetching;
            view.populateAuthView(start, 30000L);
        } else {
            // A pending fetch for the selected category shows loading with the same 30-second
            // timeout; otherwise the visible items are shown.
            if (getFetchingStartTime(getSelectedCategoryId()) != null) {
                Long startedFetching = getFetchingStartTime(getSelectedCategoryId());
                long start = startedFetching == null ? System.currentTimeMillis() : startedFetching;
                view.onLoadingStart(start, 30000L);
            } else {
                view.populateNewsItems(getVisibleItems());
            }
        }
    }

    /**
     * The frame shows display names for both levels plus whether the card is signed in.
     */
    private void updateFrame(RedditCardView view) {
        String category = CategoryUtil.getDisplayName(getCategory());
        String subcategory = CategoryUtil.getDisplayName(getSubcategory());
        view.populateFrame(category, subcategory, authDelegate.isAuthorized());
    }

    /**
     * Clears the view, ends loading and falls back to the default subcategory before redrawing, so
     * the failure notice appears over an ordinary card.
     */
    @Override
    public void onClientCardAuthorizationRequestFailed(Object authToken) {
        resetView();
        loadingCompleted();
        selectDefaultSubcategory();
        refreshView();
        if (getView() != null) {
            getView().onAuthorizeFailed();
        }
    }

    @Override
    public Object getAuthToken() {
        return authDelegate.getAuthToken();
    }

    /**
     * Display names are passed along with the current category and subcategory indexes, so the
     * lists open on the active selection.
     */
    private void updateCategorySpinners(RedditCardView view) {
        List<String> categoryDisplayNames = TemplateUtils.transformToDisplayStrings(
                getCategoryList(), new RedditCardView.CategoryTransform());
        List<String> subcategoryDisplayNames = TemplateUtils.transformToDisplayStrings(
                getSubcategoryList(), new RedditCardView.SubcategoryTransform());
        view.populateLists(categoryDisplayNames, subcategoryDisplayNames, categoryIdx,
                subcategoryIdx);
    }

    /**
     * When the delegate offers a sign-in option, it replaces the base class's options; otherwise
     * the base options are returned unchanged.
     */
    @Override
    public List<Pair<String, Runnable>> getCustomSettingsMenuOptions() {
        Pair<String, Runnable> signInMenuOption = authDelegate.getMenuOption();
        return signInMenuOption != null ? Arrays.asList(signInMenuOption)
                : super.getCustomSettingsMenuOptions();
    }
}

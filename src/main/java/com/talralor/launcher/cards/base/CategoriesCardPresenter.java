package com.talralor.launcher.cards.base;

import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.delegates.ClientCardRequestDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestFetcherListener;
import com.talralor.launcher.cards.delegates.LoadingProgressListener;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.CardInteractionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  Any category card that needs new data should be able to call:
 *  fetchItem(id, bentoCard)
 *
 *  Any request sent through fetchNewCard will be processed as a refresh request and fetch data
 *  into the currently loaded card.
 *
 *  Flow:
 *      1. Update any browsing state.  Note that this may be the same value.
 *      2. Check data for category at new state. If not present, fetchItem(...)
 *      3. update helper data.
 *      4. updateCardBody(...)
 *
 *  This update logic should be established in:
 *          onCategoryChange(...)
 *          onSubcategoryChange(...)
 */
public abstract class CategoriesCardPresenter<V extends BentoCardView>
        extends CardWithContextualMenuPresenter<V, StatefulCard> implements ClientCardRequestFetcherListener {

    /**
     * Passed to the loading indicator as its timeout: 30000 ms, which is 30 seconds.
     */
    private static final long CLIENT_REQUEST_TIMEOUT_MS = 30000L;

    /**
     * -1 means nothing is selected yet. getCategory() and getSubcategory() reset any out-of-range
     * index to 0 when read.
     */
    protected int categoryIdx = -1;
    protected int subcategoryIdx = -1;

    protected final ClientCardRequestService clientCardRequestService;
    protected final ClientCardRequestDelegate clientCardRequestDelegate;

    /**
     * Remembered so a success callback whose token is this name can be recognised as the location
     * fetch.
     */
    private String currentlyFetchingLocationName;


    public CategoriesCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                                   ClientCardRequestService clientCardRequestService) {
        super(cardsPresenter);

        this.clientCardRequestService = clientCardRequestService;
        // This presenter is the delegate's listener, so fetch results arrive through the
        // onClientCardRequest callbacks below.
        this.clientCardRequestDelegate = new ClientCardRequestDelegate(clientCardRequestService, this);
    }

    @Override
    public void onDestroy() {
        // The delegate is destroyed in onDestroy so that pending requests no longer report back to
        // this presenter.
        clientCardRequestDelegate.destroy();
        super.onDestroy();
    }


    public void onExpandChange(boolean isExpanded){
        if (isExpanded) {
            getStreamPresenter().trackCardInteraction((StatefulCard) getBentoCard(),
                    CardInteractionType.EXPAND, getSelectedCategoryId(), /*itemInterface=*/ null);
        } else {
            getStreamPresenter().trackCardInteraction((StatefulCard) getBentoCard(),
                    CardInteractionType.COLLAPSE, getSelectedCategoryId(), /*itemInterface=*/ null);
        }
    }


    /**
     * Order matters: store the index, track with the newly selected id, start a fetch if that
     * selection has no data, then redraw the body.
     */
    public void onCategoryChange(V view, int idx) {
        categoryIdx = idx;

        getStreamPresenter().trackCardInteraction((StatefulCard) getBentoCard(),
                CardInteractionType.CATEGORY_CHANGED,
                getSelectedCategoryId(), /*itemInterface=*/ null);

        if (currentCategoryNeedsFetch()) {
            fetchItem(getSelectedCategoryId(), (StatefulCard) getBentoCard());
            // Only views implementing LoadingProgressListener show a loading indicator; other
            // views just redraw.
            if (view instanceof LoadingProgressListener) {
                ((LoadingProgressListener) view).onLoadingStart(
                        System.currentTimeMillis(), CLIENT_REQUEST_TIMEOUT_MS);
            }
        }
        updateCardBody(view);
    }

    public void onSubcategoryChange(V view, int idx) {
        subcategoryIdx = idx;

        getStreamPresenter().trackCardInteraction((StatefulCard) getBentoCard(),
                CardInteractionType.CATEGORY_CHANGED,
                getSelectedCategoryId(), /*itemInterface=*/ null);

        if (currentCategoryNeedsFetch()) {
            fetchItem(getSelectedCategoryId(), (StatefulCard) getBentoCard());
            if (view instanceof LoadingProgressListener) {
                ((LoadingProgressListener) view).onLoadingStart(
                        System.currentTimeMillis(), CLIENT_REQUEST_TIMEOUT_MS);
            }
        }
        updateCardBody(view);
    }

    /**
     * Updates the "body" of the card -- the area that displays item data.
     */
    protected abstract void updateCardBody(V view);

    @Override
    public void processNewBentoCard(StatefulCard bentoCard) {
        // Runs after the new card is set, so these checks use its data. If the current selection
        // needs data and no fetch for it is in flight, the selection falls back to the default
        // category and first subcategory. A selection with a pending fetch is kept.
        if (currentCategoryNeedsFetch() && getFetchingStartTime(getSelectedCategoryId()) == null) {
            categoryIdx = getDefaultCategoryIndex();
            subcategoryIdx = 0;
        }

        // Indices carried over from the previous card may be out of range for the new one.
        if (!isValidCategoryIndex(categoryIdx)) {
            categoryIdx = getDefaultCategoryIndex();
        }

        if (!isValidSubcategoryIndex(subcategoryIdx)) {
            subcategoryIdx = 0;
        }
    }

    protected void selectDefaultSubcategory() {
        categoryIdx = getDefaultCategoryIndex();
        subcategoryIdx = 0;
    }

    protected Category getCategory() {
        Category c = null;
        // Returns null when there are no categories. An out-of-range index is reset to 0 and
        // stored.
        if (!getTemplateData().getCategories().isEmpty()) {
            if (categoryIdx < 0 || categoryIdx >= getTemplateData().getCategories().size()) {
                categoryIdx = 0;
            }
            c = getTemplateData().getCategories().get(categoryIdx);
        }
        return c;
    }

    protected Category getSubcategory() {
        Category c = null;
        Category parentCategory = getCategory();
        // Returns null when the category has no subcategories, whether the list is null or empty.
        if (parentCategory != null && parentCategory.getSubcategories() != null
                && !parentCategory.getSubcategories().isEmpty()) {
            if (subcategoryIdx < 0 || subcategoryIdx >= parentCategory.getSubcategories().size()) {
                subcategoryIdx = 0;
            }
            c = parentCategory.getSubcategories().get(subcategoryIdx);
        }
        return c;
    }

    protected List<Category> getCategoryList() {
        return getTemplateData().getCategories();
    }

    protected List<Category> getSubcategoryList() {
        return getCategory().getSubcategories();
    }

    protected boolean isValidCategoryIndex(int idx) {
        List<Category> categories = getCategoryList();
        return categories != null && idx >= 0 && idx < categories.size();
    }

    protected boolean isValidSubcategoryIndex(int idx) {
        List<Category> subcategories = getSubcategoryList();
        return subcategories != null && idx >= 0 && idx < subcategories.size();
    }

    /**
     * @return 0, or category index matching the current default category in the category list.  If
     * the default category is not present in the category list, 0 will be returned.  If there are no
     * defaults, 0 will also be returned.
     */
    protected int getDefaultCategoryIndex() {
        // Only the first element of the first default id is compared with the first element of
        // each category id, and the first match wins. For example, default ["a","b"] matches a
        // category with id ["a","c"].
        int defaultCategoryIndex = 0;
        List<ItemId> defaults = getTemplateData().getDefaults();
        if (!defaults.isEmpty()) {
            ItemId defaultCategoryId = defaults.get(0);
            String firstCategoryIdElement = defaultCategoryId.getId().get(0);

            List<Category> allCategories = getTemplateData().getCategories();
            for (Category category : allCategories) {
                ItemId id = category.getId();
                String categoryID = id.getId().get(0);
                if (categoryID.contentEquals(firstCategoryIdElement)) {
                    defaultCategoryIndex = allCategories.indexOf(category);
                    break;
                }
            }
        }
        return defaultCategoryIndex;
    }

    /**
     * @return a list of up to five items of the current category or subcategory that are not
     * dismissed.
     */
    protected List<Item> getVisibleItems() {
        List<Item> itemsToDisplay = new ArrayList<>();

        List<Item> listToSearch;
        if (getSubcategory() != null) {
            listToSearch = getSubcategory().getItems();
        } else {
            listToSearch = getCategory().getItems();
        }
        if (listToSearch == null) {
            listToSearch = Collections.emptyList();
        }

        int itemIdx = 0;
        // The limit counts only items that are not dismissed. For example, with 8 items and 2 of
        // the first 5 dismissed, items 1, 2, 4, 6 and 7 are shown if items 3 and 5 are the
        // dismissed ones.
        int maxNumItemsToDisplay = 5;
        for (Item item : listToSearch) {
            if (itemIdx >= maxNumItemsToDisplay) {
                // No more items fit on the card.
                break;
            }
            if (!((StatefulCard) getBentoCard()).isItemDismissed(item.getId())) {
                itemsToDisplay.add(item);
                itemIdx++;
            }
        }

        return itemsToDisplay;
    }

    /**
     * @return  true if this item is refreshable, is partial, and its items are null.
     *          In this case, it is considered to be empty, and a fetch request can be sent for
     *          new data for it.  Should only be used for categories, not for the overall root card.
     */
    protected boolean currentCategoryNeedsFetch() {
        Category c = getCurrentCategoryOrSubcategory();
        // Needs a fetch only if it is partial, refreshable and its items are null. An empty but
        // non-null list counts as loaded.
        boolean needsFetch = c.getPartial() && c.getRefreshable();
        if (needsFetch && c.getItems() != null) {
            needsFetch = false;
        }

        return needsFetch;
    }

    protected Long getFetchingStartTime(Object token) {
        return clientCardRequestDelegate.startedFetching(token);
    }

    protected Category getCurrentCategoryOrSubcategory() {
        // The subcategory, when present, takes precedence over its parent category.
        return (getSubcategory() == null) ? getCategory() : getSubcategory();
    }

    /**
     * Returns either the selected category id, or the selected sub category id, depending on
     * whether the current category has subcategories.
     */
    protected ItemId getSelectedCategoryId() {
        return (getSubcategory() == null) ? getCategory().getId() : getSubcategory().getId();
    }

    private CategoryTemplateData getTemplateData() {
        return (CategoryTemplateData) getBentoCard().getTemplateData();
    }

    /**
     * Requests new data for the card corresponding to the specified location display
     * name and parent id, and starts the loading indicator on the view.
     *
     * @param locationDisplayName   The name of the location of the new request
     * @param parentId              The id of the parent of the new location.
     */
    protected final synchronized void fetchNewLocation(String locationDisplayName,
                                                       ItemId parentId) {
        // Recorded before fetching so the success callback can match the location name used as the
        // token.
        currentlyFetchingLocationName = locationDisplayName;
        ClientCardRequest request = ClientCardRequestService
                .buildFetchNewLocationDataRequest(getBentoCard(), locationDisplayName,
                        parentId);

        clientCardRequestDelegate.fetch(locationDisplayName, request);
        if (getView() != null && getView() instanceof LoadingProgressListener) {
            ((LoadingProgressListener)getView()).onLoadingStart(
                    System.currentTimeMillis(), CLIENT_REQUEST_TIMEOUT_MS);
        }
    }

    /**
     * Clears pending requests and requests an entirely new card.
     */
    protected final synchronized void fetchNewCard() {
        // Pending requests are cleared before a whole-card refresh. The card key is the token.
        clientCardRequestDelegate.clear();
        ClientCardRequest request = ClientCardRequestService.buildRefreshRequest(getBentoCard());
        clientCardRequestDelegate.fetch(getBentoCard().getCardKey(), request);
    }

    /**
     * Requests a new item for its card.
     */
    protected synchronized void fetchItem(ItemId itemId, StatefulCard bentoCard) {
        ClientCardRequest request = ClientCardRequestService.buildFetchItemRequest(bentoCard, itemId);
        // The item id is the token; failures and successes are matched against it.
        clientCardRequestDelegate.fetch(itemId, request);
    }


    @Override
    public void onClientCardAuthorizationRequestFailed(Object token) {
    }

    @Override
    public void onClientCardRequestFailed(Object token) {
        // Only failed item fetches reset the selection to the default and signal loading failure.
        // Other tokens just reset the view.
        resetView();
        if (token instanceof ItemId) {
            selectDefaultSubcategory();
            loadingFailed();
        }
    }

    @Override
    public void onClientCardRequestFetchSuccess(Object token) {
        // Loading completes only when the token matches the location being fetched, the auth
        // token, or the currently selected category id. A late response for a category that is no
        // longer selected does not end loading.
        resetView();
        // String tokens are either the fetched location name or the auth token.
        if (token != null) {
            boolean loadingCompleted = false;
            if (token instanceof String) {
                if (currentlyFetchingLocationName != null && currentlyFetchingLocationName.equals(token)) {
                    loadingCompleted = true;
                }
                else if (getAuthToken() != null) {
                    loadingCompleted = getAuthToken().equals(token);
                }
            } else {
                if (getSelectedCategoryId().equals(token)) {
                    loadingCompleted = true;
                }
            }
            if (loadingCompleted) {
                loadingCompleted();
            }
        }
    }

    public Object getAuthToken() {
        return null;
    }


    @Override
    public void onClientCardRequestTimeout(Object token) {
        resetView();
        // A timeout resets the selection for any token and redraws, because the selected category
        // may have changed.
        selectDefaultSubcategory();
        loadingFailed();
        refreshView();
    }


    protected void loadingCompleted() {
        if (getView() != null && getView() instanceof LoadingProgressListener) {
            ((LoadingProgressListener) getView()).onLoadingComplete();
        }
    }


    void loadingFailed() {
        if (getView() != null && getView() instanceof LoadingProgressListener) {
            ((LoadingProgressListener) getView()).onLoadingFailed();
        }
    }
}

/*
 * Presents a card where the user picks a destination category and a car-type subcategory, then
 * shows the matching estimate item and forwards its action to the stream presenter. Each new card
 * passes through processNewBentoCard, which fixes up categoryIdx and subcategoryIdx and rebuilds
 * the undecided pseudo-category. getCategory and getSubcategory then read the template data
 * through those indexes, and a categoryIdx of -1 means the undecided pseudo-category. refreshView
 * pushes the spinner lists and the card body to UberCardView, while fetchCurrentItem and
 * refreshIfMissingData ask fetchItem for missing estimates. Request failures and timeouts show a
 * snackbar, clear the estimating state and redraw.
 */
package com.talralor.launcher.cards.uber;

import android.text.TextUtils;
import android.view.View;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.util.CategoryUtil;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryNameWithId;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.DeepLinkAction;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.UberDestinationItem;
import com.talralor.schemas.cards.UrlAction;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class UberCardPresenter extends CategoriesCardPresenter<UberCardView> {
    private final ActivityOwner activityOwner;
    /**
     * Pseudo-category used while categoryIdx is -1. Its subcategories are refilled from the first
     * real category on every new card, so car types can be listed before any destination is
     * chosen.
     */
    private Category undecidedDestination;

    /**
     * Categories whose id equals this item are left out of the location list built in
     * updateCategorySpinners.
     */
    private ItemId emptyIdItem = ItemId.newBuilder().setId(Lists.newArrayList("")).build();

    /**
     * Action reported by onItemClick when the launch icon carries no item. It opens the app deep
     * link and has a web sign-up page as fallback.
     */
    Action defaultDeeplinkAction;

    /**
     * Item id reported together with defaultDeeplinkAction when no item is selected.
     */
    ItemId uberTbdItemId;

    @Inject
    public UberCardPresenter(CardStreamScreen.Presenter cardsPresenter,
            ClientCardRequestService clientCardRequestService,
            ActivityOwner activityOwner) {
        super(cardsPresenter, clientCardRequestService);
        this.activityOwner = activityOwner;

        // Subcategories start out null. populateUndecidedDestinationOptions fills them on the
        // first card, and until then updateCategorySpinners turns the null list into an empty one.
        undecidedDestination = Category.newBuilder()
                .setId(ItemId.newBuilder().setId(Lists.newArrayList("TBD")).build())
                .setCategory("TBD")
                .setSubcategories(null)
                .setMoreAction(null)
                .setRefreshable(false)
                .setPartial(false)
                .build();

        this.defaultDeeplinkAction = createAction(DeepLinkAction.newBuilder()
                .setPackageName("com.ubercab")
                .setUri("uber://?action=setPickup&pickup=my_location")
                .setFallbackWebUrl(createUrlSpecificAction("https://m.uber.com/sign-up")).build());

        uberTbdItemId = ItemId.newBuilder().setId(Arrays.asList("UBER_TBD")).build();
    }

    public static Action createAction(Object specificAction) {
        return Action.newBuilder().setSpecificAction(specificAction).build();
    }

    public static UrlAction createUrlSpecificAction(String url) {
        return UrlAction.newBuilder().setUrl(url).build();
    }

    @Override
    protected void updateCardBody(UberCardView view) {
        // Passes false so drawing the body never starts a network fetch; fetching estimates is
        // left to fetchCurrentItem.
        view.populateCardBody(getSelectedDestination(), getSelectedCarType(),
                getSelectedCarTypeItem(false));
    }

    @Override public void refreshView() {
        final UberCardView cardView = getCardView();
        // Nothing is drawn while no view is attached, so a refresh after the view is gone does
        // nothing.
        if (cardView != null) {
            updateCategorySpinners(cardView);
            updateCardBody(cardView);
        }
    }

    public void onItemClick(Item item, View v) {
        // A null item comes from a launch icon whose tag holds no item, as happens when
        // populateCardBody received none. The click is then reported with uberTbdItemId and the
        // default deep link. The position passed is always 0.
        if (item != null) {
            getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(), 0, CardItemActionTypeGeneric.SELECT, item.getDefaultAction(), v);
        } else {
            getStreamPresenter().onCardItemAction(getBentoCard(), uberTbdItemId, 0, CardItemActionTypeGeneric.SELECT, defaultDeeplinkAction, v);
        }
    }

    @Override public void processNewBentoCard(StatefulCard bentoCard) {
        // Sets all categoryIdx and subcategoryIdx to default values if not set or out of bounds
        if (categoryIdx == -1 || !isValidCategoryIndex(categoryIdx)) {
            // Example: with three categories, a stale categoryIdx of 5 becomes the index of the
            // matching default category, or -1 if nothing matches. An index of -1 is also
            // re-resolved here, so a default that arrives with a new card moves the card off the
            // undecided state.
            categoryIdx = getDefaultCategoryIndex();
        }

        // Any subcategory index that the inherited check rejects falls back to the first car type.
        if (!isValidSubcategoryIndex(subcategoryIdx)) {
            subcategoryIdx = 0;
        }

        // Runs on every new card so the undecided pseudo-category always mirrors the car types of
        // the latest first category.
        populateUndecidedDestinationOptions();
    }

    /**
     * Populates the categories to be displayed under no destination being selected based on the
     * subcategories of the first category.
     */
    private void populateUndecidedDestinationOptions() {
        Category validCategory = getFirstDestinationCategory();
        // With no categories, the subcategories from the previous card are kept unchanged.
        if (validCategory != null) {
            // Each subcategory is copied through its builder and then stripped of its items,
            // more-action and partial and refreshable flags, so the undecided entry lists car
            // types with no estimates.
            List<Category> carsAvailable = new ArrayList<Category>(validCategory.getSubcategories().size());
            for (Category subCat : validCategory.getSubcategories()) {
                Category newSubCat = Category.newBuilder(subCat).build();
                newSubCat.setMoreAction(null);
                newSubCat.setItems(Collections.<Item>emptyList());
                newSubCat.setPartial(false);
                newSubCat.setRefreshable(false);
                carsAvailable.add(newSubCat);
            }
            undecidedDestination.setSubcategories(carsAvailable);
        }
    }

    /**
     * @return The first Category or null if the template data was empty.
     */
    private Category getFirstDestinationCategory() {
        // The cast assumes the card's template data is CategoryTemplateData and throws
        // ClassCastException otherwise.
        CategoryTemplateData templateData = (CategoryTemplateData)getBentoCard().getTemplateData();
        return templateData.getCategories().isEmpty() ? null : templateData.getCategories().get(0);
    }

    @Override protected Category getSubcategory() {
        // A categoryIdx of -1 selects the undecided pseudo-category. A null category, or one with
        // null or empty subcategories, yields null.
        Category category = categoryIdx == -1 ? undecidedDestination : getCategory();

        Category subcategory = null;
        if ((category != null) && (category.getSubcategories() != null) && !category.getSubcategories().isEmpty()) {
            // An out-of-range index is reset in place: with two car types, a subcategoryIdx of 3
            // becomes 0 and stays 0 for later calls.
            if (subcategoryIdx >= category.getSubcategories().size()) {
                subcategoryIdx = 0;
            }
            subcategory = category.getSubcategories().get(subcategoryIdx);
        }

        return subcategory;
    }

    @Override protected List<Category> getSubcategoryList() {
        Category category = getCategory();

        // getCategory runs before the sign test and may first reset an out-of-range categoryIdx to
        // the default index, which can itself be -1.
        return categoryIdx >= 0 ? category.getSubcategories() : undecidedDestination.getSubcategories();
    }

    @Override protected Category getCategory() {
        CategoryTemplateData templateData = (CategoryTemplateData)getBentoCard().getTemplateData();
        Category category = null;

        // With no categories the result is null, whatever categoryIdx holds.
        if (!templateData.getCategories().isEmpty()) {
            // An index past the end is replaced by getDefaultCategoryIndex, which may return -1
            // and so select undecidedDestination.
            if (categoryIdx >= templateData.getCategories().size()) {
                categoryIdx = getDefaultCategoryIndex();
            }

            category = categoryIdx >= 0 ? templateData.getCategories().get(categoryIdx) : undecidedDestination;
        }

        return category;
    }

    @Override protected boolean isValidCategoryIndex(int idx) {
        List<Category> categories = getCategoryList();
        // -1 counts as valid because it selects undecidedDestination, and a null list rejects
        // every index.
        return (categories != null) && (idx >= -1) && (idx < categories.size());
    }

    @Override protected int getDefaultCategoryIndex() {
        CategoryTemplateData templateData = (CategoryTemplateData)getBentoCard().getTemplateData();
        List<ItemId> defaults = templateData.getDefaults();
        // Only the first default is used, and each ItemId is compared by its first id string.
        // Example: defaults [["b"]] against categories with ids "a", "b" and "c" gives 1.
        if (!defaults.isEmpty()) {
            // Get Default Category
            final ItemId defaultCategoryItem = defaults.get(0);
            String defaultCategoryId = defaultCategoryItem.getId().get(0);

            // Go through Categories to find matching Category
            final List<Category> allCategories = templateData.getCategories();
            for (Category category : allCategories) {
                final ItemId categoryItem = category.getId();
                final String categoryId = categoryItem.getId().get(0);
                if (categoryId.contentEquals(defaultCategoryId)) {
                    return allCategories.indexOf(category);
                }
            }
        }

        // Reached when there are no defaults or nothing matches, so the card starts on the
        // undecided pseudo-category.
        return -1;
    }

    private String getSelectedDestination() {
        Category destinationCategory = getCategory();
        return CategoryUtil.getDisplayName(destinationCategory);
    }

    private String getSelectedCarType() {
        Category carTypeCategory = getSubcategory();
        return CategoryUtil.getDisplayName(carTypeCategory);
    }

    private Item getSelectedCarTypeItem(final boolean fetchIfNeeded) {
        Category carTypeCategory = getSubcategory();
        // Returns the first item whose specific item is an UberDestinationItem, or null when there
        // is no subcategory or no such item.
        if (carTypeCategory == null) {
            return null;
        }
        for (Item item : carTypeCategory.getItems()) {
            if (item.getSpecificItem() instanceof UberDestinationItem) {
                // See if we have to fetch this lazily
                // Don't fetch when list of categories for destinations are not selected
                if (categoryIdx >= 0 && fetchIfNeeded) {
                  // The fetch is keyed by the destination category's id, which is why it runs only
                  // for a real destination index.
                  Category category = getCategory();
                  refreshIfMissingData(item, category);
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Sees if the Item has both a price estimate and a wait time.
     */
    static boolean containsEstimate(UberDestinationItem item) {
        // A null or empty price estimate, or a null wait time, counts as no estimate.
        return !TextUtils.isEmpty(item.getPriceEstimate()) && item.getWaitTimeSeconds() != null;
    }

    /**
     * Uses the current categoryIdx and subcategoryIdx to decide which view to fetch
     */
    void fetchCurrentItem() {
        // The body is first drawn from current data with no fetch. The second lookup, with
        // fetchIfNeeded true, may then start a fetch and put the item into its estimating state.
        if (getView() != null) {
            getView().populateCardBody(
                    CategoryUtil.getDisplayName(getCategory()),
                    getSelectedCarType(),
                    getSelectedCarTypeItem(false));
        }
        getSelectedCarTypeItem(true);
    }

    private void refreshIfMissingData(Item item, Category category) {
        UberDestinationItem destItem = (UberDestinationItem) item.getSpecificItem();
        // Only a null price estimate starts a fetch, and the wait time is not checked here. The
        // request covers the whole destination category, not just this item.
        if (destItem.getPriceEstimate() == null) {
            fetchItem(category.getId(), getBentoCard());
            if (getView() != null) {
                getView().populateEstimatingView();
            }
        }
    }

    public void onNewLocationSelected(UberCardView view, String name, String locationId) {
        // fetchNewLocation gets no category information. The loading view comes with the
        // input-blocking overlay, and both stay up until populateCardBody hides them.
        fetchNewLocation(name, null /* no additional category information*/);
        view.populateLoadingView();
    }

    private void updateCategorySpinners(UberCardView view) {
        List<Category> categoryList = getCategoryList();
        List<Category> subcategoryList = getSubcategoryList();
        // The undecided pseudo-category has null subcategories before the first card is processed,
        // so a null list is treated as empty.
        if (subcategoryList == null) {
            subcategoryList = Collections.<Category>emptyList();
        }
        List<CategoryNameWithId> locationCategories = new ArrayList<>(categoryList.size());
        List<String> subcategoryNames = new ArrayList<>(subcategoryList.size());
        for (Category cat : categoryList) {
            // Each remaining category's name field is cast to CategoryNameWithId for the location
            // adapter.
            if(!emptyIdItem.equals(cat.getId())) {
                locationCategories.add((CategoryNameWithId) cat.getCategory());
            }
        }
        for (Category cat : subcategoryList) {
            subcategoryNames.add(CategoryUtil.getDisplayName(cat));
        }
        view.populateLists(locationCategories, subcategoryNames, categoryIdx, subcategoryIdx);
    }

    @Override public void onClientCardAuthorizationRequestFailed(Object token) {
        // Authorization requests play no part in this card. The failure is reported through
        // Utils.throwIfNotProd.
        Utils.throwIfNotProd(new IllegalStateException("Uber card does not support auth"));
    }

    @Override public void onClientCardRequestTimeout(Object token) {
        // Shows a message, clears the item's estimating state and redraws from the data already
        // held. The redraw also runs populateCardBody, which hides the loading and blocking
        // overlays set by onNewLocationSelected.
        getStreamPresenter().showSnackbar(2131296431, 0, null /* listener */);
        if (getView() != null) {
            getView().hideEstimatingView();
        }
        refreshView();
    }

    @Override
    public void onClientCardRequestFetchSuccess(Object token) {
    }

    @Override public void onClientCardRequestFailed(Object token) {
        // Same recovery as the timeout path, but with a different message resource.
        getStreamPresenter().showSnackbar(2131296584, 0, null /* listener */);
        if (getView() != null) {
            getView().hideEstimatingView();
        }
        refreshView();
    }
}

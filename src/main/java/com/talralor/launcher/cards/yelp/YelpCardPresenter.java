/*
 * Presenter for the nearby-places card. It turns the category and subcategory state inherited from
 * CategoriesCardPresenter into calls on YelpCardView: spinner lists, header text and the item
 * list. It also forwards item, directions and "more" clicks to the stream presenter along with the
 * matching tracking action types.
 */
package com.talralor.launcher.cards.yelp;

import android.view.View;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.util.CategoryUtil;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.UnitConversionUtils;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryNameWithId;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.YelpItem;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.talralor.schemas.messages.tracking.CardItemActionTypeYelp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Business logic for displaying yelp nearby places.
 */
public class YelpCardPresenter extends CategoriesCardPresenter<YelpCardView> {

    /**
     * Package-private access through getUnitConversionUtil lets code in this package read the
     * injected converter.
     */
    private final UnitConversionUtils unitConversionUtils;

    @Inject
    public YelpCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                             ClientCardRequestService clientCardRequestService,
                             UnitConversionUtils unitConversionUtils) {
        super(cardsPresenter, clientCardRequestService);
        this.unitConversionUtils = unitConversionUtils;
    }

    @Override
    public void refreshView() {
        // Refreshing does nothing while no card view is attached. Spinners are filled before the
        // body so the selection is in place first.
        if (getCardView() != null) {
            updateCategorySpinners(getCardView());
            updateCardBody(getCardView());
        }
    }

    @Override
    protected void updateCardBody(YelpCardView cardView) {
        String primarycat = CategoryUtil.getDisplayName(getCategory());
        String secondarycat = CategoryUtil.getDisplayName(getSubcategory());
        cardView.populateFrame(primarycat, secondarycat);
        // Items are shown when the current category needs no fetch, or when no fetch start time is
        // recorded for the selected category. Otherwise the view is left in its loading state
        // until the fetch finishes.
        if (!currentCategoryNeedsFetch()
                || getFetchingStartTime(getSelectedCategoryId()) == null) {
            cardView.populateItems(getVisibleItems());
        }
    }

    public void onItemClick(Item item, int position, View v) {
        getStreamPresenter().onCardItemAction(getBentoCard(),
                item.getId(),
                position,
                CardItemActionTypeGeneric.SELECT,
                item.getDefaultAction(),
                v);
    }

    public void onMoreClick(View view) {
        // Uses the current category's id together with the subcategory's own "more" action.
        getStreamPresenter().onCardShowMore(getBentoCard(),
                getCategory().getId(),
                getSubcategory().getMoreAction(),
                view);
    }

    public void onNewLocationSelected(YelpCardView cardView, String newLocation) {
        // The fetch is keyed on the current category id, while the header shows that category's
        // raw category value cast to String, next to the typed location.
        fetchNewLocation(newLocation, getCategory().getId());
        cardView.populateFrame((String)getCategory().getCategory(), newLocation);
        // Starts the view's loading state with an expected duration of 30 * 1000 = 30000 ms,
        // measured from the current time.
        cardView.onLoadingStart(System.currentTimeMillis(), 30 * 1000);
    }

    private void updateCategorySpinners(YelpCardView cardView) {
        List<Category> categories = getCategoryList();
        List<Category> subcategories = getSubcategoryList();
        // Lists are presized to their sources, and each index matches its source, so categoryIdx
        // and subcategoryIdx still point at the same entries.
        List<String> categoryNames = new ArrayList<>(categories.size());
        List<CategoryNameWithId> subcategoryNames = new ArrayList<>(subcategories.size());
        for (Category c : categories) {
            categoryNames.add(CategoryUtil.getDisplayName(c));
        }
        for (Category sc : subcategories) {
            // Each subcategory's category value is cast to CategoryNameWithId; any other type
            // throws ClassCastException.
            subcategoryNames.add((CategoryNameWithId) sc.getCategory());
        }
        cardView.populateLists(categoryNames, subcategoryNames, categoryIdx, subcategoryIdx);
    }

    public void onDirectionsClick(final Item item, final int position, View view) {
        // Assumes the item wraps a YelpItem; any other specific item type throws
        // ClassCastException here.
        YelpItem yelpItem = (YelpItem)item.getSpecificItem();
        getStreamPresenter().onCardItemAction(getBentoCard(),
                item.getId(),
                position,
                CardItemActionTypeYelp.DIRECTIONS,
                yelpItem.getMapsAction(),
                view);
    }

    UnitConversionUtils getUnitConversionUtil() {
        return unitConversionUtils;
    }

}

/*
 * Drives a cricket news card with selectable categories. refreshView first fills the view's
 * category selector and then the card body, which shows either a timed loading indicator or the
 * items to display. The click handlers forward story taps, comment taps and "more" taps to the
 * stream presenter, together with the card and the action that the item or category carries. The
 * category list, the selected index, the fetch state and the visible items all come from the
 * CategoriesCardPresenter base class.
 */
package com.talralor.launcher.cards.cricinfo;

import android.view.View;

import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.util.CategoryUtil;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.StringUtil;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.talralor.schemas.messages.tracking.CardItemActionTypeNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CricinfoCardPresenter extends CategoriesCardPresenter<CricinfoCardView> {


    @Inject
    public CricinfoCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                                          ClientCardRequestService clientCardRequestService) {
        super(cardsPresenter, clientCardRequestService);
    }

    @Override
    public void refreshView() {
        // The view is null while none is attached, and then nothing is drawn; the spinners are
        // filled before the body so the selector and the header agree.
        if (getView() != null) {
            updateCategorySpinners(getView());
            updateCardBody(getView());
        }
    }

    public void onStoryClick(Item item, int position, View v) {
        getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(),
                position, CardItemActionTypeGeneric.SELECT, item.getDefaultAction(), v);
    }

    public void onCommentsClick(Item item, int position, View v) {
        // The cast requires the item's specific payload to be a NewsItem; any other type throws
        // ClassCastException.
        NewsItem newsItem = (NewsItem) item.getSpecificItem();
        getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(),
                position, CardItemActionTypeNews.COMMENTS, newsItem.getCommentAction(), v);
    }

    public void onMoreClick(View v) {
        getStreamPresenter().onCardShowMore(getBentoCard(), getCategory().getId(),
                getCategory().getMoreAction(), v);
    }

    @Override
    protected void updateCardBody(CricinfoCardView view) {
        String category = CategoryUtil.getDisplayName(getCategory());

        view.populateFrame(category);
        if (currentCategoryNeedsFetch()) {
            // When no fetch start is recorded, the current time is used, so the bar starts fresh.
            // The 30-second limit is passed as 30000 ms.
            Long startedFetching = getFetchingStartTime(getSelectedCategoryId());
            view.onLoadingStart(startedFetching == null ? System.currentTimeMillis() : startedFetching, TimeUnit.SECONDS.toMillis(30));
        } else {
            view.populateNewsItems(getVisibleItems());
        }
    }

    private void updateCategorySpinners(CricinfoCardView view) {
        List<Category> categoryList = getCategoryList();
        List<String> categoryNames = new ArrayList<>(categoryList.size());

        for (Category category : categoryList) {
            String primaryCategoryRaw = CategoryUtil.getDisplayName(category);
            String primaryCategory;

            // The "/" category gets the fixed label "Front Page". Every other name is lowercased
            // and then passed to StringUtil.capitalize.
            if (primaryCategoryRaw.equalsIgnoreCase("/")) {
                primaryCategory = "Front Page";
            } else {
                primaryCategory = StringUtil.capitalize(primaryCategoryRaw.toLowerCase());
            }

            categoryNames.add(primaryCategory);
        }

        // The names keep the order of the category list, so categoryIdx and the positions the
        // selector reports index both lists alike.
        view.populateLists(categoryNames, categoryIdx);
    }
}

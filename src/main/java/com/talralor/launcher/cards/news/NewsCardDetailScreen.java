/*
 * Shows one news card full screen, one story at a time, with the stories grouped by category. The
 * screen carries the card key, the story to open first, a prototype tracking action and start
 * coordinates, and its inner Module publishes these to the screen's graph. The Presenter loads the
 * card from StatefulCardService and flattens its categories into one ordered story list. For each
 * story id it records the category, the index within that category and the index in the whole
 * list. It keeps selectedStoryId in sync as the view pages through stories or switches category,
 * and reports every interaction to CardTrackingService. Sharing and opening in a browser both act
 * on the currently selected story.
 */
package com.talralor.launcher.cards.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.browse.ItemTray;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.NewsItem;
import com.talralor.schemas.cards.UrlAction;
import com.talralor.schemas.messages.tracking.CardAction;

import dagger.Provides;
import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

import static com.talralor.schemas.messages.tracking.CardInteractionType.CATEGORY_CHANGED;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;
import static java.util.Collections.emptyList;

@Layout(R.layout.news_card_browse_layout)
@ScreenTransition({R.anim.abc_fade_in, R.anim.fade_out, R.anim.abc_fade_in, R.anim.browse_view_zoom_from_point})
public class NewsCardDetailScreen extends TransitionScreen implements Overlay {

    // Passed unchanged into every tracking call, so all events from this screen share its card
    // context.
    private final CardAction cardActionPrototype;
    private final CardKey cardKey;
    private final ItemId startStoryId;
    // Published through the Module as the unqualified int[] and read back through
    // Presenter.getStartXY.
    private final int[] centerXY;

    public NewsCardDetailScreen(CardAction cardActionPrototype,
                                CardKey cardKey,
                                ItemId startStoryId,
                                int[] centerXY) {
        this.cardActionPrototype = cardActionPrototype;
        this.cardKey = cardKey;
        this.startStoryId = startStoryId;
        this.centerXY = centerXY;
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public String getName() {
        // Appending the start story's hash gives detail screens opened on different stories
        // different names; for a hash of 42 the name is the base name followed by "_42". Two ids
        // with equal hashes give the same name.
        return super.getName() + "_" + startStoryId.hashCode();
    }

    // A non-static inner class, so each provider method reads the fields of the screen that
    // created it.
    @dagger.Module(injects = NewsCardDetailView.class)
    class Module {
        @Provides
        @Named("storyId")
        ItemId provideStartStoryId() {
            return startStoryId;
        }

        @Provides
        CardKey provideNewsCard() {
            return cardKey;
        }

        @Provides
        CardAction provideCardActionPrototype() {
            return cardActionPrototype;
        }

        @Provides
        int[] startXY() {
            return centerXY;
        }
    }

    @Singleton
    public static class Presenter extends LeakCheckPresenter<NewsCardDetailView> implements ItemTray.ItemTrayDelegate {
        private final ActivityOwner activityOwner;
        private final Flow flow;
        private final CardTrackingService cardTrackingService;
        /**
         * Keyed by story id: if an id appears in two categories, the later put replaces the
         * earlier one, while combinedList still holds both items.
         */
        private final Map<ItemId, StoryMetadata> storyDetails = new ArrayMap<>();
        private final List<Item> combinedList = new ArrayList<>();
        private final CardAction cardActionPrototype;
        private final int[] startXY;
        private final StatefulCard newsCard;

        /**
         * Changed by displayStory and onStoryDisplayed; getSelectedStory and getSelectedCategoryId
         * expect it to be a key of storyDetails.
         */
        private ItemId selectedStoryId;

        @Inject
        public Presenter(ActivityOwner activityOwner,
                         Flow flow,
                         CardTrackingService cardTrackingService,
                         CardAction cardActionPrototype,
                         CardKey cardKey,
                         @Named("storyId") ItemId selectedStoryId,
                         int[] startXY,
                         StatefulCardService statefulCardService) {
            // Fails fast with a NullPointerException before any field is assigned.
            checkNotNull(selectedStoryId);

            this.activityOwner = activityOwner;
            this.flow = flow;
            this.cardTrackingService = cardTrackingService;
            this.cardActionPrototype = cardActionPrototype;
            this.newsCard = statefulCardService.getCardByKey(cardKey);
            this.selectedStoryId = selectedStoryId;
            this.startXY = startXY;

            // With no card, nothing is built and combinedList stays empty. Going back is posted to
            // a Handler, so it runs after the constructor and injection have returned; new
            // Handler() needs a thread that has a Looper.
            if (newsCard == null) {
                Utils.throwIfNotProd(new IllegalStateException("newscard was null"));
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Presenter.this.flow.goBack();
                    }
                });
            } else {
                // Throws IllegalStateException from checkState if the card has no stories at all.
                buildFullList();
            }
        }

        @Override
        protected void onExitScope() {
            // The view may already be gone when the scope ends, hence the null check.
            if (getView() != null) {
                getView().onDestroy();
            }

            super.onExitScope();
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            if (getView() != null) {
                // Categories go in before stories. displayStory only moves the view to the story,
                // and onStoryDisplayed then selects that story's category and its index within the
                // category.
                getView().populateCategories(getCategories());
                getView().populateStories(combinedList);
                displayStory(selectedStoryId);
                onStoryDisplayed(selectedStoryId);
            }
        }

        @Override
        public void onSelectItem(Item item, int position) {
            // A tray tap is tracked with its position and no action, then shown; the category and
            // index are updated later, when the view reports the displayed story.
            cardTrackingService.trackItemSelect(cardActionPrototype, item, position, null);
            displayStory(item.getId());
        }

        private void displayStory(ItemId itemId) {
            checkNotNull(itemId);
            // The selection changes even for an id with no metadata, but the view only moves when
            // that id is known.
            selectedStoryId = itemId;

            StoryMetadata metadata = storyDetails.get(itemId);
            if (getView() != null && metadata != null) {
                getView().displayStory(metadata.overallIdx);
            }
        }

        @Override
        public void onShareItem(View v) {
            Item item = getSelectedStory();
            cardTrackingService.trackItemShare(cardActionPrototype, item);

            // The cast assumes that the selected item wraps a NewsItem; any other type throws
            // ClassCastException.
            NewsItem story = (NewsItem) item.getSpecificItem();
            Intent shareTextIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareTextIntent.setType("text/plain");
            shareTextIntent.putExtra(Intent.EXTRA_SUBJECT, story.getTitle());
            shareTextIntent.putExtra(Intent.EXTRA_TEXT, story.getStoryUrl());
            activityOwner.getActivity().startActivity(Intent.createChooser(shareTextIntent, "Share Story"));
        }

        @Override
        public void onOpenItemExternally(View v) {
            Item item = getSelectedStory();
            NewsItem story = (NewsItem) item.getSpecificItem();

            // The UrlAction is built only to describe this open in the tracking event; the browser
            // is launched separately below.
            Action action = Action.newBuilder()
                    .setSpecificAction(UrlAction.newBuilder()
                            .setUrl(story.getStoryUrl())
                            .build())
                    .build();

            // Position is null here, unlike onSelectItem, which tracks the tray position.
            cardTrackingService.trackItemSelect(cardActionPrototype, item, null, action);
            LauncherUtils.displayURLInBrowser(story.getStoryUrl(), v.getContext(), v);
        }

        @Override
        public void trackTray(boolean open) {
            cardTrackingService.trackTray(cardActionPrototype, getSelectedCategoryId(), open);
        }

        public void dismiss() {
            // The close is tracked before navigating back, while selectedStoryId still resolves to
            // a category.
            cardTrackingService.trackFullScreen(cardActionPrototype, getSelectedCategoryId(), false);
            flow.goBack();
        }

        void onStoryDisplayedAtPosition(int position) {
            // position indexes the flattened combinedList (overall index), not the position within
            // a category.
            Item item = combinedList.get(position);
            cardTrackingService.trackItemView(cardActionPrototype, item, position);
            onStoryDisplayed(item.getId());
        }

        void onStoryDisplayed(ItemId storyId) {
            checkNotNull(storyId);
            selectedStoryId = storyId;

            StoryMetadata metadata = storyDetails.get(storyId);
            if (getView() != null && metadata != null) {
                // getCategory returns null for an unmatched id, and that null is passed to the
                // view as it is.
                Category category = getCategory(metadata.categoryId);
                getView().selectCategory(category);
                getView().updateStoryIndex(metadata.categoryIdx);
            }
        }

        void onCategoryAtPositionSelected(int position) {
            // Switching category jumps to the first story of that category; an empty category
            // makes get(0) throw IndexOutOfBoundsException.
            Category category = getCategories().get(position);
            cardTrackingService.trackCardInteraction(cardActionPrototype, CATEGORY_CHANGED, category.getId(), null);
            displayStory(category.getItems().get(0).getId());
        }

        private Item getSelectedStory() {
            // Throws NullPointerException if selectedStoryId has no metadata, for example after
            // displayStory was given an unknown id.
            StoryMetadata storyMetadata = storyDetails.get(selectedStoryId);
            int idx = storyMetadata.overallIdx;
            return combinedList.get(idx);
        }

        private ItemId getSelectedCategoryId() {
            StoryMetadata storyMetadata = storyDetails.get(selectedStoryId);
            return storyMetadata.categoryId;
        }

        private Category getCategory(ItemId categoryId) {
            // A linear search by id over the card's categories.
            for (Category category : getCategories()) {
                if (category.getId().equals(categoryId)) {
                    return category;
                }
            }
            return null;
        }

        private List<Category> getCategories() {
            List<Category> categories;
            // Three cases: no card gives an empty list, category template data gives its
            // categories, and any other template type is reported to Utils.throwIfNotProd and also
            // gives an empty list.
            if (newsCard == null) {
                categories = emptyList();
            } else if (newsCard.getTemplateData() instanceof CategoryTemplateData) {
                CategoryTemplateData templateData = (CategoryTemplateData) newsCard.getTemplateData();
                categories = templateData.getCategories();
            } else {
                Utils.throwIfNotProd(new IllegalStateException("Wrong class for templateData " + newsCard.getTemplateData().getClass().getCanonicalName()));
                categories = emptyList();
            }
            return categories;
        }

        // Flattens the stories of all categories into one list, remembering each story's category and positions
        private void buildFullList() {
            int overallIdx = 0;
            for (Category category : getCategories()) {
                int categoryIdx = 0;
                for (Item item : category.getItems()) {
                    combinedList.add(item);
                    // Example: category A holding stories a1 and a2, then B holding b1, gives
                    // a1→(A,0,0), a2→(A,1,1), b1→(B,0,2).
                    storyDetails.put(item.getId(), new StoryMetadata(category.getId(), categoryIdx++, overallIdx++));
                }
            }
            checkState(!combinedList.isEmpty());
            checkState(!storyDetails.isEmpty());
        }

        public String getLanguage() {
            // Dereferences newsCard, so this throws NullPointerException when the card lookup
            // returned null.
            return newsCard.getBaseCard().getLanguage();
        }

        public int[] getStartXY() {
            return startXY;
        }

        /**
         * categoryIdx drives the view's index within a category, and overallIdx drives its paging
         * through combinedList.
         */
        private static final class StoryMetadata {
            final ItemId categoryId;
            final int categoryIdx;
            final int overallIdx;

            private StoryMetadata(ItemId categoryId, int categoryIdx, int overallIdx) {
                this.categoryId = categoryId;
                this.categoryIdx = categoryIdx;
                this.overallIdx = overallIdx;
            }
        }
    }
}

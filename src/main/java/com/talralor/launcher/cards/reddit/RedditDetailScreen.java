/*
 * Defines a screen that shows the stories of one card's categories and subcategories, opening at a
 * given category, subcategory and story. The screen object carries those starting ids, the card
 * key, a tracking prototype and a centerXY array, and its inner Module exposes them to Dagger so
 * that the singleton Presenter receives them at construction. The Presenter looks the card up
 * through StatefulCardService, keeps three selected ids, and repairs them with cleanItemIds so
 * they point into the card's data before it drives RedditCardDetailView. Selecting an empty
 * subcategory may start a fetch through ClientCardRequestDelegate, whose success, failure and
 * timeout come back through the listener callbacks with the subcategory id as the token.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.delegates.ActionHandler;
import com.talralor.launcher.cards.delegates.ClientCardRequestDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestFetcherListener;
import com.talralor.launcher.cards.util.CategoryUtil;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.UseBentoBrowser;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.TemplateUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.browse.ItemTray;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.NewsItem;
import com.talralor.schemas.cards.UrlAction;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

import timber.log.Timber;

/**
 * Holds the arguments the screen was opened with; they are final and reach the Presenter and views
 * only through Module.
 */
@Layout(2130968728)
@ScreenTransition({2131034122, 2131034127, 2131034122, 2131034138})
public class RedditDetailScreen extends TransitionScreen implements Overlay {

  private final CardAction cardActionPrototype;
  private final ItemId startCategoryId;
  private final ItemId startSubcategoryId;
  private final ItemId startStoryId;
  private final CardKey cardKey;
  // Passed through unchanged to the Presenter's getCenterXY; this class never reads its elements.
  private final int[] centerXY;

  public RedditDetailScreen(CardAction cardActionPrototype, CardKey cardKey,
                            ItemId startCategoryId, ItemId startSubcategoryId,
                            ItemId startStoryId, int[] centerXY) {
    this.cardActionPrototype = cardActionPrototype;
    this.cardKey = cardKey;
    this.startCategoryId = startCategoryId;
    this.startSubcategoryId = startSubcategoryId;
    this.startStoryId = startStoryId;
    this.centerXY = centerXY;
  }

  @Override
  public Object getDaggerModule() {
    // A new Module per call; because Module is an inner class, each instance reads this screen's
    // fields.
    return new Module();
  }

  @Override
  public String getName() {
    // Appends the start story's hash, so screens for different stories get different names; this
    // requires startStoryId to be non-null.
    return super.getName() + "_" + startStoryId.hashCode();
  }

  @dagger.Module(injects = {
      RedditCardDetailView.class, RedditCommentBar.class})
  class Module {

    @Provides
    @Named(value = "categoryId")
    ItemId provideCategoryId() {
      // May return null; the Presenter then falls back to the first category.
      return startCategoryId;
    }

    @Provides
    @Named(value = "subcategoryId")
    ItemId provideSubcategoryId() {
      return startSubcategoryId;
    }

    @Provides
    @Named(value = "storyId")
    ItemId provideStartStoryId() {
      return startStoryId;
    }

    @Provides
    CardAction provideCardActionPrototype() {
      return cardActionPrototype;
    }

    @Provides
    CardKey provideStatefulCard() {
      return cardKey;
    }

    @Provides
    @Singleton
    ActionHandler provideActionHandler(ActivityOwner activityOwner, Flow flow,
                                       @UseBentoBrowser BooleanPreference bentoBrowserPref) {
      // Annotated @Singleton, so a single ActionHandler is shared by everything injected from this
      // module's graph.
      return new ActionHandler(activityOwner, flow, bentoBrowserPref);
    }

    @Provides
    int[] provideCenterXY() {
      // Returns the screen's array itself, not a copy.
      return centerXY;
    }
  }


  @Singleton
  public static class Presenter extends LeakCheckPresenter<RedditCardDetailView>
          implements ClientCardRequestFetcherListener, ItemTray.ItemTrayDelegate {

    private final CardTrackingService cardTrackingService;
    private final CardAction cardActionPrototype;
    private final StatefulCardService statefulCardService;
    private final CardKey cardKey;
    private final ActivityOwner activityOwner;
    private final Flow flow;
    private final ClientCardRequestDelegate requestFetcher;
    private final ActionHandler actionHandler;
    private final int[] centerXY;
    /**
     * Not final because a successful fetch reloads the card from StatefulCardService.
     */
    private StatefulCard statefulCard;
    /**
     * Selected ids are mutable, and after cleanItemIds each one names an entry that exists in the
     * card's data when possible.
     */
    private ItemId selectedCategoryId;
    private ItemId selectedSubcategoryId;
    private ItemId selectedItemId;
    /**
     * Created on the thread that builds the presenter and used to delay the work done after a
     * successful fetch.
     */
    private final Handler handler = new Handler();


    @Inject
    public Presenter(ActivityOwner activityOwner, Flow flow,
                     CardTrackingService cardTrackingService,
                     CardAction cardActionPrototype, CardKey cardKey,
                     @Named(value = "categoryId") ItemId startCategoryId,
                     @Named(value = "subcategoryId") ItemId startSubcategoryId,
                     @Named(value = "storyId") ItemId startStoryId,
                     ClientCardRequestService clientCardRequestService,
                     ActionHandler actionHandler, int[] centerXY, StatefulCardService statefulCardService) {
      this.activityOwner = activityOwner;
      this.flow = flow;
      this.cardTrackingService = cardTrackingService;
      this.cardActionPrototype = cardActionPrototype;
      this.statefulCardService = statefulCardService;
      this.cardKey = cardKey;
      // May be null if the service has no card for this key; cleanItemIds handles that case.
      this.statefulCard = statefulCardService.getCardByKey(cardKey);
      this.selectedCategoryId = startCategoryId;
      this.selectedSubcategoryId = startSubcategoryId;
      this.selectedItemId = startStoryId;
      this.actionHandler = actionHandler;
      // The delegate reports back to this presenter through the ClientCardRequestFetcherListener
      // methods.
      requestFetcher = new ClientCardRequestDelegate(clientCardRequestService, this);
      this.centerXY = centerXY;

      // Repairs the ids at once so the getters below work before any view is attached.
      cleanItemIds();
    }

    @Override
    protected void onExitScope() {
      // The view may already be gone when the scope exits, so it is destroyed only when present
      // and before the superclass cleanup.
      if (getView() != null) {
        getView().onDestroy();
      }
      super.onExitScope();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);

      // Order matters: the ids must be valid before populateCategoryLists looks up their positions
      // and before the stories are shown.
      cleanItemIds();
      populateCategoryLists();
      updateStoriesForCategory();
    }

    @Override
    public void onClientCardAuthorizationRequestFailed(Object token) {
    }

    @Override
    public void onClientCardRequestFailed(Object token) {
      // Resets to the first category before showing the error, while the snackbar's retry still
      // reloads the failed subcategory passed as the token.
      resetSelectedSubreddit();
      displayFetchError((ItemId) token);
    }

    @Override
    public void onClientCardRequestFetchSuccess(final Object token) {
      // Waits 1000 ms on the handler, then reloads the card; the view is refreshed only if the
      // fetched token is still the selected subcategory, so a result for a subcategory the user
      // has already left updates only statefulCard.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          statefulCard = statefulCardService.getCardByKey(cardKey);
          if (token.equals(selectedSubcategoryId)) {
            cleanItemIds();

            if (getView() != null) {
              getView().completeLoading();
            }
            updateStoriesForCategory();
            updateTitle();
          }
        }
      }, 1000);
    }

    @Override
    public void onClientCardRequestTimeout(Object token) {
      resetSelectedSubreddit();
      displayFetchError((ItemId) token);
    }

    @Override
    public void onSelectItem(Item item, int position) {
      // Tracks the selection with its position before showing the story.
      cardTrackingService.trackItemSelect(cardActionPrototype, item, position, null);
      displayStory(item.getId());
    }

    private void displayStory(ItemId itemId) {
      if (getView() != null) {
        selectedItemId = itemId;

        // An id not found in the selected subcategory shows the loading state instead of a story.
        if (getSelectedItem() == null) {
          displayLoadingForCurrentCategory();
        } else {
          getView().displayStory(TemplateUtils.findItemIndex(getSelectedSubcategory(), getSelectedItem().getId()));
        }
      }
    }

    @Override
    public void onShareItem(View v) {
      Item item = getSelectedItem();
      if (item != null) {
        // Requires the item's specific item to be a NewsItem, or the cast throws.
        NewsItem story = (NewsItem) item.getSpecificItem();
        cardTrackingService.trackItemShare(cardActionPrototype, item);

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, story.getTitle());
        intent.putExtra(android.content.Intent.EXTRA_TEXT, story.getStoryUrl());
        // Needs an attached view, since the chooser title is read from the view's resources.
        activityOwner.getActivity().startActivity(Intent.createChooser(intent, getView().getContext().getResources()
                .getString(2131296536)));
      }
    }

    @Override
    public void onOpenItemExternally(View v) {
      Item item = getSelectedItem();
      if (item == null) {
        return;
      }
      NewsItem story = (NewsItem) item.getSpecificItem();

      String url = story.getStoryUrl();
      // The UrlAction wraps only the URL and serves the tracking call, which passes a null
      // position.
      Action action = Action.newBuilder()
              .setSpecificAction(UrlAction.newBuilder()
                      .setUrl(url).build()).build();
      cardTrackingService.trackItemSelect(cardActionPrototype, item, null, action);
      LauncherUtils.displayURLInBrowser(url, v.getContext(), v);
    }

    @Override
    public void trackTray(boolean open) {
      cardTrackingService.trackTray(cardActionPrototype, getSelectedSubcategory().getId(), open);
    }

    public void dismiss() {
      // Tracks leaving full screen for the current subcategory before navigating back.
      cardTrackingService.trackFullScreen(cardActionPrototype, getSelectedSubcategory().getId(), false);
      flow.goBack();
    }

    public void updateStoriesForCategory() {
      if (getView() != null) {
        // Passes the subcategory's items and the base card's extras, then shows the selected
        // story, which may fall back to the loading state.
        getView().populateStories(getSelectedSubcategory().getItems(), statefulCard.getBaseCard().getExtras());
        displayStory(selectedItemId);
      }
    }

    void openComments(View v) {
      Item item = getSelectedItem();
      if (item == null) {
        return;
      }
      NewsItem story = (NewsItem) item.getSpecificItem();

      actionHandler.performAction(story.getCommentAction(), v);
    }

    void onItemDisplayedAtPosition(int position) {
      List<Item> items = getSelectedSubcategory().getItems();
      // Guards against positions past the list: with 5 items, position 5 is only logged and
      // nothing is tracked.
      if (position < items.size()) {
        Item item = getSelectedSubcategory().getItems().get(position);
        cardTrackingService.trackItemView(cardActionPrototype, item, position);

        onItemDisplayed(item.getId(), position);
      } else {
        Timber.e("Item Detail view tried to display item that does not exist.  Position: %d | Selected Category: %s | Selected Subcategory: %s", position, selectedCategoryId, selectedSubcategoryId);
      }
    }

    void onItemDisplayed(ItemId itemId, int position) {
      if (getView() != null) {
        // Updates only the selected id and the index shown by the view, without calling
        // displayStory again.
        this.selectedItemId = itemId;
        getView().updateStoryIndex(position);
      }
    }

    void onSubredditSelected(int subredditIdx, int sortIdx) {
      // Both indexes come from the view and must be within the category and subcategory lists, or
      // get throws.
      selectedCategoryId = getCategories().get(subredditIdx).getId();
      selectedSubcategoryId = getSelectedCategory().getSubcategories().get(sortIdx).getId();
      cardTrackingService.trackCardInteraction(cardActionPrototype, CardInteractionType.CATEGORY_CHANGED, selectedSubcategoryId, null);

      // An empty or missing item list triggers reloadCategory; otherwise the first story is
      // selected and the view is refreshed at once.
      if (getSelectedSubcategory().getItems() == null || getSelectedSubcategory().getItems().isEmpty()) {
        reloadCategory(selectedSubcategoryId);
      } else {
        this.selectedItemId = getSelectedSubcategory().getItems().get(0).getId();
        cleanItemIds();
        updateStoriesForCategory();
        updateTitle();
      }
    }

    private void updateTitle() {
      if (getView() != null) {
        // Uses the same transforms as populateCategoryLists, so the title matches the labels in
        // the lists.
        String subreddit = new RedditCardView.CategoryTransform().call(CategoryUtil.getDisplayName(getSelectedCategory()));
        String sortLabel = new RedditCardView.SubcategoryTransform().call(CategoryUtil.getDisplayName(getSelectedSubcategory()));
        getView().setTitle(subreddit, sortLabel);
      }
    }

    /**
     * Calls getView() without a null check, so it must run only while a view is attached, as it
     * does from onLoad.
     */
    private void populateCategoryLists() {
      List<Category> categories = getCategories();
      Category selectedCategory = getSelectedCategory();
      List<Category> subcategories = selectedCategory.getSubcategories();
      // indexOf gives -1 when the entry is missing, which cleanItemIds normally prevents.
      int selectedCategoryPosition = categories.indexOf(selectedCategory);
      int selectedSubcategoryPosition = subcategories.indexOf(getSelectedSubcategory());
      List<String> categoryNames = TemplateUtils.transformToDisplayStrings(categories, new RedditCardView.CategoryTransform());
      List<String> subcategoryNames = TemplateUtils.transformToDisplayStrings(subcategories, new RedditCardView.SubcategoryTransform());

      getView().setCategories(categoryNames, subcategoryNames, selectedCategoryPosition, selectedSubcategoryPosition);
      updateTitle();
    }

    private Item getSelectedItem() {
      return TemplateUtils.findItem(getSelectedSubcategory(), selectedItemId);
    }

    private Category getSelectedSubcategory() {
      // Looks the subcategory up from both ids on every call; nothing is cached, so changing
      // either id changes what every getter returns.
      return TemplateUtils.findSubcategory(getCategories(), selectedCategoryId, selectedSubcategoryId);
    }

    private Category getSelectedCategory() {
      return TemplateUtils.findCategory(getCategories(), selectedCategoryId);
    }

    private List<Category> getCategories() {
      // Requires the card's template data to be CategoryTemplateData.
      return ((CategoryTemplateData) statefulCard.getTemplateData()).getCategories();
    }

    private boolean isSubredditRefreshable() {
      // A fetch is made only when the subcategory is both refreshable and partial.
      return getSelectedSubcategory().getRefreshable() && getSelectedSubcategory().getPartial();
    }

    private void reloadCategory(ItemId categoryId) {
      // The argument is a subcategory id; when a parent is found both ids are switched and the
      // item id is cleared, so a later cleanItemIds picks the first story. If no parent is found
      // the selection stays as it was, while the fetch below still uses categoryId.
      Category newParentCategory = TemplateUtils.findCategoryContainingSubcategory(getCategories(), categoryId);
      if (newParentCategory != null) {
        selectedCategoryId = newParentCategory.getId();
        selectedSubcategoryId = categoryId;
        selectedItemId = null;
      }
      if (isSubredditRefreshable()) {
        fetchCategory(categoryId);
      }
      // The loading state is shown even when no fetch was started.
      displayLoadingForCurrentCategory();
      updateTitle();
    }

    private void fetchCategory(ItemId categoryId) {
      // The subcategory id doubles as the token, which the success callback compares against
      // selectedSubcategoryId.
      ClientCardRequest request = ClientCardRequestService.buildFetchItemRequest(statefulCard, categoryId);
      requestFetcher.fetch(categoryId, request);
    }

    private void resetSelectedSubreddit() {
      // Clearing all three ids makes cleanItemIds choose the first category, its first subcategory
      // and that subcategory's first story.
      selectedCategoryId = null;
      selectedSubcategoryId = null;
      selectedItemId = null;
      cleanItemIds();
      updateStoriesForCategory();
      updateTitle();
    }

    private void displayFetchError(final ItemId failedCategoryId) {
      if (getView() != null) {
        getView().showSnackbar(2131296492, 2131296541, new ActionClickListener() {
          @Override
          public void onActionClicked(Snackbar snackbar) {
            // The retry reloads the subcategory that failed, not the one that is selected now.
            reloadCategory(failedCategoryId);
          }
        });
      }
    }

    private void displayLoadingForCurrentCategory() {
      if (getView() != null) {
        // Resumes the loading timer from when the fetch for this subcategory started; if none is
        // running, it starts from the current time.
        Long startedFetching = requestFetcher.startedFetching(selectedSubcategoryId);
        long startTime = startedFetching == null ? System.currentTimeMillis() : startedFetching;
        getView().startLoading(startTime, 30_000L);
      }
    }

    private void cleanItemIds() {
      if (statefulCard == null) {
        Utils.throwIfNotProd(new IllegalStateException("statefulcard was null"));
        // Posting lets the current call, possibly the constructor, finish before navigating back;
        // the ids are then left as they are.
        new Handler().post(new Runnable() {
          @Override
          public void run() {
            flow.goBack();
          }
        });
        return;
      }

      // Runs in order category, subcategory, item, because each lookup depends on the ids before
      // it; for example, an unknown category id resets the subcategory too, since the lookup by
      // the old pair fails. get(0) requires the categories and the first subcategory list to be
      // non-empty.
      if (selectedCategoryId == null || getSelectedCategory() == null) {
        selectedCategoryId = getCategories().get(0).getId();
      }
      if (selectedSubcategoryId == null || getSelectedSubcategory() == null) {
        selectedSubcategoryId = getSelectedCategory().getSubcategories().get(0).getId();
      }
      if (selectedItemId == null || getSelectedItem() == null) {
        List<Item> stories = getSelectedSubcategory().getItems();
        // With no stories the item id may stay null or stale, and displayStory then shows the
        // loading state.
        if (stories != null && stories.size() > 0) {
          this.selectedItemId = stories.get(0).getId();
        }
      }
    }

    public int[] getCenterXY() {
      // Returns the array that was injected into the constructor.
      return centerXY;
    }

    public void openInBrowser(String url, WebView webview) {
      // Hands the URL and web view to the shared ActionHandler.
      actionHandler.openURL(url, webview);
    }
  }

}

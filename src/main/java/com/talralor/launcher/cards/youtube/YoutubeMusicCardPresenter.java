/*
 * Drives a card that shows a horizontal list of video items and keeps its view in step with
 * refresh and authorization requests. The constructor builds a request delegate with a one-minute
 * timeout and an authorization delegate that shares it. It also subscribes to preference changes,
 * so a change for this card's provider calls fetchNewCard, and builds the list adapter, whose item
 * clicks route to onPreviewClicked. The delegates report back through the
 * ClientCardRequestFetcherListener callbacks, and each callback forwards to the view only when one
 * is attached. onDestroy must run so the delegate is destroyed and the preference subscription is
 * dropped.
 */
package com.talralor.launcher.cards.youtube;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.CardPreferenceChange;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.delegates.CardAuthorizationDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestFetcherListener;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.ui.settings.cards.CardPreferencesScreen;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.schemas.bentostate.BentoCardSettings;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.cards.YoutubeListItem;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.google.common.collect.Lists;

import flow.Flow;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class YoutubeMusicCardPresenter extends CardWithContextualMenuPresenter<YoutubeMusicCardView, StatefulCard>
      implements ClientCardRequestFetcherListener {

   /**
    * The same value goes to the request delegate and to the view's progress bar, so the bar's
    * duration matches the delegate's timeout.
    */
   private static final int TIMEOUT = 60 * 1000; // 1 minute
   private final ClientCardRequestDelegate clientCardRequestDelegate;
   private final CardAuthorizationDelegate authDelegate;
   private final Flow flow;
   private final CardSettingsStateService cardSettingsStateService;
   private final Subscription preferenceChangeSubscription;
   private final YoutubeCardAdapter youtubeCardAdapter;

   @Inject
   public YoutubeMusicCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                               ClientCardRequestService clientCardRequestService, Flow flow,
                               CardSettingsStateService cardSettingsStateService,
                               @CardPreferenceChange
                               Observable<String> preferenceChangeObservable) {
      super(cardsPresenter);
      this.clientCardRequestDelegate =
            new ClientCardRequestDelegate(clientCardRequestService, this, TIMEOUT);
      this.flow = flow;
      this.authDelegate =
            new CardAuthorizationDelegate(this, this.clientCardRequestDelegate, flow);
      this.cardSettingsStateService = cardSettingsStateService;
      // The subscription is kept in a field so onDestroy can unsubscribe it; the anonymous action
      // captures this presenter.
      this.preferenceChangeSubscription = preferenceChangeObservable.subscribe(
            new Action1<String>() {
               @Override
               public void call(String providerId) {
                  StatefulCard statefulCard = getBentoCard();
                  // Only a change for this card's own provider triggers a refresh, and events are
                  // ignored while no card is bound.
                  if (statefulCard != null && providerId.equals(
                        statefulCard.getBaseCard().getProviderId())) {
                     fetchNewCard();
                  }
               }
            });

      // Clicks are forwarded through the outer presenter, so the adapter itself holds no presenter
      // reference.
      this.youtubeCardAdapter = new YoutubeCardAdapter(new OnItemClickListener<Item>() {
         @Override
         public void onItemClick(Item item, View view) {
            YoutubeMusicCardPresenter.this.onPreviewClicked(item, view);
         }
      });
   }

   @Override
   public void refreshView() {
      // A rebind resumes the progress bar only while the authorization delegate is still
      // authorizing. The bar uses the start time the request delegate reports for the auth token,
      // or the current time when that is null.
      if (this.getView() != null && this.authDelegate.isAuthorizing()) {
         Long start = this.clientCardRequestDelegate.startedFetching(this.authDelegate.getAuthToken());
         if (start == null) {
            start = System.currentTimeMillis();
         }
         this.getView().onLoadingStart(start, TIMEOUT);
      }

      // The adapter is refreshed from the current card even when no view is attached.
      this.youtubeCardAdapter.setYoutubeListItems(this.getTemplateDataItems());
   }

   @Override
   public void onDestroy() {
      this.clientCardRequestDelegate.destroy();
      if (this.preferenceChangeSubscription != null) {
         this.preferenceChangeSubscription.unsubscribe();
      }
      super.onDestroy();
   }

   /**
    * This requires a bound card whose template data is a List2TemplateData.
    */
   private List<Item> getTemplateDataItems() {
      return ((List2TemplateData) getBentoCard().getTemplateData()).getItems();
   }

   /**
    * The detail screen always opens on the item's first video, with index 0, so the item needs at
    * least one video. The position sent to tracking is the item's index in the card's template
    * list, which is -1 if the item is not in that list. The transition starts from the centre of
    * the clicked view.
    */
   public void onPreviewClicked(Item item, View v) {
      YoutubeListItem youtubeListItem = (YoutubeListItem) item.getSpecificItem();
      int index = 0;
      ItemId subitemId = youtubeListItem.getVideos().get(0).getId();

      getTrackingService().trackItemSelect(getCardActionPrototype(), item, getTemplateDataItems().indexOf(item),null);
      this.flow.goTo(new YoutubeDetailScreen(getCardActionPrototype(),
            getBentoCard().getCardKey(), item.getId(), subitemId, index,
            Transition.getCenter(v)));
   }

   /**
    * Clears the delegate's earlier state, builds a refresh request from the current card and
    * fetches it under the card key. The progress bar then starts from the start time the delegate
    * reports for that key, or from now if that is null. It needs a bound card; the preference
    * subscriber checks for one before calling this.
    */
   protected final synchronized void fetchNewCard() {
      this.clientCardRequestDelegate.clear();
      final ClientCardRequest request = ClientCardRequestService.buildRefreshRequest(getBentoCard());
      this.clientCardRequestDelegate.fetch(getBentoCard().getCardKey(), request);
      Long start = this.clientCardRequestDelegate.startedFetching(getBentoCard().getCardKey());
      if (start == null) {
         start = System.currentTimeMillis();
      }
      if (this.getView() != null) {
         this.getView().onLoadingStart(start, TIMEOUT);
      }
   }

   @Override
   public void onClientCardAuthorizationRequestFailed(Object authToken) {
      if (this.getView() != null) {
         this.getView().onAuthorizeFailed();
      }
   }

   /**
    * A failed request and a timeout (below) both show the same load error, while a success hides
    * the progress bar and the blocking overlay.
    */
   @Override
   public void onClientCardRequestFailed(Object token) {
      if (this.getView() != null) {
         this.getView().onLoadingFailed();
      }
   }

   @Override
   public void onClientCardRequestFetchSuccess(Object token) {
      if (this.getView() != null) {
         this.getView().onLoadingComplete();
      }
   }

   @Override
   public void onClientCardRequestTimeout(Object token) {
      if (this.getView() != null) {
         this.getView().onLoadingFailed();
      }
   }

   /**
    * The menu gets the authorization option when the delegate offers one, then a Preferences entry
    * when the card's settings have supported preferences. The superclass options are used only
    * when neither applies, so they never appear next to these entries.
    */
   @Override
   public List<android.util.Pair<String, Runnable>> getCustomSettingsMenuOptions() {
      List<android.util.Pair<String, Runnable>> menuOptions = Lists.newArrayList();
      android.util.Pair<String, Runnable> menuOption = this.authDelegate.getMenuOption();
      if (menuOption != null) {
         menuOptions.add(menuOption);
      }

      final StatefulCard card = getBentoCard();
      if (card != null) {
         final BentoCardSettings cardSettings = this.cardSettingsStateService.getCardSettings(card);
         if (cardSettings != null && CardPreferencesScreen.hasSupportedPreferences(cardSettings)) {
            // The provider id is captured when the menu is built, so the entry opens preferences
            // for that provider even if the bound card changes later.
            final String providerId = card.getBaseCard().getProviderId();
            menuOptions.add(android.util.Pair.create(this.getString(R.string.card_settings_preferences),
                  new Runnable() {
                     @Override
                     public void run() {
                        getTrackingService().trackOpenPreferences(getCardActionPrototype(), null);
                        YoutubeMusicCardPresenter.this.flow.goTo(new CardPreferencesScreen(providerId));
                     }
                  }));
         }
      }

      if (menuOptions.isEmpty()) {
         menuOptions = super.getCustomSettingsMenuOptions();
      }

      return menuOptions;
   }

   /**
    * The view attaches this adapter to its RecyclerView when it is attached to a window and
    * removes it when detached.
    */
   public RecyclerView.Adapter getAdapter() {
      return youtubeCardAdapter;
   }

}

/*
 * Runs the launcher's search page. A singleton presenter turns text changes from SearchScreenView
 * into search queries and feeds them to a BentoSearchService assembled from the injected services.
 * It pushes the resulting card lists back to the view on the main thread. A page-change stream
 * drives the lifecycle: page 0 builds or refreshes the search subscription, and any other page
 * closes the open query and reports the results that were shown. Result clicks are routed by
 * result type and ActionType to LauncherUtils helpers or the app launcher, and most steps emit a
 * tracking event tagged with queryInProgress.
 */
package com.talralor.launcher.ui.search;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.contacts.LocalContact;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.api.external.BingSearchSuggestionsApi;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.BentoSearchQuery;
import com.talralor.launcher.search.BentoSearchResult;
import com.talralor.launcher.search.BentoSearchResultCard;
import com.talralor.launcher.search.BentoSearchService;
import com.talralor.launcher.search.LocalAppsSearchService;
import com.talralor.launcher.search.LocalWebSearchSuggestionService;
import com.talralor.launcher.search.LocalWebUrlSuggestionService;
import com.talralor.launcher.search.PastQuerySuggestionsService;
import com.talralor.launcher.search.PlaystoreAppSearchProcessor;
import com.talralor.launcher.search.SearchQueryStartedTimingIndicator;
import com.talralor.launcher.sms.LocalSms;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.StringUtil;
import com.talralor.launcher.util.Strings;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.apps.AppSearchResult;
import com.talralor.schemas.calendar.Attendee;
import com.talralor.schemas.calendar.EventInstance;
import com.talralor.schemas.messages.tracking.CalendarSearchActionType;
import com.talralor.schemas.messages.tracking.ContactSearchActionType;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.talralor.schemas.messages.tracking.PlaystoreSearchActionType;
import com.talralor.schemas.messages.tracking.SearchCardActionType;
import com.talralor.schemas.messages.tracking.SearchResultCardType;
import com.talralor.schemas.messages.tracking.SearchSuggestionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.collect.Lists;

import flow.Flow;
import flow.Layout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ActivityResultListener;
import mortar.ActivityResultRegistrar;
import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.widget.OnTextChangeEvent;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Screen whose view comes from the search_screen layout and whose scope is extended with the
 * Module below.
 */
@Layout(R.layout.search_screen)
public class SearchScreen extends Screen {

  /**
   * This module has no bindings of its own. It only declares SearchScreenView as an injection
   * point and takes every binding from BaseScreen.Module.
   */
  @SuppressWarnings("unused") // Handled by Dagger
  @dagger.Module(
      addsTo = com.talralor.launcher.ui.swipe.BaseScreen.Module.class,
      injects = SearchScreenView.class)
  static class Module {
  }

  /**
   * As a singleton the presenter is shared by every SearchScreenView injected from the same graph,
   * which is why query and subscription state live here rather than in the view.
   */
  @Singleton
  public static class Presenter extends LeakCheckPresenter<SearchScreenView> implements ActivityResultListener {

    /**
     * Emits the index of the page now shown; only the value 0 is treated as this search page.
     */
    private final Observable<Integer> pageChangeObservable;
    private final Flow flow;
    private final AppLauncher appLauncher;
    private final BentoAppCache bentoAppCache;
    private final RankingService rankingService;
    /**
     * Built in the constructor from most of the injected services; those services are kept only
     * inside it, not as fields here.
     */
    private final BentoSearchService mSearchService;
    final private Application mApplication;
    private final ActivityOwner activityOwner;
    private final ActivityResultRegistrar resultRegistrar;
    /**
     * Assigned in onEnterScope and released in onExitScope, so onExitScope relies on onEnterScope
     * having run first.
     */
    private Subscription pageChangeSubscription;
    private final PublishSubject<TrackingEvent> trackingSubject;
    private final IntPreference streamBackgroundColor;
    /**
     * Null until the first setup. Once it is unsubscribed, the next visit to page 0 builds a fresh
     * pipeline.
     */
    private Subscription searchResultsSubscription;
    /**
     * SystemClock.elapsedRealtime() in milliseconds at the last pipeline build; 0 until the first
     * build.
     */
    private long lastSearchSetupTime = 0;
    /**
     * Last query text reported to tracking. Null means no query is open, and card expand/collapse
     * tracking plus end-of-search reporting are skipped.
     */
    private String queryInProgress = null;

    @Inject
    Presenter(Application app, LocalContactsService localContactsService,
              LocalAppsSearchService localAppsSearchService, BentoAppCache bentoAppCache,
              PastQuerySuggestionsService pastQuerySuggestionsService,
              PlaystoreAppSearchProcessor playstoreAppSearchProcessor,
              RankingService rankingService,
              LocalWebUrlSuggestionService localWebUrlSuggestionService,
              LocalWebSearchSuggestionService localWebSearchSuggestionService,
              GooglePlacesApiFacade placesApi,
              BingSearchSuggestionsApi searchSuggestionsApi,
              LocalState localState,
              AppLauncher appLauncher, Flow flow,
              Observable<Integer> pageChangeObservable,
              CalendarService calendarService, LocalSmsService localSmsService,
              @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
              ActivityOwner activityOwner, @UserPreferenceModule.StreamBackgroundColor
              IntPreference streamBackgroundColor, ActivityResultRegistrar resultRegistrar) {
      mApplication = app;
      this.rankingService = rankingService;
      this.bentoAppCache = bentoAppCache;
      this.appLauncher = appLauncher;
      this.flow = flow;
      this.pageChangeObservable = pageChangeObservable;
      this.activityOwner = activityOwner;
      this.trackingSubject = trackingSubject;
      this.streamBackgroundColor = streamBackgroundColor;
      this.resultRegistrar = resultRegistrar;
      // The presenter keeps rankingService both here and as a field, because click and view
      // handling record ranking signals directly.
      mSearchService = new BentoSearchService(app, localContactsService,
          localAppsSearchService, pastQuerySuggestionsService, playstoreAppSearchProcessor,
          rankingService, localWebUrlSuggestionService, localWebSearchSuggestionService,
          placesApi, searchSuggestionsApi, localState, calendarService, localSmsService);
    }

    /**
     * Builds the search pipeline when none is live. A pipeline older than five minutes is torn
     * down first so that it is rebuilt.
     */
    private void setupSearchService() {
      // 5 * 60 * 1000 = 300000 ms. If the last build was at 1,000,000 and page 0 returns at
      // 1,400,000, the gap of 400,000 forces a rebuild; at 1,200,000 the gap is 200,000 and the
      // live pipeline is kept.
      if (SystemClock.elapsedRealtime() - lastSearchSetupTime > 5 * 60 * 1000 &&
          searchResultsSubscription != null && !searchResultsSubscription.isUnsubscribed()) {
        searchResultsSubscription.unsubscribe();
      }
      // Also true right after the age check above has unsubscribed, so an expired pipeline falls
      // straight through to a rebuild.
      if (searchResultsSubscription == null || searchResultsSubscription.isUnsubscribed()) {
        lastSearchSetupTime = SystemClock.elapsedRealtime();
        // Search work runs on the computation scheduler. Bursts of card lists that the subscriber
        // cannot keep up with are dropped, and a list is only delivered after 25 ms without a
        // newer one. Delivery is moved to the main thread before updateAllCards touches the view.
        searchResultsSubscription = mSearchService.setupSearch(getTextChangedWithDelayObservable())
            .subscribeOn(Schedulers.computation())
            .onBackpressureDrop()
            .debounce(25, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<BentoSearchResultCard>>() {
              @Override
              public void onCompleted() {
                //do nothing
              }

              @Override
              public void onError(Throwable e) {
                // Errors are only logged. Under Rx rules the subscription ends after onError, so
                // the next page-0 visit sees it unsubscribed and rebuilds.
                Timber.e(e, "Error in search");
              }

              @Override
              public void onNext(List<BentoSearchResultCard> bentoSearchResultCards) {
                updateAllCards(bentoSearchResultCards);
              }
            });
        // Clearing the search box after each build starts every new pipeline from empty text.
        SearchScreenView view = getView();
        if (view != null) {
          view.setEmptyText();
        }
      }
    }

    /**
     * The search service is broken down before the superclass exits the scope.
     */
    @Override protected void onExitScope() {
      breakdownSearch();
      super.onExitScope();
      if (!pageChangeSubscription.isUnsubscribed()) {
        pageChangeSubscription.unsubscribe();
      }

    }

    /**
     * Builds the query stream for the search service from three maps over the same text-change
     * stream. Empty text maps to plain queries, the first non-empty text switches to the immediate
     * stream, and a 2-second gap switches again to the delayed stream. Each map also reports the
     * query to tracking, which updates queryInProgress as a side effect of the stream being
     * consumed.
     */
    private Observable<BentoSearchQuery> getTextChangedWithDelayObservable() {
      // getView() is dereferenced here, so this must only be called while a view is attached, as
      // setupSearchService's caller ensures.
      Observable<OnTextChangeEvent> textChanges = getView().getTextChangedObservable();
      Observable<BentoSearchQuery> delayedQuery = textChanges.map(
          new Func1<OnTextChangeEvent, BentoSearchQuery>() {
            @Override
            public BentoSearchQuery call(OnTextChangeEvent onTextChangeEvent) {
              // Queries from this stream are flagged as delayed (true) both in tracking and in the
              // BentoSearchQuery.
              trackSearchQueryAction(onTextChangeEvent.text().toString(), true);
              return new BentoSearchQuery(onTextChangeEvent.text().toString(), true);
            }
          });

      // Emits non-delayed queries; if no text change arrives within 2 seconds, it switches
      // to the delayed query stream.
      Observable<BentoSearchQuery> immediateQuery =
          textChanges.map(new Func1<OnTextChangeEvent, BentoSearchQuery>() {
            @Override public BentoSearchQuery call(OnTextChangeEvent onTextChangeEvent) {
              trackSearchQueryAction(onTextChangeEvent.text().toString(), false);
              return new BentoSearchQuery(onTextChangeEvent.text().toString(), false);
            }
          }).timeout(2000, TimeUnit.MILLISECONDS,
          delayedQuery, AndroidSchedulers.mainThread());

      // Empty text gives a non-delayed empty query; the first non-empty text switches
      // over to the immediate query stream.
      Observable<BentoSearchQuery> queryObservable =
          textChanges.map(new Func1<OnTextChangeEvent, BentoSearchQuery>() {
            @Override public BentoSearchQuery call(OnTextChangeEvent onTextChangeEvent) {
              // Non-empty text is signalled by throwing, because that error is the only thing that
              // makes onErrorResumeNext below move to the immediate stream.
              if (!TextUtils.isEmpty(onTextChangeEvent.text().toString())) {
                throw new SearchQueryStartedTimingIndicator();
              }
              trackSearchQueryAction(onTextChangeEvent.text().toString(), false);
              return new BentoSearchQuery(onTextChangeEvent.text().toString(), false);
            }
          }).onErrorResumeNext(immediateQuery);
      return queryObservable;
    }

    /**
     * Activity results are registered per scope so that voice search results reach
     * onActivityResult.
     */
    @Override protected void onEnterScope(MortarScope scope) {
      super.onEnterScope(scope);
      resultRegistrar.register(scope, this);
      pageChangeSubscription = pageChangeObservable.subscribe(new Action1<Integer>() {
        @Override public void call(Integer page) {
          // Comparing an Integer with the int 0 unboxes the value, so a null page would throw
          // here.
          if (page == 0) {
            // Nothing is built while the view is detached; the next switch to page 0 builds it.
            SearchScreenView view = getView();
            if (view != null) {
              setupSearchService();
              if(view.getSearchText() != null) {
                // Opens tracking for whatever text is already in the box when the page appears.
                queryInProgress = view.getSearchText();
              }
            }
          } else {
            // Leaving the page closes the open query: it sends an end event, reports every card
            // still shown, and clears queryInProgress so the report happens only once per query.
            if (queryInProgress != null) {
              trackingSubject.onNext(SearchTrackingUtils.newSearchEndAction(queryInProgress));
              if (getView() != null && getView().getAdapter() != null) {
                recordSearchResultView(getView().getAdapter().getData());
              }
              queryInProgress = null;
            }
          }

        }
      });
    }

    /**
     * Stops the search service before cancelling the result subscription; either part may already
     * be stopped.
     */
    private void breakdownSearch() {
      mSearchService.breakdownSearch();
      if (searchResultsSubscription != null && !searchResultsSubscription.isUnsubscribed()) {
        searchResultsSubscription.unsubscribe();
      }
    }

    /**
     * Stores the submitted text so it can appear later as a past-query suggestion.
     */
    void onSearchClicked(String query) {
      mSearchService.storeSearchSuggestion(query);
    }

    public void changeSearchBoxText(final String suggestion) {
      SearchScreenView view = getView();
      if (view != null) {
        view.changeSearchBoxText(suggestion);
      }
    }

    public void updateAllCards(List<BentoSearchResultCard> cards) {
      SearchScreenView view = getView();
      if (view != null) {
        view.updateAllCards(cards);
      }
    }

    private void dismissKeyboard() {
      SearchScreenView view = getView();
      if (view != null) {
        Utils.hideKeyboard(view);
      }
    }

    /**
     * A null app is ignored. Otherwise the launch intent is pinned to its component's package and
     * given the launcher's open flags before launching, so the intent must have a component set.
     */
    private void openApp(LauncherApp app, View v) {
      if (app != null) {
        Intent launchIntent = app.getIntent();
        launchIntent.setPackage(launchIntent.getComponent().getPackageName());
        launchIntent.setFlags(LauncherUtils.getAppOpenIntentFlags());
        appLauncher.launchApp(app, LocalAppOpenType.SEARCH, v);
      }
    }
    /**
     * Only String payloads are treated as addresses; any other payload is ignored without logging.
     */
    private void showAddressInMaps(@NonNull BentoSearchResult bentoSearchResult, View v) {
      if (bentoSearchResult.payload instanceof String) {
        String address = ((String) bentoSearchResult.payload);
        showAddressInMaps(address, v);
      }
    }

    private void showAddressInMaps(@NonNull String address, View v) {
      LauncherUtils.displayAddressInMaps(address, mApplication, v);
    }

    private void displayURLInBrowser(String url, View v) {
      LauncherUtils.displayURLInBrowser(url, mApplication, v);
    }

    private void displayCalendarEvent(EventInstance ev, View v) {
      LauncherUtils.displayCalendarEvent(ev, mApplication, v);
    }

    private void displayContact(long id, View v) {
      LauncherUtils.displayContact(id, mApplication, v);
    }

    private void initiatePhoneCall(
        String phoneNumber, View v) {
      LauncherUtils.initiatePhoneCall(phoneNumber, mApplication, v);
    }

    private void initiateSMS(String phoneNumber, View v) {
      LauncherUtils.initiateSMS(phoneNumber, mApplication, v);
    }

    private void initiateEmail(String emailAddress, View v) {
      LauncherUtils.initiateEmail(emailAddress, mApplication, v);
    }

    private void displayWebSearchResults(String query, View v) {
      LauncherUtils.displayWebSearchResults(query, mApplication, v);
    }

    /**
     * Starts an SMS to the message's address, the same helper used for a contact's number.
     */
    private void handleSmsClickActions(LocalSms sms, View v) {
      LauncherUtils.initiateSMS(sms.address, mApplication, v);
    }

    /**
     * One button does two jobs. With blank text it starts voice search; otherwise it clears the
     * box and brings the keyboard back up.
     */
    public void onVoiceClearClicked() {
      if (Strings.isBlank(getView().getSearchText())) {
        onVoiceButtonClicked();
      } else {
        getView().setEmptyText();
        Utils.showKeyboard(getView());
      }
    }

    /**
     * A plain tap on a result is treated as the main action.
     */
    public void onSearchResultClicked(BentoSearchResult bentoSearchResult, int cardPos, int itemPos, View v) {
      onSearchResultClicked(bentoSearchResult, ActionType.MAIN_ACTION, cardPos, itemPos, v);
    }
    public void onSearchResultClicked(BentoSearchResult bentoSearchResult, ActionType actionType,
                                      int cardPos, int itemPos, View v) {
      // A null result is ignored. For any other result the keyboard is hidden before the
      // type-specific action runs.
      if (bentoSearchResult != null) {
        dismissKeyboard();
        switch (bentoSearchResult.type) {
          // A past query is stored again and put back into the search box rather than opened
          // anywhere.
          case PAST_BENTO_QUERY:
            mSearchService.storeSearchSuggestion(bentoSearchResult.title);
            changeSearchBoxText(bentoSearchResult.title);
            trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionClickAction(
                queryInProgress, cardPos, itemPos, SearchSuggestionType.PAST_BENTO_QUERY, bentoSearchResult.title));
            break;

          // Unlike a past query, a global suggestion is only placed in the box and is not stored.
          case GLOBAL_WEBSEARCH_SUGGESTION:
            changeSearchBoxText(bentoSearchResult.title);
            trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionClickAction(
                queryInProgress, cardPos, itemPos, SearchSuggestionType.GLOBAL_SEARCH_SUGGESTIONS, bentoSearchResult.title));
            break;

          // Search history and the query-to-search row both open a web search for the title.
          case SEARCH_HISTORY:
            displayWebSearchResults(bentoSearchResult.title, v);
            trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionClickAction(
                queryInProgress, cardPos, itemPos, SearchSuggestionType.SEARCH_HISTORY, bentoSearchResult.title));
            break;

          case QUERY_TO_SEARCH_SUGGESTION:
            displayWebSearchResults(bentoSearchResult.title, v);
            trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionClickAction(
                queryInProgress, cardPos, itemPos, SearchSuggestionType.ORIGINAL_QUERY_TO_WEBSEARCH, bentoSearchResult.title));
            break;

          // For browse history the URL is carried in description, not title, and that same value
          // is tracked.
          case BROWSE_HISTORY:
            displayURLInBrowser(bentoSearchResult.description, v);
            trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionClickAction(
                queryInProgress, cardPos, itemPos, SearchSuggestionType.BROWSE_HISTORY, bentoSearchResult.description));
            break;

          case PLACES:
            // The stored and tracked suggestion joins both fields; for example, title "Cafe" and
            // description "Main St" give "Cafe, Main St".
            final String searchSuggestion = bentoSearchResult.title + ", " + bentoSearchResult.description;
            mSearchService.storeSearchSuggestion(searchSuggestion);
            showAddressInMaps(bentoSearchResult, v);
            trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionClickAction(
                queryInProgress, cardPos, itemPos, SearchSuggestionType.PLACES, searchSuggestion));
            break;

          case LOCALAPP:
            // The title is stored even when the payload turns out to be invalid below.
            mSearchService.storeSearchSuggestion(bentoSearchResult.title);

            if (bentoSearchResult.payload != null && bentoSearchResult.payload instanceof LauncherApp) {
              LauncherApp app = (LauncherApp) bentoSearchResult.payload;
              openApp(app, v);

              // The click is recorded for ranking under the app's component, and the tracking
              // event is keyed by the same component.
              rankingService.recordAppSearchClick(app.getIntent().getComponent());

              trackingSubject.onNext(SearchTrackingUtils.newSearchLocalAppClickAction(
                  queryInProgress, cardPos, itemPos, app.getItemInfo().getIntent().getComponent()));

            } else {
              Timber.e("Invalid local app payload " + bentoSearchResult.payload);
            }
            break;

          case PLAYSTOREAPP:
            // The app is opened by sending its click target to the browser helper, not by
            // installing or launching it.
            mSearchService.storeSearchSuggestion(bentoSearchResult.title);
            if (bentoSearchResult.payload instanceof AppSearchResult) {
              final AppSearchResult appSearchResult = (AppSearchResult) bentoSearchResult.payload;
              displayURLInBrowser(appSearchResult.getClickTarget(), v);
              trackingSubject.onNext(SearchTrackingUtils.newSearchPlaystoreClickAction(
                  PlaystoreSearchActionType.APP, queryInProgress, cardPos, itemPos, appSearchResult.getAppId()));
            } else {
              Timber.e("Invalid playstoreapp payload " + bentoSearchResult.payload);
            }
            break;

          case CONTACT:
            // Which contact action runs depends on the ActionType passed in, not on the result
            // type alone.
            mSearchService.storeSearchSuggestion(bentoSearchResult.title);

            if (bentoSearchResult.payload != null && bentoSearchResult.payload instanceof LocalContact) {
              LocalContact contact = (LocalContact) bentoSearchResult.payload;

              handleContactClickActions(actionType, contact, cardPos, itemPos, v);
            }
            else {
              Timber.e("Invalid contact payload " + bentoSearchResult.payload);
            }
            break;

          case CALENDAR:
            // Calendar results are not stored as search suggestions; only the action runs.
            if (bentoSearchResult.payload != null && bentoSearchResult.payload instanceof EventInstance) {
              EventInstance ev = (EventInstance) bentoSearchResult.payload;

              handleCalendarClickActions(actionType, ev, cardPos, itemPos, v);

            }
            else {
              Timber.e("Invalid calendar payload " + bentoSearchResult.payload);
            }
            break;

          case SMS:
            if (bentoSearchResult.payload != null && bentoSearchResult.payload instanceof LocalSms) {
              LocalSms sms = (LocalSms) bentoSearchResult.payload;
              // SMS results ignore actionType, so every tap opens a reply to the sender.
              handleSmsClickActions(sms, v);

              trackingSubject.onNext(SearchTrackingUtils.newSearchSmsClickAction(
                      queryInProgress, cardPos, itemPos, Long.toString(sms.id)));
            }
            else {
              Timber.e("Invalid sms payload " + bentoSearchResult.payload);
            }
            break;

          default:
            // Unknown types are only logged here, whereas recordSearchResultView throws for them.
            Timber.e("Unknown search result type encountering in onClick " + bentoSearchResult.type);
            break;
        }
      }
    }


    /**
     * Which part of a result row was tapped. Each handler decides what the sub-actions mean for
     * its result type.
     */
    public enum ActionType {
      MAIN_ACTION,
      SUB_ACTION1,
      SUB_ACTION2
    }

    /**
     * MAIN_ACTION opens the event, SUB_ACTION1 emails the other attendees, and SUB_ACTION2 shows
     * the event location in maps. Each action emits its own tracking type for the event id.
     */
    private void handleCalendarClickActions(ActionType actionType,
                                            EventInstance ev, int cardPos, int itemPos,
                                            View v) {
      switch (actionType) {
        case MAIN_ACTION:
          displayCalendarEvent(ev, v);

          trackingSubject.onNext(SearchTrackingUtils.newSearchCalendarClickAction(
                  CalendarSearchActionType.EVENT, queryInProgress, cardPos, itemPos, ev.getEventId()));

          break;
        case SUB_ACTION1: {
          List<String> attendeeEmails = Lists.newArrayList();
          for (Attendee attendee : ev.getAttendees()) {
            // The user's own attendee entry is skipped. For attendees self, b@x and c@x the
            // recipients become "b@x,c@x".
            if (!attendee.getIsSelf()) {
              attendeeEmails.add(attendee.getEmail());
            }
          }

          final String tos = StringUtil.join(",", attendeeEmails);
          initiateEmail(tos, v);
          trackingSubject.onNext(SearchTrackingUtils.newSearchCalendarClickAction(
                  CalendarSearchActionType.EMAIL, queryInProgress, cardPos, itemPos, ev.getEventId()));
          break;

        }
        case SUB_ACTION2:
          showAddressInMaps(ev.getLocation(), v);
          trackingSubject.onNext(SearchTrackingUtils.newSearchCalendarClickAction(
                  CalendarSearchActionType.DIRECTIONS, queryInProgress, cardPos, itemPos, ev.getEventId()));
          break;
        default:
          break;
      }
    }


    /**
     * MAIN_ACTION opens the contact and records a ranking click. SUB_ACTION1 calls or emails,
     * depending on primaryContactType, and SUB_ACTION2 sends an SMS. Unsupported combinations are
     * only logged.
     */
    private void handleContactClickActions(ActionType
                                               actionType, LocalContact contact,
                                           int cardPos, int itemPos, View v) {
      switch (actionType) {
        case MAIN_ACTION:
          displayContact(contact.id, v);
          rankingService.recordContactSearchClick(contact.id);
          trackingSubject.onNext(SearchTrackingUtils.newSearchContactClickAction(
              ContactSearchActionType.CONTACT, queryInProgress, cardPos, itemPos, contact.id));
          break;
        case SUB_ACTION1:
          if (!TextUtils.isEmpty(contact.primaryContactInfo)) {
            // Types 0 and 1 both start a phone call and are tracked as PHONE; type 2 starts an
            // email.
            if (contact.primaryContactType == 0) {
              initiatePhoneCall(contact.primaryContactInfo, v);
              trackingSubject.onNext(SearchTrackingUtils.newSearchContactClickAction(
                  ContactSearchActionType.PHONE, queryInProgress, cardPos, itemPos, contact.id));
            } else if (contact.primaryContactType == 1) {
              initiatePhoneCall(contact.primaryContactInfo, v);
              trackingSubject.onNext(SearchTrackingUtils.newSearchContactClickAction(
                  ContactSearchActionType.PHONE, queryInProgress, cardPos, itemPos, contact.id));
            } else if (contact.primaryContactType == 2) {
              initiateEmail(contact.primaryContactInfo, v);
              trackingSubject.onNext(SearchTrackingUtils.newSearchContactClickAction(
                  ContactSearchActionType.EMAIL, queryInProgress, cardPos, itemPos, contact.id));

            } else {
              Timber.e("Wrong action performed on a contact. " + contact.primaryContactType + ", " + contact.primaryContactInfo);
            }
          } else {
            Timber.e("Wrong action performed on a contact. " + contact.primaryContactType + ", " + contact.primaryContactInfo);
          }
          break;
        case SUB_ACTION2:
          // SMS is offered only for type 0; type 1 still ends up in the error log here even though
          // it can be called.
          if (contact.primaryContactType == 0 && !TextUtils
              .isEmpty(contact.primaryContactInfo)) {
            initiateSMS(contact.primaryContactInfo, v);
            trackingSubject.onNext(SearchTrackingUtils.newSearchContactClickAction(
                ContactSearchActionType.SMS, queryInProgress, cardPos, itemPos, contact.id));
          } else {
            Timber.e("Wrong action performed on a contact. " + contact.primaryContactType + ", " + contact.primaryContactInfo);
          }
          break;
        default:
          break;
      }
    }

    /**
     * Emits a view event for each shown result, keyed by card and item position, and records
     * ranking views for apps and contacts.
     */
    public void recordSearchResultView(List<BentoSearchResultCard> searchResultCards) {
      for (int cardPos = 0; cardPos < searchResultCards.size(); cardPos++) {
        java.util.Iterator<BentoSearchResult> searchResultIterator = searchResultCards.get(cardPos).getResults().iterator();
        // At most 20 items per card are reported; a card with 25 results reports positions 0 to 19
        // only.
        final int maxCardItemCount = 20;
        for (int itemPos = 0; searchResultIterator.hasNext() && itemPos < maxCardItemCount; itemPos++) {
          BentoSearchResult searchResult = searchResultIterator.next();
          switch (searchResult.type) {
            case PAST_BENTO_QUERY:
              trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionViewAction(
                  queryInProgress, cardPos, itemPos, SearchSuggestionType.PAST_BENTO_QUERY, searchResult.title));
              break;
            case GLOBAL_WEBSEARCH_SUGGESTION:
              trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionViewAction(
                  queryInProgress, cardPos, itemPos, SearchSuggestionType.GLOBAL_SEARCH_SUGGESTIONS, searchResult.title));
              break;
            case SEARCH_HISTORY:
              trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionViewAction(
                  queryInProgress, cardPos, itemPos, SearchSuggestionType.SEARCH_HISTORY, searchResult.title));
              break;
            case QUERY_TO_SEARCH_SUGGESTION:
              trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionViewAction(
                  queryInProgress, cardPos, itemPos, SearchSuggestionType.ORIGINAL_QUERY_TO_WEBSEARCH, searchResult.title));
              break;
            case BROWSE_HISTORY:
              trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionViewAction(
                  queryInProgress, cardPos, itemPos, SearchSuggestionType.BROWSE_HISTORY, searchResult.description));
              break;
            case PLACES:
              final String searchSuggestion = searchResult.title + ", " + searchResult.description;
              trackingSubject.onNext(SearchTrackingUtils.newSearchSuggestionViewAction(
                  queryInProgress, cardPos, itemPos, SearchSuggestionType.PLACES, searchSuggestion));
              break;
            case LOCALAPP:
              if (searchResult.payload != null && searchResult.payload instanceof LauncherApp) {
                AppInfo appInfo = ((LauncherApp) searchResult.payload).getItemInfo();
                rankingService.recordAppSearchView(appInfo.getIntent().getComponent());

                trackingSubject.onNext(SearchTrackingUtils.newSearchLocalAppViewAction(
                    queryInProgress, cardPos, itemPos, appInfo.getIntent().getComponent()));
              }
              break;
            case PLAYSTOREAPP:
              if (searchResult.payload instanceof AppSearchResult) {
                AppSearchResult appSearchResult = (AppSearchResult) searchResult.payload;
                trackingSubject.onNext(SearchTrackingUtils.newSearchPlaystoreViewAction(
                    PlaystoreSearchActionType.APP, queryInProgress, cardPos, itemPos, appSearchResult.getAppId()));
              }
              break;
            case CONTACT:
              if (searchResult.payload != null && searchResult.payload instanceof LocalContact) {
                long contactId = ((LocalContact) searchResult.payload).id;
                rankingService.recordContactSearchView(contactId);
                trackingSubject.onNext(SearchTrackingUtils.newSearchContactViewAction(
                    ContactSearchActionType.CONTACT, queryInProgress, cardPos, itemPos, contactId));
              }
              break;
            case CALENDAR:
              if (searchResult.payload != null && searchResult.payload instanceof EventInstance) {
                EventInstance ev = (EventInstance) searchResult.payload;
                trackingSubject.onNext(SearchTrackingUtils.newSearchCalendarViewAction(
                        CalendarSearchActionType.EVENT, queryInProgress, cardPos, itemPos, ev.getEventId()));
              }
              break;

            case SMS:
              if (searchResult.payload != null && searchResult.payload instanceof LocalSms) {
                LocalSms sms = (LocalSms) searchResult.payload;
                trackingSubject.onNext(SearchTrackingUtils.newSearchSmsViewAction(
                        queryInProgress, cardPos, itemPos, Long.toString(sms.id)));
              }
              break;
            default:
              // Any result type without a case here throws, so a new result type must be added to
              // this switch as well as to the click handler.
              throw new IllegalStateException("Unknown search result type: " + searchResult.type);
          }
        }
      }
    }


    public Drawable fetchDefaultBrowserIcon() {
      return bentoAppCache.fetchDefaultBrowserIcon();
    }

    public Drawable fetchDefaultWebSearchIcon() {
      return bentoAppCache.fetchDefaultWebSearchIcon();
    }

    public Drawable fetchDefaultMapsIcon() {
      return bentoAppCache.fetchDefaultMapsIcon();
    }

    /**
     * Emits the query event before updating queryInProgress, so later events for this query carry
     * the new text.
     */
    private void trackSearchQueryAction(String s, boolean delay) {
      trackingSubject.onNext(SearchTrackingUtils.newSearchQueryAction(s, delay));
      queryInProgress = s;
    }

    public void trackSearchCardExpansion(SearchResultCardType type) {
      // Nothing is tracked when no query is open.
      if (queryInProgress != null) {
        trackingSubject.onNext(SearchTrackingUtils.newSearchCardAction(
            queryInProgress, SearchCardActionType.EXPAND, type));
      }
    }

    public void trackSearchCardCollapse(SearchResultCardType type) {
      if (queryInProgress != null) {
        trackingSubject.onNext(SearchTrackingUtils.newSearchCardAction(
            queryInProgress, SearchCardActionType.COLLAPSE, type));
      }
    }

    public Activity getActivity() {
      return activityOwner.getActivity();
    }

    /**
     * The voice search started with request code 0 (onVoiceButtonClicked) hands back the spoken
     * texts; the first one is put in the search box, which searches it.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // A null data intent yields null results, which the check below rejects.
      List<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
      // Request code 0 matches the one used in onVoiceButtonClicked; other results are ignored,
      // and only the first recognised text is used.
      if (requestCode == 0 && resultCode == Activity.RESULT_OK && results != null && !results.isEmpty()) {
        changeSearchBoxText(results.get(0));
      }
    }

    /**
     * First targets a dedicated voice search activity by its package and class name, then falls
     * back to the platform speech recognizer intent.
     */
    private void onVoiceButtonClicked() {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.setClassName("com.google.android.googlequicksearchbox",
          "com.google.android.googlequicksearchbox.VoiceSearchActivity");
      try {
        activityOwner.getActivity().startActivityForResult(intent, 0);
      } catch (ActivityNotFoundException e) {
        // If that fails, fall back to the generic speech recognizer.
        intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        try {
          activityOwner.getActivity().startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException ignored) {
          // If neither works, the device just doesn't support voice search.
          Timber.e(ignored, "this device can't do voice searches");
        }
      }
    }

    protected int getStreamBackgroundColor() {
      // Reads the preference's current value each time instead of caching it.
      return streamBackgroundColor.get();
    }

  }

  /**
   * Hands each screen scope a new Module, which only extends the parent graph with
   * SearchScreenView injection.
   */
  @Override public Object getDaggerModule() {
    return new Module();
  }

}

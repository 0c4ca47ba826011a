/*
 * Runs the launcher's search box. Each query from an incoming stream goes to several independent
 * RxJava pipelines: installed apps, contacts, the app store, calendar, text messages, and a merged
 * query-suggestion pipeline built by setupQuerySuggestions. Each pipeline produces one typed
 * result card. The cards are joined with combineLatest and folded into one shared card list, where
 * a card is replaced in place whenever its source emits again. The pipelines also set boolean
 * flags saying whether apps, contacts, the store and the local suggestion sources found strong
 * matches, and the throttled remote stages (store, web suggestions, places) read these flags to
 * decide when to start issuing requests.
 */
package com.talralor.launcher.search;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.talralor.launcher.R;
import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.contacts.LocalContact;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.data.api.external.BingSearchSuggestionsApi;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.BentoSearchResult.SearchResultType;
import com.talralor.launcher.search.QuerySuggestion.SuggestionType;
import com.talralor.launcher.sms.LocalSms;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.util.BentoLocationUtils;
import com.talralor.launcher.util.StringUtil;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.calendar.EventInstance;
import com.talralor.schemas.messages.tracking.SearchResultCardType;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.javatuples.Pair;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BentoSearchService {

    /**
     * Application context, used here only to look up card titles from string resources.
     */
    private final Context mApplication;
    private final LocalContactsService localContactsService;
    private final LocalAppsSearchService localAppsSearchService;
    private final PastQuerySuggestionsService pastQuerySuggestionsService;
    private final PlaystoreAppSearchProcessor playstoreAppSearchProcessor;
    private final RankingService rankingService;
    private final LocalWebUrlSuggestionService localWebUrlSuggestionService;
    private final LocalWebSearchSuggestionService localWebSearchSuggestionService;
    private final GooglePlacesApiFacade placesApi;
    private final BingSearchSuggestionsApi searchSuggestionsApi;
    private final LocalState localState;
    private final CalendarService calendarService;
    private final LocalSmsService localSmsService;

    /**
     * Location captured once when setupSearch runs and then read by the places stage for every
     * query. It stays null until setupSearch is called, or when BentoLocationUtils yields none,
     * and while it is null no places request is made.
     */
    private LatLng latLngParam;

    /**
     * Card list changed in place by updatePresenterAllCards and handed to subscribers as the same
     * instance on every emission, so it holds at most one card per card type, each kept in the
     * slot where it was first placed.
     */
    private List<BentoSearchResultCard> searchResults = Lists.newArrayList();

    /**
     * Gate flags written by the per-source stages and read by the skipWhile filters and the
     * suggestion combiner. A flag is true when the last query its stage handled was non-empty (the
     * store flag ignores this) and that source gave no top-tier result or no suggestion. They
     * start false, which the gates treat as "results were found". Each flag reflects the query its
     * own stage handled most recently.
     */
    private boolean noTopTierLocalAppResultsReturned = false;
    private boolean noTopTierPlaystoreResultsReturned = false;
    private boolean noTopTierContactsResultsReturned = false;
    private boolean noPastSuggestionReturned = false;
    private boolean noLocalSearchSuggestionReturned = false;
    private boolean noWebUrlSuggestionReturned = false;

    public BentoSearchService(Application app, LocalContactsService localContactsService,
                              LocalAppsSearchService localAppsSearchService,
                              PastQuerySuggestionsService pastQuerySuggestionsService,
                              PlaystoreAppSearchProcessor playstoreAppSearchProcessor,
                              RankingService rankingService,
                              LocalWebUrlSuggestionService localWebUrlSuggestionService,
                              LocalWebSearchSuggestionService localWebSearchSuggestionService,
                              GooglePlacesApiFacade placesApi,
                              BingSearchSuggestionsApi searchSuggestionsApi,
                              LocalState localState,
                              CalendarService calendarService, LocalSmsService localSmsService) {
        mApplication = app;
        this.localContactsService = localContactsService;
        this.localAppsSearchService = localAppsSearchService;
        this.pastQuerySuggestionsService = pastQuerySuggestionsService;
        this.playstoreAppSearchProcessor = playstoreAppSearchProcessor;
        this.rankingService = rankingService;
        this.localWebUrlSuggestionService = localWebUrlSuggestionService;
        this.localWebSearchSuggestionService = localWebSearchSuggestionService;
        this.placesApi = placesApi;
        this.searchSuggestionsApi = searchSuggestionsApi;
        this.localState = localState;
        this.calendarService = calendarService;
        this.localSmsService = localSmsService;
    }

    public void breakdownSearch() {

    }

    /**
     * Finds the card with the same type and swaps it for the new one; if there is none, a
     * suggestion card is inserted at the front and any other type is appended. On the combiner's
     * first emission this puts the cards in the order suggestions, apps, contacts, calendar, SMS,
     * store, and later calls only replace cards in those slots.
     */
    private List<BentoSearchResultCard> updatePresenterAllCards(BentoSearchResultCard bentoSearchResultCard) {
        boolean cardFound = false;
        for (int i = 0; i < searchResults.size(); i++) {
            if (searchResults.get(i).getType().equals(bentoSearchResultCard.getType())) {
                searchResults.set(i, bentoSearchResultCard);
                cardFound = true;
                break;
            }
        }

        if (!cardFound) {
            if (SearchResultCardType.SUGGESTION.equals(bentoSearchResultCard.getType())) {
                searchResults.add(0, bentoSearchResultCard);
            } else {
                searchResults.add(bentoSearchResultCard);
            }
        }

        return searchResults;
    }

    public Observable<List<BentoSearchResultCard>> setupSearch(Observable<BentoSearchQuery> searchBoxChangedText) {
        // Read before the pipelines are built because the places stage inside
        // setupQuerySuggestions uses it.
        latLngParam = BentoLocationUtils.getLatLng(localState);

        // Local apps stage. It runs doLocalAppSearch for each query on the IO scheduler and wraps
        // the results in the apps card. The startWith seed, an empty apps card, lets combineLatest
        // emit before the first query arrives.
        Observable<BentoSearchResultCard> appSearchObservable =

                searchBoxChangedText.observeOn(Schedulers.io())
                        .map(new Func1<BentoSearchQuery, BentoSearchResultCard>() {
                            @Override
                            public BentoSearchResultCard call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<Pair<BentoSearchResult, Boolean>> localAppResults = doLocalAppSearch(bentoQuery.query);

                                // An empty query never counts as "no top tier", so clearing the
                                // box resets the flag to false. Example: if the query "xq" gets
                                // only term matches, which land in tier 1 or higher, the flag
                                // becomes true.
                                noTopTierLocalAppResultsReturned = !TextUtils.isEmpty(bentoQuery.query) && !hasAnyTopTier(localAppResults);

                                // The card needs only the ranked results, so the top-tier markers
                                // are dropped here after setting the flag.
                                return new BentoSearchResultCard(SearchResultCardType.LOCAL_APP, mApplication.getResources().getString(R.string.local_apps), getJustResults(localAppResults));
                            }
                        })
                        .startWith(new BentoSearchResultCard(SearchResultCardType.LOCAL_APP, mApplication.getResources().getString(R.string.local_apps), new ArrayList<BentoSearchResult>()))
                ;

        // Contacts stage, built like the apps stage. doContactSearch flags every contact as top
        // tier, so this flag is true exactly when a non-empty query matches no contact.
        Observable<BentoSearchResultCard> contactsSearchObservable =
                searchBoxChangedText.observeOn(Schedulers.io())
                        .map(new Func1<BentoSearchQuery, BentoSearchResultCard>() {
                            @Override
                            public BentoSearchResultCard call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<Pair<BentoSearchResult, Boolean>> contactsSearchResults = doContactSearch(bentoQuery.query);

                                noTopTierContactsResultsReturned = !TextUtils.isEmpty(bentoQuery.query) && !hasAnyTopTier(contactsSearchResults);

                                return new BentoSearchResultCard(SearchResultCardType.CONTACT, mApplication.getResources().getString(R.string.contacts), getJustResults(contactsSearchResults));
                            }
                        })
                        .startWith(new BentoSearchResultCard(SearchResultCardType.CONTACT, mApplication.getResources().getString(R.string.contacts), new ArrayList<BentoSearchResult>()))
                ;

        // Store stage. sample emits at most the newest query in each 200 ms window. skipWhile
        // drops queries until the first one that is delayed, contains whitespace, or arrives when
        // both apps and contacts reported no top-tier match. From that query on, every sampled
        // query passes, even if local matches appear again. switchMap sends the query string to
        // playstoreAppSearchProcessor and stops listening to the result for a superseded query.
        Observable<BentoSearchResultCard> playstoreSearchObservable =
                searchBoxChangedText.observeOn(Schedulers.io())
                        .sample(200, TimeUnit.MILLISECONDS)
                        .skipWhile(new Func1<BentoSearchQuery, Boolean>() {
                            @Override
                            public Boolean call(BentoSearchQuery bentoQuery) {
                                if (bentoQuery.delayed || (noTopTierContactsResultsReturned && noTopTierLocalAppResultsReturned) || bentoQuery.hasWhitespace()) {
                                    return false;
                                }
                                return true;
                            }
                        })
                        .map(new Func1<BentoSearchQuery, String>() {
                            @Override
                            public String call(BentoSearchQuery bentoQuery) {
                                return bentoQuery.query;
                            }
                        })
                        .switchMap(playstoreAppSearchProcessor)
                        .map(new Func1<List<Pair<BentoSearchResult, Boolean>>, BentoSearchResultCard>() {
                            @Override
                            public BentoSearchResultCard call(List<Pair<BentoSearchResult, Boolean>> playstoreSearchResults) {
                                Utils.assertBackgroundThread();

                                // Unlike the local flags, this one is set for an empty query too.
                                // It is written only after the store result comes back, so the
                                // web-suggestion and places gates see it later than the local
                                // flags.
                                noTopTierPlaystoreResultsReturned = !hasAnyTopTier(playstoreSearchResults);

                                return new BentoSearchResultCard(SearchResultCardType.PLAY_STORE, mApplication.getResources().getString(R.string.playstore), getJustResults(playstoreSearchResults));
                            }
                        })
                        .onExceptionResumeNext(Observable.<BentoSearchResultCard>empty())
                        .startWith(new BentoSearchResultCard(SearchResultCardType.PLAY_STORE, mApplication.getResources().getString(R.string.playstore), new ArrayList<BentoSearchResult>()))
                ;

        // Calendar stage. Results come from doCalendarSearch with the latest event first, and this
        // stage sets no gate flag.
        Observable<BentoSearchResultCard> calendarSearchObservable =

                searchBoxChangedText.observeOn(Schedulers.io())
                        .map(new Func1<BentoSearchQuery, BentoSearchResultCard>() {
                            @Override
                            public BentoSearchResultCard call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<Pair<BentoSearchResult, Boolean>> calendarResults = doCalendarSearch(bentoQuery.query);

                                return new BentoSearchResultCard(SearchResultCardType.CALENDAR, mApplication.getResources().getString(R.string.calendar), getJustResults(calendarResults));
                            }
                        })
                        .startWith(new BentoSearchResultCard(SearchResultCardType.CALENDAR, mApplication.getResources().getString(R.string.calendar), new ArrayList<BentoSearchResult>()))
                ;

        // Text-message stage, built like the calendar stage and also without a gate flag.
        Observable<BentoSearchResultCard> smsSearchObservable =

                searchBoxChangedText.observeOn(Schedulers.io())
                        .map(new Func1<BentoSearchQuery, BentoSearchResultCard>() {
                            @Override
                            public BentoSearchResultCard call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<Pair<BentoSearchResult, Boolean>> smsResults = doSmsSearch(bentoQuery.query);

                                return new BentoSearchResultCard(SearchResultCardType.SMS, mApplication.getResources().getString(R.string.card_item_title_sms), getJustResults(smsResults));
                            }
                        })
                        .startWith(new BentoSearchResultCard(SearchResultCardType.SMS, mApplication.getResources().getString(R.string.card_item_title_sms), new ArrayList<BentoSearchResult>()))
                ;

        // combineLatest waits until each of the six sources has emitted once, which is immediate
        // because of the startWith seeds. After that it rebuilds the whole list whenever any
        // source emits. An Exception in the store stage switches that stage to an empty stream,
        // which completes it instead of failing the combined stream, and its last card keeps being
        // used. The store stage is moved to the computation scheduler before combining.
        return Observable.combineLatest(setupQuerySuggestions(searchBoxChangedText),
                appSearchObservable,
                contactsSearchObservable,
                playstoreSearchObservable.observeOn(Schedulers.computation()),
                calendarSearchObservable,
                smsSearchObservable,
                new Func6<BentoSearchResultCard, BentoSearchResultCard, BentoSearchResultCard, BentoSearchResultCard, BentoSearchResultCard, BentoSearchResultCard, List<BentoSearchResultCard>>() {
                    @Override
                    public List<BentoSearchResultCard> call(BentoSearchResultCard querySuggestionsSearchResults,
                                                            BentoSearchResultCard appSearchResults,
                                                            BentoSearchResultCard contactSearchResults,
                                                            BentoSearchResultCard playStoreSearchResults,
                                                            BentoSearchResultCard calendarResults,
                                                            BentoSearchResultCard smsResults) {
                        Utils.assertBackgroundThread();

                        // These calls run in a fixed order, which sets where each card type is
                        // first placed. The value returned by the last call is the shared list
                        // holding all six cards.
                        updatePresenterAllCards(querySuggestionsSearchResults);
                        updatePresenterAllCards(appSearchResults);
                        updatePresenterAllCards(contactSearchResults);
                        updatePresenterAllCards(calendarResults);
                        updatePresenterAllCards(smsResults);

                        return updatePresenterAllCards(playStoreSearchResults);

                    }
                });
    }

    /**
     * Stops at the first pair whose flag is true. An empty list gives false.
     */
    private boolean hasAnyTopTier(List<Pair<BentoSearchResult, Boolean>> pairs) {
        boolean hasATopTier = false;
        for (Pair<BentoSearchResult, Boolean> pair : pairs) {
            if (pair.getValue1()) {
                hasATopTier = true;
                break;
            }
        }
        return hasATopTier;
    }


    /**
     * Keeps the results in their input order and drops the flags. It is used for every source, not
     * only contacts.
     */
    private List<BentoSearchResult> getJustResults(List<Pair<BentoSearchResult, Boolean>> contactsSearchResults) {
        List<BentoSearchResult> results = Lists.newArrayList();
        for (Pair<BentoSearchResult, Boolean> result : contactsSearchResults) {
            results.add(result.getValue0());
        }
        return results;
    }

    /**
     * Prefix lookup in stored past queries that leaves out any entry equal to the query itself,
     * ignoring case. Example: for "pizza", a stored "Pizza" is removed while "pizza hut" stays.
     */
    public List<PastQuerySuggestion> fetchPastQuerySuggestions(String query) {

        List<PastQuerySuggestion> pastQuerySuggestions = Lists.newArrayList();
        for (PastQuerySuggestion suggestion : pastQuerySuggestionsService.fetchSuggestionsForPrefixQuery(query)) {
            if (!StringUtil.equalsIgnoreCase(suggestion.suggestion, query))
                pastQuerySuggestions.add(suggestion);
        }
        return pastQuerySuggestions;
    }


    public List<LocalWebUrlSuggestion> fetchWebUrlSuggestions(String query) {

        // The query is normalised with cleanUrl before the prefix lookup, so stored URLs are
        // matched against the cleaned form rather than the raw text.
        String cleanQuery = LocalWebUrlSuggestionService.cleanUrl(query);
        List<LocalWebUrlSuggestion> webUrlSuggestions =
                localWebUrlSuggestionService.fetchWebUrlsForPrefixQuery(cleanQuery);
        return webUrlSuggestions;
    }


    /**
     * Prefix lookup of previously run web searches, returned unchanged.
     */
    public List<LocalWebSearchSuggestion> fetchWebSearchSuggestions(String query) {

        List<LocalWebSearchSuggestion> webUrlSuggestions =
                localWebSearchSuggestionService.fetchWebSeachesForPrefixQuery(query);
        return webUrlSuggestions;
    }

    /**
     * Builds the suggestion card from five sources: past queries, browsing history, search
     * history, nearby places and remote web suggestions. The three local sources run for every
     * query and set their noXReturned flags. The two remote sources are sampled and held back by
     * those flags. Places can only be fetched if latLngParam was set, which setupSearch does
     * before calling this.
     */
    public Observable<BentoSearchResultCard> setupQuerySuggestions(Observable<BentoSearchQuery> searchBoxChangedTextWithDelay) {
        Observable<List<PastQuerySuggestion>> pastQuerySuggestionsObservable =
                searchBoxChangedTextWithDelay.observeOn(Schedulers.io())
                        .switchMap(new Func1<BentoSearchQuery, Observable<List<PastQuerySuggestion>>>() {
                            @Override
                            public Observable<List<PastQuerySuggestion>> call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<PastQuerySuggestion> pastQuerySuggestions = fetchPastQuerySuggestions(bentoQuery.query);

                                // switchMap over Observable.just acts like a plain map here
                                // because the inner stream completes at once. The flag is true
                                // only for a non-empty query with no past suggestion.
                                noPastSuggestionReturned = !TextUtils.isEmpty(bentoQuery.query) && CollectionUtils.isEmpty(pastQuerySuggestions);

                                return Observable.just(pastQuerySuggestions);
                            }
                        });


        Observable<List<LocalWebUrlSuggestion>> webUrlSuggestionsObservable =
                searchBoxChangedTextWithDelay.observeOn(Schedulers.io())
                        .switchMap(new Func1<BentoSearchQuery, Observable<List<LocalWebUrlSuggestion>>>() {
                            @Override
                            public Observable<List<LocalWebUrlSuggestion>> call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<LocalWebUrlSuggestion> webUrlSuggestions = fetchWebUrlSuggestions(bentoQuery.query);


                                // True only for a non-empty query for which no stored URL matched
                                // the cleaned text.
                                noWebUrlSuggestionReturned = !TextUtils.isEmpty(bentoQuery.query) && CollectionUtils.isEmpty(webUrlSuggestions);
                                return Observable.just(webUrlSuggestions);
                            }
                        });

        Observable<List<LocalWebSearchSuggestion>> webSearchSuggestionsObservable =
                searchBoxChangedTextWithDelay.observeOn(Schedulers.io())
                        .switchMap(new Func1<BentoSearchQuery, Observable<List<LocalWebSearchSuggestion>>>() {
                            @Override
                            public Observable<List<LocalWebSearchSuggestion>> call(BentoSearchQuery bentoQuery) {
                                Utils.assertBackgroundThread();

                                List<LocalWebSearchSuggestion> webUrlSuggestions = fetchWebSearchSuggestions(bentoQuery.query);


                                // True only for a non-empty query with no stored web search
                                // beginning with it.
                                noLocalSearchSuggestionReturned = !TextUtils.isEmpty(bentoQuery.query) && CollectionUtils.isEmpty(webUrlSuggestions);
                                return Observable.just(webUrlSuggestions);
                            }
                        });

        // Remote web suggestions, sampled to at most one query per 200 ms. Each query that passes
        // the gate is sent to searchSuggestionsApi. switchMap stops listening to a slower earlier
        // request when a new query arrives.
        Observable<List<GlobalWebSearchSuggestion>> googleSearchSuggestionsObservable =
                searchBoxChangedTextWithDelay.observeOn(Schedulers.io())
                        .sample(200, TimeUnit.MILLISECONDS)
                        .skipWhile(new Func1<BentoSearchQuery, Boolean>() {
                            @Override
                            public Boolean call(BentoSearchQuery searchQuery) {
                                // A query is skipped while it is not delayed, contains no
                                // whitespace, and at least one of the six flags says another
                                // source did find something. The first query that is delayed,
                                // contains whitespace, or finds all six flags true opens the gate,
                                // and every later query then passes.
                                if (!searchQuery.delayed && (!noPastSuggestionReturned || !noLocalSearchSuggestionReturned || !noWebUrlSuggestionReturned || !noTopTierLocalAppResultsReturned || !noTopTierPlaystoreResultsReturned || !noTopTierContactsResultsReturned)) {
                                    if (!searchQuery.hasWhitespace())
                                        return true;
                                    else
                                        return false;
                                } else {
                                    return false;
                                }
                            }
                        })
                        .switchMap(new Func1<BentoSearchQuery, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(BentoSearchQuery searchQuery) {
                                // A failed request becomes a null item so the stage keeps running.
                                // The next step turns null into an empty list, which clears the
                                // web suggestions for that query.
                                return searchSuggestionsApi.getSuggestions(searchQuery.query)
                                        .onErrorReturn(new Func1<Throwable, Object>() {
                                            @Override
                                            public Object call(Throwable throwable) {
                                                return null;
                                            }
                                        });
                            }
                        })
                        .flatMap(new Func1<Object, Observable<List<GlobalWebSearchSuggestion>>>() {
                            @Override
                            public Observable<List<GlobalWebSearchSuggestion>> call(Object response) {
                                Utils.assertBackgroundThread();

                                if (response == null) {
                                    return Observable.just(Collections.<GlobalWebSearchSuggestion>emptyList());
                                }
                                List<GlobalWebSearchSuggestion> searchSuggestionsAlreadyAdded = Lists.newArrayList();

                                try {

                                    // The response is read as nested Gson maps: a
                                    // "SearchSuggestion" object with an optional "Query" string
                                    // and a "Section" list of items that carry "Text". A
                                    // mismatched shape raises ClassCastException at the point
                                    // where a value is used. That exception is logged below, and
                                    // whatever was collected before it is still returned.
                                    LinkedTreeMap<String, LinkedTreeMap> items = (LinkedTreeMap<String, LinkedTreeMap>) response;

                                    if (items.containsKey("SearchSuggestion")) {
                                        LinkedTreeMap<String, Object> searchResultItem = items.get("SearchSuggestion");

                                        // Holds the query echoed by the service. It stays empty if
                                        // absent, and any item whose text equals it is skipped so
                                        // the typed query is not repeated as a suggestion.
                                        String query = "";
                                        if (searchResultItem.containsKey("Query")) {
                                            query = (String) searchResultItem.get("Query");
                                        }

                                        if (searchResultItem.containsKey("Section")) {
                                            List<LinkedTreeMap<String, String>> globalSearchSuggestions = ((ArrayList<LinkedTreeMap<String, String>>) searchResultItem.get("Section"));
                                            // The timestamp base is seven days (7 × 24 × 60 × 60 ×
                                            // 1000 ms) before now. Each added item gets the base
                                            // minus the count of items already added, so three
                                            // items get base, base−1 and base−2, and the service's
                                            // order becomes descending timestamps.
                                            long timeStamp = System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L;

                                            int indexTagger = 0;
                                            for (LinkedTreeMap<String, String> item : globalSearchSuggestions) {
                                                if (item.containsKey("Text") && !TextUtils.equals(query, item.get("Text"))) {
                                                    searchSuggestionsAlreadyAdded.add(new GlobalWebSearchSuggestion(item.get("Text"), timeStamp - indexTagger++, 1L));
                                                }
                                            }
                                        }
                                    }

                                } catch (ClassCastException e) {
                                    Timber.e("Unable to parse output of Bing search suggestion service");
                                }

                                return Observable.just(searchSuggestionsAlreadyAdded);
                            }
                        })
                        .startWith(new ArrayList<GlobalWebSearchSuggestion>());

        // Places stage, sampled at most once per 500 ms. skipWhile drops queries until one
        // contains digits, has more than two words, or is delayed while all six flags report
        // nothing found. Every later query then passes.
        Observable<List<GooglePlacesSuggestion>> placeSuggestionsObservable =
                searchBoxChangedTextWithDelay.observeOn(Schedulers.io())
                        .sample(500, TimeUnit.MILLISECONDS)
                        .skipWhile(new Func1<BentoSearchQuery, Boolean>() {
                            @Override
                            public Boolean call(BentoSearchQuery searchQuery) {

                                if (searchQuery.hasNumbers() || searchQuery.numWords() > 2 || (searchQuery.delayed && noPastSuggestionReturned && noLocalSearchSuggestionReturned && noWebUrlSuggestionReturned && noTopTierLocalAppResultsReturned && noTopTierPlaystoreResultsReturned && noTopTierContactsResultsReturned)) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        })
                        .switchMap(new Func1<BentoSearchQuery, Observable<List<PlaceSuggestion>>>() {
                            @Override
                            public Observable<List<PlaceSuggestion>> call(BentoSearchQuery searchQuery) {
                                // The 10000 is passed to the places facade as given. Request
                                // errors become an empty list instead of ending the stage. Without
                                // a location, Observable.empty() emits nothing, so the previous
                                // place list stays in the combined card.
                                if (latLngParam != null) {
                                    return placesApi.fetchSuggestions(searchQuery.query, latLngParam, 10000)
                                            .onErrorReturn(new Func1<Throwable, List<PlaceSuggestion>>() {
                                                @Override
                                                public List<PlaceSuggestion> call(Throwable throwable) {
                                                    return Collections.emptyList();
                                                }
                                            });
                                }
                                return Observable.empty();
                            }
                        })
                        .flatMap(new Func1<List<PlaceSuggestion>, Observable<List<GooglePlacesSuggestion>>>() {
                            @Override
                            public Observable<List<GooglePlacesSuggestion>> call(List<PlaceSuggestion> predictions) {
                                Utils.assertBackgroundThread();

                                List<GooglePlacesSuggestion> placeSuggestionsAlreadyAdded = Lists.newArrayList();

                                // Same timestamp scheme as the web suggestions: seven days before
                                // now minus the item index, so the service's order becomes
                                // descending timestamps.
                                long timeStamp = System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L;
                                int indexTagger = 0;

                                for (PlaceSuggestion result : predictions) {
                                    placeSuggestionsAlreadyAdded.add(new GooglePlacesSuggestion(result.getTitle(), result.getSubtitle(), result.getDescription(), timeStamp - indexTagger++, 1));
                                }

                                return Observable.just(placeSuggestionsAlreadyAdded);
                            }
                        })
                        .startWith(new ArrayList<GooglePlacesSuggestion>());

        // Merges the latest query with the latest list from every source. The query stream is
        // itself a source, so the card is rebuilt even when no list changed. The past, browsing
        // and search-history stages have no seed, so the first real card appears only after each
        // has handled a query. Until then, the trailing startWith supplies an empty suggestion
        // card to setupSearch.
        return Observable
                .combineLatest(searchBoxChangedTextWithDelay.observeOn(Schedulers.computation()),
                        pastQuerySuggestionsObservable,
                        webUrlSuggestionsObservable,
                        webSearchSuggestionsObservable,
                        placeSuggestionsObservable,
                        googleSearchSuggestionsObservable,
                        new Func6<BentoSearchQuery,
                                List<PastQuerySuggestion>,
                                List<LocalWebUrlSuggestion>,
                                List<LocalWebSearchSuggestion>,
                                List<GooglePlacesSuggestion>,
                                List<GlobalWebSearchSuggestion>,
                                BentoSearchResultCard>() {
                            @Override
                            public BentoSearchResultCard call(BentoSearchQuery bentoSearchQuery, List<PastQuerySuggestion> pastQuerySuggestions,
                                                              List<LocalWebUrlSuggestion> webUrlSuggestions,
                                                              List<LocalWebSearchSuggestion> webSearchSuggestions,
                                                              List<GooglePlacesSuggestion> placeSuggestions,
                                                              List<GlobalWebSearchSuggestion> searchSuggestions) {
                                Utils.assertBackgroundThread();

                                // The set merges entries from all sources and drops those the
                                // suggestion classes treat as equal. Places and remote suggestions
                                // are each limited to their first five before merging. The set
                                // does not keep source order, so the sort sets the order, and the
                                // reverse puts the greatest by QuerySuggestion's ordering first.
                                Set<QuerySuggestion> dedups = Sets.newHashSet();
                                dedups.addAll(pastQuerySuggestions);
                                dedups.addAll(webUrlSuggestions);
                                dedups.addAll(webSearchSuggestions);
                                dedups.addAll(placeSuggestions.subList(0, placeSuggestions.size() > 5 ? 5 : placeSuggestions.size()));
                                dedups.addAll(searchSuggestions.subList(0, searchSuggestions.size() > 5 ? 5 : searchSuggestions.size()));

                                List<QuerySuggestion> suggestions = Lists.newArrayList(dedups);
                                Collections.sort(suggestions);
                                Collections.reverse(suggestions);
                                // Move the first places suggestion and the first web search suggestion next to each other.
                                int firstPlacesSuggestionPosition = suggestions.size();
                                // The list size serves as the "not found" value for both
                                // positions, and the move below happens only when both types are
                                // present.
                                int firstSearchSuggestionPosition = suggestions.size();

                                for (int i = 0; i < suggestions.size(); i++) {
                                    if (SuggestionType.PLACES.equals(suggestions.get(i).type) && (firstPlacesSuggestionPosition > i)) {
                                        firstPlacesSuggestionPosition = i;
                                    }

                                    if (SuggestionType.GLOBAL_WEBSEARCH_SUGGESTIONS.equals(suggestions.get(i).type) && (firstSearchSuggestionPosition > i)) {
                                        firstSearchSuggestionPosition = i;
                                    }
                                }

                                // Example: in [A, P, B, C, G], the first places entry P is at 1
                                // and the first web suggestion G is at 4, so G is removed and
                                // reinserted at 2, giving [A, P, G, B, C]. If G came first, P
                                // would instead be moved to just after G. The other items shift
                                // but keep their relative order.
                                if (firstPlacesSuggestionPosition < suggestions.size() && firstSearchSuggestionPosition < suggestions.size()) {
                                    if (firstPlacesSuggestionPosition < firstSearchSuggestionPosition) {
                                        QuerySuggestion temp = suggestions.remove(firstSearchSuggestionPosition);
                                        // The removed entry sits after the anchor, so removing it
                                        // does not change the anchor's index. The clamp keeps the
                                        // insert index within the list.
                                        suggestions.add(firstPlacesSuggestionPosition + 1 > suggestions.size() ? suggestions.size() : firstPlacesSuggestionPosition + 1, temp);
                                    } else {
                                        QuerySuggestion temp = suggestions.remove(firstPlacesSuggestionPosition);
                                        suggestions.add(firstSearchSuggestionPosition + 1 > suggestions.size() ? suggestions.size() : firstSearchSuggestionPosition + 1, temp);
                                    }
                                }

                                List<BentoSearchResult> results = Lists.newArrayList();
                                for (QuerySuggestion suggestion : suggestions) {
                                    // Turns each suggestion into a result of the matching result
                                    // type. A suggestion whose type is not listed here is dropped.
                                    // Each cast relies on the type value being carried by the
                                    // matching suggestion class.
                                    switch (suggestion.type) {

                                        case BENTOQUERY:
                                            results.add(new BentoSearchResult(((PastQuerySuggestion) suggestion).suggestion, null
                                                    , SearchResultType.PAST_BENTO_QUERY));
                                            break;

                                        case BROWSE_HISTORY:
                                            results.add(new BentoSearchResult((((LocalWebUrlSuggestion) suggestion).title), (((LocalWebUrlSuggestion) suggestion).url)
                                                    , SearchResultType.BROWSE_HISTORY));
                                            break;

                                        case SEARCH_HISTORY:
                                            results.add(new BentoSearchResult((((LocalWebSearchSuggestion) suggestion).query), null
                                                    , SearchResultType.SEARCH_HISTORY));
                                            break;

                                        case PLACES: {
                                            GooglePlacesSuggestion gps = ((GooglePlacesSuggestion) suggestion);
                                            results.add(new BentoSearchResult((gps.title), (gps.subTitle), SearchResultType.PLACES, gps.address));
                                            break;
                                        }
                                        case GLOBAL_WEBSEARCH_SUGGESTIONS: {
                                            GlobalWebSearchSuggestion gs = ((GlobalWebSearchSuggestion) suggestion);
                                            results.add(new BentoSearchResult((gs.title), null, SearchResultType.GLOBAL_WEBSEARCH_SUGGESTION, null));
                                            break;
                                        }
                                    }

                                }

                                // Adds the raw query as a search entry, but only for queries
                                // longer than two characters. It goes to the top when apps and
                                // contacts have no top-tier match and either the query is delayed
                                // or all three local suggestion sources came back empty. Otherwise
                                // it goes at index 5, or at the end when there are fewer than five
                                // results. Example: "weather" with eight suggestions and an app
                                // match puts it sixth.
                                if (bentoSearchQuery.query.length() > 2 && (bentoSearchQuery.delayed || (noPastSuggestionReturned && noLocalSearchSuggestionReturned && noWebUrlSuggestionReturned)) && (noTopTierLocalAppResultsReturned && noTopTierContactsResultsReturned)) {
                                    results.add(0, new BentoSearchResult(bentoSearchQuery.query
                                            , null
                                            , SearchResultType.QUERY_TO_SEARCH_SUGGESTION));
                                } else if (bentoSearchQuery.query.length() > 2) {
                                    results.add(results.size() > 5 ? 5 : results.size(), new BentoSearchResult(bentoSearchQuery.query
                                            , null
                                            , SearchResultType.QUERY_TO_SEARCH_SUGGESTION));
                                }


                                // Initial number of suggestions to show. For a non-empty query of
                                // fewer than three words it becomes 1 when apps or contacts have a
                                // top-tier match, and otherwise it stays 3. Example: "ma" with a
                                // tier-0 app gives 1.
                                int defaultNumSuggestionsToDisplay = 3;
                                if (!TextUtils.isEmpty(bentoSearchQuery.query) && bentoSearchQuery.numWords() < 3) {
                                    if (noTopTierLocalAppResultsReturned && noTopTierContactsResultsReturned)
                                        defaultNumSuggestionsToDisplay = 3;
                                    else
                                        defaultNumSuggestionsToDisplay = 1;
                                }

                                // The card carries at most ten results. subList is a view on
                                // results, which is not changed after this point.
                                return new BentoSearchResultCard(SearchResultCardType.SUGGESTION, null, results.subList(0, results.size() > 10 ? 10 : results.size()), defaultNumSuggestionsToDisplay);
                            }
                        }).startWith(new BentoSearchResultCard(SearchResultCardType.SUGGESTION, null, new ArrayList<BentoSearchResult>()));
    }

    /**
     * Prefix-matches contacts, has rankingService order their ids, and maps each ranked id back to
     * its contact through the map built here. Every contact is flagged top tier, so any match
     * makes the contacts stage report a top-tier result.
     */
    public List<Pair<BentoSearchResult, Boolean>> doContactSearch(String query) {
        List<LocalContact> localContacts = localContactsService.fetchContactsForPrefixQuery(query);

        List<Long> contactIds = Lists.newArrayList();
        Map<Long, LocalContact> idToContactsMap = new ArrayMap<>();

        for (LocalContact entry : localContacts) {
            contactIds.add(entry.id);
            idToContactsMap.put(entry.id, entry);
        }

        List<Long> rankedContacts = rankingService.rankContactsForSearch(contactIds);

        List<Pair<BentoSearchResult, Boolean>> searchResults = Lists.newArrayList();
        for (long item : rankedContacts) {
            // The map holds only contacts fetched above, and the lookup is made twice: once for
            // the name and once for the payload.
            searchResults.add(Pair.with(new BentoSearchResult(idToContactsMap.get(item).name, null, SearchResultType.CONTACT, idToContactsMap.get(item)), true));
        }

        return searchResults;
    }

    /**
     * Builds tiered app results. Tier 0 holds the prefix matches, and later tiers hold term
     * matches grouped by the integer part of their score. Apps are deduplicated by package name,
     * so a later entry from a package already listed is skipped. Within each tier the ranking
     * service orders the components, tiers are emitted in ascending order, and only tier 0 is
     * flagged top tier.
     */
    public List<Pair<BentoSearchResult, Boolean>> doLocalAppSearch(String query) {
        int currentTier = 0;
        Set<String> alreadyAdded = Sets.newHashSet();
        Multimap<Integer, LauncherApp> localApps = ArrayListMultimap.create();

        List<LauncherApp> prefixQueryLocalApps = localAppsSearchService.fetchAppsForPrefixQuery(query);
        for (LauncherApp entry : prefixQueryLocalApps) {
            localApps.put(currentTier, entry);
            alreadyAdded.add(entry.getIntent().getComponent().getPackageName());
        }

        List<Pair<LauncherApp, Double>> termQueryLocalApps = localAppsSearchService.fetchAppsForTermQuery(query);

        // A new tier starts whenever the truncated score differs from that of the previous added
        // term match, so equal scores share a tier only when they are adjacent. Example: scores
        // 1.0, 1.7, 2.2, 1.3 give tiers 1, 1, 2, 3. Starting at -1 makes the first term match open
        // tier 1.
        int currentScore = -1;
        for (Pair<LauncherApp, Double> result : termQueryLocalApps) {
            if (!alreadyAdded.contains(result.getValue0().getIntent().getComponent().getPackageName())) {
                int currentResultEditDistance = result.getValue1().intValue();

                if (currentScore != currentResultEditDistance) {
                    currentScore = currentResultEditDistance;
                    currentTier++;
                }

                localApps.put(currentTier, result.getValue0());
                alreadyAdded.add(result.getValue0().getIntent().getComponent().getPackageName());
            }
        }

        List<Pair<BentoSearchResult, Boolean>> searchResults = Lists.newArrayList();
        // Only tiers that received an app become keys. With no prefix match there is no tier 0,
        // and no result is flagged top tier.
        List<Integer> localAppsTierList = Lists.newArrayList(localApps.keySet());
        Collections.sort(localAppsTierList);

        for (int tier : localAppsTierList) {
            Collection<LauncherApp> localAppCollection = localApps.get(tier);
            List<ComponentName> componentNameList = Lists.newArrayList();
            Map<ComponentName, LauncherApp> compAppInfoMap = new ArrayMap<>();

            for (LauncherApp localApp : localAppCollection) {
                componentNameList.add(localApp.getIntent().getComponent());
                compAppInfoMap.put(localApp.getIntent().getComponent(), localApp);
            }

            // Components come back in ranked order and are mapped back to their apps through the
            // map built just above for this tier.
            List<ComponentName> rankedList = rankingService.rankAppsForSearch(componentNameList);

            for (ComponentName item : rankedList) {
                LauncherApp localApp = compAppInfoMap.get(item);
                searchResults.add(Pair.with(new BentoSearchResult(localApp.getTitle().toString(), null
                        , SearchResultType.LOCALAPP, localApp), tier == 0));
            }
        }

        return searchResults;
    }

    /**
     * Prefix-matched events are flagged top tier, and term matches not already included are
     * flagged not top tier. Deduplication relies on EventInstance equality. The final sort orders
     * all results by begin time, latest first, so the two groups become mixed.
     */
    public List<Pair<BentoSearchResult, Boolean>> doCalendarSearch(String query) {

        List<Pair<BentoSearchResult, Boolean>> calendarSearchResults = Lists.newArrayList();

        Set<EventInstance> alreadyAdded = Sets.newHashSet();

        List<EventInstance> events = calendarService.fetchEventsForPrefixQuery(query);

        for (EventInstance instance : events) {
            calendarSearchResults.add(Pair.with(new BentoSearchResult(instance.getTitle(), null
                    , SearchResultType.CALENDAR, instance), true));
            alreadyAdded.add(instance);
        }

        List<Pair<EventInstance, Double>> termQueryLocalCalendar = calendarService.fetchEventsForTermQuery(query);

        for (Pair<EventInstance, Double> result : termQueryLocalCalendar) {
            if (!alreadyAdded.contains(result.getValue0())) {
                calendarSearchResults.add(Pair.with(new BentoSearchResult(result.getValue0().getTitle(), null
                        , SearchResultType.CALENDAR, result.getValue0()), false));
                alreadyAdded.add(result.getValue0());
            }
        }

        Collections.sort(calendarSearchResults, new Comparator<Pair<BentoSearchResult, Boolean>>() {
            @Override
            public int compare(Pair<BentoSearchResult, Boolean> lhs, Pair<BentoSearchResult, Boolean> rhs) {
                // Comparing rhs with lhs reverses the natural order. Example: events beginning at
                // 09:00 and 14:00 come out with 14:00 first.
                return ((EventInstance) rhs.getValue0().payload).getBegin().compareTo(((EventInstance) lhs.getValue0().payload).getBegin());
            }
        });

        return calendarSearchResults;
    }

    /**
     * Same two-pass shape as the calendar search: prefix matches are flagged true, then term
     * matches not already present are flagged false, with LocalSms equality deciding duplicates.
     * There is no sort, so prefix matches come first. Each result uses personName as title and
     * body as subtitle.
     */
    public List<Pair<BentoSearchResult, Boolean>> doSmsSearch(String query) {

        List<Pair<BentoSearchResult, Boolean>> smsSearchResults = Lists.newArrayList();

        Set<LocalSms> alreadyAdded = Sets.newHashSet();

        List<LocalSms> sms = localSmsService.fetchSmsForPrefixQuery(query);

        for (LocalSms entry: sms) {
            smsSearchResults.add(Pair.with(new BentoSearchResult(entry.personName, entry.body
                    , SearchResultType.SMS, entry), true));
            alreadyAdded.add(entry);
        }

        List<Pair<LocalSms, Double>> termQueryLocalSms = localSmsService.fetchSmsForTermQuery(query);

        for(Pair<LocalSms, Double> result: termQueryLocalSms)
        {
            if(!alreadyAdded.contains(result.getValue0())) {
                smsSearchResults.add(Pair.with(new BentoSearchResult(result.getValue0().personName, result.getValue0().body
                        , SearchResultType.SMS, result.getValue0()), false));
                alreadyAdded.add(result.getValue0());
            }
        }

        return smsSearchResults;
    }

    /**
     * Saves the query so later calls to fetchPastQuerySuggestions can offer it back for matching
     * prefixes.
     */
    public void storeSearchSuggestion(String query) {
        pastQuerySuggestionsService.addQuerySuggestion(query);
    }
}

/*
 * Lets Dagger build SearchScreen.Presenter without reflection. attach resolves one binding per
 * constructor parameter plus a members binding for the LeakCheckPresenter superclass.
 * getDependencies reports those bindings to the graph, and get builds the presenter from them and
 * then runs superclass member injection. The call order is attach first, then getDependencies or
 * get; each Binding field stays null until attach has filled it.
 */
package com.talralor.launcher.ui.search;

import android.app.Application;

import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.data.api.external.BingSearchSuggestionsApi;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.ranking.RankingService;
import com.talralor.launcher.search.LocalAppsSearchService;
import com.talralor.launcher.search.LocalWebSearchSuggestionService;
import com.talralor.launcher.search.LocalWebUrlSuggestionService;
import com.talralor.launcher.search.PastQuerySuggestionsService;
import com.talralor.launcher.search.PlaystoreAppSearchProcessor;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.ActivityResultRegistrar;
import mortar.LeakCheckPresenter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A {@code Binding<SearchScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Constructing the Presenter through its injectable constructor
 * <li>Injecting the Presenter members
 * </ul>
 */
public final class SearchScreen$Presenter$$InjectAdapter extends Binding<SearchScreen.Presenter>
    implements MembersInjector<SearchScreen.Presenter>, Provider<SearchScreen.Presenter> {
  /**
   * One field per Presenter constructor parameter, in constructor order; all are null until attach
   * runs.
   */
  private Binding<Application> application;
  private Binding<LocalContactsService> localContactsService;
  private Binding<LocalAppsSearchService> localAppsSearchService;
  private Binding<BentoAppCache> bentoAppCache;
  private Binding<PastQuerySuggestionsService> pastQuerySuggestionsService;
  private Binding<PlaystoreAppSearchProcessor> playstoreAppSearchProcessor;
  private Binding<RankingService> rankingService;
  private Binding<LocalWebUrlSuggestionService> localWebUrlSuggestionService;
  private Binding<LocalWebSearchSuggestionService> localWebSearchSuggestionService;
  private Binding<GooglePlacesApiFacade> placesApi;
  private Binding<BingSearchSuggestionsApi> searchSuggestionsApi;
  private Binding<LocalState> localState;
  private Binding<AppLauncher> appLauncher;
  private Binding<Flow> flow;
  /**
   * Unqualified key, so it resolves to whichever Observable<Integer> the graph provides; the
   * presenter treats it as the page-change stream.
   */
  private Binding<Observable<Integer>> pageChangeObservable;
  private Binding<CalendarService> calendarService;
  private Binding<LocalSmsService> localSmsService;
  /**
   * Looked up with the TrackingObservable qualifier, so it only matches a provider annotated the
   * same way, not any PublishSubject of tracking events.
   */
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;
  private Binding<ActivityOwner> activityOwner;
  /**
   * Qualified with StreamBackgroundColor, which tells this IntPreference apart from other
   * IntPreference bindings in the graph.
   */
  private Binding<IntPreference> streamBackgroundColor;
  private Binding<ActivityResultRegistrar> resultRegistrar;
  /**
   * Binding used only for member injection of the LeakCheckPresenter superclass, not for
   * construction.
   */
  private Binding<LeakCheckPresenter> supertype;

  public SearchScreen$Presenter$$InjectAdapter() {
    // Registers the provision key and the "members/" key for the presenter; the true flag marks
    // the binding as a singleton, matching the @Singleton on the class.
    super("com.talralor.launcher.ui.search.SearchScreen$Presenter", "members/com.talralor.launcher.ui.search.SearchScreen$Presenter", true, SearchScreen.Presenter.class);
  }

  /**
   * Used internally by Dagger's fast-init mode.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must equal Dagger's key for the constructor parameter's type and qualifier,
    // or the linker reports a missing binding.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", SearchScreen.Presenter.class, getClass().getClassLoader());
    localContactsService = (Binding<LocalContactsService>) linker.requestBinding("com.talralor.launcher.contacts.LocalContactsService", SearchScreen.Presenter.class, getClass().getClassLoader());
    localAppsSearchService = (Binding<LocalAppsSearchService>) linker.requestBinding("com.talralor.launcher.search.LocalAppsSearchService", SearchScreen.Presenter.class, getClass().getClassLoader());
    bentoAppCache = (Binding<BentoAppCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppCache", SearchScreen.Presenter.class, getClass().getClassLoader());
    pastQuerySuggestionsService = (Binding<PastQuerySuggestionsService>) linker.requestBinding("com.talralor.launcher.search.PastQuerySuggestionsService", SearchScreen.Presenter.class, getClass().getClassLoader());
    playstoreAppSearchProcessor = (Binding<PlaystoreAppSearchProcessor>) linker.requestBinding("com.talralor.launcher.search.PlaystoreAppSearchProcessor", SearchScreen.Presenter.class, getClass().getClassLoader());
    rankingService = (Binding<RankingService>) linker.requestBinding("com.talralor.launcher.ranking.RankingService", SearchScreen.Presenter.class, getClass().getClassLoader());
    localWebUrlSuggestionService = (Binding<LocalWebUrlSuggestionService>) linker.requestBinding("com.talralor.launcher.search.LocalWebUrlSuggestionService", SearchScreen.Presenter.class, getClass().getClassLoader());
    localWebSearchSuggestionService = (Binding<LocalWebSearchSuggestionService>) linker.requestBinding("com.talralor.launcher.search.LocalWebSearchSuggestionService", SearchScreen.Presenter.class, getClass().getClassLoader());
    placesApi = (Binding<GooglePlacesApiFacade>) linker.requestBinding("com.talralor.launcher.data.api.external.GooglePlacesApiFacade", SearchScreen.Presenter.class, getClass().getClassLoader());
    searchSuggestionsApi = (Binding<BingSearchSuggestionsApi>) linker.requestBinding("com.talralor.launcher.data.api.external.BingSearchSuggestionsApi", SearchScreen.Presenter.class, getClass().getClassLoader());
    localState = (Binding<LocalState>) linker.requestBinding("com.talralor.launcher.state.LocalState", SearchScreen.Presenter.class, getClass().getClassLoader());
    appLauncher = (Binding<AppLauncher>) linker.requestBinding("com.talralor.launcher.data.launcher.AppLauncher", SearchScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", SearchScreen.Presenter.class, getClass().getClassLoader());
    pageChangeObservable = (Binding<Observable<Integer>>) linker.requestBinding("rx.Observable<java.lang.Integer>", SearchScreen.Presenter.class, getClass().getClassLoader());
    calendarService = (Binding<CalendarService>) linker.requestBinding("com.talralor.launcher.calendar.CalendarService", SearchScreen.Presenter.class, getClass().getClassLoader());
    localSmsService = (Binding<LocalSmsService>) linker.requestBinding("com.talralor.launcher.sms.LocalSmsService", SearchScreen.Presenter.class, getClass().getClassLoader());
    // Qualified keys take the form "@Annotation()/type"; both the annotation and the generic type
    // must match the provider exactly.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", SearchScreen.Presenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", SearchScreen.Presenter.class, getClass().getClassLoader());
    streamBackgroundColor = (Binding<IntPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$StreamBackgroundColor()/com.talralor.launcher.data.prefs.IntPreference", SearchScreen.Presenter.class, getClass().getClassLoader());
    resultRegistrar = (Binding<ActivityResultRegistrar>) linker.requestBinding("mortar.ActivityResultRegistrar", SearchScreen.Presenter.class, getClass().getClassLoader());
    // The extra flags relax the lookup for the superclass: it need not have injectable members,
    // and it is treated as library code so an unused binding raises no error.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", SearchScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger's fast-init mode.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every constructor dependency goes into getBindings, because get() calls get() on each of
    // them.
    getBindings.add(application);
    getBindings.add(localContactsService);
    getBindings.add(localAppsSearchService);
    getBindings.add(bentoAppCache);
    getBindings.add(pastQuerySuggestionsService);
    getBindings.add(playstoreAppSearchProcessor);
    getBindings.add(rankingService);
    getBindings.add(localWebUrlSuggestionService);
    getBindings.add(localWebSearchSuggestionService);
    getBindings.add(placesApi);
    getBindings.add(searchSuggestionsApi);
    getBindings.add(localState);
    getBindings.add(appLauncher);
    getBindings.add(flow);
    getBindings.add(pageChangeObservable);
    getBindings.add(calendarService);
    getBindings.add(localSmsService);
    getBindings.add(trackingSubject);
    getBindings.add(activityOwner);
    getBindings.add(streamBackgroundColor);
    getBindings.add(resultRegistrar);
    // The superclass binding is only used through injectMembers, so it goes into the members set
    // instead.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchScreen.Presenter get() {
    // Arguments are passed positionally, so their order must follow the Presenter constructor
    // exactly. Two Binding fields of compatible types swapped here would compile but wire the
    // wrong objects.
    SearchScreen.Presenter result = new SearchScreen.Presenter(application.get(), localContactsService.get(), localAppsSearchService.get(), bentoAppCache.get(), pastQuerySuggestionsService.get(), playstoreAppSearchProcessor.get(), rankingService.get(), localWebUrlSuggestionService.get(), localWebSearchSuggestionService.get(), placesApi.get(), searchSuggestionsApi.get(), localState.get(), appLauncher.get(), flow.get(), pageChangeObservable.get(), calendarService.get(), localSmsService.get(), trackingSubject.get(), activityOwner.get(), streamBackgroundColor.get(), resultRegistrar.get());
    // Superclass members are injected after construction, so the constructor must not rely on
    // anything LeakCheckPresenter gets by injection.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchScreen.Presenter object) {
    // The presenter itself has no injected fields, so member injection is delegated wholly to the
    // LeakCheckPresenter binding.
    supertype.injectMembers(object);
  }

}

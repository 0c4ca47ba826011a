/*
 * Defines the onboarding screen where the user picks a home address and a work address. The screen
 * supplies its layout and an empty Dagger module, and its singleton Presenter drives
 * LocationSetupView. Two text-change streams query place suggestions, and the chosen suggestion is
 * stored in one of two LocationResult holders. Next or skip then records tracking events, marks
 * the step as seen and moves on through NuxFlowService. The shared editingHome flag ties each pick
 * to the field typed in last, and the search subscriptions live in one CompositeSubscription that
 * is released when the scope exits.
 */
package com.talralor.launcher.ui.nux.locations;

import android.location.Address;
import android.util.Pair;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.api.external.model.PlaceDetails;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.location.GeocodingService;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.state.LocationActionOrigin;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.nux.NuxFlowService;
import com.talralor.launcher.ui.nux.NuxModule.SeenLocationSetup;
import com.talralor.launcher.util.BentoLocationUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.location.LocationResult;
import com.talralor.launcher.widget.location.PlacesAdapter;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocationType;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.NuxLocationsAction;
import com.talralor.schemas.messages.tracking.NuxScreen;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.android.gms.maps.model.LatLng;

import flow.Flow;
import flow.Layout;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.widget.OnTextChangeEvent;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Layout(R.layout.view_nux_location_setup)
@ScreenTransition({2131034132, 2131034127, 2131034122, 2131034138})
public class LocationSetupScreen extends TransitionScreen {

    // Called when the screen's scope is built; each call returns a fresh module instance.
    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    // Contributes no bindings. It only declares LocationSetupView as an injection target, and
    // library = true relaxes Dagger's check for unused bindings.
    @dagger.Module(injects = LocationSetupView.class, library = true)
    static class Module {

    }

    // Singleton within the screen's graph, so the view and this presenter's selection state share
    // one instance for that scope.
    @Singleton
    static class Presenter extends LeakCheckPresenter<LocationSetupView> implements PlacesAdapter.PlaceSelectedListener {
        private final NuxFlowService nuxFlowService;
        /**
         * There is one suggestion adapter per field; both report picks back to this presenter
         * through onPlaceSelected.
         */
        private final PlacesAdapter homeSearchAdapter = new PlacesAdapter();
        private final PlacesAdapter workSearchAdapter = new PlacesAdapter();
        private final BentoStateLocationService bentoStateLocationService;
        private final GooglePlacesApiFacade placesApi;
        private final BooleanPreference seenSpotsPref;
        /**
         * Read once at construction from LocalState, so this same bias point is passed to every
         * suggestion query made by this presenter.
         */
        private final LatLng latLngParam;
        /**
         * Each result pairs a chosen suggestion with a name; while the suggestion is null,
         * onNextClicked saves nothing for that field.
         */
        private final LocationResult homeLocationResult;
        private final LocationResult workLocationResult;
        private final PublishSubject<TrackingEvent> trackingSubject;
        private final Flow flow;
        /**
         * Collects both search pipelines so onExitScope can cancel them together; the detail
         * lookups started in onNextClicked are not added here.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();
        /**
         * Tells onPlaceSelected which field a pick belongs to. Each text-change pipeline sets it
         * when a keystroke passes through its map step, and it starts as true.
         */
        private boolean editingHome = true;

        @Inject
        Presenter(Flow flow, NuxFlowService nuxFlowService,
                  @SeenLocationSetup BooleanPreference seenSpotsPref,
                  BentoStateLocationService bentoStateLocationService,
                  GooglePlacesApiFacade placesApi,
                  LocalState localState,
                  AppFoldersFetcher appFoldersFetcher,
                  GeocodingService geocodingService,
                  @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
            this.flow = flow;
            this.nuxFlowService = nuxFlowService;
            this.placesApi = placesApi;
            this.latLngParam = BentoLocationUtils.getLatLng(localState);
            this.seenSpotsPref = seenSpotsPref;
            this.bentoStateLocationService = bentoStateLocationService;
            this.homeLocationResult = new LocationResult(placesApi, geocodingService);
            this.workLocationResult = new LocationResult(placesApi, geocodingService);
            this.trackingSubject = trackingSubject;
            // Runs as a side effect of constructing the presenter, before any view is attached.
            appFoldersFetcher.setupFolderCategories();
        }

        @Override
        protected void onExitScope() {
            // Unsubscribing first stops search results from reaching the adapters after the scope
            // ends. In RxJava, anything added to the composite after this point is unsubscribed at
            // once.
            subscriptions.unsubscribe();
            super.onExitScope();
        }

        protected PublishSubject<TrackingEvent> getTrackingSubject() {
            return trackingSubject;
        }

        /**
         * Common exit for both skipping and Next. It emits the SKIP generic action for the
         * locations screen, stores true in the seen preference so this step counts as done, and
         * then navigates.
         */
        void dismiss() {
            trackingSubject.onNext(TrackingUtils.newGenericNuxAction(NuxGenericActionType.SKIP, NuxScreen.LOCATIONS));
            seenSpotsPref.set(true);
            goToNextScreen();
        }

        private void goToNextScreen() {
            // NuxFlowService decides which onboarding or main screen follows.
            Screen nextScreen = nuxFlowService.getNextScreen();
            flow.goTo(nextScreen);
            // Replace To because we don't want to go back to NUX
            flow.replaceTo(nextScreen);
        }

        /**
         * Each field with a selected suggestion starts its own detail lookup, observed on the
         * computation scheduler. dismiss() then runs at once without waiting, so saving finishes
         * in the background after navigation has begun. These subscriptions are not tracked in
         * subscriptions, so onExitScope does not cancel them.
         */
        void onNextClicked() {
            if (this.homeLocationResult.getPlaceSuggestion() != null) {
                homeLocationResult.getPlaceDetailsObservable().observeOn(Schedulers.computation()).subscribe(new Action1<Pair<PlaceDetails, Address>>() {
                    @Override
                    public void call(Pair<PlaceDetails, Address> placeDetails) {
                        // This holds because of observeOn(Schedulers.computation()) above, which
                        // keeps the location-service call off the main thread.
                        Utils.assertBackgroundThread();
                        Timber.i("SpotsNux: Adding Home");
                        // A missing PlaceDetails skips both the save and its tracking event; the
                        // Address in second is passed on without a check.
                        if (placeDetails.first == null) {
                            Timber.e("SpotsNux: placeDetails null for %s", homeLocationResult);
                        } else {
                            // The name comes from onPlaceSelected, which sets "Home" together with
                            // the suggestion.
                            BentoLocation bentoLocation = BentoLocationUtils.buildBentoLocation(homeLocationResult.getName(), placeDetails.first, placeDetails.second, homeLocationResult.getPlaceSuggestion());
                            bentoLocation.setType(BentoLocationType.HOME);
                            bentoStateLocationService.addLocation(bentoLocation, LocationActionOrigin.NUX);
                            trackingSubject.onNext(TrackingUtils.newSpotsNuxAction(NuxLocationsAction.SAVE_HOME));
                        }

                    }
                });
            }
            // Independent of the home branch: when both fields are set, two lookups run at the
            // same time and may finish in either order.
            if (workLocationResult.getPlaceSuggestion() != null) {
                workLocationResult.getPlaceDetailsObservable().observeOn(Schedulers.computation()).subscribe(new Action1<Pair<PlaceDetails, Address>>() {
                    @Override
                    public void call(Pair<PlaceDetails, Address> placeDetails) {
                        Utils.assertBackgroundThread();
                        Timber.i("SpotsNux: Adding Work");
                        if (placeDetails.first == null) {
                            Timber.e("SpotsNux: placeDetails null for %s", workLocationResult);
                        } else {
                            final BentoLocation bentoLocation = BentoLocationUtils.buildBentoLocation(workLocationResult.getName(), placeDetails.first, placeDetails.second, workLocationResult.getPlaceSuggestion());
                            bentoLocation.setType(BentoLocationType.WORK);
                            bentoStateLocationService.addLocation(bentoLocation, LocationActionOrigin.NUX);
                            trackingSubject.onNext(TrackingUtils.newSpotsNuxAction(NuxLocationsAction.SAVE_WORK));
                        }
                    }
                });
            }
            dismiss();
        }

        /**
         * Once the suggestion is null, onNextClicked skips saving a home location.
         */
        void clearHome() {
            homeLocationResult.setPlaceSuggestion(null);
        }

        void clearWork() {
            workLocationResult.setPlaceSuggestion(null);
        }

        @Override
        public void onPlaceSelected(PlaceSuggestion placeSuggestion) {
            // Example: typing in the work field sets editingHome to false, so a pick from either
            // adapter is treated as work until the home text changes again.
            if (editingHome) {
                getView().setSelectedHome(placeSuggestion);
                // Clearing the adapter empties the dropdown once a place is chosen.
                homeSearchAdapter.clear();
                homeLocationResult.setPlaceSuggestion(placeSuggestion);
                homeLocationResult.setName("Home");
            } else {
                getView().setSelectedWork(placeSuggestion);
                workSearchAdapter.clear();
                workLocationResult.setPlaceSuggestion(placeSuggestion);
                workLocationResult.setName("Work");
            }
        }

        /**
         * Must run after the view is attached, because it calls getView(). Each text change is
         * lowercased and moved to the io scheduler. It is then sent to fetchSuggestions with
         * latLngParam and 1000, and the results are shown on the main thread, capped at four.
         */
        public void setupHomeSearchEdit() {
            homeSearchAdapter.setListener(this);
            getView().setHomeSearchSuggestionAdapter(homeSearchAdapter);
            Subscription placeSearchSubscription = getView().onHomeTextChange()
                    .map(new Func1<OnTextChangeEvent, String>() {
                        @Override
                        public String call(OnTextChangeEvent textChangeEvent) {
                            // Setting the flag here, for every keystroke, is what routes the next
                            // pick to the home field.
                            editingHome = true;
                            return textChangeEvent.text().toString().toLowerCase();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<String, Observable<List<PlaceSuggestion>>>() {
                        @Override
                        public Observable<List<PlaceSuggestion>> call(String search) {
                            Utils.assertBackgroundThread();
                            //noinspection deprecation
                            return placesApi.fetchSuggestions(search, latLngParam, 1000).onErrorReturn(new Func1<Throwable, List<PlaceSuggestion>>() {
                                @Override
                                public List<PlaceSuggestion> call(Throwable throwable) {
                                    return Collections.emptyList();
                                };
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached only by errors that escape the per-query fallback; after
                            // this the home search stream stops.
                            Timber.e(e, "Error with places");
                        }

                        @Override
                        public void onNext(List newSuggestions) {
                            // Caps the dropdown at four rows. For example, 7 suggestions give
                            // subList(0, 4), 2 suggestions give subList(0, 2), and an empty list
                            // clears the adapter.
                            int max = Math.min(newSuggestions.size(), 4);
                            homeSearchAdapter.resetWith(newSuggestions.subList(0, max));
                            homeSearchAdapter.notifyDataSetChanged();
                        }
                    });
            // Registering the subscription ties its lifetime to the scope, so onExitScope ends the
            // search.
            subscriptions.add(placeSearchSubscription);
        }

        /**
         * Mirrors setupHomeSearchEdit for the work field, except that there is no
         * observeOn(Schedulers.io()) before flatMap. As a result, fetchSuggestions is called on
         * whichever thread delivers the text event.
         */
        public void setupWorkSearchEdit() {
            workSearchAdapter.setListener(this);
            getView().setWorkSearchSuggestionAdapter(workSearchAdapter);
            Subscription placeSearchSubscription = getView().onWorkTextChange()
                    .map(new Func1<OnTextChangeEvent, String>() {
                        @Override
                        public String call(OnTextChangeEvent textChangeEvent) {
                            // Marks work as the field in use, so the next onPlaceSelected fills
                            // work.
                            editingHome = false;
                            return textChangeEvent.text().toString().toLowerCase();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<String, Observable<List<PlaceSuggestion>>>() {
                        @Override
                        public Observable<List<PlaceSuggestion>> call(String s) {
                            //noinspection deprecation
                            return placesApi.fetchSuggestions(s, latLngParam, 1000).onErrorReturn(new Func1<Throwable, List<PlaceSuggestion>>() {
                                @Override
                                public List<PlaceSuggestion> call(Throwable throwable) {
                                    return Collections.emptyList();
                                }
                            });

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "Error with places");
                        }

                        @Override
                        public void onNext(List newSuggestions) {
                            // Same four-row cap as the home dropdown.
                            int max = Math.min(newSuggestions.size(), 4);
                            workSearchAdapter.resetWith(newSuggestions.subList(0, max));
                            workSearchAdapter.notifyDataSetChanged();
                        }
                    });
            // Cancelled together with the home search in onExitScope.
            subscriptions.add(placeSearchSubscription);
        }
    }
}

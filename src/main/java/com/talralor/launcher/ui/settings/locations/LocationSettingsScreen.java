/*
 * Shows the saved locations of BentoStateLocationService and moves to the add and edit screens
 * through Flow. A singleton presenter fills the view when it loads. Each listener passed to those
 * screens saves or removes a location through the service and then refreshes the list. A result
 * that carries place details is turned into a BentoLocation off the main thread, and the list is
 * refreshed back on the main thread.
 */
package com.talralor.launcher.ui.settings.locations;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.external.model.PlaceDetails;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocationActionOrigin;
import com.talralor.launcher.ui.location.AddLocationScreen;
import com.talralor.launcher.ui.location.EditLocationScreen;
import com.talralor.launcher.util.BentoLocationUtils;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.launcher.widget.location.LocationResult;
import com.talralor.schemas.bentostate.BentoLocation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import flow.Flow;
import flow.Layout;
import mortar.Mortar;
import mortar.ViewPresenter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The first settings page: the saved locations. A tap opens one in EditLocationScreen (change or
 * delete it), the add button opens AddLocationScreen.
 */
@Layout(R.layout.screens_location_settings)
@ScreenTransition({2131034135, 2131034127, 2131034122, 2131034140})
public class LocationSettingsScreen extends TransitionScreen {
    // The Mortar scope for this screen gets this module, which makes LocationsView injectable.
    @Override public Object getDaggerModule() {
        return new Module();
    }

    @dagger.Module(injects = LocationsView.class, library = true)
    static class Module {
    }

    // A singleton presenter can outlive any one view, so each view update first checks getView.
    @Singleton
    static class Presenter extends ViewPresenter<LocationsView> {
        private final Flow flow;
        private final BentoStateLocationService locationService;

        @Inject Presenter(Flow flow, BentoStateLocationService locationService) {
            this.flow = flow;
            this.locationService = locationService;
        }

        @Override protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            showLocations();
        }

        /**
         * getView is null once the view has been dropped, for example while an add or edit screen
         * is shown, and the refresh is then skipped.
         */
        private void showLocations() {
            if (getView() != null) {
                getView().setLocations(locationService.getSavedLocations());
            }
        }

        void onNavigationClicked() {
            flow.goBack();
        }

        void onAddClicked() {
            flow.goTo(new AddLocationScreen(new LocationCreatorPresenter.LocationCreatedListener() {
                @Override public void onLocationCreated(LocationResult result) {
                    // A null result is ignored, so nothing is stored.
                    if (result != null) {
                        store(null, result);
                    }
                }
            }));
        }

        /**
         * The clicked location is captured, so a later save or delete applies to that exact
         * location.
         */
        void onLocationClicked(final BentoLocation location) {
            flow.goTo(new EditLocationScreen(location, new LocationCreatorPresenter.LocationCreatedListener() {
                @Override public void onLocationCreated(LocationResult result) {
                    if (result != null) {
                        store(location, result);
                    }
                }
            }, new LocationCreatorPresenter.LocationDeletedListener() {
                @Override public void onLocationDeleted() {
                    locationService.removeSavedLocation(location);
                    showLocations();
                }
            }));
        }

        /**
         * Saves what the creator returned: a new location, or the edited one. An edit that kept
         * the place only renames it; a new place is looked up first.
         */
        private void store(final BentoLocation existing, final LocationResult result) {
            // Without a place-details observable the place is unchanged. An edit with a new name
            // is stored as a rename under the same id, and any other such result, including a new
            // location, is dropped.
            if (result.getPlaceDetailsObservable() == null) {
                if (existing != null && result.getName() != null) {
                    BentoLocation renamed = BentoLocation.newBuilder(existing).setName(result.getName()).build();
                    locationService.editSavedLocation(existing.getId(), renamed);
                    showLocations();
                }
                return;
            }
            // The map runs on a computation thread, so the service calls below happen off the main
            // thread.
            result.getPlaceDetailsObservable()
                    .observeOn(Schedulers.computation())
                    .map(new Func1<Pair<PlaceDetails, Address>, BentoLocation>() {
                        @Override public BentoLocation call(Pair<PlaceDetails, Address> details) {
                            // The name comes from the result, then from the existing location,
                            // then from the place suggestion's title. For example, editing "Home"
                            // with no new name keeps "Home".
                            String name = result.getName() != null ? result.getName()
                                    : existing != null ? existing.getName() : result.getPlaceSuggestion().getTitle();
                            BentoLocation location = BentoLocationUtils.buildBentoLocation(name,
                                    details.first, details.second, result.getPlaceSuggestion());
                            if (existing == null) {
                                // A new location goes through addLocation, tagged as coming from
                                // settings, and the location it returns is passed on.
                                return locationService.addLocation(location, LocationActionOrigin.SETTINGS);
                            }
                            // An edit replaces the saved location under its existing id.
                            locationService.editSavedLocation(existing.getId(), location);
                            return location;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BentoLocation>() {
                        @Override public void call(BentoLocation location) {
                            showLocations();
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            // A failure is only logged, and the list is not refreshed.
                            Timber.e(throwable, "Could not save the location");
                        }
                    });
        }
    }

    /** The page: a toolbar, the saved locations by name, and an add button. */
    public static class LocationsView extends LinearLayout {
        @Inject Presenter presenter;
        private Toolbar toolbar;
        private ListView listView;

        /**
         * Kept in the same order as the adapter's names, so a row position indexes the clicked
         * location.
         */
        private final List<BentoLocation> locations = new ArrayList<>();

        public LocationsView(Context context, AttributeSet attrs) {
            super(context, attrs);
            Mortar.inject(context, this);
        }

        @Override protected void onFinishInflate() {
            super.onFinishInflate();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            listView = (ListView) findViewById(R.id.list_view);
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    presenter.onNavigationClicked();
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is valid because setLocations fills this list and the adapter
                    // from the same list.
                    presenter.onLocationClicked(locations.get(position));
                }
            });
            findViewById(R.id.screens_location_add).setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    presenter.onAddClicked();
                }
            });
        }

        @Override protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            presenter.takeView(this);
        }

        @Override protected void onDetachedFromWindow() {
            presenter.dropView(this);
            super.onDetachedFromWindow();
        }

        /**
         * Copies the list, so later changes to the caller's list don't shift the row-to-location
         * mapping, and rebuilds the adapter from the names.
         */
        void setLocations(List<BentoLocation> saved) {
            locations.clear();
            locations.addAll(saved);
            List<String> names = new ArrayList<>(saved.size());
            for (BentoLocation location : saved) {
                names.add(location.getName());
            }
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        }
    }
}

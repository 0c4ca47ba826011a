/*
 * Backs a list of location categories followed by one trailing "+ New Location" row. Choosing an
 * existing row reports its position to the LocationCategoryListener. Choosing the trailing row
 * opens AddLocationScreen; the created place's details become a BentoLocation, which is added
 * through BentoStateLocationService on a computation thread. The new id is reported back on the
 * main thread and held in selectedId until a later setLocations contains it, when updateSelection
 * reports its real position. The constructor injects Flow and the location service through Mortar,
 * so the context must carry an object graph.
 */
package com.talralor.launcher.cards.delegates;

import android.content.Context;
import android.location.Address;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.data.api.external.model.PlaceDetails;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocationActionOrigin;
import com.talralor.launcher.ui.location.AddLocationScreen;
import com.talralor.launcher.util.BentoLocationUtils;
import com.talralor.launcher.widget.BindableAdapter;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.launcher.widget.location.LocationResult;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.cards.CategoryNameWithId;
import com.google.common.base.MoreObjects;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LocationCategoryAdapter extends BindableAdapter<LocationCategoryAdapter.Item> {
    @Inject Flow flow;
    @Inject BentoStateLocationService bentoStateLocationService;

    /**
     * Replaced as a whole by setLocations, never changed in place.
     */
    private List<Item> locationItems = new ArrayList<>();
    /**
     * Returned for every position past the real items; its null id never matches getPositionForId.
     */
    private Item addNewItem = new Item("+ New Location", null);
    private final int layout;

    /**
     * Id of a newly created location that is waiting to appear in locationItems; null when nothing
     * is pending.
     */
    private String selectedId = null;

    private final LocationCategoryListener listener;

    public interface LocationCategoryListener {
        void onLocationSelected(int position);
        void onNewLocationSelected(String atText, String forText, int position);
        void onNewLocationCanceled();
    }

    public LocationCategoryAdapter(Context context, final int layout, LocationCategoryListener listener) {
        this.layout = layout;
        this.listener = listener;
        // Injection runs in the constructor, so flow and bentoStateLocationService are set before
        // any click can arrive.
        Mortar.inject(context, this);
    }

    static final class Item {
        final String display;
        /**
         * Not final, because an added location's row gets its id only after the location has been
         * stored.
         */
        String id;

        public Item(String display, String id) {
            this.display = display;
            this.id = id;
        }
    }

    public void setLocations(List<CategoryNameWithId> locations) {
        locationItems = new ArrayList<>();
        for (CategoryNameWithId c : locations) {
            locationItems.add(new Item(c.getDisplayName(), c.getId()));
        }
        // Notifying first means the listener in updateSelection sees positions that match the new
        // list.
        this.notifyDataSetChanged();
        updateSelection();
    }

    /**
     * Searches only the real items. For example, ids a, b, c and locationId "c" give 2; a null or
     * unknown id gives -1.
     */
    public int getPositionForId(String locationId) {
        int position = 0;
        if (locationId != null) {
            for (Item i : locationItems) {
                if (locationId.equals(i.id)) {
                    return position;
                }
                position++;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // One extra row for the add entry: 3 locations give a count of 4, and position 3 maps to
        // addNewItem.
        return locationItems.size() + 1;
    }

    @Override
    public Item getItem(int i) {
        return i < locationItems.size() ? locationItems.get(i) : addNewItem;
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids are not stable across setLocations calls.
        return i;
    }

    @Override
    public View newView(LayoutInflater layoutInflater, int i, ViewGroup viewGroup) {
        return layoutInflater.inflate(layout, viewGroup, false);
    }

    @Override
    public void bindView(Item content, int i, View view) {
        // The inflated layout must contain a TextView with id android.R.id.text1.
        TextView textView = ButterKnife.findById(view, android.R.id.text1);
        textView.setText(content.display);
    }

    private boolean isLocationItem(int position) {
        return position < this.locationItems.size();
    }

    private boolean isAddSpotItem(int position) {
        return position >= this.locationItems.size();
    }

    public void onItemClick(int position) {
        // Any click drops a pending selectedId, so a location added earlier is no longer selected
        // automatically.
        selectedId = null;
        // With no listener, clicking a location row does nothing, while the add row still opens
        // the screen.
        if (this.isLocationItem(position) && listener != null) {
            listener.onLocationSelected(position);
        } else if (this.isAddSpotItem(position)) {
            this.showAddLocationScreen();
        }
    }

    private void showAddLocationScreen() {
        LocationCreatorPresenter.LocationCreatedListener locationCreatedListener = new LocationCreatorPresenter.LocationCreatedListener() {
            @Override
            public void onLocationCreated(final LocationResult locationResult) {
                // A null result means no location was created, which is reported as a cancel.
                if (locationResult == null) {
                    if (listener != null) {
                        listener.onNewLocationCanceled();
                    }
                } else {
                    // Uses the place suggestion's title when the result has no name; firstNonNull
                    // throws if both are null.
                    String displayName = MoreObjects.firstNonNull(locationResult.getName(), locationResult.getPlaceSuggestion().getTitle());

                    // Item that receives the new location's id once it has been added
                    final Item associatedItem = new Item(displayName, null);

                    // Fetching details and storing the location run off the main thread;
                    // onBentoLocationAdded receives the result back on the main thread.
                    locationResult.getPlaceDetailsObservable()
                            .observeOn(Schedulers.computation())
                            .map(addBentoLocation(locationResult))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onBentoLocationAdded(associatedItem));
                }
            }
        };

        flow.goTo(new AddLocationScreen(locationCreatedListener));
    }

    private Func1<Pair<PlaceDetails, Address>, BentoLocation> addBentoLocation(final LocationResult locationResult) {
        return new Func1<Pair<PlaceDetails, Address>, BentoLocation>() {
            @Override
            public BentoLocation call(Pair<PlaceDetails, Address> detailsAddressPair) {
                // Build the location from the details and add it to bento state
                BentoLocation bentoLocation = BentoLocationUtils.buildBentoLocation(locationResult.getName(),
                        detailsAddressPair.first, detailsAddressPair.second, locationResult.getPlaceSuggestion());
                // The stored location's id is read later in onNext; a null return skips any
                // notification.
                return bentoStateLocationService.addLocation(bentoLocation, LocationActionOrigin.CARD);
            }
        };
    }

    private Observer<BentoLocation> onBentoLocationAdded(final Item associatedItem) {
        return new Observer<BentoLocation>() {
            @Override
            public void onCompleted() { } // no-op

            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged, and the listener hears neither a selection nor a cancel.
                Timber.e(throwable, "Error trying to retrieve location details");
            }

            @Override
            public void onNext(BentoLocation bentoLocation) {
                if (bentoLocation != null) {
                    associatedItem.id = bentoLocation.getId();
                    if (listener != null) {
                        int position = getPositionForId(associatedItem.id);
                        // If the new id is not in locationItems yet, getPositionForId gives -1 and
                        // Math.max reports position 0. The id is passed as atText and the display
                        // name as forText.
                        listener.onNewLocationSelected(associatedItem.id, associatedItem.display, Math.max(position, 0));

                        // hold onto this id until we get a proper update from bento state
                        // see #updateSelection
                        selectedId = associatedItem.id;
                    }
                }
            }
        };
    }

    private void updateSelection() {
        // selectedId is cleared only when a match is found; otherwise it stays pending for the
        // next setLocations.
        if (selectedId != null && (listener != null)) {
            for (Item currentItem : locationItems) {
                if (selectedId.equals(currentItem.id)) {
                    // indexOf finds the same object the loop is on, so this is the current row's
                    // position.
                    listener.onLocationSelected(locationItems.indexOf(currentItem));
                    selectedId = null;
                    return;
                }
            }
        }
    }
}

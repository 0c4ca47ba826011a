/*
 * Drives a screen for adding or editing a saved location. It feeds text from the view's place
 * field into a Places suggestion stream and offers name tags built from the location-type enum,
 * minus names already in use. On the done button it assembles a LocationResult and hands it to the
 * created listener. The constructor reads the user's position and the saved locations' display
 * names once, so both keep their values for the presenter's lifetime. onLoad needs an attached
 * view, since every setup step calls getView(); onExitScope clears the subscriptions and both
 * listeners.
 */
package com.talralor.launcher.widget.location;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.location.GeocodingService;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.util.BentoLocationUtils;
import com.talralor.launcher.util.StringUtil;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocationType;
import com.talralor.util.LocationUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.widget.OnTextChangeEvent;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
@Singleton
public class LocationCreatorPresenter extends LeakCheckPresenter<LocationCreatorView>
        implements PlacesAdapter.PlaceSelectedListener, TagsAdapter.TagSelectedListener
{
    /**
     * Filled once by the static block at the end of the class and shared by all instances.
     */
    private static final List<String> DEFAULT_NAMES = new ArrayList<>();

    /**
     * Read from LocalState at construction and passed to every suggestion request; it is not
     * refreshed later.
     */
    private final LatLng latLngParam;

    /**
     * Holds the chosen place and name; this same object is handed to onLocationCreated.
     */
    private final LocationResult locationResult;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final GooglePlacesApiFacade placesApi;
    private final PlacesAdapter placesAdapter = new PlacesAdapter();
    /**
     * Display names of saved locations that may not be reused; isReserved compares against them
     * ignoring case.
     */
    private final List<String> reservedNames = new ArrayList<>();
    /**
     * When true, a done click goes through even if no new place was picked.
     */
    private boolean isEditable;
    private LocationCreatedListener locationCreatedListener;
    private LocationDeletedListener locationDeletedListener;

    @Inject
    public LocationCreatorPresenter(
            GooglePlacesApiFacade placesApiFacade,
            LocalState localState,
            BentoStateLocationService bentoStateLocationService,
            GeocodingService geocodingService) {

        this.placesApi = placesApiFacade;
        this.latLngParam = BentoLocationUtils.getLatLng(localState);
        this.locationResult = new LocationResult(placesApiFacade, geocodingService);
        setupReservedNames(bentoStateLocationService);
    }

    public void setLocationCreatedListener(LocationCreatedListener locationCreatedListener) {
        this.locationCreatedListener = locationCreatedListener;
    }

    public void setLocationDeletedListener(LocationDeletedListener locationDeletedListener) {
        this.locationDeletedListener = locationDeletedListener;
    }

    /**
     * The view is updated only if one is attached; otherwise the flag still governs done clicks,
     * but the button is not enabled here.
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
        if (isEditable && getView() != null) {
            getView().setEditable();
        }
    }

    /**
     * Frees the edited location's own name so that keeping it is not flagged as a duplicate. The
     * lookup is an exact match, unlike isReserved, and only the first occurrence is removed.
     */
    public void setEditingBentoLocation(BentoLocation bentoLocation) {
        if (bentoLocation != null && reservedNames.contains(bentoLocation.getName())) {
            reservedNames.remove(bentoLocation.getName());
        }
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Each setup step resets its part of locationResult, so a reloaded view starts with no
        // place and no name.
        setupPlaceSearchEdit();

        setupNameSearchEdit();

        setupDoneButton();
    }

    @Override
    protected void onExitScope() {
        // clear rather than unsubscribe, so the composite can still accept subscriptions if the
        // presenter loads again.
        subscriptions.clear();
        locationCreatedListener = null;
        locationDeletedListener = null;
        super.onExitScope();
    }

    @Override
    public void onTagSelected(String result) {
        // Rejects a tag that matches a saved name in any letter case.
        if (isReserved(result)) {
            showDuplicateTagDialog(result);
        } else {
            onTagSelectedUnguarded(result);
        }
    }

    /**
     * Built on the current view's context; OK empties the name field through setSelectedTag(null).
     */
    private void showDuplicateTagDialog(String result) {
        AlertDialog dialog = new AlertDialog.Builder(getView().getContext())
                .setMessage("Address name: " + result)
                .setMessage("Looks like you have already used " + result + " for another address. " +
                                    "Please use a different name.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getView().setSelectedTag(null);
                    }
                }).create();

        dialog.show();
    }

    /**
     * The name goes into the result first, then into the name field.
     */
    private void onTagSelectedUnguarded(String result) {
        locationResult.setName(result);
        getView().setSelectedTag(result);
    }

    @Override
    public void onPlaceSelected(PlaceSuggestion placeSuggestion) {
        // The view reads back from locationResult, so the field and the result show the same
        // suggestion.
        locationResult.setPlaceSuggestion(placeSuggestion);
        getView().setSelectedPlace(locationResult.getPlaceSuggestion());
    }

    private void setupPlaceSearchEdit() {
        placesAdapter.setListener(this);
        getView().setPlaceAdapter(placesAdapter);
        // Forgets any earlier place, so done ignores clicks until a place is picked or the screen
        // is editable.
        locationResult.setPlaceSuggestion(null);

        // Each text change fetches suggestions; failed fetches yield an empty list
        Subscription placeSearchSubscription = getView().onPlacesTextChange()
                .map(new Func1<OnTextChangeEvent, String>() {
                    @Override
                    public String call(OnTextChangeEvent onTextChangeEvent) {
                        // Lower-cased before querying, so "Main St" and "main st" send the same
                        // input.
                        return onTextChangeEvent.text().toString().toLowerCase();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<List<PlaceSuggestion>>>() {
                    @Override
                    public Observable<List<PlaceSuggestion>> call(String input) {
                        // onErrorReturn is attached to each request, so a failure ends only that
                        // inner stream and the text subscription stays alive.
                        return placesApi.fetchSuggestions(input, latLngParam, 1000)
                                        .onErrorReturn(
                                                new Func1<Throwable, List<PlaceSuggestion>>() {
                                                    @Override
                                                    public List<PlaceSuggestion> call(
                                                            Throwable throwable) {
                                                        return Collections.emptyList();
                                                    }
                                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PlaceSuggestion>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only if the text stream itself fails, since request errors are
                        // already turned into empty lists.
                        Timber.e(e, "Error with places");
                        notifyError();
                    }

                    @Override
                    public void onNext(List<PlaceSuggestion> newSuggestions) {
                        // At most four suggestions are kept: 7 results show the first 4, 2 show
                        // both, and an empty list gives an empty sublist.
                        int endIndex = Math.min(newSuggestions.size(), 4);
                        placesAdapter.resetWith(newSuggestions.subList(0, endIndex));
                        placesAdapter.notifyDataSetChanged();
                    }
                });
        subscriptions.add(placeSearchSubscription);
    }

    private void setupNameSearchEdit() {
        // Tags are rebuilt on each load from the reserved names gathered at construction.
        TagsAdapter namesAdapter = new TagsAdapter(getDefaultNameSuggestions(), this);
        getView().setTagsAdapter(namesAdapter);
        // Clears the earlier name so the fallback at done time applies.
        locationResult.setName(null);
    }

    private List<TagsAdapter.Tag> getDefaultNameSuggestions() {
        List<TagsAdapter.Tag> names = new ArrayList<>();
        for (String name : DEFAULT_NAMES) {
            if (!isReserved(name)) {
                names.add(new TagsAdapter.Tag(name, name));
            }
        }
        return names;
    }

    private boolean isReserved(String name) {
        // null is never reserved; otherwise a linear scan with equalsIgnoreCase.
        if (name != null) {
            for (String reserved : reservedNames) {
                if (name.equalsIgnoreCase(reserved)) {
                    return true;
                }
            }
        }
        return false;
    }

    void clearLocation() {
        // Called by the view when the place field regains focus after the first time.
        locationResult.setPlaceSuggestion(null);
    }

    private void setupDoneButton() {
        // Delivered after the click returns: closing the screen unsubscribes this listener, which
        // rxandroid does not allow while it dispatches the click.
        Subscription subscription = getView().onDoneClick()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnClickEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error with Add Button");
                        notifyError();
                    }

                    @Override
                    public void onNext(OnClickEvent onClickEvent) {
                        // The click is ignored unless the screen is editable, a suggestion is
                        // stored, or the view reports a place as set.
                        if (!isEditable && locationResult.getPlaceSuggestion() == null &&
                                !getView().isPlaceSet()) {
                            return;
                        }

                        // A name typed by hand is checked only here, since onTagSelected checks
                        // only picked tags.
                        boolean isReserved =
                                !TextUtils.isEmpty(getView().getPlaceName()) &&
                                        isReserved(getView().getPlaceName());
                        if (isReserved) {
                            showDuplicateTagDialog(getView().getPlaceName());
                        } else if (locationCreatedListener != null) {
                            // Name fallback order: a chosen tag wins, then the typed text, then
                            // the suggestion title; if all are empty, the result goes out with a
                            // null name.
                            if (locationResult.getName() == null) {
                                if (!TextUtils.isEmpty(getView().getPlaceName())) {
                                    Timber.i("Place name not set in locationResult. Setting from " +
                                                     "editText: %s",
                                             getView().getPlaceName());
                                    locationResult.setName(getView().getPlaceName());
                                } else if (locationResult.getPlaceSuggestion() != null &&
                                        !TextUtils.isEmpty(
                                                locationResult.getPlaceSuggestion().getTitle())) {
                                    Timber.i("Place name not set in both locationResult and " +
                                                     "editText. Trying place suggestion title: " +
                                                     "%s",
                                             locationResult.getPlaceSuggestion().getTitle());
                                    locationResult.setName(
                                            locationResult.getPlaceSuggestion().getTitle());
                                }
                            }
                            locationCreatedListener.onLocationCreated(locationResult);
                        } else {
                            // Without a listener, the click is logged and otherwise dropped.
                            Timber.e("Location created listener is null!");
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Does nothing once onExitScope has cleared the listener.
     */
    protected void onDeleteClick() {
        if (locationDeletedListener != null) {
            locationDeletedListener.onLocationDeleted();
        }
    }

    /**
     * Sends the same null result as notifyError, so the listener gets null for both.
     */
    protected void dismiss() {
        if (locationCreatedListener != null) {
            locationCreatedListener.onLocationCreated(null);
        }
    }

    private void notifyError() {
        if (locationCreatedListener != null) {
            locationCreatedListener.onLocationCreated(null);
        }
    }

    private void setupReservedNames(BentoStateLocationService bentoStateLocationService) {
        // A null list leaves no reserved names; otherwise each saved location adds its display
        // name, duplicates included.
        List<BentoLocation> bentoLocations = bentoStateLocationService.getSavedLocations();
        if (bentoLocations == null) {
            reservedNames.clear();
        } else {
            reservedNames.clear();
            for (BentoLocation location : bentoLocations) {
                reservedNames.add(LocationUtils.getDisplayName(location));
            }
        }
    }

    static {
        // Runs once at class load: every type except OTHER is lower-cased, then passed through
        // StringUtil.capitalize.
        for (BentoLocationType type : BentoLocationType.values()) {
            if (!type.equals(BentoLocationType.OTHER)) {
                String name = type.name().toLowerCase();
                DEFAULT_NAMES.add(StringUtil.capitalize(name));
            }
        }
    }

    /**
     * Receives the assembled result on done, or null from dismiss and from stream errors.
     */
    public interface LocationCreatedListener {
        void onLocationCreated(LocationResult locationResult);
    }

    public interface LocationDeletedListener {
        void onLocationDeleted();
    }
}

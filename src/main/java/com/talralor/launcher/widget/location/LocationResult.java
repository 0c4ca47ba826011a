/*
 * Keeps a chosen place suggestion and a display name, and turns the suggestion into a stream that
 * yields the place's details together with a geocoded address. Setting a suggestion rebuilds the
 * stream. On an io scheduler thread it fetches details by the suggestion's place id, then geocodes
 * the details' formatted address, and passes the pair on only when the details are non-null. The
 * stream is subscribed once as soon as it is built, which starts the lookup. Because the chain
 * starts from Observable.just, each later subscriber runs the fetch and geocoding steps again.
 */
package com.talralor.launcher.widget.location;

import android.location.Address;
import android.util.Pair;

import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.data.api.external.model.PlaceDetails;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.location.GeocodingService;
import com.talralor.launcher.util.Utils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class LocationResult {

    private final GooglePlacesApiFacade placesApi;
    private final GeocodingService geocodingService;

    private PlaceSuggestion placeSuggestion;
    /**
     * Null until a non-null suggestion is set, and reset to null when the suggestion is cleared,
     * so callers must check it before subscribing.
     */
    private Observable<Pair<PlaceDetails, Address>> placeDetailsObservable;

    /**
     * Set only through setName; nothing here derives it from the suggestion or its details.
     */
    private String name;

    public LocationResult(GooglePlacesApiFacade placesApi, GeocodingService geocodingService) {
        this.placesApi = placesApi;
        this.geocodingService = geocodingService;
    }

    public void setPlaceSuggestion(PlaceSuggestion placeSuggestion) {
        this.placeSuggestion = placeSuggestion;
        setupObservables();
    }

    public void setName(String name) {
        this.name = name;
    }

    public Observable<Pair<PlaceDetails, Address>> getPlaceDetailsObservable() {
        return placeDetailsObservable;
    }

    public String getName() {
        return name;
    }

    public PlaceSuggestion getPlaceSuggestion() {
        return placeSuggestion;
    }

    private void setupObservables() {
        if (placeSuggestion == null) {
            placeDetailsObservable = null;
        } else {
            // observeOn moves every following step onto an io thread, so the details fetch and the
            // geocoder call run off the calling thread.
            placeDetailsObservable = Observable.just(placeSuggestion).observeOn(Schedulers.io())
                    .flatMap(new Func1<PlaceSuggestion, Observable<PlaceDetails>>() {
                        @Override
                        public Observable<PlaceDetails> call(PlaceSuggestion suggestion) {
                            Utils.assertBackgroundThread();
                            return placesApi.fetchDetails(suggestion.getPlaceId());
                        }
                    })
                    .map(new Func1<PlaceDetails, Pair<PlaceDetails, Address>>() {
                        @Override
                        public Pair<PlaceDetails, Address> call(PlaceDetails placeDetails) {
                            Utils.assertBackgroundThread();
                            Address address = null;
                            // Without details the address stays null, and the filter below drops
                            // the pair.
                            if (placeDetails != null) {
                                address = geocodingService.getAddressDetails(placeDetails.getFormattedAddress());
                            }
                            return Pair.create(placeDetails, address);
                        }
                    })
                    .filter(new Func1<Pair<PlaceDetails, Address>, Boolean>() {
                        @Override
                        public Boolean call(Pair<PlaceDetails, Address> placeDetailsAddressPair) {
                            // Only pairs with details pass (the address may be null), so a
                            // subscriber gets one item or none.
                            return placeDetailsAddressPair.first != null;
                        }
                    });

            // Initial load of location details
            placeDetailsObservable.subscribe(new Action1<Pair<PlaceDetails, Address>>() {
                @Override
                public void call(Pair<PlaceDetails, Address> placeDetailsAddressPair) {
                }
            });
        }
    }

}

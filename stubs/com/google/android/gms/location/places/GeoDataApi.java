// A stand-in for Google Play services' GeoDataApi: place search and details.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GeoDataApi {
    /** Places the query may mean; those inside the bounds (if given) come first. */
    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter);

    /** The places of the given ids (ids of predictions); an unknown id gives no place. */
    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);
}

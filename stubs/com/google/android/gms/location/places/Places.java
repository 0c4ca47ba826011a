// A stand-in for Google Play services' Places: the API names and the place search, answered from
// Android's Geocoder (GeocoderGeoDataApi).
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Geocoder;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new GeocoderGeoDataApi();

    /**
     * Stand-in only: the Geocoder that answers place search and details for the application
     * (under Robolectric it is fed through ShadowGeocoder).
     */
    public static Geocoder getGeocoder(Context context) {
        return GeocoderGeoDataApi.geocoder(context);
    }

    private Places() {
    }
}

// A stand-in for Google Play services' Places GeoDataApi, answered from Android's own Geocoder: a
// prediction is an address found for the query; its place id holds its position and name, and the
// details of an id are its position, name and the address that the Geocoder gives for the position.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Unlike Play services, which asks Google's servers, answers come from the device's Geocoder, and
 * place ids are readable "latitude,longitude,name" strings rather than opaque ids.
 */
final class GeocoderGeoDataApi implements GeoDataApi {
    private static final String TAG = "GeoDataApi";
    private static final int MAX_RESULTS = 5;
    private static final int GEOCODE_TIMEOUT_SECONDS = 20;

    /**
     * The filter is ignored, so every type of place is kept. The bounds do not bias the search as
     * in Play services; they only move places inside them to the front.
     */
    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            final GoogleApiClient client, final String query, final LatLngBounds bounds,
            AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>() {
            @Override public AutocompletePredictionBuffer await() {
                List<AutocompletePrediction> inside = new ArrayList<>();
                List<AutocompletePrediction> outside = new ArrayList<>();
                for (Address address : findByName(client.getContext(), query)) {
                    if (!address.hasLatitude() || !address.hasLongitude()) {
                        continue;
                    }
                    LatLng position = new LatLng(address.getLatitude(), address.getLongitude());
                    String primary = primaryText(address, query);
                    String secondary = secondaryText(address, primary);
                    AutocompletePrediction prediction = new AutocompletePrediction(
                            placeId(position, primary), primary, secondary,
                            matches(secondary.isEmpty() ? primary : primary + ", " + secondary, query));
                    (bounds == null || bounds.contains(position) ? inside : outside).add(prediction);
                }
                inside.addAll(outside);
                return new AutocompletePredictionBuffer(inside);
            }
        };
    }

    @Override
    public PendingResult<PlaceBuffer> getPlaceById(final GoogleApiClient client, final String... placeIds) {
        return new PendingResult<PlaceBuffer>() {
            @Override public PlaceBuffer await() {
                List<Place> places = new ArrayList<>();
                for (String placeId : placeIds) {
                    Place place = lookUp(client.getContext(), placeId);
                    if (place != null) {
                        places.add(place);
                    }
                }
                return new PlaceBuffer(places);
            }
        };
    }

    private static Context geocoderContext;
    private static Geocoder geocoder;

    /** One Geocoder per application answers all searches. */
    static synchronized Geocoder geocoder(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != application) {
            geocoderContext = application;
            geocoder = new Geocoder(application);
        }
        return geocoder;
    }

    /** Place ids read "latitude,longitude,name". */
    private static String placeId(LatLng position, String name) {
        return String.format(Locale.US, "%.7f,%.7f,%s", position.latitude, position.longitude, name);
    }

    /**
     * Only ids in this stub's own "latitude,longitude,name" form resolve, and the name is read
     * back out of the id rather than from any stored place data.
     */
    private static Place lookUp(Context context, String placeId) {
        String[] parts = placeId == null ? new String[0] : placeId.split(",", 3);
        if (parts.length != 3) {
            return null;
        }
        LatLng position;
        try {
            position = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
        if (Math.abs(position.latitude) > 90 || Math.abs(position.longitude) > 180) {
            return null;
        }
        String address = parts[2];
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = geocoder(context).getFromLocation(position.latitude, position.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    String lines = addressLines(found.get(0));
                    if (!lines.isEmpty()) {
                        address = lines;
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Geocoder failed for " + placeId, e);
        }
        return new Place(placeId, parts[2], address, position);
    }

    private static List<Address> findByName(Context context, String query) {
        if (TextUtils.isEmpty(query) || !Geocoder.isPresent()) {
            return Collections.emptyList();
        }
        Geocoder geocoder = geocoder(context);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                List<Address> found = geocoder.getFromLocationName(query, MAX_RESULTS);
                return found == null ? Collections.<Address>emptyList() : found;
            }
            final List<Address> found = new ArrayList<>();
            final CountDownLatch done = new CountDownLatch(1);
            geocoder.getFromLocationName(query, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override public void onGeocode(List<Address> addresses) {
                    found.addAll(addresses);
                    done.countDown();
                }

                @Override public void onError(String errorMessage) {
                    Log.w(TAG, "Geocoder failed for " + query + ": " + errorMessage);
                    done.countDown();
                }
            });
            done.await(GEOCODE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            return found;
        } catch (IOException e) {
            Log.w(TAG, "Geocoder failed for " + query, e);
            return Collections.emptyList();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Collections.emptyList();
        }
    }

    private static String primaryText(Address address, String query) {
        if (!TextUtils.isEmpty(address.getFeatureName())) {
            return address.getFeatureName();
        }
        if (!TextUtils.isEmpty(address.getThoroughfare())) {
            return address.getThoroughfare();
        }
        String lines = addressLines(address);
        return lines.isEmpty() ? query : lines.split(", ", 2)[0];
    }

    /** The address lines, or locality, region and country, less a leading copy of the primary text. */
    private static String secondaryText(Address address, String primary) {
        String text = addressLines(address);
        if (text.isEmpty()) {
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                if (!TextUtils.isEmpty(part)) {
                    parts.add(part);
                }
            }
            text = TextUtils.join(", ", parts);
        }
        if (text.equals(primary)) {
            return "";
        }
        return text.startsWith(primary + ", ") ? text.substring(primary.length() + 2) : text;
    }

    private static String addressLines(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!TextUtils.isEmpty(address.getAddressLine(i))) {
                lines.add(address.getAddressLine(i));
            }
        }
        return TextUtils.join(", ", lines);
    }

    /** The first place, ignoring case, where each word of the query occurs in the description. */
    private static List<AutocompletePrediction.Substring> matches(String description, String query) {
        List<AutocompletePrediction.Substring> found = new ArrayList<>();
        String haystack = description.toLowerCase(Locale.getDefault());
        for (String word : query.trim().toLowerCase(Locale.getDefault()).split("\\s+")) {
            int offset = word.isEmpty() ? -1 : haystack.indexOf(word);
            if (offset >= 0) {
                found.add(new AutocompletePrediction.Substring(offset, word.length()));
            }
        }
        return found;
    }
}

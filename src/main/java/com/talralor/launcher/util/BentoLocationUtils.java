/*
 * Turns place lookup results into the app's location records and offers small geographic helpers.
 * buildBentoLocation combines place details, an optional Android geocoder address and an optional
 * chosen suggestion into a BentoLocation, with buildAddress deciding which fields and
 * establishment name to keep. Other methods convert a geocoder address, read the last measured
 * position from local state, and compute a latitude and longitude box around a point.
 */
package com.talralor.launcher.util;

import android.location.Address;
import android.text.TextUtils;
import android.util.Pair;

import com.talralor.launcher.data.api.external.model.PlaceDetails;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.state.LocalState;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.generic.Location;
import com.talralor.schemas.generic.LocationMeasurement;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Preconditions;

public class BentoLocationUtils {

    private BentoLocationUtils() {
    }

    public static BentoLocation buildBentoLocation(String name, PlaceDetails placeDetails,
                                                   Address androidAddress, PlaceSuggestion selectedSuggestion) {
        // Place details are required here and again in buildAddress; a null throws before any
        // record is built.
        Preconditions.checkNotNull(placeDetails);
        Location point = Location.newBuilder()
                .setLatitude(placeDetails.getLatLng().latitude)
                .setLongitude(placeDetails.getLatLng().longitude)
                .setAddress(buildAddress(placeDetails, androidAddress, selectedSuggestion))
                .build();
        // One timestamp serves as both created and updated time so they match on a new record; the
        // id reads the clock separately.
        long now = System.currentTimeMillis();
        return BentoLocation.newBuilder()
                .setId(generateLocationId(placeDetails))
                .setName(name)
                .setPoint(point)
                .setCreatedAt(now)
                .setUpdatedAt(now)
                .build();
    }

    private static com.talralor.schemas.generic.Address buildAddress(PlaceDetails placeDetails, android.location.Address androidAddress,
                                        PlaceSuggestion selectedSuggestion) {
        Preconditions.checkNotNull(placeDetails);
        com.talralor.schemas.generic.Address.Builder b = com.talralor.schemas.generic.Address.newBuilder();

        b.setDisplayAddress(placeDetails.getFormattedAddress());
        // Second value -1 marks that no premises name was found; it becomes 0 only when the
        // geocoder address has premises, so the first establishment branch below needs both that
        // and a non-empty name.
        Pair<String, Integer> probableEstablishment = new Pair<>(null, -1);
        if (androidAddress != null) {
            b.setStreetNumber(androidAddress.getSubThoroughfare());
            b.setStreet(androidAddress.getThoroughfare());
            b.setCity(androidAddress.getLocality());
            b.setState(androidAddress.getAdminArea());
            b.setCountry(androidAddress.getCountryCode());
            b.setPostalCode(androidAddress.getPostalCode());
            if (androidAddress.getPremises() != null) {
                probableEstablishment = new Pair<>(androidAddress.getPremises(), 0);
            }
        }

        if (!TextUtils.isEmpty(probableEstablishment.first) && probableEstablishment.second >= 0) {
            b.setEstablishment(probableEstablishment.first);
        } else if (selectedSuggestion != null && !TextUtils.isEmpty(selectedSuggestion.getTitle())) {
            String establishmentName = selectedSuggestion.getTitle();
            boolean replace = false;
            replace |= b.getStreetNumber() != null && establishmentName.startsWith(b.getStreetNumber());
            replace |= establishmentName.equals(b.getStreet());
            replace |= establishmentName.equals(b.getCity());
            replace |= establishmentName.equals(b.getState());
            replace |= establishmentName.equals(b.getCountry());
            if (!replace) {
                b.setEstablishment(establishmentName);
            }
        }
        return b.build();
    }

    private static String generateLocationId(PlaceDetails placeDetails) {
        // Appending the current time gives the same place saved twice different ids.
        return "google-" + placeDetails.getPlaceId() + "-" + System.currentTimeMillis();
    }

    public static com.talralor.schemas.generic.Address convertAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        // The index runs to getMaxAddressLineIndex inclusive; with no lines that is -1, the loop
        // does not run and the display address is empty.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(address.getAddressLine(i));
        }

        // Unlike buildAddress, the country here is the country name rather than the country code.
        return com.talralor.schemas.generic.Address.newBuilder()
                .setStreetNumber(address.getSubThoroughfare())
                .setStreet(address.getThoroughfare())
                .setCity(address.getLocality())
                .setState(address.getAdminArea())
                .setCountry(address.getCountryName())
                .setPostalCode(address.getPostalCode())
                .setDisplayAddress(sb.toString()).build();
    }

    public static LatLng getLatLng(LocalState localState) {
        LatLng result = null;
        LocationMeasurement lastMeasurement = localState.getLastLocationMeasurement();
        // Returns null when local state has no measurement yet, so callers must handle a missing
        // position.
        if (lastMeasurement != null) {
            Location point = lastMeasurement.getLocation();
            result = new LatLng(point.getLatitude(), point.getLongitude());
        }
        return result;
    }

    private static final double MIN_LAT = Math.toRadians(-90d);  // -PI/2
    private static final double MAX_LAT = Math.toRadians(90d);   // PI/2
    private static final double MIN_LON = Math.toRadians(-180d); // -PI
    private static final double MAX_LON = Math.toRadians(180d);  // PI

    public static LatLngBounds buildBounds(LatLng location, long distanceInMeters) {
        double latRad = Math.toRadians(location.latitude);   // radian
        double lonRad = Math.toRadians(location.longitude);  // radian

        // A negative distance throws; zero gives a box that collapses onto the point.
        if (distanceInMeters < 0) {
            throw new IllegalArgumentException();
        }
        // angular distance in radians on a great circle
        double radDist = distanceInMeters / 6371010.0d;

        double minLat = latRad - radDist;
        double maxLat = latRad + radDist;

        double minLon, maxLon;
        if ((minLat > MIN_LAT) && (maxLat < MAX_LAT)) {
            // Longitude half-width grows with latitude as meridians converge; e.g. 10 km at the
            // equator gives radDist of about 0.00157 rad, deltaLon the same, so the box reaches
            // about 0.09 degrees each way.
            double deltaLon = Math.asin(Math.sin(radDist) / Math.cos(latRad));
            minLon = lonRad - deltaLon;
            // Values past -pi or pi are wrapped, which leaves the south-west longitude greater
            // than the north-east one so the box crosses the 180th meridian.
            if (minLon < MIN_LON) minLon += 2d * Math.PI;
            maxLon = lonRad + deltaLon;
            if (maxLon > MAX_LON) maxLon -= 2d * Math.PI;
        } else {
            // a pole is within the distance
            minLat = Math.max(minLat, MIN_LAT);
            maxLat = Math.min(maxLat, MAX_LAT);
            minLon = MIN_LON;
            maxLon = MAX_LON;
        }

        LatLng southWest = new LatLng(Math.toDegrees(minLat), Math.toDegrees(minLon));
        LatLng northEast = new LatLng(Math.toDegrees(maxLat), Math.toDegrees(maxLon));
        return new LatLngBounds(southWest, northEast);
    }
}

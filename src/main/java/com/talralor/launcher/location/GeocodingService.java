package com.talralor.launcher.location;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Looks addresses up with the platform geocoder. Calls block on the network, so callers run them
 * off the main thread.
 */
public class GeocodingService {

    private final Application context;

    public GeocodingService(Application context) {
        this.context = context;
    }

    /**
     * The best match for a written address, or null when there is none or no geocoder.
     */
    @SuppressWarnings("deprecation")
    public Address getAddressDetails(String locationName) {
        if (locationName == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocationName(locationName, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Timber.w(e, "Geocoding failed");
            return null;
        }
    }
}

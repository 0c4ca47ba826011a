package com.talralor.launcher.location;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        // isPresent is false when the device has no geocoder backend, and then every lookup would
        // fail.
        if (locationName == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addresses;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // A limit of 1 asks only for the single best match.
                addresses = geocoder.getFromLocationName(locationName, 1);
            } else {
                // From SDK 33 the blocking form can time out; the listener form answers.
                final List<Address> found = new ArrayList<>();
                final CountDownLatch done = new CountDownLatch(1);
                geocoder.getFromLocationName(locationName, 1, new Geocoder.GeocodeListener() {
                    @Override public void onGeocode(List<Address> results) {
                        found.addAll(results);
                        done.countDown();
                    }

                    @Override public void onError(String errorMessage) {
                        Timber.w("Geocoding failed: %s", errorMessage);
                        done.countDown();
                    }
                });
                // The wait is capped at 20 seconds. With no answer by then, found is still empty
                // and the method returns null.
                done.await(20, TimeUnit.SECONDS);
                addresses = found;
            }
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Timber.w(e, "Geocoding failed");
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}

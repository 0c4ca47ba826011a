/*
 * Adapts the Play Services Places API to RxJava: onCreate starts an asynchronous GoogleApiClient
 * connection whose callbacks maintain a connected flag, and both fetch methods return an empty
 * Observable until that flag is set. fetchSuggestions turns a text query plus an optional center
 * and radius into autocomplete suggestions, while fetchDetails looks up a single place by ID. Each
 * fetch blocks on its pending result on the IO scheduler, gives up after 30 seconds, and turns
 * errors into an empty list or a null item. Connection failures are forwarded to the availability
 * handler.
 */
package com.talralor.launcher.data.api.external;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talralor.launcher.data.api.external.model.PlaceDetails;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.util.BentoLocationUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Wrapper for Google Places API.  Leans on Google Play Services API for Places.
 */
public class GooglePlacesApiFacade {
    /**
     * Created in onCreate; fetch calls made before then return early because connected is still
     * false.
     */
    private GoogleApiClient apiClient;
    private boolean connected = false;

    /**
     * Fallback center used when fetchSuggestions receives no center.
     */
    private static final LatLng defaultCenter = new LatLng(37.777916, -122.397636);
    private final GooglePlayApiAvailabilityHandler googlePlayApiAvailabilityHandler;

    public GooglePlacesApiFacade(GooglePlayApiAvailabilityHandler googlePlayApiAvailabilityHandler) {
        this.googlePlayApiAvailabilityHandler = googlePlayApiAvailabilityHandler;
    }

    public void onCreate(Context context) {
        // client actually connects asynchronously
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        connected = true;
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        connected = false;
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Timber.e("GooglePlacesApiFacade failed to connect");
                        connected = false;
                        // Passes the failure on so availability listeners learn why Play Services
                        // could not connect.
                        googlePlayApiAvailabilityHandler.onConnectionFailed(connectionResult);
                    }
                })
                .build();
        // Returns immediately; connected turns true only later in onConnected, so fetches made in
        // between emit nothing.
        apiClient.connect();
    }

    public Observable<List<PlaceSuggestion>> fetchSuggestions(final String query,
                                                              @Nullable final LatLng center,
                                                              final int radiusInMeters) {
        // When not connected, the Observable completes with no item, unlike the empty list emitted
        // on error.
        if (!connected) {
            return Observable.empty();
        }

        LatLngBounds bounds;
        if (center != null) {
            bounds = BentoLocationUtils.buildBounds(center, radiusInMeters);
        } else {
            // With no center, the bounds span a radius of 6,371,010 metres around defaultCenter
            // and radiusInMeters is ignored.
            bounds = BentoLocationUtils.buildBounds(defaultCenter, 6371010L);
        }
        // The request is issued now, at call time, not on subscription.
        final PendingResult<AutocompletePredictionBuffer> pendingResult = Places.GeoDataApi.getAutocompletePredictions(
                apiClient, query, bounds, null /* no type filters */);
        return Observable.just(pendingResult)
                .observeOn(Schedulers.io())
                .map(new Func1<PendingResult<AutocompletePredictionBuffer>, List<PlaceSuggestion>>() {
            @Override
            public List<PlaceSuggestion> call(PendingResult<AutocompletePredictionBuffer> pending) {
                AutocompletePredictionBuffer prediction = pending.await();
                Timber.d("Found %d results for %s", prediction.getCount(), query);

                List<PlaceSuggestion> suggestions = new ArrayList<>(prediction.getCount());
                for (AutocompletePrediction gPrediction : prediction) {
                    suggestions.add(new PlaceSuggestion(gPrediction));
                }
                // Releases the Play Services buffer after copying each prediction into a
                // PlaceSuggestion, since the returned list must outlive the buffer.
                prediction.release();
                return suggestions;
            }
        })
                .timeout(30, TimeUnit.SECONDS)
                .onErrorReturn(new Func1<Throwable, List<PlaceSuggestion>>() {
                    @Override
                    public List<PlaceSuggestion> call(Throwable throwable) {
                        // swallow errors and return empty list
                        Timber.i("Places.GeoDataApi error %s", throwable.toString());
                        return Collections.emptyList();
                    }
                });
    }

    /**
     * Emits one PlaceDetails for the ID, or null when no place matches, the lookup fails or it
     * times out after 30 seconds; when not connected it emits nothing. With several matches, only
     * the first is used.
     */
    public Observable<PlaceDetails> fetchDetails(final String placeId) {
        if (!connected) {
            return Observable.empty();
        }

        final PendingResult<PlaceBuffer> pendingResult = Places.GeoDataApi.getPlaceById(apiClient, placeId);
        return Observable.just(pendingResult)
                .map(new Func1<PendingResult<PlaceBuffer>, PlaceDetails>() {
                    @Override
                    public PlaceDetails call(PendingResult<PlaceBuffer> placeBufferPendingResult) {
                        PlaceBuffer buffer = placeBufferPendingResult.await();
                        PlaceDetails details;
                        if (buffer.getCount() == 0) {
                            Timber.d("Was unable to find Google Place ID: %s", placeId);
                            details = null;
                        } else {
                            if (buffer.getCount() > 1) {
                                Timber.d("Found multiple %d places find Google Place ID: %s", buffer.getCount(), placeId);
                            }
                            details = new PlaceDetails(buffer.get(0));
                            buffer.release();
                        }
                        return details;
                    }
                })
                .subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .onErrorReturn(new Func1<Throwable, PlaceDetails>() {
                    @Override
                    public PlaceDetails call(Throwable throwable) {
                        return null;
                    }
                });
    }
}

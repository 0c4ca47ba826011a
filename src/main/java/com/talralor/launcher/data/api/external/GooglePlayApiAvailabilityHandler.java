/*
 * Checks Google Play Services availability and publishes each resulting status code, whether from
 * an explicit check or a failed client connection, to a shared subject injected under the
 * PlayServicesAvailability qualifier.
 */
package com.talralor.launcher.data.api.external;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.talralor.launcher.data.annotations.PlayServicesAvailability;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.Subject;

/**
 * Helper handles making sure that Google PLay Services are available.
 * This doesn't check permissions.
 */
@Singleton
public class GooglePlayApiAvailabilityHandler implements GoogleApiClient.OnConnectionFailedListener {

    private final Context context;
    private final Subject<Integer, Integer> playAvailabilitysubject;

    @Inject
    public GooglePlayApiAvailabilityHandler(Application context,
                                            @PlayServicesAvailability Subject<Integer, Integer> playAvailabilitysubject) {
        this.context = context;
        this.playAvailabilitysubject = playAvailabilitysubject;
    }

    /**
     * Publishes the code even when it is SUCCESS, so subscribers see the outcome of each check;
     * only SUCCESS returns true.
     */
    public boolean isAvailable() {
        int availabilityCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        playAvailabilitysubject.onNext(availabilityCode);
        return availabilityCode == ConnectionResult.SUCCESS;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Emits the failure's error code into the same stream as isAvailable, so subscribers
        // receive both kinds of code.
        playAvailabilitysubject.onNext(connectionResult.getErrorCode());
    }
}

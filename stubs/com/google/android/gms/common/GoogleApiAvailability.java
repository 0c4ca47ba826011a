// A stand-in for Google Play services' GoogleApiAvailability: answers as a device that has Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The stand-in is always present and up to date. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Any failure code may be fixed by the user (install, update or enable Play services). */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode != ConnectionResult.SUCCESS;
    }

    /** Shows a plain dialog naming the error; false when there is no error to show. */
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS || activity == null) {
            return false;
        }
        // A plain AlertDialog, not a DialogFragment as in Play services.
        new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are unavailable (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}

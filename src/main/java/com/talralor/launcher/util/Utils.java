package com.talralor.launcher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.talralor.launcher.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit.RetrofitError;

import timber.log.Timber;

public class Utils {

    private Utils() {}

    @SuppressWarnings("unchecked")
    public static <T> T getSystemService(Context context, String name) {
        // The cast is unchecked, so asking for the wrong T throws ClassCastException where the
        // caller assigns the result.
        return (T) context.getSystemService(name);
    }

    /* Keyboard Hide/Show */

    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(v.getContext(), Context.INPUT_METHOD_SERVICE);
        // This toggles, so calling it while the keyboard is already shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(v.getContext(), Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /* OS version checks */

    /** Returns true if the device is running Android 5.0 or higher */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Returns true if the device is running Android lower than 5.0 */
    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /* Vendor check */

    public static boolean isOnePlus() {
        // matches() must cover the whole string, case-insensitively: "OnePlus" matches, "OnePlus
        // Inc" does not.
        return Build.MANUFACTURER.matches("(?i:oneplus)");
    }

    public static boolean isCyanogenMod() {
        // Also a whole-string, case-insensitive match on the build host name.
        return Build.HOST.matches("(?i:cyanogenmod)");
    }

    public static boolean isMIUI() {
        // A case-sensitive substring check, unlike the two checks above.
        return Build.HOST.contains("miui");
    }

    /**
     * Throws an {@link IllegalStateException} if called on the main thread (on prod it is only
     * logged, see {@link #throwIfNotProd(RuntimeException)}); has no effect otherwise.
     */
    public static void assertBackgroundThread(){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throwIfNotProd(new IllegalStateException("This should not be run on the UI thread"));
        }
    }

    public static void throwIfNotProd(RuntimeException e) {
        // Every flavor other than "prod", including staging, throws.
        if (!isProd()) {
            throw e;
        } else {
            // On prod, log the exception instead of crashing
            Timber.e(e, "Logging exception instead of throwing on prod");
        }
    }

    // HELPER METHODS FOR DETECTING WHAT BUILD WE ARE USING

    // The following two methods use the build-time-injected FLAVOR field.
    public static boolean isProd() {
        return "prod".equals(BuildConfig.FLAVOR);
    }
    public static boolean isStaging() {
        return "staging".equals(BuildConfig.FLAVOR);
    }

    /* Error Handling */

    private static boolean isNetworkDisconnectedError(Throwable throwable) {
        // When DNS resolution fails, we get a UnknownHostException. Sometimes it's a TimeoutException.
        return throwable instanceof UnknownHostException || throwable instanceof TimeoutException;
    }

    private static boolean reportSpecificErrors(Throwable e, String message) {
        boolean reported = false;
        // Only the direct cause is checked for a disconnect. The error counts as reported even
        // when the warning is skipped, so callers do not log it a second time.
        if (e instanceof RetrofitError || e instanceof IOException) {
            Throwable cause = e.getCause();
            boolean isNetworkError = cause != null && isNetworkDisconnectedError(cause);
            // If we are disconnected, we don't need to flood the logs with reports
            if (!isNetworkError) {
                Timber.w(e, "Error " + message);
            }
            reported = true;
        }
        return reported;
    }

    /**
     * Use this rather than just Timber.e if you want to ensure you don't spam the logs during a
     * disconnect
     */
    public static void reportErrorRetrofitAware(Throwable e, String message) {
        boolean reported = reportSpecificErrors(e, message);
        if (!reported) {
            // This is just to make sure all errors get reported somewhere
            Timber.e(e, "Exception " + message);
        }
    }

    /**
     * Use this rather than just Timber.w if you want to ensure you don't spam the logs during a
     * disconnect
     */
    public static void reportWarningRetrofitAware(Throwable e, String message) {
        boolean reported = reportSpecificErrors(e, message);
        if (!reported) {
            // This is just to make sure all errors get reported somewhere
            Timber.w(e, "Exception " + message);
        }
    }

    /**
     * Dumps the current java heap and returns the file location
     */
    public static String captureHprof(Context context) {
        // The millisecond timestamp keeps repeated dumps from overwriting each other.
        String filename = "heapdump-"+System.currentTimeMillis()+".hprof";
        File externalStoragePath = Environment.getExternalStorageDirectory();
        File file = new File(externalStoragePath, filename);

        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            Toast.makeText(context, "HPROF data saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Timber.w("Unable to dump hprof data");
            Toast.makeText(context, "Unable to dump HPROF data", Toast.LENGTH_SHORT).show();
        }

        // The path is returned whether or not the dump succeeded.
        return file.getAbsolutePath();
    }

    /**
     * Returns whether or not the network connection is active
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMgr = getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when there is no active network.
        return activeNetwork != null && activeNetwork.isConnected();
    }

}

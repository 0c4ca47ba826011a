package com.talralor.launcher.util.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Reports the exceptions logged at WARN and above to Crashlytics as non-fatal issues. Lines
 * without an exception are left to CrashlyticsLogTree.
 */
public class CrashlyticsExceptionTree extends Timber.Tree {

    @Override protected boolean isLoggable(int priority) {
        return priority >= Log.WARN;
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            // Only the throwable is reported. Tag and message are dropped here.
            Crashlytics.logException(t);
        }
    }
}

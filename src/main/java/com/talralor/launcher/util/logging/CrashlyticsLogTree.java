package com.talralor.launcher.util.logging;

import android.util.Log;

import com.talralor.launcher.util.Utils;
import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Forwards logs to crashlytics so they are uploaded along with the crash dump.
 */
public class CrashlyticsLogTree extends Timber.Tree {

    /** Prevents spamming of logs - skips INFO, VERBOSE, and DEBUG logs in prod */
    @Override protected boolean isLoggable(int priority) {
        boolean isLoggable = true;

        // Staging sends INFO and above. Every other flavor, not only prod, sends WARN and above.
        if (Utils.isStaging()) {
            // Send all higher than debug for staging
            if (priority < Log.INFO) {
                isLoggable = false;
            }
        } else {
            // Send all higher than info for prod
            if (priority <= Log.INFO) {
                isLoggable = false;
            }
        }

        return isLoggable;
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // Only the message is forwarded; priority, tag and throwable are dropped.
        Crashlytics.log(message);
    }
}

// A stand-in for Crashlytics (com.crashlytics.android.Crashlytics): keeps the crash-report keys,
// user and recent log lines in memory only; nothing is uploaded.
package com.crashlytics.android;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final int MAX_LOG_LINES = 64;

    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static final Deque<String> logLines = new ArrayDeque<>();
    private static String userEmail;

    public static synchronized void log(String message) {
        if (logLines.size() == MAX_LOG_LINES) {
            logLines.removeFirst();
        }
        logLines.addLast(message);
    }

    /**
     * Crashlytics records a non-fatal event with its stack trace; this stub only logs the
     * throwable's toString.
     */
    public static synchronized void logException(Throwable throwable) {
        log(String.valueOf(throwable));
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void setInt(String key, int value) {
        keys.put(key, Integer.toString(value));
    }

    public static synchronized void setUserEmail(String email) {
        userEmail = email;
    }
}

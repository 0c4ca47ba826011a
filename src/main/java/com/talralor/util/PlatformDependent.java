package com.talralor.util;

/**
 * Tells the Android app from the server side of the shared code. The answer is fixed per process:
 * true wherever the Android framework classes are present (on a device, and under tests that run
 * against the Android framework).
 */
public class PlatformDependent {

    private static final boolean IS_ANDROID = detectAndroid();

    private PlatformDependent() {
    }

    public static boolean isAndroid() {
        return IS_ANDROID;
    }

    private static boolean detectAndroid() {
        try {
            Class.forName("android.os.Build", false, PlatformDependent.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

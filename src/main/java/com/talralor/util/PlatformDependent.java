package com.talralor.util;

/**
 * Tells the Android app from the server side of the shared code. The answer is true wherever the
 * Android framework classes are present (on a device, and under tests that run against the Android
 * framework), except on a thread marked as the server side with setServerSide.
 */
public class PlatformDependent {

    /**
     * Probed once when the class loads, so the answer holds for the life of this class loader.
     */
    private static final boolean IS_ANDROID = detectAndroid();
    private static final ThreadLocal<Boolean> SERVER_SIDE = new ThreadLocal<>();

    private PlatformDependent() {
    }

    public static boolean isAndroid() {
        // A thread starts unmarked, so only threads that called setServerSide(true) get false
        // here.
        return IS_ANDROID && SERVER_SIDE.get() == null;
    }

    /**
     * Marks the calling thread as the server side (true) or clears the mark (false), for a server
     * that runs the shared code in the app's own process, such as the local stand-in backend.
     */
    public static void setServerSide(boolean serverSide) {
        if (serverSide) {
            SERVER_SIDE.set(Boolean.TRUE);
        } else {
            // The mark is removed rather than set to FALSE, since isAndroid treats any stored
            // value as the server side.
            SERVER_SIDE.remove();
        }
    }

    private static boolean detectAndroid() {
        try {
            // false: the class is only looked up, so no static code of Build runs.
            Class.forName("android.os.Build", false, PlatformDependent.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

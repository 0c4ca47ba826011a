package com.talralor.util;

/**
 * Null-safe string comparisons for the code shared by the app and the server side.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null equals only null.
     */
    public static boolean equals(String a, String b) {
        // a.equals(null) is false, so a non-null string never equals null.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * null equals only null; case is ignored otherwise.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}

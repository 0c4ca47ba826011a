package com.talralor.launcher.util;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns at most the first maxLength characters of the text.
     */
    public static String truncateAt(String text, int maxLength) {
        // A negative maxLength makes substring throw. Null text throws, unlike isBlank.
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}

/*
 * Provides null-tolerant string comparisons, lowercase word splitting, first-letter
 * capitalization, list joining and random code generation, each as an independent static helper.
 */
package com.talralor.launcher.util;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * This matches any string containing at least one non-word character, meaning anything outside
     * letters, digits and underscore.
     */
    private static final Pattern NONALPHANUM = Pattern.compile(".*\\W+.*");

    private StringUtil() {}

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls are equal, and null against a non-null string is unequal.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean startsWith(String a, String b) {
        return (a == null) ? (b == null) : a.startsWith(b);
    }

    /**
     * split a phrase into words and lowercase
     */
    public static List<String> canonicalizeWords(String phrase) {
        List<String> canWords;

        if (TextUtils.isEmpty(phrase)) {
            canWords = Collections.emptyList();
        } else {
            canWords = Lists.newArrayList();
            String[] words = {phrase};

            // A phrase with separators is split on runs of them: "Hello, World!" gives ["hello",
            // "world"], and a leading separator yields an empty token that the isEmpty check
            // drops. A phrase with none stays one word.
            if (NONALPHANUM.matcher(phrase).matches()) {
                words = phrase.split("\\W+");
            }

            for (String w : words) {
                if (!TextUtils.isEmpty(w)) {
                    canWords.add(w.toLowerCase());
                }
            }
        }

        return canWords;
    }

    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        // Only the first character changes, to title case; the rest is kept, so "éCOLE" becomes
        // "ÉCOLE".
        return Character.toTitleCase(str.charAt(0)) + str.substring(1);
    }

    public static String join(String delimiter, List<String> objs) {
        String result = "";
        // A null or empty list gives ""; ["a", "b", "c"] with ", " gives "a, b, c".
        if (objs != null && !objs.isEmpty()) {
            StringBuilder buffer = new StringBuilder(objs.get(0));
            for (int i = 1; i < objs.size(); i++) {
                buffer.append(delimiter).append(objs.get(i));
            }
            result = buffer.toString();
        }
        return result;
    }

    public static String generateRandomString(int length) {
        // This draws from 36 symbols, the uppercase letters and digits, with a fresh Random per
        // call. A length of zero or less returns "".
        String allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for(int i = 0; i < length; i++) {
            char tempChar = allowedCharacters.charAt(random.nextInt(allowedCharacters.length()));
            sb.append(tempChar);
        }
        return sb.toString();
    }

}

package com.talralor.launcher.search;

import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

/**
 * In-memory prefix index. A value added under "John Smith" is found by any query that starts one
 * of its words, such as "jo", "john sm" or "smi". Case and punctuation are ignored. Safe for use
 * from several threads.
 */
public class InMemoryFTSDB<T> {

    /**
     * Keyed by the normalised terms from each word start to the end: "john smith" and "smith".
     */
    private final TreeMap<String, List<T>> index = new TreeMap<>();

    public synchronized void addPrefixSearchTermsAndValue(String terms, T value) {
        List<String> words = tokenize(terms);
        for (int i = 0; i < words.size(); i++) {
            // Each suffix of the word list is a key, so every word start can be a search prefix.
            String key = TextUtils.join(" ", words.subList(i, words.size()));
            List<T> values = index.get(key);
            if (values == null) {
                values = Lists.newArrayList();
                index.put(key, values);
            }
            // A value added twice under one key is stored twice; prefixSearch removes the
            // duplicates.
            values.add(value);
        }
    }

    /**
     * Returns a new list of the distinct matching values, in the order of their matching terms.
     */
    public synchronized List<T> prefixSearch(String query) {
        // The query is joined the same way as the keys, so "John, Sm" searches "john sm".
        String prefix = TextUtils.join(" ", tokenize(query));
        // A query with no letters or digits would otherwise match every key.
        if (prefix.isEmpty()) {
            return Lists.newArrayList();
        }
        Set<T> results = Sets.newLinkedHashSet();
        // This takes every key from prefix up to prefix followed by the highest char, so "jo"
        // takes "john smith" but not "jp".
        for (List<T> values : index.subMap(prefix, true, prefix + Character.MAX_VALUE, false).values()) {
            results.addAll(values);
        }
        return Lists.newArrayList(results);
    }

    /**
     * Lower-cased words: runs of letters and digits. Null or empty text has none.
     */
    static List<String> tokenize(String text) {
        if (TextUtils.isEmpty(text)) {
            return Collections.emptyList();
        }
        List<String> words = Lists.newArrayList();
        // Lower-casing uses the device locale, so one text can give different words under
        // different locales.
        for (String word : text.toLowerCase(Locale.getDefault()).split("[^\\p{L}\\p{Nd}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}

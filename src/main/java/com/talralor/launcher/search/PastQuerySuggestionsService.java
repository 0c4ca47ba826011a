package com.talralor.launcher.search;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * The queries the user searched or picked, kept in their own preferences file with the number
 * of uses and the time of the last one ("count:time" under the query).
 */
public class PastQuerySuggestionsService {
    private static final String PREFS_NAME = "past_queries";

    private final SharedPreferences preferences;

    public PastQuerySuggestionsService(Application application) {
        preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Records one more use of the query, now. Blank queries are not kept.
     */
    public synchronized void addQuerySuggestion(String query) {
        // A null query, or one of only spaces, returns without writing anything.
        if (query == null || TextUtils.isEmpty(query.trim())) {
            return;
        }
        // The query is trimmed, so " foo " and "foo" share one entry. Case is kept, so "Foo" is a
        // separate entry.
        String key = query.trim();
        // A missing or unreadable value starts again at a count of 1.
        PastQuerySuggestion known = parse(key, preferences.getString(key, null));
        long count = known == null ? 1 : known.count + 1;
        // For example, a third use is stored as "3:<now in ms>". apply() writes in the background.
        preferences.edit().putString(key, count + ":" + System.currentTimeMillis()).apply();
    }

    /**
     * Past queries starting with the query, ignoring case, most relevant first. An empty query
     * matches them all.
     */
    public List<PastQuerySuggestion> fetchSuggestionsForPrefixQuery(String query) {
        // Keys are lowercased with the same default locale, so prefix and key compare alike.
        String prefix = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        List<PastQuerySuggestion> suggestions = Lists.newArrayList();
        // Entries that aren't Strings are skipped, and so are values that fail to parse.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().toLowerCase(Locale.getDefault()).startsWith(prefix)
                    && entry.getValue() instanceof String) {
                PastQuerySuggestion suggestion = parse(entry.getKey(), (String) entry.getValue());
                if (suggestion != null) {
                    suggestions.add(suggestion);
                }
            }
        }
        // The natural order is least relevant first. Reversing it gives most relevant first.
        Collections.sort(suggestions);
        Collections.reverse(suggestions);
        return suggestions;
    }

    private static PastQuerySuggestion parse(String query, String value) {
        if (value == null) {
            return null;
        }
        try {
            // With no colon, substring(0, -1) throws. The catch below turns that into null. The
            // count is before the colon and the time after it.
            int colon = value.indexOf(':');
            return new PastQuerySuggestion(query, Long.parseLong(value.substring(colon + 1)),
                    Long.parseLong(value.substring(0, colon)));
        } catch (RuntimeException e) {
            Timber.w(e, "Bad stored past query %s", query);
            return null;
        }
    }
}

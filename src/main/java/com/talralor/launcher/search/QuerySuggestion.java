package com.talralor.launcher.search;

import com.google.common.primitives.Longs;

import java.util.Locale;

/**
 * A suggestion for the search box from one of the suggestion sources. Suggestions with the same
 * text, ignoring case, are equal whatever their source, so merging keeps the first one added.
 * The natural order is by frecency, least relevant first: the time of last use, moved one day
 * later for every use after the first.
 */
public abstract class QuerySuggestion implements Comparable<QuerySuggestion> {

    public enum SuggestionType {
        BENTOQUERY,
        BROWSE_HISTORY,
        SEARCH_HISTORY,
        PLACES,
        GLOBAL_WEBSEARCH_SUGGESTIONS
    }

    private static final long ONE_DAY_MS = 24L * 60L * 60L * 1000L;

    public final SuggestionType type;
    public final long timestamp;
    public final long count;
    private final String key;

    protected QuerySuggestion(SuggestionType type, String text, long timestamp, long count) {
        this.type = type;
        this.timestamp = timestamp;
        this.count = count;
        // The key is lowercased with the default locale. A null text becomes "", so all null-text
        // suggestions are equal.
        this.key = text == null ? "" : text.toLowerCase(Locale.getDefault());
    }

    private long frecency() {
        // For example, timestamp T with count 3 gives T plus 2 days. A count of 0 or 1 gives T.
        return timestamp + Math.max(0, count - 1) * ONE_DAY_MS;
    }

    @Override
    public int compareTo(QuerySuggestion another) {
        return Longs.compare(frecency(), another.frecency());
    }

    @Override
    public boolean equals(Object o) {
        // Only the key counts. Type, timestamp and count are ignored.
        return o instanceof QuerySuggestion && key.equals(((QuerySuggestion) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return type + ": " + key;
    }
}

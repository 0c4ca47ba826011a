package com.talralor.launcher.search;

/**
 * A query from the browser's search history.
 */
public class LocalWebSearchSuggestion extends QuerySuggestion {
    public final String query;

    public LocalWebSearchSuggestion(String query, long timestamp, long count) {
        // The query is passed to the superclass as its text as well.
        super(SuggestionType.SEARCH_HISTORY, query, timestamp, count);
        this.query = query;
    }
}

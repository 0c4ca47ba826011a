package com.talralor.launcher.search;

/**
 * A completion of the query from the web search suggestion service.
 */
public class GlobalWebSearchSuggestion extends QuerySuggestion {
    public final String title;

    public GlobalWebSearchSuggestion(String title, long timestamp, long count) {
        // The title is passed to the superclass as its text as well.
        super(SuggestionType.GLOBAL_WEBSEARCH_SUGGESTIONS, title, timestamp, count);
        this.title = title;
    }
}

package com.talralor.launcher.search;

/**
 * A page from the browser history. It is matched and merged by its URL.
 */
public class LocalWebUrlSuggestion extends QuerySuggestion {
    public final String title;
    public final String url;

    public LocalWebUrlSuggestion(String title, String url, long timestamp, long count) {
        super(SuggestionType.BROWSE_HISTORY, url, timestamp, count);
        this.title = title;
        this.url = url;
    }
}

package com.talralor.launcher.search;

/**
 * A query the user searched or picked before.
 */
public class PastQuerySuggestion extends QuerySuggestion {
    public final String suggestion;

    public PastQuerySuggestion(String suggestion, long timestamp, long count) {
        // Past queries count as BENTOQUERY. The timestamp and count feed the frecency order.
        super(SuggestionType.BENTOQUERY, suggestion, timestamp, count);
        this.suggestion = suggestion;
    }
}

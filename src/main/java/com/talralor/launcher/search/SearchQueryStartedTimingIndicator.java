package com.talralor.launcher.search;

/**
 * Thrown by the empty-text stage of the query stream when the first text arrives, so that
 * onErrorResumeNext hands over to the timed query stream. It is a signal, not a failure.
 */
public class SearchQueryStartedTimingIndicator extends RuntimeException {
    /**
     * Unchecked, so it can be thrown from Rx functions without being declared.
     */
    public SearchQueryStartedTimingIndicator() {
        super("search query started");
    }
}

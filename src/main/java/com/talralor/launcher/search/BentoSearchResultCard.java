package com.talralor.launcher.search;

import com.talralor.schemas.messages.tracking.SearchResultCardType;

import java.util.List;

/**
 * The results of one source for one query. There is at most one card per type in the result
 * list, so a card is identified by its type: the hash is the list's stable row id.
 */
public class BentoSearchResultCard {
    /**
     * Rows shown while the card is collapsed, unless the card says otherwise.
     */
    private static final int DEFAULT_SHOW_THRESHOLD = 3;

    private final SearchResultCardType type;
    private final String title;
    private final List<BentoSearchResult> results;
    private final int showThreshold;

    public BentoSearchResultCard(SearchResultCardType type, String title, List<BentoSearchResult> results) {
        this(type, title, results, DEFAULT_SHOW_THRESHOLD);
    }

    public BentoSearchResultCard(SearchResultCardType type, String title, List<BentoSearchResult> results,
                                 int showThreshold) {
        this.type = type;
        this.title = title;
        // The list is stored as given, so later changes to it show in getResults.
        this.results = results;
        this.showThreshold = showThreshold;
    }

    public SearchResultCardType getType() {
        return type;
    }

    public List<BentoSearchResult> getResults() {
        return results;
    }

    public int getShowThreshold() {
        return showThreshold;
    }

    @Override
    public boolean equals(Object o) {
        // Title and results are ignored, so a card with new results equals the old card of its
        // type.
        return o instanceof BentoSearchResultCard && ((BentoSearchResultCard) o).type == type;
    }

    @Override
    public int hashCode() {
        // The enum's name is hashed, not the enum itself, so the row id stays the same from run to
        // run.
        return type.name().hashCode();
    }

    @Override
    public String toString() {
        return type + " " + title + " " + results;
    }
}

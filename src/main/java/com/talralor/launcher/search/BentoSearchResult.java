package com.talralor.launcher.search;

import com.google.common.base.Objects;

/**
 * One row of a search result card. The payload carries what the row acts on: a LauncherApp for
 * LOCALAPP, a LocalContact for CONTACT, an EventInstance for CALENDAR, a LocalSms for SMS, an
 * AppSearchResult for PLAYSTOREAPP, the address String for PLACES, and nothing for the other
 * suggestion types.
 */
public class BentoSearchResult {

    public enum SearchResultType {
        PAST_BENTO_QUERY,
        GLOBAL_WEBSEARCH_SUGGESTION,
        SEARCH_HISTORY,
        QUERY_TO_SEARCH_SUGGESTION,
        BROWSE_HISTORY,
        PLACES,
        LOCALAPP,
        PLAYSTOREAPP,
        CONTACT,
        CALENDAR,
        SMS
    }

    public final String title;
    public final String description;
    public final SearchResultType type;
    public final Object payload;

    /**
     * For the result types that carry no payload; the payload is then null.
     */
    public BentoSearchResult(String title, String description, SearchResultType type) {
        this(title, description, type, null);
    }

    public BentoSearchResult(String title, String description, SearchResultType type, Object payload) {
        this.title = title;
        this.description = description;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Equal results show the same row, so the hash serves as the list's stable item id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BentoSearchResult)) {
            return false;
        }
        BentoSearchResult other = (BentoSearchResult) o;
        // The payload takes part here but not in hashCode. That still keeps the contract, because
        // equal results always hash alike.
        return type == other.type && Objects.equal(title, other.title)
                && Objects.equal(description, other.description)
                && Objects.equal(payload, other.payload);
    }

    @Override
    public int hashCode() {
        // The enum's name is hashed, not the enum itself, so the hash stays the same from run to
        // run. A null type throws here.
        return Objects.hashCode(type.name(), title, description);
    }

    @Override
    public String toString() {
        return type + ": " + title;
    }
}

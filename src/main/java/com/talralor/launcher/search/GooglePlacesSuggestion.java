package com.talralor.launcher.search;

/**
 * A nearby place matching the query. It is merged by "title, subTitle", the text a picked place
 * is stored under as a past query.
 */
public class GooglePlacesSuggestion extends QuerySuggestion {
    public final String title;
    public final String subTitle;
    public final String address;

    public GooglePlacesSuggestion(String title, String subTitle, String address, long timestamp, long count) {
        // A null subTitle gives "title, null", since string concatenation writes null as text.
        super(SuggestionType.PLACES, title + ", " + subTitle, timestamp, count);
        this.title = title;
        this.subTitle = subTitle;
        this.address = address;
    }
}

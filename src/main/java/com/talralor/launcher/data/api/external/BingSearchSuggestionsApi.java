/*
 * Retrofit interface fetching search suggestions via GET /qson.aspx with a query parameter,
 * emitting untyped parsed JSON.
 */
package com.talralor.launcher.data.api.external;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface BingSearchSuggestionsApi {
    @GET("/qson.aspx")
    Observable<Object> getSuggestions(@Query("query") String query);
}

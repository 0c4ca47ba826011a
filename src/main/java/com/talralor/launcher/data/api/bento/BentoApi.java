/*
 * Declares the Retrofit interface for the bento backend. Each method POSTs its request object as
 * the body to its path and returns an rx Observable of the matching response type. The body
 * encoding comes from the converter on the RestAdapter that creates the implementation.
 */
package com.talralor.launcher.data.api.bento;

import com.talralor.schemas.apps.AppInfoRequest;
import com.talralor.schemas.apps.AppInfoResponse;
import com.talralor.schemas.apps.AppSearchRequest;
import com.talralor.schemas.apps.AppSearchResponse;
import com.talralor.schemas.apps.CategoriesRequest;
import com.talralor.schemas.apps.CategoriesResponse;
import com.talralor.schemas.sync.ClientSyncRequest;
import com.talralor.schemas.sync.ClientSyncResponse;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * Communicating with bento backend
 */
public interface BentoApi {
    @POST("/sync")
    Observable<ClientSyncResponse> clientSync(@Body ClientSyncRequest body);

    @POST("/app/search")
    Observable<AppSearchResponse> doAppSearch(@Body AppSearchRequest body);

    @POST("/app/categories")
    Observable<CategoriesResponse> getCategories(@Body CategoriesRequest body);

    @POST("/app/info")
    Observable<AppInfoResponse> getInfo(@Body AppInfoRequest body);
}

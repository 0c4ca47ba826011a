/*
 * Retrofit interface for the two session endpoints: signIn posts an AuthRequest body with an
 * Authorization header and yields an AuthToken, while refreshToken posts a RefreshRequest and
 * yields a new AccessToken.
 */
package com.talralor.launcher.data.api.auth;

import com.talralor.schemas.auth.AccessToken;
import com.talralor.schemas.auth.AuthRequest;
import com.talralor.schemas.auth.AuthToken;
import com.talralor.schemas.auth.RefreshRequest;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

import rx.Observable;

interface AuthApi {
    @POST("/session/token")
    Observable<AuthToken> signIn(@Body AuthRequest authRequest,
                                 @Header("Authorization") String basicAuth);

    @POST("/session/refresh")
    Observable<AccessToken> refreshToken(@Body RefreshRequest refreshRequest);
}

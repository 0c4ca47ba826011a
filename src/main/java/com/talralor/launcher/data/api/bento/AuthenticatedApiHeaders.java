/*
 * Adds a bearer Authorization header to outgoing Retrofit requests, on top of the base headers
 * from ApiHeaders. It does this only while the logged-in provider yields a non-null AuthProvider
 * and the helper returns a non-null access token.
 */
package com.talralor.launcher.data.api.bento;

import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.annotations.LoggedInProvider;
import com.talralor.launcher.data.api.ApiHeaders;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.schemas.auth.AuthProvider;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;

@Singleton
public class AuthenticatedApiHeaders extends ApiHeaders {

    private final AuthenticationHelper authenticationHelper;
    private final Provider<AuthProvider> mLoggedInProvider;

    @Inject
    public AuthenticatedApiHeaders(AuthenticationHelper helper, @LoggedInProvider Provider<AuthProvider> loggedInProvider, BentoConfiguration bentoConfiguration) {
        super(bentoConfiguration);
        authenticationHelper = helper;
        mLoggedInProvider = loggedInProvider;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        super.intercept(request);
        // super.intercept runs first, so base headers are sent even when no one is logged in. A
        // null provider value or a null token leaves the request without Authorization.
        if(mLoggedInProvider.get() != null) {
            String accessToken = authenticationHelper.getAccessToken();
            if (accessToken != null) {
                request.addHeader("Authorization", buildAuthorizationHeader(accessToken));
            }
        }
    }

    /**
     * Prefixes the token with the Bearer scheme, so abc123 becomes "Bearer abc123".
     */
    public static String buildAuthorizationHeader(String accessToken) {
        return "Bearer " + accessToken;
    }
}

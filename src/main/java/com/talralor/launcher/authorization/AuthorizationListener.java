/*
 * Callbacks for the three ways an authorization attempt ends: success, an error message, or
 * cancellation.
 */
package com.talralor.launcher.authorization;

import com.talralor.schemas.auth.AuthorizedResponse;

public interface AuthorizationListener {
    public void onAuthorized(AuthorizedResponse authorizedResponse);
    public void onAuthorizeError(String message);
    public void onAuthorizeCanceled();
}

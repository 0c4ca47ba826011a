package com.talralor.launcher.cards.delegates;

/**
 * Define Auth specific actions, so that the Card presenter doesn't have to know about webviews and
 * oAuth
 */
public interface HandlesAuth {

    /**
     * CardAuthorizationDelegate calls this before it opens the web auth screen.
     */
    void onAuthorizeClick();

}

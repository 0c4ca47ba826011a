package com.talralor.launcher.cards.delegates;

/**
 * For each fetch accepted by ClientCardRequestDelegate, one of these is called on the main thread
 * with the caller's token. Fetches dropped by clear() get none.
 */
public interface ClientCardRequestFetcherListener {
    /**
     * Callback to the card fetcher having received a nonerror response.
     *
     * @param token the token originally passed into fetch, so callers can
     *              associate this success response with an original call
     */
    void onClientCardRequestFetchSuccess(Object token);

    /**
     * Callback for the error response
     *
     * @param token the token originally passed into fetch, so callers can
     *              associate this error response with an original call
     */
    void onClientCardRequestFailed(Object token);

    /**
     * Error callback for client timeout responses
     *
     * @param token the token originally passed into fetch, so callers can
     *              associate this error response with an original call
     */
    void onClientCardRequestTimeout(Object token);

    /**
     * Called when the service reports an authorization failure for the request.
     */
    void onClientCardAuthorizationRequestFailed(Object token);
}

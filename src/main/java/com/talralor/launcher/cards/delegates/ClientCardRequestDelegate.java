/*
 * Sends client card requests through ClientCardRequestService and tracks each one by a token the
 * caller chooses. fetch records a FetchDetails entry and the Rx subscription under the token. The
 * status callback, delivered on the main thread, removes both entries and then maps the status
 * onto one ClientCardRequestFetcherListener method. Callers ask isFetching or startedFetching with
 * the same token. clear or destroy unsubscribes every pending request, so no callback from those
 * requests reaches the listener afterward.
 */
package com.talralor.launcher.cards.delegates;

import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.schemas.cards.ClientCardRequestStatus;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Delegate for triggering (and tracking) client card service requests on behalf of some object.
 * Handles common callback cases (no need for the callee to manually plumb through the
 * ClientCardRequestService callbacks).
 */
public class ClientCardRequestDelegate {
    protected final ClientCardRequestService clientCardRequestService;
    private final ClientCardRequestFetcherListener listener;
    /**
     * Presence of a token key here is what isFetching reports; the entry lives from fetch until
     * the status callback or clear.
     */
    private final Map<Object, FetchDetails> fetchesInProgress = new ConcurrentHashMap<>();
    private final Map<Object, Subscription> fetchSubscriptions = new ConcurrentHashMap<>();
    /**
     * Null means REQUEST_TIMEOUT_MS is used.
     */
    private Long overrideTimeout = null;

    /**
     * 30 seconds, expressed in milliseconds.
     */
    private static final long REQUEST_TIMEOUT_MS = 30 * 1000;

    public ClientCardRequestDelegate(ClientCardRequestService service,
            ClientCardRequestFetcherListener listener) {
        this.clientCardRequestService = service;
        this.listener = listener;
    }

    public ClientCardRequestDelegate(ClientCardRequestService service,
            ClientCardRequestFetcherListener listener, long timeout) {
        this.clientCardRequestService = service;
        this.listener = listener;
        this.overrideTimeout = timeout;
    }

    public void destroy() {
        clear();
    }

    /**
     * clear pending requests
     */
    public void clear() {
        // Unsubscribing before the maps are cleared keeps pending callbacks from reaching the
        // listener.
        for (Subscription sub : fetchSubscriptions.values()) {
            sub.unsubscribe();
        }
        fetchSubscriptions.clear();
        fetchesInProgress.clear();
    }

    public boolean isFetching(Object token) {
        return fetchesInProgress.containsKey(token);
    }

    /**
     * Gives the System.currentTimeMillis value recorded when this token's fetch began, or null
     * when nothing is in flight for it.
     */
    public Long startedFetching(Object token) {
        FetchDetails details = getFetchDetails(token);
        return details == null ? null : details.timestamp;
    }

    /**
     * @param token A callback token, provided so that both (1) client code can correlate fetches
     *              completing to fetch requests, and (2) we can track in-flight operations and
     *              tie them to the same token.
     * @param request The client card request object to send
     */
    public void fetch(final Object token, final ClientCardRequest request) {
        // A null token or request throws NullPointerException before any state changes.
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(request);

        // A second fetch for a token already in flight is dropped silently, and only the first
        // request's result is delivered.
        if (!isFetching(token)) {
            fetchesInProgress.put(token, new FetchDetails(request, System.currentTimeMillis()));

            // With no override the timeout is 30000 ms; the three-argument constructor given 5000
            // makes it 5000 ms.
            long timeout = (overrideTimeout == null) ? REQUEST_TIMEOUT_MS : overrideTimeout.longValue();

            Subscription subscription = clientCardRequestService.sendRequest(request, timeout)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ClientCardRequestStatus>() {
                        @Override
                        public void call(ClientCardRequestStatus status) {
                            // Entries are removed before the listener is notified, so the listener
                            // may call fetch again with the same token from inside its callback.
                            fetchesInProgress.remove(token);
                            fetchSubscriptions.remove(token);

                            // Any status outside these four cases still clears the token but calls
                            // no listener method.
                            switch (status) {
                                case SUCCESS:
                                    listener.onClientCardRequestFetchSuccess(token);
                                    break;

                                case FAILURE:
                                    listener.onClientCardRequestFailed(token);
                                    break;

                                case AUTH_FAILURE:
                                    listener.onClientCardAuthorizationRequestFailed(token);
                                    break;

                                case CLIENT_TIMEOUT:
                                    listener.onClientCardRequestTimeout(token);
                                    break;
                            }
                        }
                    });
            // Kept so clear can cancel the request while it is pending.
            fetchSubscriptions.put(token, subscription);
        }
    }

    private FetchDetails getFetchDetails(Object token) {
        return fetchesInProgress.get(token);
    }

    /**
     * Pairs a request with its start time; only timestamp is read here, through startedFetching.
     */
    private static final class FetchDetails {
        final ClientCardRequest request;
        final long timestamp;

        private FetchDetails(ClientCardRequest request, long timestamp) {
            this.request = request;
            this.timestamp = timestamp;
        }
    }

}

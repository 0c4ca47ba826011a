/*
 * Builds card requests tagged with a generated request id, submits them through the message
 * service, and lets callers watch each request's outcome as an Observable. sendRequest submits the
 * request, then registers a PublishSubject under its id in requestMap and schedules an expiry on
 * the Handler. A matching response passed to onClientCardResponsesReceived, or the expiry, removes
 * the entry and emits one status followed by completion. Whichever path removes the entry first is
 * the one that emits; the later path finds nothing and does nothing.
 */
package com.talralor.launcher.cards.core;

import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.talralor.launcher.messages.ClientMessageService;
import com.talralor.schemas.auth.AuthorizedResponse;
import com.talralor.schemas.cards.ClientCardRequestStatus;
import com.talralor.schemas.cards.ClientCardResponse;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.requests.AuthorizedWithServiceRequest;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.requests.FetchItemRequest;
import com.talralor.schemas.messages.requests.FetchNewLocationDataRequest;
import com.talralor.schemas.messages.requests.RefreshCardRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Responsible for request/response protocol, e.g. sending a refresh card request and tracking its response status.
 */
public class ClientCardRequestService {
    private static final Random random = new Random();

    /**
     * Created without a Looper argument, so expiries run on the Looper of the thread that
     * constructs this service, and that thread must have one.
     */
    private final Handler handler = new Handler();
    /**
     * Pending requests keyed by request id; put, get and remove are done while holding this map's
     * own lock, because responses and expiries reach it from different call paths.
     */
    private final Map<String, PublishSubject<ClientCardRequestStatus>> requestMap;
    private final ClientMessageService clientMessageService;

    public ClientCardRequestService(ClientMessageService clientMessageService) {
        this.clientMessageService = clientMessageService;
        this.requestMap = new ArrayMap<>();
    }

    public static ClientCardRequest buildFetchItemRequest(StatefulCard card, ItemId itemId) {
        FetchItemRequest specificRequest = FetchItemRequest.newBuilder().setItemId(itemId).build();
        return buildRequest(card, specificRequest);
    }

    public static ClientCardRequest buildFetchNewLocationDataRequest(StatefulCard card, String locationDisplayName, ItemId parentId) {
        FetchNewLocationDataRequest specificRequest = FetchNewLocationDataRequest.newBuilder()
                .setLocationDisplayName(locationDisplayName)
                .setParentId(parentId)
                .build();
        return buildRequest(card, specificRequest);
    }

    public static ClientCardRequest buildRefreshRequest(StatefulCard card) {
        RefreshCardRequest specificRequest = RefreshCardRequest.newBuilder().build();
        return buildRequest(card, specificRequest);
    }

    public static ClientCardRequest buildAuthorizedWithServiceRequest(StatefulCard card, AuthorizedResponse authResponse) {
        AuthorizedWithServiceRequest specificRequest = AuthorizedWithServiceRequest.newBuilder().setAuthResponse(authResponse).build();
        return buildRequest(card, specificRequest);
    }

    /**
     * Returns a shared immutable empty list when nothing is pending, otherwise a copy taken under
     * the lock, so callers can iterate it while entries are added or removed.
     */
    public List<String> getPendingRequestIds() {
        List<String> requestIds;
        if (requestMap.isEmpty()) {
            requestIds = Collections.emptyList();
        } else {
            synchronized (requestMap) {
                requestIds = new ArrayList<>(requestMap.keySet());
            }
        }

        return requestIds;
    }

    /**
     * Submit a client request and return an Observable to monitor request status.
     *
     * @param request                for this card
     * @param responseTimeoutInMills client timeout for server response in milliseconds
     */
    public Observable<ClientCardRequestStatus> sendRequest(ClientCardRequest request, long responseTimeoutInMills) {
        // The returned Observable is a PublishSubject, so a subscriber sees only statuses emitted
        // after it subscribes.
        clientMessageService.submit(request);
        return observeResponse(request.getRequestId(), responseTimeoutInMills);
    }

    /**
     * For each response, a status is emitted only if its subject exists and has a subscriber.
     * Every response id is removed whether or not it was pending. With responses for ids a and b
     * where only a is pending, a's subscriber gets the status and completion, and both ids are
     * dropped from the map.
     */
    public void onClientCardResponsesReceived(List<ClientCardResponse> clientCardResponses) {
        List<String> completedRequests = new ArrayList<>();
        synchronized (requestMap) {
            for (ClientCardResponse clientCardResponse : clientCardResponses) {
                PublishSubject<ClientCardRequestStatus> subject = requestMap.get(clientCardResponse.getRequestId());
                if (subject != null && subject.hasObservers()) {
                    subject.onNext(clientCardResponse.getStatus());
                    subject.onCompleted();
                }
                completedRequests.add(clientCardResponse.getRequestId());
            }
            if (!completedRequests.isEmpty()) {
                for (String completedRequest : completedRequests) {
                    requestMap.remove(completedRequest);
                }
            }
        }

    }

    /**
     * The expiry is never cancelled; after a response has already removed the entry, the runnable
     * finds null and returns.
     */
    private Observable<ClientCardRequestStatus> observeResponse(String clientCardRequestId, long timeoutInMills) {
        PublishSubject<ClientCardRequestStatus> subject = PublishSubject.create();
        synchronized (requestMap) {
            requestMap.put(clientCardRequestId, subject);
        }

        handler.postDelayed(new ExpireRequestRunnable(clientCardRequestId), timeoutInMills);
        return subject;
    }

    /**
     * Concatenates the current millisecond clock and a random int, both as hex; for example, clock
     * 255 and random 16 give "ff10", and a negative random int always contributes eight hex
     * digits.
     */
    private static String generateRequestId() {
        return Long.toHexString(System.currentTimeMillis()) + Integer.toHexString(random.nextInt());
    }

    /**
     * The card id comes from the wrapped base card, and every call draws a fresh request id.
     */
    private static ClientCardRequest buildRequest(StatefulCard baseCard, Object specificRequest) {
        ClientCardRequest clientCardRequest = ClientCardRequest.newBuilder()
                .setCardId(baseCard.getBaseCard().getId())
                .setRequestId(generateRequestId())
                .setSpecificRequest(specificRequest)
                .build();

        return clientCardRequest;
    }

    private class ExpireRequestRunnable implements Runnable {
        private final String requestId;

        private ExpireRequestRunnable(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public void run() {
            PublishSubject<ClientCardRequestStatus> subject;
            synchronized (requestMap) {
                subject = requestMap.remove(requestId);
            }

            if (subject != null && subject.hasObservers()) {
                subject.onNext(ClientCardRequestStatus.CLIENT_TIMEOUT);
                subject.onCompleted();
            }
        }
    }
}

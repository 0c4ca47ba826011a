package com.talralor.launcher.state;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.data.annotations.ClockSetupRequested;
import com.talralor.launcher.data.annotations.UpdateRequested;
import com.talralor.launcher.data.api.auth.UserChanged;
import com.talralor.launcher.data.api.bento.BentoApi;
import com.talralor.launcher.messages.ClientMessageService;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.bentostate.sync.BentoStateUpdateMessage;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.sync.ClientState;
import com.talralor.schemas.sync.ClientSyncRequest;
import com.talralor.schemas.sync.ClientSyncResponse;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Wrapper class to make calls to the service endpoint via retrofit.  Syncs are driven by the
 * {@link MessageBusController}.
 */
@Singleton
class MessageBusEndpoint {
    private final LocalState localState;
    private final BentoApi avroApi;
    private final ClientMessageService clientMessageService;
    private final MessageBusSyncScheduler messageBusSyncScheduler;
    private final StatefulCardService statefulCardService;
    private final BentoStateService bentoStateService;
    private final ClientCardRequestService clientCardRequestService;
    private final BehaviorSubject<Boolean> clientUpdateSubject;
    private final BehaviorSubject<Boolean> clockSetupSubject;
    /**
     * Set by the user-changed subscriber and cleared as each network call starts. True when the
     * response arrives means the user switched mid-call, so results are dropped.
     */
    private boolean ignoreCurrentSyncOutput = false;

    @Inject
    public MessageBusEndpoint(BentoApi avroApi,
                              LocalState state,
                              ClientMessageService clientMessageService,
                              MessageBusSyncScheduler messageBusSyncScheduler,
                              StatefulCardService statefulCardService,
                              BentoStateService bentoStateService,
                              ClientCardRequestService clientCardRequestService,
                              @UpdateRequested BehaviorSubject<Boolean> clientUpdateSubject,
                              @ClockSetupRequested BehaviorSubject<Boolean> clockSetupSubject,
                              @UserChanged Observable<Object> userChangedObservable) {
        this.localState = state;
        this.clientMessageService = clientMessageService;
        this.avroApi = avroApi;
        this.messageBusSyncScheduler = messageBusSyncScheduler;
        this.statefulCardService = statefulCardService;
        this.bentoStateService = bentoStateService;
        this.clientCardRequestService = clientCardRequestService;
        this.clientUpdateSubject = clientUpdateSubject;
        this.clockSetupSubject = clockSetupSubject;

        userChangedObservable.subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Mark any pending sync as over, so when it completes we don't use the results
                ignoreCurrentSyncOutput = true;
            }
        });
    }

    private ClientSyncRequest buildRequest(List<Pair<Long, byte[]>> messagePairs, List<String> currentCardIds) {
        // Build the actual sync request, insert any messages from the queue
        List<ByteBuffer> messages = new ArrayList<>(messagePairs.size());

        for (Pair<Long, byte[]> messagePair : messagePairs) {
            // Only the payloads are sent. Message ids stay local and are used afterwards to delete
            // what was sent. ByteBuffer.wrap shares each stored array without copying it.
            messages.add(ByteBuffer.wrap(messagePair.second));
        }

        ClientState clientState = ClientState.newBuilder()
                .setClientTime(localState.getCurrentTime())
                .setDeviceId(localState.getDeviceId())
                .setLocationMeasurement(localState.getLastLocationMeasurement())
                .setCurrentCardIds(currentCardIds)
                .build();

        // Merge all state changes that have occurred into a single state update
        BentoStateUpdateMessage bentoStateUpdate = bentoStateService.buildStateUpdate();

        ClientSyncRequest request = ClientSyncRequest.newBuilder()
                .setClientState(clientState)
                .setPendingClientCardRequestIds(clientCardRequestService.getPendingRequestIds())
                .setStateUpdate(bentoStateUpdate)
                .setSerializedMessages(messages)
                .build();

        return request;
    }

    /**
     * Method to prepare for a sync, flushes the message queue.  This is done outside the main try/catch
     * block of the sync.
     */
    public void preSync() {
        // Flush queued messages so they can be fetched for the sync
        clientMessageService.flushMessageQueue();
    }

    /**
     * Method to build a sync request from stored messages and state updates, send it and apply the
     * response.  Performs the sync in the calling thread.
     */
    public void sync() throws RetrofitError {
        // The network call below blocks for up to 180 s.
        Utils.assertBackgroundThread();

        long prepareStartTime = SystemClock.elapsedRealtime();

        List<Pair<Long, byte[]>> messagePairs;
        ClientSyncRequest clientSyncRequest;
        try {
            // Collect the data needed for the request
            List<String> currentCardIds = statefulCardService.getCurrentCardIds();

            // At most 500 messages go out per sync; any remainder stays stored for a later one.
            messagePairs = clientMessageService.fetchStoredMessages(500);

            // Build request
            clientSyncRequest = buildRequest(messagePairs, currentCardIds);
        } catch (Exception ex) {
            // Returning normally makes the controller record this as a success, with no backoff.
            Timber.e(ex,"Error building sync request");
            return;
        }

        // Cleared only once the request is built. A user change from here until the response is
        // processed discards that response.
        ignoreCurrentSyncOutput = false;

        long syncStartTime = SystemClock.elapsedRealtime();
        Timber.i("Sync starting, %d messages, preparing took %d ms", messagePairs.size(),
                (syncStartTime - prepareStartTime));

        // Blocks until the first response or 180 s. A timeout or Retrofit error propagates to the
        // controller before any stored message is deleted.
        ClientSyncResponse clientSyncResponse = avroApi.clientSync(clientSyncRequest).
                timeout(180L, TimeUnit.SECONDS).
                toBlocking().
                first();

        long endTime = SystemClock.elapsedRealtime();

        try {
            // Signal whether a client update was requested
            clientUpdateSubject.onNext(clientSyncResponse.getRequestUpdate());

            // Signal whether clock setup was requested
            clockSetupSubject.onNext(clientSyncResponse.getRequestClockSetup());

            // Send was successful, delete messages that we sent
            if (messagePairs.size() > 0) {
                // The range comes from the first and last pair as fetched. It is deleted even when
                // results are ignored, because the server has already accepted the messages.
                long firstId = messagePairs.get(0).first;
                long lastId = messagePairs.get(messagePairs.size() - 1).first;
                clientMessageService.deleteStoredMessages(firstId, lastId);
            }

            // Only process new cards etc if switching users hasn't occurred during this sync
            if (!ignoreCurrentSyncOutput) {
                messageBusSyncScheduler.syncCompleted();

                if (clientSyncResponse.getStateUpdate() != null) {
                    bentoStateService.applyUpdate(clientSyncResponse.getStateUpdate());
                }

                List<ClientCard> cardsToReturn = clientSyncResponse.getCards();

                Timber.i("Sync completed, sent %d messages, received %d cards: %s, took %d ms",
                        messagePairs.size(), cardsToReturn.size(), formatCardTypes(cardsToReturn), (endTime - syncStartTime));

                // Mark local client state about requests being satisfied
                if (!clientSyncResponse.getClientCardResponses().isEmpty()) {
                    clientCardRequestService.onClientCardResponsesReceived(clientSyncResponse.getClientCardResponses());
                }

                // Only refresh if cards were returned
                if (!cardsToReturn.isEmpty()) {
                    statefulCardService.refreshCards(cardsToReturn);
                }
            } else {
                Timber.i("Sync completed, results ignored due to switching users");
            }
        } catch (Exception ex) {
            // Only logged. sync() still returns normally, so the controller counts this as a
            // success.
            Timber.e(ex, "Error processing sync response");
        }
    }

    /**
     * Example output: "p(req):c1,q:c2". "(req)" marks a card that answers a client card request.
     * An empty list gives an empty string.
     */
    protected static String formatCardTypes(List<ClientCard> cardsToReturn) {
        List<String> cards = new ArrayList<>();

        for (ClientCard card : cardsToReturn) {
            cards.add(card.getCard().getProviderId() +
                    ((card.getCard().getClientCardRequestId() != null) ? "(req)" : "") +
                    ":" + card.getCard().getId());
        }

        return TextUtils.join(",", cards);
    }
}

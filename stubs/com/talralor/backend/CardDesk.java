package com.talralor.backend;

import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.cards.ClientCardRequestStatus;
import com.talralor.schemas.cards.ClientCardResponse;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.requests.FetchItemRequest;
import com.talralor.schemas.messages.requests.FetchNewLocationDataRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.avro.AvroTypeException;
import org.apache.avro.generic.IndexedRecord;

/**
 * Stand-in for the app's backend: the cards it serves. It makes none of its own; its caller hands
 * them in as Avro JSON (ClientCard or Card records). Card requests are answered from these cards.
 */
class CardDesk {

    private final List<ClientCard> cards = new ArrayList<>();

    /**
     * Adds a card; a card with the id of a held one replaces it.
     */
    synchronized void add(String avroJson) throws IOException {
        ClientCard card;
        try {
            card = LocalBackend.decode(avroJson.getBytes("UTF-8"), ClientCard.SCHEMA$, true);
        } catch (AvroTypeException notClientCard) {
            Card bare = LocalBackend.decode(avroJson.getBytes("UTF-8"), Card.SCHEMA$, true);
            card = ClientCard.newBuilder().setCard(bare).setItemState(new ArrayList<>()).build();
        }
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCard().getId().equals(card.getCard().getId())) {
                cards.set(i, card);
                return;
            }
        }
        cards.add(card);
    }

    synchronized List<ClientCard> all() {
        return new ArrayList<>(cards);
    }

    /**
     * The cards that answer a request, marked with its id; empty when none does. The cards of the
     * requested card's deck (same collapse key) are searched: a refresh or an authorization gets the
     * deck's newest full card, a fetch the cards that hold the item (partial cards first).
     */
    synchronized List<ClientCard> answer(ClientCardRequest request) {
        String collapseKey = null;
        for (ClientCard card : cards) {
            if (card.getCard().getId().equals(request.getCardId())) {
                collapseKey = card.getCard().getCollapseKey();
            }
        }
        List<ClientCard> found = new ArrayList<>();
        if (collapseKey == null) {
            return found;
        }
        Object specific = request.getSpecificRequest();
        List<ClientCard> chosen = new ArrayList<>();
        if (specific instanceof FetchItemRequest || specific instanceof FetchNewLocationDataRequest) {
            List<ClientCard> full = new ArrayList<>();
            for (ClientCard card : cards) {
                Card c = card.getCard();
                if (c.getCollapseKey().equals(collapseKey) && holdsRequested(c.getTemplateData(), specific)) {
                    (c.getPartial() ? chosen : full).add(card);
                }
            }
            if (chosen.isEmpty()) {
                chosen = full;
            }
        } else {
            ClientCard newest = null;
            for (ClientCard card : cards) {
                Card c = card.getCard();
                if (c.getCollapseKey().equals(collapseKey) && !c.getPartial()
                        && (newest == null || c.getGenerationTime() >= newest.getCard().getGenerationTime())) {
                    newest = card;
                }
            }
            if (newest != null) {
                chosen.add(newest);
            }
        }
        for (ClientCard card : chosen) {
            found.add(ClientCard.newBuilder(card)
                    .setCard(Card.newBuilder(card.getCard()).setClientCardRequestId(request.getRequestId()).build())
                    .build());
        }
        return found;
    }

    static ClientCardResponse response(String requestId, boolean answered) {
        return ClientCardResponse.newBuilder()
                .setRequestId(requestId)
                .setStatus(answered ? ClientCardRequestStatus.SUCCESS : ClientCardRequestStatus.FAILURE)
                .build();
    }

    private static boolean holdsRequested(Object templateData, Object specific) {
        if (specific instanceof FetchItemRequest) {
            return holds(templateData, ((FetchItemRequest) specific).getItemId());
        }
        FetchNewLocationDataRequest location = (FetchNewLocationDataRequest) specific;
        return holds(templateData, location.getParentId()) && holds(templateData, location.getLocationDisplayName());
    }

    /**
     * True when the value is, or anywhere contains, the target.
     */
    private static boolean holds(Object value, Object target) {
        if (target.equals(value)) {
            return true;
        }
        if (value instanceof IndexedRecord) {
            IndexedRecord record = (IndexedRecord) value;
            for (int i = 0; i < record.getSchema().getFields().size(); i++) {
                if (holds(record.get(i), target)) {
                    return true;
                }
            }
        } else if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (holds(element, target)) {
                    return true;
                }
            }
        } else if (value instanceof Map) {
            return holds(((Map<?, ?>) value).values(), target);
        }
        return false;
    }
}

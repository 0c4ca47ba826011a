package com.talralor.backend;

import com.talralor.bentostate.sync.BentoStateServerSide;
import com.talralor.schemas.apps.AppInfoRequest;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.apps.AppSearchRequest;
import com.talralor.schemas.apps.AppSearchResult;
import com.talralor.schemas.apps.CategoriesRequest;
import com.talralor.schemas.auth.AccessToken;
import com.talralor.schemas.auth.AuthProvider;
import com.talralor.schemas.auth.AuthRequest;
import com.talralor.schemas.auth.AuthToken;
import com.talralor.schemas.auth.RefreshRequest;
import com.talralor.schemas.auth.RefreshToken;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.cards.ClientCard;
import com.talralor.schemas.cards.ClientCardResponse;
import com.talralor.schemas.messages.ClientMessage;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.sync.ClientState;
import com.talralor.schemas.sync.ClientSyncRequest;
import com.talralor.schemas.sync.ClientSyncResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.Schema;
import org.apache.avro.io.Decoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.Encoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.avro.specific.SpecificRecord;

/**
 * Stand-in for the app's own backend, the server behind data/BentoConfiguration.getAPIEndpointURL():
 * a small HTTP server (the JDK's com.sun.net.httpserver) on the loopback interface, on a port chosen
 * when it starts. It answers the POST calls of data/api (Avro bodies, binary or JSON as the request's
 * Content-Type and Accept say, gzip either way): /session/token and /session/refresh (random tokens
 * with an expiry), /sync (client messages kept for the caller, the server side of the versioned
 * state sync, card requests and the cards its caller hands in), /app/categories, /app/info and
 * /app/search (from the app data its caller hands in).
 */
public class LocalBackend {

    private static final Logger log = Logger.getLogger(LocalBackend.class.getName());
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final CardDesk cards = new CardDesk();
    private final AppCatalog catalog = new AppCatalog();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String endpointURL;

    /**
     * @param cardsAvroJson cards to serve, each a ClientCard or Card record in Avro JSON
     */
    public LocalBackend(String... cardsAvroJson) throws IOException {
        addCards(cardsAvroJson);
    }

    /**
     * Adds cards to serve (ClientCard or Card records in Avro JSON); a card with the id of a held
     * one replaces it. Each user gets each card at its next sync.
     */
    public void addCards(String... avroJson) throws IOException {
        for (String card : avroJson) {
            cards.add(card);
        }
    }

    /**
     * The app data served: app infos (their categories also build the folders) and app search
     * results.
     */
    public void setAppData(List<AppInfoResult> appInfos, List<AppSearchResult> searchResults) {
        catalog.set(appInfos, searchResults);
    }

    /**
     * Starts serving and returns the endpoint URL (ending with "/"); point the app at it with the
     * system property com.talralor.launcher.api_endpoint before the app builds its API graph.
     */
    public synchronized String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        String host = loopback instanceof Inet6Address
                ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        endpointURL = "http://" + host + ":" + server.getAddress().getPort() + "/";
        return endpointURL;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    public synchronized String getEndpointURL() {
        return endpointURL;
    }

    /**
     * The user names that signed in, in order of their first sign-in.
     */
    public synchronized List<String> getUserNames() {
        return new ArrayList<>(users.keySet());
    }

    /**
     * The client messages (tracking events and card requests) a user's syncs delivered, in order.
     */
    public synchronized List<ClientMessage> getClientMessages(String username) {
        return new ArrayList<>(user(username).messages);
    }

    /**
     * The client state each of a user's syncs reported, in order.
     */
    public synchronized List<ClientState> getClientStates(String username) {
        return new ArrayList<>(user(username).clientStates);
    }

    /**
     * The server's copy of a user's state of a type the server may read; null when it holds none.
     */
    public <T extends SpecificRecord> T getState(String username, BentoStateDataType type) {
        return user(username).state.get(type);
    }

    /**
     * A server-side change to a user's state of a type the server may update; the user's next sync
     * carries it.
     */
    public void updateState(String username, BentoStateDataType type, SpecificRecord specificData) {
        user(username).state.update(type, specificData);
    }

    private synchronized User user(String username) {
        User user = users.get(username);
        if (user == null) {
            throw new IllegalArgumentException("No such user: " + username);
        }
        return user;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] reply = null;
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean jsonBody = contentType != null && contentType.contains("json");
        boolean jsonReply = accept != null && accept.contains("avro/") ? accept.contains("json") : jsonBody;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Refusal(405);
            }
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            byte[] body = in.readAllBytes();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            reply = encode(answer(path, authorization, body, jsonBody), jsonReply);
        } catch (Refusal refusal) {
            status = refusal.status;
        } catch (IOException | AvroRuntimeException e) {
            log.log(Level.WARNING, "Bad request " + exchange.getRequestURI(), e);
            status = 400;
        } catch (RuntimeException e) {
            log.log(Level.WARNING, "Failed on " + exchange.getRequestURI(), e);
            status = 500;
        }

        if (reply == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", jsonReply ? "avro/json" : "avro/binary");
        String acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (acceptEncoding != null && acceptEncoding.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(reply);
            }
            reply = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private SpecificRecord answer(String path, String authorization, byte[] body, boolean json)
            throws IOException, Refusal {
        switch (path) {
            case "/session/token":
                return signIn(LocalBackend.<AuthRequest>decode(body, AuthRequest.SCHEMA$, json));
            case "/session/refresh":
                return refresh(LocalBackend.<RefreshRequest>decode(body, RefreshRequest.SCHEMA$, json));
            case "/sync":
                return sync(authorized(authorization), LocalBackend.<ClientSyncRequest>decode(body, ClientSyncRequest.SCHEMA$, json));
            case "/app/categories":
                return catalog.categories(LocalBackend.<CategoriesRequest>decode(body, CategoriesRequest.SCHEMA$, json));
            case "/app/info":
                return catalog.info(LocalBackend.<AppInfoRequest>decode(body, AppInfoRequest.SCHEMA$, json));
            case "/app/search":
                return catalog.search(LocalBackend.<AppSearchRequest>decode(body, AppSearchRequest.SCHEMA$, json));
            default:
                throw new Refusal(404);
        }
    }

    /**
     * An anonymous sign-in needs a user name; a Google sign-in also needs the ID token (the
     * password), which the stand-in cannot check with Google and takes as it is.
     */
    private synchronized AuthToken signIn(AuthRequest request) throws Refusal {
        if (isEmpty(request.getUsername())
                || (request.getProvider() != AuthProvider.BENTO_ANONYMOUS && isEmpty(request.getPassword()))) {
            throw new Refusal(401);
        }
        User user = users.get(request.getUsername());
        if (user == null) {
            user = new User();
            users.put(request.getUsername(), user);
        }
        String refreshToken = newToken();
        refreshTokens.put(refreshToken, user);
        return AuthToken.newBuilder()
                .setAccessToken(issueAccessToken(user))
                .setRefreshToken(RefreshToken.newBuilder().setToken(refreshToken).build())
                .build();
    }

    private synchronized AccessToken refresh(RefreshRequest request) throws Refusal {
        User user = refreshTokens.get(request.getRefreshToken().getToken());
        if (user == null) {
            throw new Refusal(401);
        }
        return issueAccessToken(user);
    }

    private AccessToken issueAccessToken(User user) {
        String token = newToken();
        accessTokens.put(token, new Session(user, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000));
        return AccessToken.newBuilder().setToken(token).setExpiresIn(TOKEN_LIFETIME_SECONDS).build();
    }

    private synchronized User authorized(String authorization) throws Refusal {
        Session session = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new Refusal(401);
        }
        return session.user;
    }

    /**
     * Keeps the client's messages, runs the state sync, answers every pending card request (with
     * the cards that answer it, or FAILURE when none does) and sends the held cards this user has
     * not been sent yet.
     */
    private synchronized ClientSyncResponse sync(User user, ClientSyncRequest request) throws IOException {
        List<ClientMessage> received = new ArrayList<>();
        for (ByteBuffer serialized : request.getSerializedMessages()) {
            byte[] bytes = new byte[serialized.remaining()];
            serialized.duplicate().get(bytes);
            received.add(LocalBackend.<ClientMessage>decode(bytes, ClientMessage.SCHEMA$, false));
        }
        for (ClientMessage message : received) {
            user.messages.add(message);
            if (message.getSpecificMessage() instanceof ClientCardRequest) {
                ClientCardRequest cardRequest = (ClientCardRequest) message.getSpecificMessage();
                user.cardRequests.put(cardRequest.getRequestId(), cardRequest);
            }
        }
        user.clientStates.add(request.getClientState());

        List<ClientCard> sent = new ArrayList<>();
        List<ClientCardResponse> responses = new ArrayList<>();
        for (String requestId : request.getPendingClientCardRequestIds()) {
            ClientCardRequest cardRequest = user.cardRequests.get(requestId);
            List<ClientCard> answer = cardRequest == null
                    ? Collections.<ClientCard>emptyList() : cards.answer(cardRequest);
            responses.add(CardDesk.response(requestId, !answer.isEmpty()));
            sent.addAll(answer);
        }
        for (ClientCard card : cards.all()) {
            if (user.sentCards.add(card)) {
                sent.add(card);
            }
        }
        return ClientSyncResponse.newBuilder()
                .setRequestUpdate(false)
                .setRequestClockSetup(false)
                .setStateUpdate(user.state.sync(request.getStateUpdate(), System.currentTimeMillis()))
                .setCards(sent)
                .setClientCardResponses(responses)
                .build();
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static <T> T decode(byte[] body, Schema schema, boolean json) throws IOException {
        Decoder decoder = json
                ? DecoderFactory.get().jsonDecoder(schema, new ByteArrayInputStream(body))
                : DecoderFactory.get().binaryDecoder(body, null);
        return new SpecificDatumReader<T>(schema).read(null, decoder);
    }

    private static byte[] encode(SpecificRecord record, boolean json) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Encoder encoder = json
                ? EncoderFactory.get().jsonEncoder(record.getSchema(), out)
                : EncoderFactory.get().binaryEncoder(out, null);
        new SpecificDatumWriter<SpecificRecord>(record.getSchema()).write(record, encoder);
        encoder.flush();
        return out.toByteArray();
    }

    /**
     * One signed-in user: the state, messages and card requests of its syncs.
     */
    private static class User {
        final BentoStateServerSide state = new BentoStateServerSide();
        final List<ClientMessage> messages = new ArrayList<>();
        final List<ClientState> clientStates = new ArrayList<>();
        final Map<String, ClientCardRequest> cardRequests = new HashMap<>();
        final Set<ClientCard> sentCards = new HashSet<>();
    }

    private static class Session {
        final User user;
        final long expiresAt;

        Session(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * A request answered with an HTTP error status and no body.
     */
    private static class Refusal extends Exception {
        final int status;

        Refusal(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}

/*
 * Stand-in for the WalletConnect v2 wallet client (com.walletconnect:web3wallet, Web3Wallet). The
 * served client (web3wallet 1.11.0 on android-core 1.18.0) can't load in this build: its relay
 * connection is built on Scarlet and its keys on kethereum, which the registry does not serve (see
 * the README). Only the members the app calls. It does the wallet's side of a WalletConnect v2
 * pairing over the relay at relayUrl (JSON-RPC over a WebSocket, okhttp3: irn_subscribe,
 * irn_publish, irn_subscription): it subscribes to the pairing topic of a
 * "wc:{topic}@2?relay-protocol=irn&symKey={hex}" URI, opens the dapp's wc_sessionPropose, answers it
 * with this wallet's X25519 public key (or an error when rejected), settles the session on the
 * topic of the key both sides derive (HKDF-SHA256 of the X25519 shared secret; the topic is the
 * SHA-256 of that key) and keeps each session the dapp acknowledges; an update sends
 * wc_sessionUpdate and a disconnect wc_sessionDelete. Messages are type 0 envelopes (0x00 | 12-byte nonce | ChaCha20-Poly1305, base64).
 */
package com.walletconnect.web3.wallet.client;

import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.subtle.Hkdf;
import com.google.crypto.tink.subtle.X25519;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.walletconnect.android.Core;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class Web3Wallet {
    /** What the client hands on: a dapp's proposal, a session the dapp acknowledged, a failure. */
    public interface Listener {
        void onSessionProposal(Wallet.Model.SessionProposal proposal);

        void onSessionSettled(Wallet.Model.Session session);

        void onError(Throwable error);
    }

    /** The relay the client connects to. */
    public static String relayUrl = "wss://relay.walletconnect.com";

    private static final Gson GSON = new Gson();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);
    private static final Type NAMESPACES = new TypeToken<Map<String, Wallet.Model.Namespace.Proposal>>() {
    }.getType();
    /** A settled session lasts seven days. */
    private static final long SESSION_SECONDS = 7 * 24 * 3600;

    private final List<Wallet.Model.Session> sessions = new ArrayList<Wallet.Model.Session>();
    /** The symmetric key of each topic subscribed to. */
    private final Map<String, byte[]> keys = new ConcurrentHashMap<String, byte[]>();
    /** The sessions sent to settle, by the id of their wc_sessionSettle request. */
    private final Map<Long, Wallet.Model.Session> settling = new ConcurrentHashMap<Long, Wallet.Model.Session>();
    private WebSocket socket;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Subscribes to the pairing topic of the URI; the dapp's proposal comes to the listener. */
    public void pair(String uri) {
        int at = uri == null ? -1 : uri.indexOf('@');
        int query = uri == null ? -1 : uri.indexOf('?');
        String symKey = null;
        for (String part : query < 0 ? new String[0] : uri.substring(query + 1).split("&")) {
            if (part.startsWith("symKey=")) {
                symKey = part.substring(7);
            }
        }
        if (at < 0 || symKey == null || !uri.startsWith("wc:")) {
            notifyError(new IllegalArgumentException("not a WalletConnect v2 URI: " + uri));
            return;
        }
        String topic = uri.substring(3, at);
        keys.put(topic, Hex.decode(symKey));
        send(request(IDS.incrementAndGet(), "irn_subscribe", topicParams(topic)));
    }

    /**
     * Answers the proposal with a new key pair's public key and settles the session with the
     * namespaces granted (accounts "eip155:1:0x..."), this wallet as controller. The session is
     * listed once the dapp acknowledges the settlement.
     */
    public void approveSession(Wallet.Model.SessionProposal proposal, Map<String, Wallet.Model.Namespace.Session> namespaces,
                               Core.Model.AppMetaData metaData) {
        try {
            byte[] privateKey = X25519.generatePrivateKey();
            String publicKey = Hex.encode(X25519.publicFromPrivate(privateKey));
            byte[] sharedSecret = X25519.computeSharedSecret(privateKey, Hex.decode(proposal.proposerPublicKey));
            byte[] symKey = Hkdf.computeHkdf("HMACSHA256", sharedSecret, new byte[0], new byte[0], 32);
            String topic = Hex.encode(MessageDigest.getInstance("SHA-256").digest(symKey));

            JsonObject answer = new JsonObject();
            answer.add("relay", relay());
            answer.addProperty("responderPublicKey", publicKey);
            publish(proposal.pairingTopic, keys.get(proposal.pairingTopic), response(proposal.id, answer, null), 1101);

            keys.put(topic, symKey);
            send(request(IDS.incrementAndGet(), "irn_subscribe", topicParams(topic)));
            Wallet.Model.Session session = new Wallet.Model.Session();
            session.topic = topic;
            session.pairingTopic = proposal.pairingTopic;
            session.metaData = proposal.metaData;
            session.requiredNamespaces = proposal.requiredNamespaces;
            session.optionalNamespaces = proposal.optionalNamespaces;
            session.namespaces = namespaces;

            JsonObject controller = new JsonObject();
            controller.addProperty("publicKey", publicKey);
            controller.add("metadata", GSON.toJsonTree(metaData));
            JsonObject settle = new JsonObject();
            settle.add("relay", relay());
            settle.add("controller", controller);
            settle.add("namespaces", GSON.toJsonTree(namespaces));
            settle.add("requiredNamespaces", GSON.toJsonTree(proposal.requiredNamespaces));
            settle.add("optionalNamespaces", GSON.toJsonTree(proposal.optionalNamespaces));
            settle.addProperty("pairingTopic", proposal.pairingTopic);
            settle.addProperty("expiry", System.currentTimeMillis() / 1000 + SESSION_SECONDS);
            long id = IDS.incrementAndGet();
            settling.put(id, session);
            publish(topic, symKey, request(id, "wc_sessionSettle", settle), 1102);
        } catch (GeneralSecurityException e) {
            notifyError(e);
        }
    }

    /** Answers the proposal with the user's refusal. */
    public void rejectSession(Wallet.Model.SessionProposal proposal) {
        JsonObject error = new JsonObject();
        error.addProperty("code", 5000);
        error.addProperty("message", "User rejected.");
        publish(proposal.pairingTopic, keys.get(proposal.pairingTopic), response(proposal.id, null, error), 1101);
    }

    public synchronized List<Wallet.Model.Session> getListOfActiveSessions() {
        return new ArrayList<Wallet.Model.Session>(sessions);
    }

    /** The session with that topic; null when there is none. */
    public synchronized Wallet.Model.Session getActiveSessionByTopic(String topic) {
        for (Wallet.Model.Session session : sessions) {
            if (session.topic != null && session.topic.equals(topic)) {
                return session;
            }
        }
        return null;
    }

    /** Sends the session's namespaces (its accounts) to the dapp of the session with that topic (wc_sessionUpdate). */
    public void updateSession(String topic, Map<String, Wallet.Model.Namespace.Session> namespaces) {
        byte[] key = topic == null ? null : keys.get(topic);
        if (key != null) {
            JsonObject update = new JsonObject();
            update.add("namespaces", GSON.toJsonTree(namespaces));
            publish(topic, key, request(IDS.incrementAndGet(), "wc_sessionUpdate", update), 1104);
        }
    }

    /** Ends the session with that topic, telling the dapp (wc_sessionDelete). */
    public synchronized void disconnect(String topic) {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (sessions.get(i).topic != null && sessions.get(i).topic.equals(topic)) {
                sessions.remove(i);
            }
        }
        byte[] key = topic == null ? null : keys.remove(topic);
        if (key != null) {
            JsonObject reason = new JsonObject();
            reason.addProperty("code", 6000);
            reason.addProperty("message", "User disconnected.");
            publish(topic, key, request(IDS.incrementAndGet(), "wc_sessionDelete", reason), 1112);
        }
    }

    /** A message from the relay: a message published on a topic this client subscribed to, or an answer. */
    void onFrame(String text) {
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if (!frame.has("method") || !"irn_subscription".equals(frame.get("method").getAsString())) {
                return;
            }
            send(response(frame.get("id").getAsLong(), new JsonPrimitive(true), null));
            JsonObject data = frame.getAsJsonObject("params").getAsJsonObject("data");
            String topic = data.get("topic").getAsString();
            byte[] key = keys.get(topic);
            if (key != null) {
                onMessage(topic, JsonParser.parseString(open(key, data.get("message").getAsString())).getAsJsonObject());
            }
        } catch (Exception e) {
            notifyError(e);
        }
    }

    private void onMessage(String topic, JsonObject message) {
        if (message.has("method") && "wc_sessionPropose".equals(message.get("method").getAsString())) {
            JsonObject params = message.getAsJsonObject("params");
            Wallet.Model.SessionProposal proposal = new Wallet.Model.SessionProposal();
            proposal.id = message.get("id").getAsLong();
            proposal.pairingTopic = topic;
            proposal.proposerPublicKey = params.getAsJsonObject("proposer").get("publicKey").getAsString();
            proposal.metaData = GSON.fromJson(params.getAsJsonObject("proposer").get("metadata"), Core.Model.AppMetaData.class);
            if (params.has("requiredNamespaces")) {
                proposal.requiredNamespaces = GSON.fromJson(params.get("requiredNamespaces"), NAMESPACES);
            }
            if (params.has("optionalNamespaces")) {
                proposal.optionalNamespaces = GSON.fromJson(params.get("optionalNamespaces"), NAMESPACES);
            }
            if (listener != null) {
                listener.onSessionProposal(proposal);
            }
        } else if (!message.has("method") && message.has("id")) {
            Wallet.Model.Session session = settling.remove(message.get("id").getAsLong());
            if (session == null) {
                return;
            }
            if (message.has("error")) {
                keys.remove(session.topic);
                notifyError(new IllegalStateException("session not settled: " + message.get("error")));
                return;
            }
            synchronized (this) {
                sessions.add(session);
            }
            if (listener != null) {
                listener.onSessionSettled(session);
            }
        }
    }

    private void notifyError(Throwable error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void publish(String topic, byte[] key, JsonObject message, int tag) {
        try {
            JsonObject params = topicParams(topic);
            params.addProperty("message", seal(key, GSON.toJson(message)));
            params.addProperty("ttl", 300);
            params.addProperty("tag", tag);
            send(request(IDS.incrementAndGet(), "irn_publish", params));
        } catch (GeneralSecurityException e) {
            notifyError(e);
        }
    }

    private void send(JsonObject rpc) {
        WebSocket s;
        synchronized (this) {
            if (socket == null) {
                socket = HTTP.newWebSocket(new Request.Builder().url(relayUrl).build(), new RelayListener());
            }
            s = socket;
        }
        if (!s.send(GSON.toJson(rpc))) {
            notifyError(new IllegalStateException("relay not connected"));
        }
    }

    private static JsonObject request(long id, String method, JsonObject params) {
        JsonObject rpc = new JsonObject();
        rpc.addProperty("id", id);
        rpc.addProperty("jsonrpc", "2.0");
        rpc.addProperty("method", method);
        rpc.add("params", params);
        return rpc;
    }

    private static JsonObject response(long id, JsonElement result, JsonObject error) {
        JsonObject rpc = new JsonObject();
        rpc.addProperty("id", id);
        rpc.addProperty("jsonrpc", "2.0");
        if (error != null) {
            rpc.add("error", error);
        } else {
            rpc.add("result", result);
        }
        return rpc;
    }

    private static JsonObject topicParams(String topic) {
        JsonObject params = new JsonObject();
        params.addProperty("topic", topic);
        return params;
    }

    private static JsonObject relay() {
        JsonObject relay = new JsonObject();
        relay.addProperty("protocol", "irn");
        return relay;
    }

    /** A type 0 envelope: 0x00, then the nonce and the sealed message as ChaCha20-Poly1305 gives them. */
    static String seal(byte[] key, String json) throws GeneralSecurityException {
        byte[] sealed = new ChaCha20Poly1305(key).encrypt(json.getBytes(StandardCharsets.UTF_8), new byte[0]);
        byte[] envelope = new byte[sealed.length + 1];
        System.arraycopy(sealed, 0, envelope, 1, sealed.length);
        return Base64.getEncoder().encodeToString(envelope);
    }

    static String open(byte[] key, String message) throws GeneralSecurityException {
        byte[] envelope = Base64.getDecoder().decode(message);
        if (envelope.length == 0 || envelope[0] != 0) {
            throw new GeneralSecurityException("not a type 0 envelope");
        }
        byte[] opened = new ChaCha20Poly1305(key).decrypt(Arrays.copyOfRange(envelope, 1, envelope.length), new byte[0]);
        return new String(opened, StandardCharsets.UTF_8);
    }

    private class RelayListener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            onFrame(text);
        }

        /** The relay closes the connection: the next message opens a new one. */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            forget(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            forget(webSocket);
            notifyError(t);
        }

        private void forget(WebSocket webSocket) {
            synchronized (Web3Wallet.this) {
                if (socket == webSocket) {
                    socket = null;
                }
            }
        }
    }
}

/*
 * Stand-in for the WalletConnect v1 client library (org.walletconnect), which the registry does not
 * serve. Only the members the app calls. A wallet-side session with a dapp through the bridge
 * server named in the session URI ("wc:topic@1?bridge=...&key=..."): WebSocket over okhttp3,
 * payloads AES-256-CBC encrypted with an HMAC-SHA256, JSON-RPC 2.0 inside.
 */
package org.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class Session {

    public interface Callback {
        void onMethodCall(MethodCall call);

        void onStatus(Status status);
    }

    public static class PeerMeta {
        private final String url;
        private final String name;
        private final String description;
        private final List<String> icons;

        public PeerMeta(String url, String name, String description, List<String> icons) {
            this.url = url;
            this.name = name;
            this.description = description;
            this.icons = icons;
        }

        public String getUrl() { return url; }

        public String getName() { return name; }

        public String getDescription() { return description; }

        public List<String> getIcons() { return icons; }
    }

    public static class PeerData {
        private final String id;
        private final PeerMeta meta;

        public PeerData(String id, PeerMeta meta) {
            this.id = id;
            this.meta = meta;
        }

        public String getId() { return id; }

        public PeerMeta getMeta() { return meta; }
    }

    public abstract static class MethodCall {
        private final long id;

        MethodCall(long id) { this.id = id; }

        public long id() { return id; }

        public long getId() { return id; }

        public static class SessionRequest extends MethodCall {
            private final PeerData peer;

            public SessionRequest(long id, PeerData peer) {
                super(id);
                this.peer = peer;
            }

            public PeerData getPeer() { return peer; }
        }

        public static class SendTransaction extends MethodCall {
            private final String from, to, nonce, gasPrice, gasLimit, value, data;

            public SendTransaction(long id, String from, String to, String nonce, String gasPrice, String gasLimit, String value, String data) {
                super(id);
                this.from = from;
                this.to = to;
                this.nonce = nonce;
                this.gasPrice = gasPrice;
                this.gasLimit = gasLimit;
                this.value = value;
                this.data = data;
            }

            public String getFrom() { return from; }

            public String getTo() { return to; }

            public String getNonce() { return nonce; }

            public String getGasPrice() { return gasPrice; }

            public String getGasLimit() { return gasLimit; }

            public String getValue() { return value; }

            public String getData() { return data; }
        }

        public static class SignMessage extends MethodCall {
            private final String address, message;

            public SignMessage(long id, String address, String message) {
                super(id);
                this.address = address;
                this.message = message;
            }

            public String getAddress() { return address; }

            public String getMessage() { return message; }
        }

        public static class Custom extends MethodCall {
            private final String method;
            private final List<Object> params;

            public Custom(long id, String method, List<Object> params) {
                super(id);
                this.method = method;
                this.params = params;
            }

            public String getMethod() { return method; }

            public List<Object> getParams() { return params; }
        }
    }

    public abstract static class Status {
        public static final class Approved extends Status {}

        public static final class Connected extends Status {}

        public static final class Disconnected extends Status {}

        public static final class Closed extends Status {}

        public static final class Error extends Status {
            private final Throwable throwable;

            public Error(Throwable throwable) { this.throwable = throwable; }

            public Throwable getThrowable() { return throwable; }
        }
    }

    private static final Gson GSON = new Gson();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String handshakeTopic;
    private final String bridge;
    private final byte[] key;
    private final File store;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private String clientId;
    private String peerId;
    private long handshakeId;
    private boolean approved;
    private WebSocket socket;
    private boolean closing;

    /** Parses "wc:{topic}@{version}?bridge={url}&key={hex}"; the session state is kept in storeDir. */
    public Session(File storeDir, String uri) {
        if (uri == null || !uri.startsWith("wc:")) throw new IllegalArgumentException("not a WalletConnect URI: " + uri);
        int at = uri.indexOf('@');
        int q = uri.indexOf('?');
        if (at < 0 || q < at) throw new IllegalArgumentException("not a WalletConnect URI: " + uri);
        handshakeTopic = uri.substring(3, at);
        String bridgeUrl = null, keyHex = null;
        for (String part : uri.substring(q + 1).split("&")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String name = part.substring(0, eq);
            String value;
            try {
                value = URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            if ("bridge".equals(name)) bridgeUrl = value;
            else if ("key".equals(name)) keyHex = value;
        }
        if (bridgeUrl == null || keyHex == null) throw new IllegalArgumentException("bridge and key are required: " + uri);
        bridge = bridgeUrl;
        key = fromHex(keyHex);
        store = storeDir == null ? null : new File(storeDir, "walletconnect-" + handshakeTopic + ".properties");
        load();
        if (clientId == null) clientId = UUID.randomUUID().toString();
    }

    public void addCallback(Callback callback) { callbacks.add(callback); }

    public void removeCallback(Callback callback) { callbacks.remove(callback); }

    public void clearCallbacks() { callbacks.clear(); }

    /** Opens the bridge connection and subscribes to the handshake topic and this client's topic. */
    public synchronized void init() {
        if (socket != null) return;
        closing = false;
        String url = bridge.replaceFirst("^http", "ws");
        socket = HTTP.newWebSocket(new Request.Builder().url(url).build(), new Listener());
        subscribe(handshakeTopic);
        subscribe(clientId);
    }

    /** Re-opens a stored session on the bridge (after a restart). */
    public void offer() {
        init();
    }

    public void approve(List<String> accounts, long chainId) {
        JsonObject result = new JsonObject();
        result.addProperty("approved", true);
        result.addProperty("chainId", chainId);
        result.add("accounts", GSON.toJsonTree(accounts));
        result.addProperty("peerId", clientId);
        result.add("peerMeta", new JsonObject());
        sendResponse(handshakeId, result, null);
        approved = true;
        save();
        notifyStatus(new Status.Approved());
    }

    public void reject() {
        JsonObject error = new JsonObject();
        error.addProperty("code", -32000);
        error.addProperty("message", "Session Rejected");
        sendResponse(handshakeId, null, error);
        close();
    }

    public void update(List<String> accounts, long chainId) {
        JsonObject params = new JsonObject();
        params.addProperty("approved", true);
        params.addProperty("chainId", chainId);
        params.add("accounts", GSON.toJsonTree(accounts));
        sendRequest("wc_sessionUpdate", params);
    }

    public void kill() {
        JsonObject params = new JsonObject();
        params.addProperty("approved", false);
        params.add("chainId", null);
        params.add("accounts", null);
        sendRequest("wc_sessionUpdate", params);
        close();
    }

    public void approveRequest(long id, Object response) {
        sendResponse(id, GSON.toJsonTree(response), null);
    }

    public void rejectRequest(long id, long errorCode, String errorMsg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", errorCode);
        error.addProperty("message", errorMsg);
        sendResponse(id, null, error);
    }

    private void close() {
        WebSocket s;
        synchronized (this) {
            closing = true;
            s = socket;
            socket = null;
        }
        if (s != null) s.close(1000, null);
        approved = false;
        if (store != null) store.delete();
        notifyStatus(new Status.Closed());
    }

    private void sendRequest(String method, JsonObject params) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", IDS.incrementAndGet());
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", method);
        JsonArray array = new JsonArray();
        array.add(params);
        msg.add("params", array);
        publish(msg);
    }

    private void sendResponse(long id, JsonElement result, JsonObject error) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("jsonrpc", "2.0");
        if (error != null) msg.add("error", error);
        else msg.add("result", result);
        publish(msg);
    }

    private void publish(JsonObject rpc) {
        if (peerId == null) {
            notifyStatus(new Status.Error(new IllegalStateException("no peer to send to")));
            return;
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("topic", peerId);
        frame.addProperty("type", "pub");
        frame.addProperty("payload", encrypt(GSON.toJson(rpc)));
        frame.addProperty("silent", true);
        send(frame);
    }

    private void subscribe(String topic) {
        JsonObject frame = new JsonObject();
        frame.addProperty("topic", topic);
        frame.addProperty("type", "sub");
        frame.addProperty("payload", "");
        frame.addProperty("silent", true);
        send(frame);
    }

    private void send(JsonObject frame) {
        WebSocket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null || !s.send(GSON.toJson(frame))) {
            notifyStatus(new Status.Error(new IllegalStateException("bridge not connected")));
        }
    }

    void onFrame(String text) {
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if (!frame.has("payload") || frame.get("payload").getAsString().isEmpty()) return;
            JsonObject rpc = JsonParser.parseString(decrypt(frame.get("payload").getAsString())).getAsJsonObject();
            if (!rpc.has("method")) return; // responses to our own requests carry nothing we act on
            handle(rpc);
        } catch (Exception e) {
            notifyStatus(new Status.Error(e));
        }
    }

    private void handle(JsonObject rpc) {
        long id = rpc.get("id").getAsLong();
        String method = rpc.get("method").getAsString();
        JsonArray params = rpc.has("params") && rpc.get("params").isJsonArray() ? rpc.getAsJsonArray("params") : new JsonArray();
        MethodCall call;
        switch (method) {
            case "wc_sessionRequest": {
                JsonObject p = params.get(0).getAsJsonObject();
                handshakeId = id;
                peerId = str(p, "peerId");
                save();
                PeerMeta meta = null;
                if (p.has("peerMeta") && p.get("peerMeta").isJsonObject()) {
                    JsonObject m = p.getAsJsonObject("peerMeta");
                    List<String> icons = new ArrayList<>();
                    if (m.has("icons") && m.get("icons").isJsonArray()) {
                        for (JsonElement icon : m.getAsJsonArray("icons")) icons.add(icon.getAsString());
                    }
                    meta = new PeerMeta(str(m, "url"), str(m, "name"), str(m, "description"), icons);
                }
                call = new MethodCall.SessionRequest(id, new PeerData(peerId, meta));
                break;
            }
            case "wc_sessionUpdate": {
                JsonObject p = params.get(0).getAsJsonObject();
                if (p.has("approved") && !p.get("approved").getAsBoolean()) close();
                return;
            }
            case "eth_sendTransaction": {
                JsonObject p = params.get(0).getAsJsonObject();
                String gasLimit = p.has("gasLimit") ? str(p, "gasLimit") : str(p, "gas");
                call = new MethodCall.SendTransaction(id, str(p, "from"), str(p, "to"), str(p, "nonce"), str(p, "gasPrice"),
                        gasLimit, str(p, "value"), str(p, "data"));
                break;
            }
            case "eth_sign":
                call = new MethodCall.SignMessage(id, params.get(0).getAsString(), params.get(1).getAsString());
                break;
            default: {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : params) {
                    list.add(e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : (e.isJsonNull() ? null : GSON.toJson(e)));
                }
                call = new MethodCall.Custom(id, method, Collections.unmodifiableList(list));
            }
        }
        for (Callback c : callbacks) c.onMethodCall(call);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private void notifyStatus(Status status) {
        for (Callback c : callbacks) c.onStatus(status);
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            notifyStatus(new Status.Connected());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            onFrame(text);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            boolean expected;
            synchronized (Session.this) {
                expected = closing;
                if (socket == webSocket) socket = null;
            }
            if (!expected) notifyStatus(new Status.Disconnected());
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (Session.this) {
                if (socket == webSocket) socket = null;
            }
            notifyStatus(new Status.Error(t));
        }
    }

    // --- payload encryption: {"data": hex(AES-256-CBC), "hmac": hex(HMAC-SHA256(data || iv)), "iv": hex} ---

    String encrypt(String json) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(json.getBytes("UTF-8"));
            JsonObject payload = new JsonObject();
            payload.addProperty("data", toHex(data));
            payload.addProperty("hmac", toHex(hmac(data, iv)));
            payload.addProperty("iv", toHex(iv));
            return GSON.toJson(payload);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String payloadJson) throws Exception {
        JsonObject payload = JsonParser.parseString(payloadJson).getAsJsonObject();
        byte[] data = fromHex(payload.get("data").getAsString());
        byte[] iv = fromHex(payload.get("iv").getAsString());
        if (!MessageDigest.isEqual(hmac(data, iv), fromHex(payload.get("hmac").getAsString()))) {
            throw new SecurityException("invalid HMAC");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(data), "UTF-8");
    }

    private byte[] hmac(byte[] data, byte[] iv) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(data);
        mac.update(iv);
        return mac.doFinal();
    }

    private static byte[] fromHex(String hex) {
        if (hex.startsWith("0x")) hex = hex.substring(2);
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // --- session state, so a stored URI can be reopened after a restart ---

    private void load() {
        if (store == null || !store.exists()) return;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(store)) {
            p.load(in);
        } catch (Exception e) {
            return;
        }
        clientId = p.getProperty("clientId");
        peerId = p.getProperty("peerId");
        handshakeId = Long.parseLong(p.getProperty("handshakeId", "0"));
        approved = Boolean.parseBoolean(p.getProperty("approved"));
    }

    private void save() {
        if (store == null) return;
        Properties p = new Properties();
        p.setProperty("clientId", clientId);
        if (peerId != null) p.setProperty("peerId", peerId);
        p.setProperty("handshakeId", String.valueOf(handshakeId));
        p.setProperty("approved", String.valueOf(approved));
        try (OutputStream out = new FileOutputStream(store)) {
            p.store(out, null);
        } catch (Exception e) {
            notifyStatus(new Status.Error(e));
        }
    }
}

/*
 * Stand-in for WalletConnect's relay (the cloud service the v2 client connects to, not rebuilt here): a WebSocket
 * server on 127.0.0.1 speaking the relay's JSON-RPC. irn_subscribe subscribes the connection to a topic (the result
 * is the subscription's id), irn_publish hands the message to every other subscriber of the topic as an
 * irn_subscription, or keeps it until one subscribes, and irn_unsubscribe ends a subscription; each request is
 * answered with its result.
 */
package com.melrofen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class StandInRelay extends WebSocketServer {
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    /** The subscribers of each topic: each connection with its subscription id. */
    private final Map<String, Map<WebSocket, String>> subscribers = new HashMap<>();
    /** The messages of each topic published while it had no other subscriber. */
    private final Map<String, List<JsonObject>> kept = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Starts the relay on the port (0: any free one). */
    public StandInRelay(int port) throws InterruptedException {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        start();
        started.await();
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onClose(WebSocket connection, int code, String reason, boolean remote) {
        for (Map<WebSocket, String> topic : subscribers.values()) {
            topic.remove(connection);
        }
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        if (connection == null) {
            started.countDown();
        }
    }

    @Override
    public synchronized void onMessage(WebSocket connection, String text) {
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        if (!request.has("method")) {
            return; // a subscriber's answer to a message handed to it
        }
        JsonObject params = request.get("params") instanceof JsonObject ? request.getAsJsonObject("params") : new JsonObject();
        String topic = params.has("topic") ? params.get("topic").getAsString() : "";
        Map<WebSocket, String> topicSubscribers = subscribers.computeIfAbsent(topic, t -> new LinkedHashMap<>());
        switch (request.get("method").getAsString()) {
            case "irn_subscribe": {
                String id = UUID.randomUUID().toString().replace("-", "");
                topicSubscribers.put(connection, id);
                answer(connection, request, new JsonPrimitive(id));
                List<JsonObject> waiting = kept.remove(topic);
                for (int i = 0; waiting != null && i < waiting.size(); i++) {
                    hand(connection, id, waiting.get(i));
                }
                return;
            }
            case "irn_publish": {
                JsonObject data = new JsonObject();
                data.addProperty("topic", topic);
                data.add("message", params.get("message"));
                data.addProperty("publishedAt", System.currentTimeMillis());
                data.add("tag", params.get("tag"));
                answer(connection, request, new JsonPrimitive(true));
                boolean handed = false;
                for (Map.Entry<WebSocket, String> subscriber : topicSubscribers.entrySet()) {
                    if (subscriber.getKey() != connection) {
                        hand(subscriber.getKey(), subscriber.getValue(), data);
                        handed = true;
                    }
                }
                if (!handed) {
                    kept.computeIfAbsent(topic, t -> new ArrayList<>()).add(data);
                }
                return;
            }
            case "irn_unsubscribe":
                topicSubscribers.remove(connection);
                answer(connection, request, new JsonPrimitive(true));
                return;
            default:
                JsonObject error = new JsonObject();
                error.addProperty("code", -32601);
                error.addProperty("message", "Method not found");
                JsonObject rpc = new JsonObject();
                rpc.add("id", request.get("id"));
                rpc.addProperty("jsonrpc", "2.0");
                rpc.add("error", error);
                connection.send(rpc.toString());
        }
    }

    private static void answer(WebSocket connection, JsonObject request, JsonElement result) {
        JsonObject rpc = new JsonObject();
        rpc.add("id", request.get("id"));
        rpc.addProperty("jsonrpc", "2.0");
        rpc.add("result", result);
        connection.send(rpc.toString());
    }

    private static void hand(WebSocket connection, String subscription, JsonObject data) {
        JsonObject params = new JsonObject();
        params.addProperty("id", subscription);
        params.add("data", data);
        JsonObject rpc = new JsonObject();
        rpc.addProperty("id", IDS.incrementAndGet());
        rpc.addProperty("jsonrpc", "2.0");
        rpc.addProperty("method", "irn_subscription");
        rpc.add("params", params);
        connection.send(rpc.toString());
    }
}

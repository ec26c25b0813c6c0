package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrofen.model.ex.ExKline;
import com.melrofen.model.ex.ExSocketResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The exchange's market socket, shared by the exchange screens: it connects on the first
 * listener, passes each message (as ExSocketResult) to every listener on the main thread, sends
 * the screens' subscriptions, and keeps the depth precision chosen per market.
 * The socket's address (the API host's /ws path) and its subscribe messages
 * ({"method": "...", "params": [...]}) can't be checked against a server here.
 */
public class ExCache {

    public interface MarketListener {
        void onConnecting();

        void onMessage(ExSocketResult result);

        void onConnected();

        void onClose();
    }

    private static ExCache instance;
    private final List<MarketListener> listeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket socket;
    private boolean open;
    private int nextId = 1;

    public static synchronized ExCache getInstance() {
        if (instance == null) {
            instance = new ExCache();
        }
        return instance;
    }

    public void addListener(MarketListener listener) {
        listeners.add(listener);
        if (socket == null) {
            connect();
        } else if (open) {
            listener.onConnected();
        }
    }

    /** Drops the connection and opens it again; listeners resubscribe in onConnected. */
    public synchronized void reconnect() {
        if (socket != null) {
            socket.close(1000, "reconnect");
            socket = null;
        }
        open = false;
        connect();
    }

    private synchronized void connect() {
        for (MarketListener listener : listeners) {
            listener.onConnecting();
        }
        String url = ApiClient2.getBaseUrl().replaceFirst("^http", "ws") + "/ws";
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open = true;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MarketListener listener : listeners) {
                            listener.onConnected();
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                final ExSocketResult result = ApiClient2.gson.fromJson(text, ExSocketResult.class);
                if (result == null) {
                    return;
                }
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MarketListener listener : listeners) {
                            listener.onMessage(result);
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                t.printStackTrace();
                closed(webSocket);
            }
        });
    }

    private synchronized void closed(WebSocket webSocket) {
        if (webSocket != socket) {
            return;
        }
        open = false;
        socket = null;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MarketListener listener : listeners) {
                    listener.onClose();
                }
            }
        });
    }

    private synchronized void send(String method, Object... params) {
        if (socket == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId++);
        message.addProperty("method", method);
        JsonArray array = new JsonArray();
        for (Object param : params) {
            array.add(ApiClient2.gson.toJsonTree(param));
        }
        message.add("params", array);
        socket.send(message.toString());
    }

    public void subscribeMarkets(ArrayList<Object> markets) {
        send("today.subscribe", markets.toArray());
    }

    public void subscribeDepth(String market, int precision) {
        savePrecision(market, precision);
        send("depth.subscribe", market, precision);
    }

    public void subscribeDeals(String market) {
        send("deals.subscribe", market);
    }

    public void subscribeKline(String market, ExKline.Time period) {
        send("kline.subscribe", market, period.name());
    }

    private SharedPreferences precisions() {
        return AppContext.context.getSharedPreferences("ex_depth_precision", Context.MODE_PRIVATE);
    }

    /** Keeps the depth precision chosen for the market. */
    public void savePrecision(String market, int precision) {
        precisions().edit().putInt(market, precision).apply();
    }

    /** Puts the market back on the given (default) precision. */
    public void resetPrecision(String market, int precision) {
        savePrecision(market, precision);
    }
}

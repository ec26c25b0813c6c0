package com.walletconnect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The latest block height a Cosmos-family node reports (its REST API), for the coins that don't
 * answer the Ethereum RPC. The callback runs on a worker thread.
 */
public class BlockNumberFetcher {
    public interface BlockNumberCallback {
        void onBlockNumber(BigInteger blockNumber);

        void onError(String error);
    }

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public static void fetchBlockNumber(final String nodeUrl, final BlockNumberCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String base = nodeUrl.endsWith("/") ? nodeUrl.substring(0, nodeUrl.length() - 1) : nodeUrl;
                Request request = new Request.Builder().url(base + "/cosmos/base/tendermint/v1beta1/blocks/latest").build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onError("HTTP " + response.code());
                        return;
                    }
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    String height = json.getAsJsonObject("block").getAsJsonObject("header").get("height").getAsString();
                    callback.onBlockNumber(new BigInteger(height));
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }
        }).start();
    }
}

package com.walletconnect;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the outcome of a scanned DApp request (login or transfer) to the callback URL the DApp
 * put in its QR code: a GET of the URL with the result appended as query parameters.
 */
public class CallbackSender {
    public static OkHttpClient client;

    /**
     * Blocking; call it off the main thread. query is "key=value&..." (e.g. "result=1&txID=...").
     */
    public static void send(String callbackUrl, String query) throws IOException {
        if (client == null) {
            client = new OkHttpClient();
        }
        String url = callbackUrl + (callbackUrl.contains("?") ? "&" : "?") + query;
        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        response.close();
    }
}

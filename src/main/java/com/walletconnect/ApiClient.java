/*
 * Builds and caches one Retrofit instance for a base URL, sharing a static Gson that maps
 * snake_case JSON keys and uses a custom Date adapter. getInstance lazily creates a single shared
 * ApiClient, and reset drops it. getRetrofit rebuilds only when no Retrofit exists yet or the
 * requested URL differs from the stored one, and each rebuild gets a new OkHttpClient from
 * createHttpClient.
 */
package com.walletconnect;

import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;

import java.net.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    public static final Gson gson;
    public static ApiClient instance;
    public String baseUrl;
    public Retrofit retrofit;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps camelCase Java fields to lower_case JSON keys, so a field baseUrl reads and writes
        // the key base_url.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gson = gsonBuilder.create();
    }

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The interceptor is attached, but at level NONE it logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The client has a 30-second read timeout, ignores any system proxy and speaks only
        // HTTP/1.1.
        return new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).protocols(Arrays.asList(Protocol.HTTP_1_1)).addInterceptor(httpLoggingInterceptor).build();
    }

    /** Drops the shared instance, so the next getInstance builds its client afresh. */
    public static void reset() {
        instance = null;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Retrofit getRetrofit(String url) {
        // The cached Retrofit is reused only when url exactly equals the stored baseUrl and a
        // Retrofit has already been built.
        if (Utils.isEmpty(this.baseUrl) || !this.baseUrl.equals(url) || this.retrofit == null) {
            // Stored without a trailing slash; an empty url becomes "".
            if (Utils.isEmpty(url) || !url.substring(url.length() - 1).equals("/")) {
                if (Utils.isEmpty(url)) {
                    url = "";
                }
            } else {
                // One trailing slash is dropped, so "host/v1/" is stored as "host/v1".
                url = url.substring(0, url.length() - 1);
            }
            this.baseUrl = url;
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires its base URL to end in "/", which the stored form lacks.
            builder.baseUrl(WalletTextUtils.ensureTrailingSlash(this.baseUrl));
            builder.client(createHttpClient());
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(new ApiCallAdapterFactory(false));
            this.retrofit = builder.build();
        }
        return this.retrofit;
    }
}

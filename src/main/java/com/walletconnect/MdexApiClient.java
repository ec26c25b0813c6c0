/*
 * Keeps one lazily built Retrofit instance for the subgraph endpoint and caches one service proxy
 * per interface class. getService first makes sure Retrofit exists. On the first request for a
 * class it creates and stores the proxy, and later requests return the stored one. Responses pass
 * through a shared Gson that maps Java field names to lower-case, underscore-separated JSON keys
 * and parses Date with DateTypeAdapter. The OkHttp client adds shared headers and has a 60-second
 * read timeout.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.api.type.DateTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.Proxy;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MdexApiClient {

    public static final Hashtable<Class, Object> services = new Hashtable<>();

    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // For example, a field named tokenAddress is read from the JSON key token_address.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gson = gsonBuilder.create();
    }

    public static Retrofit retrofit;

    /**
     * Retrofit is built before the cache lookup, so even a cached service leaves it initialised.
     */
    public static <T> T getService(Class<T> cls) {
        Retrofit retrofit = getRetrofit();
        if (!services.containsKey(cls)) {
            Log.i("API", "creating service for " + cls.getSimpleName());
            services.put(cls, retrofit.create(cls));
        }
        return (T) services.get(cls);
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL that does not end in a slash, so one is added if it is
            // missing.
            builder.baseUrl(WalletTextUtils.ensureTrailingSlash("https://heco-lite-graph.mdex.cc/subgraphs/name/"));
            builder.client(createHttpClient());
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(new ApiCallAdapterFactory());
            retrofit = builder.build();
        }
        return retrofit;
    }

    public static OkHttpClient createHttpClient() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Connects directly without a proxy, and the header interceptor runs before the logging
        // one.
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(ApiHeaderInterceptor.getInstance())
                .addInterceptor(loggingInterceptor)
                .build();
    }
}

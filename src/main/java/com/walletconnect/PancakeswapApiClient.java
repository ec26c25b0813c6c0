/*
 * Creates one shared Retrofit instance for a subgraph query endpoint and hands out service proxies
 * built from it, caching each proxy by interface class. JSON goes through a Gson set up for
 * lower-case underscored field names and a custom Date adapter. Requests go through an OkHttp
 * client with a 60-second read timeout, no proxy, a shared header interceptor and a logging
 * interceptor.
 */
package com.walletconnect;

import retrofit2.Retrofit;

import com.google.gson.GsonBuilder;

import android.util.Log;

import com.melrofen.api.type.DateTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;

import java.net.Proxy;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class PancakeswapApiClient {

    public static final Gson gson;

    /**
     * Keyed by service interface; each value is the proxy Retrofit created for that key.
     */
    public static final Hashtable<Class, Object> serviceCache = new Hashtable<>();
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A Java field such as tokenAddress is read from and written to the JSON key
        // token_address.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class,new DateTypeAdapter());
        gson = gsonBuilder.create();
    }

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in a slash, so the URL passes
            // through ensureTrailingSlash first.
            builder.baseUrl(WalletTextUtils.ensureTrailingSlash("https://bsc.streamingfast.io/subgraphs/name/"))
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(new ApiCallAdapterFactory());
            retrofit = builder.build();
        }
        return retrofit;
    }

    public static <T> T getService(Class<T> serviceClass) {
        Retrofit retrofit = getRetrofit();
        // The first request for an interface creates and logs its proxy; later requests return the
        // cached one.
        if (!serviceCache.containsKey(serviceClass)) {
            Log.i("API", "creating service for " + serviceClass.getSimpleName());
            serviceCache.put(serviceClass, retrofit.create(serviceClass));
        }

        // The unchecked cast holds because the value under each key was created by retrofit.create
        // from that same class.
        return (T) serviceCache.get(serviceClass);
    }

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        // Application interceptors run in the order added, so the logging interceptor sees the
        // request after the header interceptor has changed it.
        builder.addInterceptor(ApiHeaderInterceptor.getInstance());
        builder.addInterceptor(loggingInterceptor);
        return builder.build();

    }
}

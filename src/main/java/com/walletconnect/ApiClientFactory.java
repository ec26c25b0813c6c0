/*
 * Builds one shared Retrofit client for the Graph subgraph endpoint and caches one service proxy
 * per interface. A static Gson, set up once at class load, feeds the converter. getRetrofit builds
 * the client on first use with an OkHttp client from createHttpClient, and createService reuses
 * that client, storing each proxy in a Hashtable keyed by interface class.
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

public class ApiClientFactory {

    public static final Gson gson;
    public static Retrofit retrofit;
    public static final Hashtable<Class, Object> services = new Hashtable<>();

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Java field names map to snake_case JSON keys, so a field blockNumber is read from and
        // written as "block_number".
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gson = gsonBuilder.create();
    }

    public static Retrofit getRetrofit() {
        // Built only on the first call; later calls return the same instance, so base URL, client
        // and converters are fixed from then on.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(WalletTextUtils.ensureTrailingSlash("https://api.thegraph.com/subgraphs/name/"));
            builder.client(createHttpClient());
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(new ApiCallAdapterFactory());
            retrofit = builder.build();
        }
        return retrofit;
    }

    public static <T> T createService(Class<T> serviceClass) {
        Retrofit client = getRetrofit();
        if (!services.containsKey(serviceClass)) {
            Log.i("API", "creating service for " + serviceClass.getSimpleName());
            services.put(serviceClass, client.create(serviceClass));
        }
        // The unchecked cast holds because each entry was created from the very class used as its
        // key.
        return (T) services.get(serviceClass);
    }

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor record nothing; the header interceptor is added
        // first, so it runs before it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(ApiHeaderInterceptor.getInstance())
                .addInterceptor(loggingInterceptor)
                .build();
    }
}

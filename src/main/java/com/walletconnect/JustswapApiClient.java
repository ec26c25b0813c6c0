package com.walletconnect;

import android.util.Log;

import java.util.Hashtable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit services for the Justswap (Tron DEX) API, built like PancakeswapApiClient with its own base URL. */
public class JustswapApiClient {

    public static final Hashtable<Class, Object> serviceCache = new Hashtable<>();

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WalletTextUtils.ensureTrailingSlash("https://api.justswap.io/"))
                    .client(PancakeswapApiClient.createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(PancakeswapApiClient.gson))
                    .addCallAdapterFactory(new ApiCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    public static <T> T getService(Class<T> serviceClass) {
        if (!serviceCache.containsKey(serviceClass)) {
            Log.i("API", "creating service for " + serviceClass.getSimpleName());
            serviceCache.put(serviceClass, getRetrofit().create(serviceClass));
        }
        return (T) serviceCache.get(serviceClass);
    }
}

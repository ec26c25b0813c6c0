/*
 * Builds and hands out Retrofit service proxies for the app's backend over OkHttp clients that
 * share one Gson setup, a direct (proxyless) connection and, when getSslConfig returns a factory,
 * pinned certificates. Most callers go through getService, which lazily builds one shared Retrofit
 * and caches one proxy per interface; the other factory methods build a fresh Retrofit per call
 * with another interceptor, timeout or base URL. The selected domain lives in static state
 * (domain, baseUrl, retrofit, serviceCache) that setDomain persists and rebuilds, so proxies
 * obtained before a domain change keep their old base URL.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.api.Domain;
import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.util.solana.TokenListUtil;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.Proxy;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient2 {
    /**
     * Built during class initialization from AppContext.context, so that context must be set
     * before ApiClient2 is first touched; it holds the persisted apiDomain value.
     */
    public static final AppPreferences_ settings = new AppPreferences_(AppContext.context);
    public static String domain = null;
    public static String baseUrl = (getBaseUrl()+ "/api/v1/");
    /**
     * Holds only proxies made from the shared retrofit; setDomain clears it so later lookups are
     * rebuilt against the new base URL.
     */
    public static final Hashtable<Class, Object> serviceCache = new Hashtable<Class, Object>();

    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Maps a Java field such as createdAt to and from the JSON key created_at.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gson = builder.create();
    }
    public static Retrofit retrofit;

    public static <T> T getService(Class<T> clazz) {
        // Called before the cache check so the shared Retrofit exists even when the proxy is
        // already cached.
        Retrofit retrofit = getRetrofit();
        if (!serviceCache.containsKey(clazz))
        {
            Log.i("API", "creating service for " + clazz.getSimpleName());
            serviceCache.put(clazz, retrofit.create(clazz));
        }
        // The value stored under clazz was created from clazz itself, so the unchecked cast
        // matches.
        return (T)serviceCache.get(clazz);
    }


    public static <T> T getServiceWithTimeout(Class<T> clazz,int timer) {
        // A new client is built on every call and nothing is cached. Unlike createClient, it adds
        // no pinned SSL config.
        OkHttpClient client = createClientWithTimeout(timer);
        Retrofit retrofit = createRetrofitWithClient(client);
        return retrofit.create(clazz);
    }

    /**
     * A service whose requests carry the given token (none for null) instead of the signed-in
     * account's, and no hardware wallet info.
     */
    public static <T> T getServiceForUrl(Class<T> clazz, String token) {
        return getServiceForUrlWithHeaders(clazz, token, false);
    }

    public static <T> T getServiceForUrlWithHeaders(Class<T> clazz, String token, boolean isNeedAccountHeaders) {
        // A new Retrofit and client per call, nothing cached; the base URL is still the current
        // baseUrl, and the custom interceptor replaces the shared ApiHeaderInterceptor instance.
        Retrofit retrofit = createRetrofit(new ApiHeaderInterceptor(token, null, isNeedAccountHeaders));
        return retrofit.create(clazz);
    }

    /**
     * A service for another server (NFTScan, DeBank): the given base URL, the app's client and
     * converters.
     */
    public static <T> T getServiceForBaseUrl(Class<T> clazz, String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(WalletTextUtils.ensureTrailingSlash(url));
        builder.addConverterFactory(new ResponseConverterFactory());
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(new ApiCallAdapterFactory(true));
        // createClient adds the shared header interceptor, so requests to the other server carry
        // the same headers as backend calls.
        builder.client(createClient());
        return builder.build().create(clazz);
    }

    public static void setDomain(Domain.ApiDomain domain) {
        ApiClient2.domain = domain.getValue();
        settings.edit().apiDomain().put(ApiClient2.domain).apply();
        // Must run before the rebuild below, because createRetrofitWithClient reads baseUrl; when
        // isCustomDomain is true getBaseUrl returns Domain1 and the saved domain has no effect.
        baseUrl = (getBaseUrl() + "/api/v1/");
        // If the shared Retrofit was never built, nothing is built here; getRetrofit will build it
        // lazily with the new baseUrl.
        if (retrofit != null) {
            retrofit = createRetrofitWithClient(createClient());
        }
        serviceCache.clear();

        ApiClient.reset();

        TokenListUtil.getInstance().clear();
    }

    public static String getBaseUrl() {
        // Loads the saved domain once, defaulting to Domain1, and keeps it in the domain field for
        // later calls.
        if (isCustomDomain()) return Domain.ApiDomain.Domain1.getValue();
        else {
            if (domain == null) {
                domain = settings.apiDomain()
                        .getOr(Domain.ApiDomain.Domain1.getValue());
            }
            return domain;
        }
    }

    public static OkHttpClient createClient() {

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttp", message);
            }
        });
        // With level NONE the logger passes requests through without logging anything.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        // NO_PROXY makes connections go directly, ignoring any system proxy.
        builder.proxy(Proxy.NO_PROXY);
        if (getSslConfig() != null)
            builder.sslSocketFactory(getSslConfig().getSslSocketFactory(), getSslConfig().getTrustManager());
        builder.addInterceptor(logger);
        builder.addInterceptor(ApiErrorParser.getInstance());
        // Application interceptors run in the order added, so the logger and error parser wrap the
        // header interceptor and see the request before its headers are applied.
        builder.addInterceptor(ApiHeaderInterceptor.getInstance());
        OkHttpClient client = builder.build();
        return client;
    }

    /**
     * Same as createClient except that the given interceptor takes the place of the shared
     * ApiHeaderInterceptor instance.
     */
    public static OkHttpClient createClientWithInterceptor(ApiHeaderInterceptor interceptor) {

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttp", message);
            }
        });
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        if (getSslConfig() != null)
            builder.sslSocketFactory(getSslConfig().getSslSocketFactory(), getSslConfig().getTrustManager());
        builder.addInterceptor(logger);
        builder.addInterceptor(ApiErrorParser.getInstance());
        builder.addInterceptor(interceptor);
        OkHttpClient client = builder.build();
        return client;
    }


    public static OkHttpClient createClientWithTimeout(int timer) {

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttp", message);
            }
        });
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // timer is in seconds and sets only the read timeout; connect and write timeouts stay at
        // OkHttp's defaults.
        builder.readTimeout(timer, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        builder.addInterceptor(logger);
        builder.addInterceptor(ApiErrorParser.getInstance());
        builder.addInterceptor(ApiHeaderInterceptor.getInstance());
        OkHttpClient client = builder.build();
        return client;
    }

    public static Retrofit createRetrofit(ApiHeaderInterceptor interceptor)
    {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(WalletTextUtils.ensureTrailingSlash(baseUrl));
        // Retrofit asks converter factories in the order added: ResponseConverterFactory first,
        // scalars for String and primitives, and Gson last because it accepts any type.
        builder.addConverterFactory(new ResponseConverterFactory());
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(new ApiCallAdapterFactory(true));

        OkHttpClient client = createClientWithInterceptor(interceptor);

        builder.client(client);

        Retrofit retrofit = builder.build();
        return retrofit;
    }

    public static Retrofit createRetrofitWithClient(OkHttpClient client)
    {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(WalletTextUtils.ensureTrailingSlash(baseUrl));
        builder.addConverterFactory(new ResponseConverterFactory());
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(new ApiCallAdapterFactory(true));
        builder.client(client);
        Retrofit retrofit = builder.build();
        return retrofit;
    }

    /**
     * Built lazily with no locking, so callers on different threads may each build one before the
     * field is set.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = createClient();
            retrofit = createRetrofitWithClient(client);
        }
        return retrofit;
    }


    /**
     * Includes the /api/v1/ suffix, unlike getBaseUrl.
     */
    public static String currentBaseUrl() {
        return baseUrl;
    }

    // Pinned certificates are only used for the default domain.
    public static PinnedSslSocketFactory getSslConfig() {
        if(isCustomDomain())
            return null;
        try {
            InputStream certis = AppContext.context.getAssets().open("melrofen.cer");
            InputStream alternis = AppContext.context.getAssets().open("bitpiealternate.cer");

            PinnedSslFactory factory = PinnedSslFactory.getInstance();
            return factory.createWithBackup(certis, alternis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isCustomDomain()
    {
        // Tests the compiled Domain1 value, not the selected domain, so every call returns the
        // same answer.
        return !Domain.ApiDomain.Domain1.getValue().startsWith("https://app.service.example");
    }

    /**
     * Keyed by the domain's URL string and separate from serviceCache; setDomain does not clear
     * it.
     */
    public static final Hashtable<String, NetworkApi> domainServices = new Hashtable<String, NetworkApi>();


    /**
     * The cache key ignores clazz, so a second call for the same domain returns the first proxy
     * whatever class is passed; clazz must produce a NetworkApi or the cast throws
     * ClassCastException.
     */
    public static <T> NetworkApi getDomainService(Domain.ApiDomain domain, Class<T> clazz) {

        String key = domain.getValue();

        if (domainServices.containsKey(key)) {
            return domainServices.get(key);
        } else {
            // This client gets no interceptors, so its requests carry no app headers, no error
            // parsing and no logging, and the base URL is the domain root without /api/v1/.
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY);
            if (getSslConfig() != null)
                b.sslSocketFactory(getSslConfig().getSslSocketFactory(), getSslConfig().getTrustManager());

            OkHttpClient client = b.build();

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(WalletTextUtils.ensureTrailingSlash(domain.getValue()));
            builder.addConverterFactory(GsonConverterFactory.create(gson));

            builder.addCallAdapterFactory(new ApiCallAdapterFactory(true));

            builder.client(client);

            Retrofit retrofit = builder.build();
            NetworkApi service = (NetworkApi) retrofit.create(clazz);

            domainServices.put(key, service);
            return service;
        }
    }
}

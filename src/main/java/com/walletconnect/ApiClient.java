package com.walletconnect;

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
    public d75 retrofit;

    static {
        sp3 gsonBuilder = new sp3();
        gsonBuilder.f(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.e(Date.class, new DateTypeAdapter());
        gson = gsonBuilder.b();
    }

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).protocols(Arrays.asList(Protocol.HTTP_1_1)).addInterceptor(ApiInterceptor.get()).addInterceptor(httpLoggingInterceptor).build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public d75 getRetrofit(String url) {
        if (Utils.isEmpty(this.baseUrl) || !this.baseUrl.equals(url) || this.retrofit == null) {
            // Stored without a trailing slash; an empty url becomes "".
            if (Utils.isEmpty(url) || !url.substring(url.length() - 1).equals("/")) {
                if (Utils.isEmpty(url)) {
                    url = "";
                }
            } else {
                url = url.substring(0, url.length() - 1);
            }
            this.baseUrl = url;
            d75.b builder = new d75.b();
            builder.c(UrlHelper.toBaseUrl(this.baseUrl));
            builder.g(createHttpClient());
            builder.b(i75.f(gson));
            builder.a(new ApiCallAdapterFactory(false));
            this.retrofit = builder.e();
        }
        return this.retrofit;
    }
}

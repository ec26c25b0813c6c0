package com.melrofen.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Invocation;

/**
 * A failed API call: the HTTP response the server sent (kind HTTP), an I/O failure before any
 * response (NETWORK), or any other failure, such as a body that is not the declared type
 * (UNEXPECTED). The response body is read once and kept, so getBodyAs can be called
 * any number of times.
 */
public class RetrofitError extends RuntimeException {
    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final String url;
    private final Response response;
    private final Kind kind;
    private final byte[] body;

    public RetrofitError(String message, String url, Response response, Request request, Invocation invocation,
                         Kind kind, Throwable cause) {
        super(message, cause);
        this.url = url;
        this.kind = kind;
        byte[] bytes = null;
        if (response != null && response.body() != null) {
            ResponseBody responseBody = response.body();
            try {
                bytes = responseBody.bytes();
            } catch (IOException | IllegalStateException ignored) {
            }
            if (bytes != null) {
                response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), bytes)).build();
            }
        }
        this.body = bytes;
        this.response = response;
    }

    /** A server answer outside 2xx. */
    public static RetrofitError fromResponse(String url, Response response, Request request, Invocation invocation,
                                             Throwable cause) {
        return new RetrofitError(response.code() + " " + response.message(), url, response, request, invocation,
                Kind.HTTP, cause);
    }

    public static RetrofitError create(String url, Kind kind, Throwable cause) {
        return new RetrofitError(cause != null ? cause.getMessage() : null, url, null, null, null, kind, cause);
    }

    public static RetrofitError unexpectedError(String url, Throwable exception) {
        return create(url, Kind.UNEXPECTED, exception);
    }

    public String getUrl() {
        return url;
    }

    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The error body read as JSON into the given type; null when there is no body. A body that is
     * not that JSON throws a RuntimeException (JsonSyntaxException).
     */
    public <T> T getBodyAs(Class<T> type) {
        if (body == null || body.length == 0) {
            return null;
        }
        return gson.fromJson(new String(body, Charset.forName("UTF-8")), type);
    }
}

package com.walletconnect;

import com.melrofen.api.RetrofitError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return their result type directly: the call runs on the calling thread
 * and answers the converted body, or throws RetrofitError. Methods that return Call are left to
 * Retrofit's own adapter.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {
    /**
     * When false, an answer outside 2xx that has a body is converted like a success (for servers
     * that put their error inside the JSON they return); without a body it still throws.
     */
    public final boolean throwOnHttpError;

    public ApiCallAdapterFactory() {
        this(true);
    }

    public ApiCallAdapterFactory(boolean throwOnHttpError) {
        this.throwOnHttpError = throwOnHttpError;
    }

    @Override
    public CallAdapter<?, ?> get(final Type returnType, final Annotation[] annotations, final Retrofit retrofit) {
        if (getRawType(returnType) == Call.class) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return returnType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                Request request = call.request();
                String url = request.url().toString();
                try {
                    Response<Object> response = call.execute();
                    if (response.isSuccessful()) {
                        return response.body();
                    }
                    ResponseBody errorBody = response.errorBody();
                    if (!throwOnHttpError && errorBody != null && errorBody.contentLength() != 0) {
                        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(returnType, annotations);
                        return converter.convert(errorBody);
                    }
                    // Retrofit moved the error body out of the raw response; it is put back so the
                    // error can be read with getBodyAs.
                    okhttp3.Response raw = errorBody != null ? response.raw().newBuilder().body(errorBody).build() : response.raw();
                    throw RetrofitError.fromResponse(url, raw, request, request.tag(Invocation.class), null);
                } catch (RetrofitError e) {
                    throw e;
                } catch (IOException e) {
                    throw RetrofitError.create(url, RetrofitError.Kind.NETWORK, e);
                } catch (RuntimeException e) {
                    throw RetrofitError.unexpectedError(url, e);
                }
            }
        };
    }
}

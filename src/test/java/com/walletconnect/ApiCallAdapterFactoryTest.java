package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.PriceService;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Service calls answered by a local server: a parsed result, and failures as RetrofitError.
 */
public class ApiCallAdapterFactoryTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/price", exchange -> {
            boolean known = "currency=USD".equals(exchange.getRequestURI().getQuery());
            byte[] body = (known ? "{\"price\": 123.5}" : "{\"code\": 10001, \"message\": \"unknown currency\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static PriceService priceService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .addCallAdapterFactory(new ApiCallAdapterFactory(true))
                .build()
                .create(PriceService.class);
    }

    private static PriceService localPriceService() {
        return priceService("http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/");
    }

    @Test
    public void returnsParsedResult() {
        assertEquals(123.5, localPriceService().getPrice("", "USD").getPrice(), 0.0);
    }

    @Test
    public void serverErrorSurfacesAsHttpRetrofitErrorWithReadableBody() {
        try {
            localPriceService().getPrice("", "XYZ");
            fail("expected a RetrofitError");
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.HTTP, e.getKind());
            assertEquals(400, e.getResponse().code());
            ApiError apiError = e.getBodyAs(ApiError.class);
            assertEquals(10001, apiError.getCode());
            assertEquals("unknown currency", apiError.getMessage());
            // The body stays readable for the next reader.
            assertEquals(10001, e.getBodyAs(ApiError.class).getCode());
        }
    }

    @Test
    public void unreachableServerSurfacesAsNetworkRetrofitError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            priceService("http://127.0.0.1:" + closedPort + "/api/v1/").getPrice("", "USD");
            fail("expected a RetrofitError");
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
            assertEquals(null, e.getResponse());
        }
    }
}

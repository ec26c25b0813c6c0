package com.melrofen;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.walletconnect.ApiClient;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The tests' server: a local HTTP server on 127.0.0.1 that the app's REST client is pointed at (the apiDomain
 * setting). A test gives the answer of each path it needs (the path under /api/v1/, without the query); any other
 * path answers 404. Every request is kept, so a test can check what the app sent. Also the steps the tests share:
 * opening a screen from its intent, the next screen it starts, and waiting while the main looper runs.
 */
public class LocalServer {
    /** One request the app made. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    /**
     * The app's background work (AndroidAnnotations' BackgroundExecutor) gets a pool of its own for each test, and its
     * events a bus of their own. Work a
     * test leaves waiting on the main looper never goes on once the test ends (the home page's loaders wait for a
     * permit its user callback gives back on the main looper), so a pool shared by all tests would fill up with them.
     */
    public static void freshBackgroundThreads() {
        freshBackgroundPool();
        // Screens an earlier test left open stay subscribed to the app's event bus, and each failed request (an error
        // event) would show a toast on every one of them: each test starts with a new default bus.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the app's background work (AndroidAnnotations' BackgroundExecutor) a new pool of threads. */
    public static void freshBackgroundPool() {
        BackgroundExecutor.setExecutor(Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors()));
    }

    /**
     * Runs the main looper until the app's threads have nothing left to run (5 seconds at most): no thread in the app's
     * code is running, and three looks in a row find it so. Work waiting for good (a permit never given back) does not
     * count. What a test started thus ends in it, and what it posts (an error toast) doesn't reach the next test's start.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            quiet = appRunning() ? 0 : quiet + 1;
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean appRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if ((type.startsWith("com.melrofen.") || type.startsWith("com.walletconnect.")) && !type.startsWith("com.melrofen.standin.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the server and points the app's REST client at it. */
    public LocalServer() throws Exception {
        freshBackgroundThreads();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v1/", "");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    body.toString(StandardCharsets.UTF_8)));
            String key = path + "?" + exchange.getRequestURI().getRawQuery();
            if (!answers.containsKey(key)) {
                key = exchange.getRequestMethod() + " " + path;
            }
            if (!answers.containsKey(key)) {
                key = path;
            }
            String answer = answers.get(key);
            byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : statuses.getOrDefault(key, 200), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        pointAppAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Points the app's REST client at a server on this machine (the apiDomain setting). */
    public static void pointAppAt(String local) {
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().apiDomain().put(local).apply();
        // ApiClient2 keeps the setting it read once per process (as setDomain refreshes it)
        ApiClient2.domain = local;
        ApiClient2.baseUrl = local + "/api/v1/";
        ApiClient2.retrofit = null;
        ApiClient2.serviceCache.clear();
        ApiClient.reset();
    }

    /**
     * Answers {@code path} (any method, "POST path" for one method, or "path?query" for one query) with the JSON given.
     */
    public LocalServer answer(String path, String json) {
        answers.put(path, json);
        statuses.remove(path);
        return this;
    }

    /** Refuses {@code path} (named as {@link #answer} names it) with an HTTP error status and the JSON given. */
    public LocalServer refuse(String path, int status, String json) {
        answers.put(path, json);
        statuses.put(path, status);
        return this;
    }

    /** The last request to {@code path}, or null. */
    public Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Waits (running the main looper) until the app has asked for {@code path}, and returns that request. */
    public Request await(String path) throws Exception {
        Request[] found = new Request[1];
        waitUntil(() -> (found[0] = last(path)) != null);
        return found[0];
    }

    /** Lets the app's background work end (still answered), then stops the server. */
    public void stop() throws InterruptedException {
        settle();
        server.stop(0);
    }

    /**
     * Runs the main looper, its clock moving on as the real one does (delayed loads come due), until {@code done}
     * holds, for 20 seconds at most.
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen {@code from} starts, waiting for it. */
    public static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}

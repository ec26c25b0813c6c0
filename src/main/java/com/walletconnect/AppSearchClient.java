/*
 * Runs an app search against the backend's app/search endpoint and reports either a list of Dapp
 * entries or an error message through SearchCallback. A new search first cancels the previous
 * in-flight call held in the static activeCall. The request gets language, platform, build,
 * user-agent and, when available, token and checksum headers. It is then sent asynchronously on a
 * static OkHttpClient that is created lazily once and reused. Responses are split into success,
 * server error (5xx) and other statuses, and each path maps to a specific message.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.util.Utils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

public class AppSearchClient {
    /**
     * Per search, at most one of these methods is called. Cancelled, reset, socket and handshake
     * failures call neither.
     */
    public interface SearchCallback {
        void onError(String message);

        void onSuccess(ArrayList<Dapp> list);
    }

    /**
     * Holds the most recently started call, so the next search can cancel it.
     */
    public static Call activeCall;
    public static OkHttpClient httpClient;

    public static void search(String content, final SearchCallback callback) {
        // A cancelled call fails with a message containing "cancel", which onFailure drops, so
        // only the latest search reaches its callback.
        if (activeCall != null) {
            try {
                activeCall.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uri.encode escapes the query, so "foo bar" is sent as content=foo%20bar.
        final String url = ApiClient2.currentBaseUrl() + "app/search" + "?content=" + Uri.encode(content);
        try {
            final Request.Builder builder = new Request.Builder().url(WalletTextUtils.ensureTrailingSlash(url));

            builder.addHeader("Accept", "application/json");
            builder.addHeader("Accept-Language", MelrofenApplication_.getInstance().getString(R.string.localization_language_code));
            builder.addHeader("Platform", "Android");

            PackageManager manager = MelrofenApplication_.getInstance().getPackageManager();
            String versionName = "";
            try {
                // If the package lookup fails, the Build, Version-Name and Bundle-Id headers are
                // left out and the user agent gets an empty version.
                PackageInfo info = manager.getPackageInfo(
                        MelrofenApplication_.getInstance().getPackageName(), 0);
                builder.addHeader("Build", String.valueOf(info.versionCode));
                versionName = String.valueOf(info.versionName);
                builder.addHeader("Version-Name", versionName);
                builder.addHeader("Bundle-Id", info.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // the version name stays empty
            }
            String version = versionName;

            String packageName = "examplewallet";
            // The result has the form "examplewallet/version (device type; Android os version;
            // manufacturer model; gp or wv)".
            String androidUA = String.format("%s/%s (%s; Android %s; %s; %s)", packageName, version, Utils.getDeviceType(), Utils.getOsVersion(),
                    Utils.getManufacturer() + " " + Utils.getModel(), PlayStoreChecker.isGooglePlay() ? "gp" : "wv");
            builder.addHeader("User-Agent", androidUA);

            String token = WalletManager.getInstance().getCurrentToken();
            if (!Utils.isEmpty(token)) {
                builder.addHeader("Token", token);
            }

            if (WalletManager.getInstance().isCustomAccount()) {
                builder.addHeader("Bithd-Info", BithdInfoProvider.getInfo());
            }
            // header() replaces the User-Agent value added earlier instead of appending, so only
            // one copy is sent.
            builder.header("User-Agent", androidUA);
            String crc32 = ChecksumHelper.getInstance().getCrc32();
            if (!Utils.isEmpty(crc32)) {
                builder.addHeader("Crc32", crc32);
            }

            // The client is built once and reused by every later search: a 30-second read timeout,
            // HTTP/1.1 only and no proxy.
            if (httpClient == null) {
                httpClient = new OkHttpClient();
                httpClient.setReadTimeout(30, TimeUnit.SECONDS);
                httpClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
                httpClient.setProxy(Proxy.NO_PROXY);
            }
            final Request request = builder.build();
            activeCall = httpClient.newCall(request);
            // OkHttp calls these methods on its own worker threads, so callers must switch threads
            // before touching views.
            activeCall.enqueue(new Callback() {
                @Override
                public void onFailure(final Request request, final IOException e) {
                    e.printStackTrace();

                    // Cancelled or reset streams are dropped silently, and a superseded search
                    // usually fails this way.
                    String message = e.getMessage();
                    if (!Utils.isEmpty(message)) {
                        message = message.toLowerCase();
                        if (message.contains("cancel")
                                || message.contains("stream was reset")) {
                            return;
                        }
                    }
                    // socket and handshake failures are not reported
                    if (!(e instanceof SocketException) && !(e instanceof SSLHandshakeException)) {
                        callback.onError(ApiErrorParser.getErrorMessage(RetrofitError.create(url, RetrofitError.Kind.HTTP, e)));
                    }
                }

                @Override
                public void onResponse(Response response) {
                    if (response == null)
                        return;

                    // A parse failure on a 2xx body reports the generic detection-error string
                    // instead of a list.
                    if (response.isSuccessful()) {
                        try {
                            Type type = new TypeToken<ArrayList<Dapp>>() {
                            }.getType();
                            ArrayList<Dapp> list = ApiClient2.gson.fromJson(response.body().string(), type);
                            callback.onSuccess(list);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(MelrofenApplication_.getInstance().getString(R.string.import_hd_key_detect_error));
                            return;
                        }
                    }

                    // For 5xx responses the body is closed unread and a fixed server-error message
                    // is reported.
                    if (response.code() >= 500) {
                        try {
                            response.body().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        callback.onError(MelrofenApplication_.getInstance().getString(R.string.network_server_error));
                        return;
                    }

                    // For other statuses the body is read as an ApiError. A 403 code inside the
                    // body gives the login message, and otherwise any non-empty server message is
                    // passed through.
                    try {
                        Type type = new TypeToken<ApiError>() {
                        }.getType();
                        ApiError resultError = ApiClient2.gson.fromJson(response.body().string(), type);
                        if (null != resultError) {
                            if (resultError.getCode() == 403) {
                                callback.onError(ApiErrorParser.getLoginErrorMessage());
                                return;
                            }
                            if (!Utils.isEmpty(resultError.getMessage())) {
                                callback.onError(resultError.getMessage());
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This is the fallback when the body gives nothing usable: an HTTP 403 status
                    // maps to the connection-error string and, say, a 404 maps to the generic one.
                    callback.onError(MelrofenApplication_.getInstance().getString(response.code() == 403 ? R.string.network_connect_error : R.string.import_hd_key_detect_error));

                }
            });
        } catch (Throwable error) {
            // Failures while building or enqueuing the request are reported right away on the
            // caller's thread.
            error.printStackTrace();
            callback.onError(ApiErrorParser.getErrorMessage(RetrofitError.unexpectedError(url, error)));
        }
    }
}

/*
 * Rewrites each outgoing OkHttp request: a {coin} placeholder in the path becomes the selected
 * coin's prefix, all of the caller's headers are dropped, and a fixed set of app headers is added
 * in their place. Client headers (Accept, language, platform, checksum, build and version, user
 * agent) are added on every call where their values are available. Token and Bithd-Info headers
 * are added only when NetworkStatus does not report the network unavailable. The shared instance
 * from getInstance falls back to WalletManager's current token, while instances built with the
 * three-argument constructor carry their own token and hardware info.
 */
package com.walletconnect;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.util.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiHeaderInterceptor implements Interceptor {
    /**
     * The error code of a PieBank request that needs the hardware wallet's signature of a
     * message first (next to the withdrawal checks 88896-88898 and the face checks 88900/88901).
     */
    public static final int SIGN_MSG_ERROR_CODE = 88899;
    /**
     * Created lazily by getInstance; intercept compares this against itself to decide whether the
     * WalletManager token fallback applies.
     */
    public static ApiHeaderInterceptor instance;
    public String token;
    public String hardwareInfo;
    /**
     * Built when the interceptor is constructed, so AppContext.context must already be set; each
     * request reads the selected coin from it, defaulting to "BTC".
     */
    public AppPreferences_ coinSettings = new AppPreferences_(AppContext.context);
    /**
     * Monitor held while getInstance checks and creates the shared instance.
     */
    public static Object lock = new Object();
    /**
     * When true, Bithd-Info comes from BithdInfoProvider for Bithd users; when false, the stored
     * hardwareInfo string is sent if it is not empty.
     */
    public boolean useHardwareWalletInfo = true;

    public ApiHeaderInterceptor() {
    }

    public ApiHeaderInterceptor(String token, String hardwareInfo, boolean useHardwareWalletInfo) {
        this.token = token;
        this.hardwareInfo = hardwareInfo;
        this.useHardwareWalletInfo = useHardwareWalletInfo;
    }

    /**
     * The check and creation happen under the lock, so concurrent first calls build a single
     * instance.
     */
    public static ApiHeaderInterceptor getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ApiHeaderInterceptor();
            }
        }

        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl originalHttpUrl = original.url();

        // Replace the {coin} placeholder in the path with the selected coin
        String originalPath = originalHttpUrl.encodedPath();
        // encodedPath returns braces as %7B and %7D, so both the encoded and raw spellings are
        // replaced with the same prefix.
        if (originalPath.contains("%7Bcoin%7D")) {
            originalPath = originalPath.replace("%7Bcoin%7D", CoinHelper.getCodePrefix(coinSettings.selectedCoin().getOr("BTC")));
        }

        if (originalPath.contains("{coin}")) {
            originalPath = originalPath.replace("{coin}", CoinHelper.getCodePrefix(coinSettings.selectedCoin().getOr("BTC")));
        }

        // The edited path is set as already encoded; scheme, host and query are kept from the
        // original URL.
        HttpUrl newUrl = originalHttpUrl.newBuilder().encodedPath(originalPath).build();


        Request.Builder requestBuilder = original.newBuilder()
                .url(newUrl);
        // Every header of the incoming request is removed, so headers set by callers or earlier
        // interceptors never reach the server; only those added below are sent.
        for (String name : original.headers().names()) {
            requestBuilder.removeHeader(name);
        }

        requestBuilder.addHeader("Accept", "application/json");
        String locale = MelrofenApplication_.getInstance().getString(R.string.localization_language_code);
        requestBuilder.addHeader("Accept-Language", locale);

        requestBuilder.addHeader("Platform", "Android");

        String crc32 = ChecksumHelper.getInstance().getCrc32();
        if (!Utils.isEmpty(crc32)) {
            requestBuilder.addHeader("Crc32", crc32);
        }

        String version = "";
        PackageManager manager = MelrofenApplication_.getInstance().getPackageManager();
        // If the package lookup fails, Build, Version-Name and Bundle-Id are omitted and version
        // stays empty, which leaves the version slot of the User-Agent blank.
        try {
            PackageInfo info = manager.getPackageInfo(
                    MelrofenApplication_.getInstance().getPackageName(), 0);
            int build = info.versionCode;
            version = String.valueOf(info.versionName);
            requestBuilder.addHeader("Build", String.valueOf(build));
            requestBuilder.addHeader("Version-Name", String.valueOf(version));
            requestBuilder.addHeader("Bundle-Id", info.packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Distribution tag for the User-Agent: "gp" when PlayStoreChecker reports a Play install,
        // otherwise "wv".
        String e = PlayStoreChecker.isGooglePlay() ? "gp" : "wv";
        String userAgent = String.format(
                "walletapp/%s (%s; Android %s; %s; %s)",
                version, Utils.getDeviceType(), Utils.getAndroidVersion(), (Utils.getDeviceBrand() + " " + Utils.getDeviceModel()), e);
        requestBuilder.addHeader("User-Agent", userAgent);

        if (!NetworkStatus.getInstance().isUnavailable()) {
            // The shared interceptor carries the signed-in account's token unless a token was set on it.
            String token = this == instance && TextUtils.isEmpty(this.token) ? WalletManager.getInstance().getCurrentToken() : this.token;
            if (!TextUtils.isEmpty(token)) {
                // matches() needs the whole token to be hex digits; a token with any other
                // character is left out of the request.
                if (token.matches("^[0-9a-fA-F]+")) {
                    requestBuilder.addHeader("Token", token);
                }
            }
            if (useHardwareWalletInfo) {
                // Any exception from the Bithd check or info lookup is swallowed, so the request
                // still goes out, only without this header.
                try {
                    if (WalletManager.getInstance().isBithdUser()) {
                        requestBuilder.addHeader("Bithd-Info", BithdInfoProvider.getInfo());
                    }
                } catch (Exception ignored) {
                }
            } else {
                if (!Utils.isEmpty(this.hardwareInfo)) {
                    requestBuilder.addHeader("Bithd-Info", hardwareInfo);
                }
            }

        }

        // header() replaces the User-Agent added earlier with the same value, leaving exactly one
        // User-Agent entry.
        requestBuilder.header("User-Agent", userAgent);

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }

}

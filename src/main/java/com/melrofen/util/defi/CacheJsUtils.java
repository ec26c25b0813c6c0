/*
 * Keeps versioned dapp script files in an app cache directory and fetches newer ones from the API
 * server. One process-wide instance holds a Retrofit client, the current version record and the
 * time of the last check; the record is kept in memory and also stored as JSON in preferences.
 * loadJs checks the version again when the last check is over a minute old, no version is held or
 * the file is missing. It then deletes stale files of that kind and starts a background download
 * when the current file is absent. getJsFile, isCached, deleteOldFiles and JsDownloader share the
 * naming pattern prefix.version.ext.
 */
package com.melrofen.util.defi;

import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.melrofen.MelrofenApplication_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.dapp.CacheJsVersion;
import com.melrofen.model.exception.RpcNodeListException;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.walletconnect.DappJsService;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiCallAdapterFactory;
import com.walletconnect.WalletTextUtils;

import java.io.File;
import java.util.Date;

public class CacheJsUtils {

    public AppPreferences_ prefs;
    public static CacheJsUtils instance;
    public static Object lock = new Object();
    public Retrofit retrofit;
    public CacheJsVersion cacheVersion;
    /**
     * Maps camelCase fields to lower_case_with_underscores JSON names and reads dates with
     * DateTypeAdapter.
     */
    public static final Gson gson;
    /**
     * Zero means never checked, which isExpired treats as expired.
     */
    public long lastUpdateTime = 0;
    public long updateInterval = 60 * 1000;
    public String baseUrl = ApiClient2.getBaseUrl();

    /**
     * Fetches the version record on a worker thread. loadJs joins that thread before reading
     * failed and cacheJsVersion. A null reply or RetrofitError sets failed; any other exception
     * leaves both fields at their defaults, which loadJs also treats as failure through the null
     * result.
     */
    public class VersionFetcher implements Runnable {

        public boolean failed = false;
        public CacheJsVersion cacheJsVersion;

        public CacheJsVersion getResult() {
            return cacheJsVersion;
        }

        public boolean hasFailed() {
            return failed;
        }

        @Override
        public void run() {
            try {
                DappJsService coService = retrofit.create(DappJsService.class);
                CacheJsVersion r = coService.getVersion();
                if (r != null) {
                    this.cacheJsVersion = r;
                } else {
                    this.failed = true;
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                this.failed = true;
            }
        }
    }

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        gson = builder.create();
    }

    /**
     * The base URL gets a trailing slash so Retrofit resolves relative paths beneath it.
     */
    public CacheJsUtils() {
        Retrofit.Builder s = new Retrofit.Builder();
        s.baseUrl(WalletTextUtils.ensureTrailingSlash(baseUrl));
        s.client(ApiClient2.createClient());
        s.addConverterFactory(GsonConverterFactory.create(gson));
        s.addCallAdapterFactory(new ApiCallAdapterFactory(true));
        retrofit = s.build();
    }

    /**
     * prefs is set after construction but still inside the lock, so callers of getInstance never
     * get an instance without it.
     */
    public static CacheJsUtils getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CacheJsUtils();
                instance.prefs = new AppPreferences_(MelrofenApplication_.getInstance());
            }
        }
        return instance;
    }

    /**
     * Registers the path for deletion at VM exit, then deletes it at once when it is an existing
     * regular file; directories are left alone.
     */
    public final void deleteFile(String fileName) {
        File file = new File(fileName);
        file.deleteOnExit();
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Creates the cache directory if needed and names the file from the current version, so a web3
     * version of 7 gives web3.7.js; WEB3 is the fallthrough case.
     */
    public File getJsFile(JSFileName fileName) {
        File dir = new File(getCacheDir2());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        CacheJsVersion version = getVersion();
        if (fileName == JSFileName.TRX)
            return new File(dir, "tron." + version.getTron() + ".js");
        else if (fileName == JSFileName.WEB3OK) {
            return new File(dir, "web3ok." + version.getWeb3ok() + ".js");
        } else if (fileName == JSFileName.CHAINS) {
            return new File(dir, "chains." + version.getChains() + ".json");
        }

        return new File(dir, "web3." + version.getWeb3() + ".js");
    }

    /**
     * Uses a dappjs folder under the external cache when that cache exists, otherwise under the
     * internal cache, and creates the folder if absent.
     */
    public final String getCacheDir2() {
        String temDir = "";
        File dir;
        if (MelrofenApplication_.getInstance().getApplicationContext().getExternalCacheDir() != null
                && MelrofenApplication_.getInstance().getApplicationContext().getExternalCacheDir().exists()) {
            temDir = MelrofenApplication_.getInstance().getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/dappjs";
            dir = new File(temDir);
            dir.mkdir();
        } else {
            temDir = MelrofenApplication_.getInstance().getApplicationContext().getCacheDir().getAbsolutePath() + "/dappjs";
            dir = new File(temDir);
            dir.mkdir();
        }
        return temDir;
    }

    /**
     * The in-memory record comes first; otherwise the JSON last saved in preferences is parsed, so
     * file names still resolve after a restart before loadJs has run.
     */
    public CacheJsVersion getVersion() {

        if (this.cacheVersion != null) {
            return cacheVersion;
        } else {
            String currentVersion = this.prefs.cacheJsVersion().getOr("");
            return ApiClient2.gson.fromJson(currentVersion, CacheJsVersion.class);
        }
    }

    /**
     * Checks only that the file for the current version exists, not its content. A null version
     * makes the getter call throw inside the try, which is reported as false.
     */
    public Boolean isCached(JSFileName fileName) {
        CacheJsVersion version = getVersion();
        try {

            File dir = new File(getCacheDir2());
            if (fileName == JSFileName.TRX) {
                File file = new File(dir, "tron." + version.getTron() + ".js");
                if (file.exists()) {
                    return true;
                }

            } else if (fileName == JSFileName.WEB3OK) {
                File file = new File(dir, "web3ok." + version.getWeb3ok() + ".js");
                if (file.exists()) {
                    return true;
                }
            } else if (fileName == JSFileName.CHAINS) {
                File file = new File(dir, "chains." + version.getChains() + ".json");
                if (file.exists()) {
                    return true;
                }
            } else {
                File file = new File(dir, "web3." + version.getWeb3() + ".js");
                if (file.exists()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * Example: with time 1000 the result turns true once the clock passes 61000 ms; zero or
     * negative times are always expired.
     */
    public boolean isExpired(long time) {
        if (time <= 0) return true;
        Date now = new Date();
        return now.getTime() > (time + this.updateInterval);
    }

    // Deletes cached files of this type that are not the current version; returns true if the current version is missing.
    public final Boolean deleteOldFiles(JSFileName fileName) {
        Boolean needDownload = true;
        File dir = new File(getCacheDir2());
        // Reads cacheVersion, so it must already be set, as loadJs does just before the call. An
        // unlistable directory gives null and a download request.
        File[] paths = dir.listFiles();
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                if (fileName == JSFileName.TRX) {

                    if (paths[i].getName().startsWith("tron.")) {
                        if (paths[i].getName().equals("tron." + cacheVersion.getTron() + ".js")) {
                            needDownload = false;
                        } else {
                            deleteFile(paths[i].getAbsolutePath());
                        }

                    }
                } else if (fileName == JSFileName.WEB3) {
                    // The trailing dot keeps web3ok files out of this match, since "web3ok.7.js"
                    // does not start with "web3.".
                    if (paths[i].getName().startsWith("web3.")) {
                        if (paths[i].getName().equals("web3." + cacheVersion.getWeb3() + ".js")) {
                            needDownload = false;
                        } else {
                            deleteFile(paths[i].getAbsolutePath());
                        }
                    }
                } else if (fileName == JSFileName.WEB3OK) {
                    if (paths[i].getName().startsWith("web3ok.")) {
                        if (paths[i].getName().equals("web3ok." + cacheVersion.getWeb3ok() + ".js")) {
                            needDownload = false;
                        } else {
                            deleteFile(paths[i].getAbsolutePath());
                        }
                    }
                } else if (fileName == JSFileName.CHAINS) {
                    if (paths[i].getName().startsWith("chains.")) {
                        if (paths[i].getName().equals("chains." + cacheVersion.getChains() + ".json")) {
                            needDownload = false;
                        } else {
                            deleteFile(paths[i].getAbsolutePath());
                        }
                    }
                } else {
                    return false;
                }
            }
        } else {
            needDownload = true;
        }
        return needDownload;
    }

    /**
     * Blocks the caller until the version request finishes, because the fetch thread is joined.
     * Interruption or a failed fetch throws RpcNodeListException and leaves lastUpdateTime
     * unchanged, so the next call checks again. The download runs in the background, so the file
     * may still be missing when this returns.
     */
    public void loadJs(JSFileName fileName) throws RpcNodeListException {
        if (isExpired(this.lastUpdateTime) || this.cacheVersion == null || !isCached(fileName)) {

            VersionFetcher fetcher = new VersionFetcher();
            Thread t = new Thread(fetcher);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                throw new RpcNodeListException();
            }

            if (fetcher.hasFailed() || fetcher.getResult() == null) {
                throw new RpcNodeListException();
            }

            this.prefs.edit().cacheJsVersion().put(gson.toJson(fetcher.getResult())).apply();
            this.cacheVersion = fetcher.getResult();
            if (deleteOldFiles(fileName)) {
                downloadJs(fileName);
            }
            this.lastUpdateTime = new Date().getTime();

        }


    }

    /**
     * The caller gets no result or error back from the download.
     */
    public final void downloadJs(JSFileName fileName) {
        JsDownloader jsDownloader = new JsDownloader(this, fileName, cacheVersion);
        new Thread(jsDownloader).start();
    }

    public enum JSFileName {
        WEB3("web3"), TRX("trx"), CHAINS("chains"), WEB3OK("web3ok");
        private String value;

        JSFileName(String value) {
            this.value = value;
        }
    }
}

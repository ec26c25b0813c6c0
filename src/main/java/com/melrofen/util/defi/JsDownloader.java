/*
 * Builds the download URL for one kind of dapp script from the version captured at construction.
 * It then queues an asynchronous OkHttp request whose reply JsDownloadCallback writes to disk. The
 * path mirrors the cache names: a tron version of 3 gives the base URL plus
 * /extrs/dapp-js/tron.3.js.
 */
package com.melrofen.util.defi;

import com.melrofen.model.dapp.CacheJsVersion;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.walletconnect.ApiClient2;

public class JsDownloader implements Runnable {
    public final CacheJsUtils utils;
    public final CacheJsUtils.JSFileName name;
    public final CacheJsVersion version;

    public JsDownloader(CacheJsUtils utils, CacheJsUtils.JSFileName name, CacheJsVersion version) {
        this.utils = utils;
        this.name = name;
        this.version = version;
    }

    @Override
    public void run() {
        String fullUrl = "";
        if (this.name == CacheJsUtils.JSFileName.TRX) {
            fullUrl = ApiClient2.getBaseUrl() + "/extrs/dapp-js/tron." + version.getTron() + ".js";
        } else if (this.name == CacheJsUtils.JSFileName.WEB3OK) {
            fullUrl = ApiClient2.getBaseUrl() + "/extrs/dapp-js/web3ok." + version.getWeb3ok() + ".js";
        } else if (this.name == CacheJsUtils.JSFileName.CHAINS) {
            fullUrl = ApiClient2.getBaseUrl() + "/extrs/dapp-js/chains." + version.getChains() + ".json";
        } else {
            fullUrl = ApiClient2.getBaseUrl() + "/extrs/dapp-js/web3." + version.getWeb3() + ".js";
        }

        Request request = new Request.Builder()
                .url(fullUrl)
                .build();

        // enqueue returns at once, so run finishes before the response arrives, and the thread
        // started by downloadJs only sends the request.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new JsDownloadCallback(this));
    }
}

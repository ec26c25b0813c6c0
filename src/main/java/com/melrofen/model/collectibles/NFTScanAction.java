package com.melrofen.model.collectibles;

import java.io.Serializable;

public class NFTScanAction implements Serializable {
    private String api;
    private String apiUrl;
    private String referer;
    private String stackTrace;
    public static String NFTScanApi;

    public NFTScanAction(String api, String apiUrl, String referer, String stackTrace) {
        this.api = api;
        this.apiUrl = apiUrl;
        this.referer = referer;
        this.stackTrace = stackTrace;
    }

    public NFTScanAction() {
    }

    public static class NFTScanApi implements Serializable {
        private String api;

        public String getApi() {
            return api;
        }
    }
}

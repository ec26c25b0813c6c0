package com.melrofen.model.collectibles;

import java.io.Serializable;

public class NFTScanAction implements Serializable {
    private String api;
    private String apiUrl;
    private String referer;
    private String stackTrace;

    public NFTScanAction(String api, String apiUrl, String referer, String stackTrace) {
        this.api = api;
        this.apiUrl = apiUrl;
        this.referer = referer;
        this.stackTrace = stackTrace;
    }

    public NFTScanAction() {
    }

    /** The NFTScan calls the app reports; the constant's name is the reported api. */
    public enum NFTScanApi {
        CollectionsERC721,
        CollectionsERC1155;

        public String getApi() {
            return name();
        }
    }
}

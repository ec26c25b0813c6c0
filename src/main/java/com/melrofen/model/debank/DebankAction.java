package com.melrofen.model.debank;

import java.io.Serializable;

public class DebankAction implements Serializable {
    private String apiUrl;
    private DeBankApi debankApi;
    private String referer;
    private String stackTrace;

    public DebankAction(String apiUrl, DeBankApi debankApi, String referer, String stackTrace) {
        this.apiUrl = apiUrl;
        this.debankApi = debankApi;
        this.referer = referer;
        this.stackTrace = stackTrace;
    }

    public DebankAction() {
    }

    public enum DeBankApi {
        AuthorizedList,
        SimpleProtocols;
    }
}

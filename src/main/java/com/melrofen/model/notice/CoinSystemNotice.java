package com.melrofen.model.notice;

import java.io.Serializable;

public class CoinSystemNotice implements Serializable {
    private String title;
    private String content;
    private CoinSystemNotice.Action action;
    private String coinCodes;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public CoinSystemNotice.Action getAction() {
        return action;
    }

    public String getCoinCodes() {
        return coinCodes;
    }

    public String getUrl() {
        return url;
    }

    public enum Action {
        NewCoinsGuide,
        URL,
        Unknown;
    }
}

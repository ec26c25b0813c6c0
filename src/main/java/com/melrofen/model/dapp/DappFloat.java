package com.melrofen.model.dapp;

import java.io.Serializable;

public class DappFloat implements Serializable {
    private String url;
    private String originalUrl;
    private String chainCode;
    private String chainOverride;
    private boolean closeConfirm;
    private String title;
    private String hideToolbarFlag;
    private String iconUrl;
    private String floatId;
    private String collected;
    private String eosRawMode;
    private String dapp;

    public DappFloat(String url, String originalUrl, String chainCode, String chainOverride, boolean closeConfirm, String title, int hideToolbarFlag, String iconUrl, int floatId, Boolean collected, Boolean eosRawMode, Dapp dapp) {
        this.url = url;
        this.originalUrl = originalUrl;
        this.chainCode = chainCode;
        this.chainOverride = chainOverride;
        this.closeConfirm = closeConfirm;
        this.title = title;
        this.hideToolbarFlag = hideToolbarFlag;
        this.iconUrl = iconUrl;
        this.floatId = floatId;
        this.collected = collected;
        this.eosRawMode = eosRawMode;
        this.dapp = dapp;
    }

    public DappFloat() {
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getChainCode() {
        return chainCode;
    }

    public String getChainOverride() {
        return chainOverride;
    }

    public boolean isCloseConfirm() {
        return closeConfirm;
    }

    public String getTitle() {
        return title;
    }

    public String getHideToolbarFlag() {
        return hideToolbarFlag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFloatId() {
        return floatId;
    }

    public String getCollected() {
        return collected;
    }

    public String getEosRawMode() {
        return eosRawMode;
    }

    public String getDapp() {
        return dapp;
    }
}

package com.melrofen.model.dapp;

import java.io.Serializable;

public class DappFloat implements Serializable {
    private String url;
    private String originalUrl;
    private String chainCode;
    private String chainOverride;
    private boolean closeConfirm;
    private String title;
    private int hideToolbarFlag;
    private String iconUrl;
    private int floatId;
    private Boolean collected;
    private Boolean eosRawMode;
    private Dapp dapp;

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

    public int getHideToolbarFlag() {
        return hideToolbarFlag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getFloatId() {
        return floatId;
    }

    public Boolean getCollected() {
        return collected;
    }

    public Boolean getEosRawMode() {
        return eosRawMode;
    }

    public Dapp getDapp() {
        return dapp;
    }
}

package com.melrofen.model.swap;

import java.io.Serializable;

public class TokenListInfo implements Serializable {
    private String tokenVersion;
    private String banVersion;
    private String tokenUrl;
    private String banUrl;

    public String getTokenVersion() {
        return tokenVersion;
    }

    public String getBanVersion() {
        return banVersion;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getBanUrl() {
        return banUrl;
    }
}

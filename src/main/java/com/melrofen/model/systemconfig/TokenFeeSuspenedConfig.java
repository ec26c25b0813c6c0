package com.melrofen.model.systemconfig;

import java.io.Serializable;

/** The coins whose fee can't be paid in the token for now, and the message shown for them. */
public class TokenFeeSuspenedConfig implements Serializable {
    @com.google.gson.annotations.SerializedName("coin_codes")
    private java.util.List<String> coinCodes;
    @com.google.gson.annotations.SerializedName("message")
    private String message;

    public java.util.List<String> getCoinCodes() {
        return coinCodes;
    }

    public String getMessage() {
        return message;
    }
}

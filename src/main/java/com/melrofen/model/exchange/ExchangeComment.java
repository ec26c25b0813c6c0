package com.melrofen.model.exchange;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A comment on a coin exchange: who wrote it, its text and when, and the exchange it is about. */
public class ExchangeComment implements Serializable {
    @SerializedName("user_name")
    private String userName;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("exchange_name")
    private String exchangeName;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExchangeName() {
        return exchangeName;
    }
}

package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The order the server opened for a Tron sell before its transaction is sent. */
public class InstantTrxOrderAddress implements Serializable {
    @SerializedName("order_id")
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}

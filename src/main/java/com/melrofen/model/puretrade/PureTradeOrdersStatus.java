package com.melrofen.model.puretrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Whether the order list tabs (checking, deal, ongoing) hold something new: their red points. */
public class PureTradeOrdersStatus implements Serializable {
    @SerializedName("checking")
    public boolean checking;
    @SerializedName("deal")
    public boolean deal;
    @SerializedName("ongoing")
    public boolean ongoing;

    public boolean hasChecking() {
        return checking;
    }

    public boolean hasDeal() {
        return deal;
    }

    public boolean hasOngoing() {
        return ongoing;
    }
}

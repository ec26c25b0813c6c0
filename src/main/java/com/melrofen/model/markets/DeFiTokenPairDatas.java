package com.melrofen.model.markets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** The Graph answer to ThegraphQuery.swapsQuery: {"data": {"swaps": [...]}}. */
public class DeFiTokenPairDatas implements Serializable {
    @SerializedName("data")
    private Data data;

    public ArrayList<DeFiTokenSwap> getSwaps() {
        return data == null ? null : data.swaps;
    }

    static class Data implements Serializable {
        @SerializedName("swaps")
        ArrayList<DeFiTokenSwap> swaps;
    }
}

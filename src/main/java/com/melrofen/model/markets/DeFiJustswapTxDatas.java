package com.melrofen.model.markets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Justswap transactions of a pair: {"data": [...]}. */
public class DeFiJustswapTxDatas implements Serializable {
    @SerializedName("data")
    private ArrayList<DeFiTokenSwap> data;

    public ArrayList<DeFiTokenSwap> getSwaps() {
        return data;
    }
}

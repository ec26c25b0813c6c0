package com.melrofen.model.detect;

import java.io.Serializable;

public class DetectBitcoinCashSignInfo implements Serializable {
    public String unsignedTx;
    public String unsignedTxId;

    public static class UnsignedTx implements Serializable {
        public String prevOutValues;
    }

    public static class Coin implements Serializable {
    }
}

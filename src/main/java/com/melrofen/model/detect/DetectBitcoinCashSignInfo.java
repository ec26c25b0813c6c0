package com.melrofen.model.detect;

import java.io.Serializable;

public class DetectBitcoinCashSignInfo implements Serializable {
    public String unsignedTx;
    public String unsignedTxId;

    public boolean isValidFor(Coin arg0) {
        // UNRESOLVED
        return false;
    }

    public static class UnsignedTx implements Serializable {
    }

    public static class Coin implements Serializable {
    }
}

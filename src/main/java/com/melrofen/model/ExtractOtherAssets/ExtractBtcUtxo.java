package com.melrofen.model.ExtractOtherAssets;

import java.io.Serializable;

public class ExtractBtcUtxo implements Serializable {
    private String utxos;

    public String getUtxos() {
        return utxos;
    }

    public static class BtcUtxo implements Serializable {
    }
}

package com.melrofen.model.ExtractOtherAssets;

import java.io.Serializable;

/** One unspent output of a Bitcoin-fork address, as the fork's block explorer lists it. */
public class ExtractBccUtxo implements Serializable {
    private String value;
    private String outSn;
    private String script;
    private String txHash;

    public String getValue() {
        return value;
    }

    public String getOutSn() {
        return outSn;
    }

    public String getScript() {
        return script;
    }

    public String getTxHash() {
        return txHash;
    }
}

package com.melrofen.model.importkey;

import java.io.Serializable;

public class MixUtxo implements Serializable {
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

package com.melrofen.model.ExtractOtherAssets;

import java.io.Serializable;

public class ExtractBtcUtxo implements Serializable {
    private String utxos;

    public String getUtxos() {
        return utxos;
    }

    public static class BtcUtxo implements Serializable {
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
}

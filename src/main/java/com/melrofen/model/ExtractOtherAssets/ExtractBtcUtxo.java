package com.melrofen.model.ExtractOtherAssets;

import java.io.Serializable;
import java.util.List;

public class ExtractBtcUtxo implements Serializable {
    private List<ExtractBtcUtxo.BtcUtxo> utxos;

    public List<ExtractBtcUtxo.BtcUtxo> getUtxos() {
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

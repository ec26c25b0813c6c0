package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class TxMinerFee implements Serializable {
    private List<UtxoMinerFee> utxoMinerFees;
    private String txSize;
    private String fastFeeRate;
    private String usdtTxSize;
    private String usdtSizeRatio;
    private String satoshiPerByte;
    private String minFeeRate;
    private String defaultFeeRate;
    private String maxFeeRate;
    private String gasLimit;
    private String sizeRatio;

    public List<UtxoMinerFee> getUtxoMinerFees() {
        return utxoMinerFees;
    }

    public String getTxSize() {
        return txSize;
    }

    public String getFastFeeRate() {
        return fastFeeRate;
    }

    public String getUsdtTxSize() {
        return usdtTxSize;
    }

    public String getUsdtSizeRatio() {
        return usdtSizeRatio;
    }

    public void setTxSize(int txSize) {
        this.txSize = txSize;
    }

    public void setUsdtTxSize(int usdtTxSize) {
        this.usdtTxSize = usdtTxSize;
    }

    public String getSatoshiPerByte() {
        return satoshiPerByte;
    }

    public String getMinFeeRate() {
        return minFeeRate;
    }

    public String getDefaultFeeRate() {
        return defaultFeeRate;
    }

    public String getMaxFeeRate() {
        return maxFeeRate;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getSizeRatio() {
        return sizeRatio;
    }

    public void setGasLimit(int gasLimit) {
        this.gasLimit = gasLimit;
    }
}

package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class TxMinerFee implements Serializable {
    private List<UtxoMinerFee> utxoMinerFees;
    private int txSize;
    private String fastFeeRate;
    private int usdtTxSize;
    private String usdtSizeRatio;
    private String satoshiPerByte;
    private String minFeeRate;
    private String defaultFeeRate;
    private String maxFeeRate;
    private int gasLimit;
    private String sizeRatio;

    public List<UtxoMinerFee> getUtxoMinerFees() {
        return utxoMinerFees;
    }

    public int getTxSize() {
        return txSize;
    }

    public String getFastFeeRate() {
        return fastFeeRate;
    }

    public int getUsdtTxSize() {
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

    public int getGasLimit() {
        return gasLimit;
    }

    public String getSizeRatio() {
        return sizeRatio;
    }

    public void setGasLimit(int gasLimit) {
        this.gasLimit = gasLimit;
    }
}

package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class TxMinerFee implements Serializable {
    private List<UtxoMinerFee> utxoMinerFees;
    private int txSize;
    private int fastFeeRate;
    private int usdtTxSize;
    private int usdtSizeRatio;
    private int satoshiPerByte;
    private int minFeeRate;
    private int defaultFeeRate;
    private int maxFeeRate;
    private int gasLimit;
    private int sizeRatio;

    public List<UtxoMinerFee> getUtxoMinerFees() {
        return utxoMinerFees;
    }

    public int getTxSize() {
        return txSize;
    }

    public int getFastFeeRate() {
        return fastFeeRate;
    }

    public int getUsdtTxSize() {
        return usdtTxSize;
    }

    public int getUsdtSizeRatio() {
        return usdtSizeRatio;
    }

    public void setTxSize(int txSize) {
        this.txSize = txSize;
    }

    public void setUsdtTxSize(int usdtTxSize) {
        this.usdtTxSize = usdtTxSize;
    }

    public int getSatoshiPerByte() {
        return satoshiPerByte;
    }

    public int getMinFeeRate() {
        return minFeeRate;
    }

    public int getDefaultFeeRate() {
        return defaultFeeRate;
    }

    public int getMaxFeeRate() {
        return maxFeeRate;
    }

    public int getGasLimit() {
        return gasLimit;
    }

    public int getSizeRatio() {
        return sizeRatio;
    }

    public void setGasLimit(int gasLimit) {
        this.gasLimit = gasLimit;
    }
}

package com.melrofen.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class CoinTxMinerFee implements Serializable {
    private int gasLimit;
    private BigInteger gasPrice;
    private String fee;
    private String gasFee;
    private String coinCode;
    private String gasPriceInfos;
    private BigDecimal fastestGasPrice;
    private String fastestWaitTime;
    private BigDecimal fastGasPrice;
    private String fastWaitTime;
    private BigDecimal generalGasPrice;
    private String generalWaitTime;
    private BigDecimal slowGasPrice;
    private String slowWaitTime;
    private BigDecimal baseFee;
    private int gas;
    private String maxGasPrice;
    private BigDecimal minGasPrice;
    private String txFee;
    private String minValue;
    private String fastest;
    private String fast;
    private String general;
    private String slow;

    public int getGasLimit() {
        return gasLimit;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    public String getFee() {
        return fee;
    }

    public void setGasLimit(int gasLimit) {
        this.gasLimit = gasLimit;
    }

    public String getGasFee() {
        return gasFee;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public String getGasPriceInfos() {
        return gasPriceInfos;
    }

    public BigDecimal getFastestGasPrice() {
        return fastestGasPrice;
    }

    public String getFastestWaitTime() {
        return fastestWaitTime;
    }

    public BigDecimal getFastGasPrice() {
        return fastGasPrice;
    }

    public String getFastWaitTime() {
        return fastWaitTime;
    }

    public BigDecimal getGeneralGasPrice() {
        return generalGasPrice;
    }

    public String getGeneralWaitTime() {
        return generalWaitTime;
    }

    public BigDecimal getSlowGasPrice() {
        return slowGasPrice;
    }

    public String getSlowWaitTime() {
        return slowWaitTime;
    }

    public BigDecimal getBaseFee() {
        return baseFee;
    }

    public int getGas() {
        return gas;
    }

    public void setGas(int gas) {
        this.gas = gas;
    }

    public String getMaxGasPrice() {
        return maxGasPrice;
    }

    public BigDecimal getMinGasPrice() {
        return minGasPrice;
    }

    public String getTxFee() {
        return txFee;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getFastest() {
        return fastest;
    }

    public String getFast() {
        return fast;
    }

    public String getGeneral() {
        return general;
    }

    public String getSlow() {
        return slow;
    }

    public enum GasPriceInfo {
        ;
    }
}

package com.melrofen.model.gaspackage;

import java.io.Serializable;
import java.math.BigInteger;

public class GasPackageTicker implements Serializable {
    private int feeRate;
    private String tokenAddress;
    private int precision;
    private long gasLimit;
    private boolean platformAddressValid;
    private String platformAddress;
    private BigInteger amount;
    private BigInteger gasPriceValue;
    private Integer id;

    public int getFeeRate() {
        return feeRate;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public long getGasLimit() {
        return gasLimit;
    }

    public boolean isPlatformAddressValid() {
        return platformAddressValid;
    }

    public String getPlatformAddress() {
        return platformAddress;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public BigInteger getGasPriceValue() {
        return gasPriceValue;
    }

    public Integer getId() {
        return id;
    }
}

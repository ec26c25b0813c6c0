package com.melrofen.model.gaspackage;

import java.io.Serializable;
import java.math.BigDecimal;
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

    /**
     * The package amount in coin units (amount moved left by precision); null when the server sent
     * none. A ticker carries a single amount, so every package id gets the same one.
     */
    public BigDecimal getAmountFor(int packageId) {
        return amount == null ? null : new BigDecimal(amount).movePointLeft(precision);
    }

    /** The package gas price in coin units (gasPriceValue moved left by precision); one price for every chain id. */
    public BigDecimal getGasPriceDecimal(int chainId) {
        return gasPriceValue == null ? BigDecimal.ZERO : new BigDecimal(gasPriceValue).movePointLeft(precision);
    }

    /** The package amount as shown beside the symbol, e.g. "1.5"; null when there is no amount. */
    public String getTickerFor(int packageId) {
        BigDecimal packageAmount = getAmountFor(packageId);
        return packageAmount == null ? null : packageAmount.stripTrailingZeros().toPlainString();
    }
}

package com.melrofen.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class CoinTxMinerFee implements Serializable {
    /** The four speeds the quote gives, each with its gas price in Gwei: what getFastest ... getSlow read. */
    private GasPriceInfos gasPriceInfos;
    private int gasLimit;
    private BigInteger gasPrice;
    private String fee;
    private GasFee gasFee;
    private String coinCode;
    private BigDecimal baseFee;
    private int gas;
    private BigDecimal maxGasPrice;
    private BigDecimal minGasPrice;
    private String txFee;
    private String minValue;
    /** Priority tips of the four speeds, as quoted (text). */
    private String fastestTip;
    private String fastTip;
    private String generalTip;
    private String slowTip;
    /** Gas units the preset prices are multiplied by to give the fee (in 10^-9 of the coin). */
    private int unitFactor;
    /** Gas added to gasLimit for each address of a batch (the collection screen). */
    private int gasLimitPerAddress;

    public CoinTxMinerFee() {
    }

    /** A node's quote: its price to use in steps of 10^7 wei (gasPrice keeps it in wei); null for a server quote. */
    private BigDecimal gasPriceSteps;

    /**
     * A fee for a custom-RPC estimate: gas limit, the node's gas price, the highest allowed price, the price to use in
     * wei. getGasPrice and getTotalFee give the price in wei, getGasPriceDecimal in steps of 10^7 wei.
     */
    public CoinTxMinerFee(int gasLimit, BigDecimal minGasPrice, BigDecimal maxGasPrice, BigDecimal gasPrice) {
        this.gasLimit = gasLimit;
        this.minGasPrice = minGasPrice;
        this.maxGasPrice = maxGasPrice;
        this.gasPrice = gasPrice.toBigInteger();
        this.gasPriceSteps = gasPrice.movePointLeft(7);
    }

    /** True for a node's quote, whose prices are in wei. */
    public boolean isNodeQuote() {
        return gasPriceSteps != null;
    }

    /** The EIP-1559 quote, null for chains priced by gas price alone. */
    public GasFee getFeeData() {
        return gasFee;
    }

    public int getGasLimitPerAddress() {
        return gasLimitPerAddress;
    }

    /** gasPrice × gasLimit, in the coin's smallest unit (a custom-RPC estimate); null without a price. */
    public BigInteger getTotalFee() {
        return gasPrice == null ? null : gasPrice.multiply(BigInteger.valueOf(gasLimit));
    }

    public int getGasLimit() {
        return gasLimit;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    /** The gas price as a decimal in steps of 10^7 wei: a server quote's as quoted, a node's wei over 10^7. */
    public BigDecimal getGasPriceDecimal() {
        if (gasPriceSteps != null) {
            return gasPriceSteps;
        }
        return gasPrice == null ? null : new BigDecimal(gasPrice);
    }

    public String getFee() {
        return fee;
    }

    public void setGasLimit(int gasLimit) {
        this.gasLimit = gasLimit;
    }

    public GasFee getGasFee() {
        return gasFee;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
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

    public BigDecimal getMaxGasPrice() {
        return maxGasPrice;
    }

    public BigDecimal getMinGasPrice() {
        return minGasPrice;
    }

    /** The minimum gas price in fee slider ticks of 10^7 wei. */
    public BigDecimal getMinStep() {
        return minGasPrice.divide(BigDecimal.TEN.pow(7), 0, java.math.RoundingMode.DOWN);
    }

    /** The recommended gas price in fee slider ticks of 10^7 wei. */
    public BigDecimal getRecommendedStep() {
        return new BigDecimal(getGasPrice()).divide(BigDecimal.TEN.pow(7), 0, java.math.RoundingMode.DOWN);
    }

    public String getTxFee() {
        return txFee;
    }

    public String getMinValue() {
        return minValue;
    }

    public BigDecimal getFastest() {
        return getFastestGasPrice();
    }

    public BigDecimal getFast() {
        return getFastGasPrice();
    }

    public BigDecimal getGeneral() {
        return getGeneralGasPrice();
    }

    public BigDecimal getSlow() {
        return getSlowGasPrice();
    }

    public GasPriceInfos getGasPriceInfos() {
        return gasPriceInfos;
    }

    public BigDecimal getFastestGasPrice() {
        return gasPriceInfos == null || gasPriceInfos.fastest == null ? null : gasPriceInfos.fastest.gasPrice;
    }

    public String getFastestWaitTime() {
        return gasPriceInfos == null || gasPriceInfos.fastest == null ? null : gasPriceInfos.fastest.waitTime;
    }

    public BigDecimal getFastGasPrice() {
        return gasPriceInfos == null || gasPriceInfos.fast == null ? null : gasPriceInfos.fast.gasPrice;
    }

    public String getFastWaitTime() {
        return gasPriceInfos == null || gasPriceInfos.fast == null ? null : gasPriceInfos.fast.waitTime;
    }

    public BigDecimal getGeneralGasPrice() {
        return gasPriceInfos == null || gasPriceInfos.general == null ? null : gasPriceInfos.general.gasPrice;
    }

    public String getGeneralWaitTime() {
        return gasPriceInfos == null || gasPriceInfos.general == null ? null : gasPriceInfos.general.waitTime;
    }

    public BigDecimal getSlowGasPrice() {
        return gasPriceInfos == null || gasPriceInfos.slow == null ? null : gasPriceInfos.slow.gasPrice;
    }

    public String getSlowWaitTime() {
        return gasPriceInfos == null || gasPriceInfos.slow == null ? null : gasPriceInfos.slow.waitTime;
    }

    public String getFastestTip() {
        return fastestTip;
    }

    public String getFastTip() {
        return fastTip;
    }

    public String getGeneralTip() {
        return generalTip;
    }

    public String getSlowTip() {
        return slowTip;
    }

    public int getUnitFactor() {
        return unitFactor;
    }

    /**
     * The four speed levels the fee service quotes; a level it does not quote is null.
     */
    public static class GasPriceInfos implements Serializable {
        private GasPriceInfo fastest;
        private GasPriceInfo fast;
        private GasPriceInfo general;
        private GasPriceInfo slow;

        public GasPriceInfo getFastest() {
            return fastest;
        }

        public GasPriceInfo getFast() {
            return fast;
        }

        public GasPriceInfo getGeneral() {
            return general;
        }

        public GasPriceInfo getSlow() {
            return slow;
        }
    }

    /**
     * One speed level: its gas price in Gwei and the expected wait as display text.
     */
    public static class GasPriceInfo implements Serializable {
        private BigDecimal gasPrice;
        private String waitTime;

        public BigDecimal getGasPrice() {
            return gasPrice;
        }

        public String getWaitTime() {
            return waitTime;
        }

        /**
         * The gas price in wei (1 Gwei = 10^9 wei); null when the level has no price.
         */
        public BigDecimal getGasPriceWei() {
            return gasPrice == null ? null : gasPrice.movePointRight(9);
        }
    }

    /** The EIP-1559 fee quote; suggested is the level the wallet proposes. */
    public static class GasFee implements Serializable {
        private GasFeeLevel suggested;

        public GasFeeLevel getSuggested() {
            return suggested;
        }
    }

    public static class GasFeeLevel implements Serializable {
        private BigDecimal gwei;

        public BigDecimal getGwei() {
            return gwei;
        }
    }
}

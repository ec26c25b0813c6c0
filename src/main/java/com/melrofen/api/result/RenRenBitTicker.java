/*
 * Ticker snapshot with a last price and a tiered fee table; it converts satoshi amounts to value
 * at the last price and picks a fee rate by that value.
 */
package com.melrofen.api.result;

import com.melrofen.model.BitcoinUnit;

import java.io.Serializable;
import java.util.List;

public class RenRenBitTicker implements Serializable {
    private String market;
    private float last;
    private float buy;
    private float sell;
    private float low;
    private float high;
    private float vol;
    private long timestamp;
    private List<FeeCalculationProgress> fee;

    public long getDefaultFeeSatoshis() {
        return (long) (0.02 * BitcoinUnit.BTC.satoshis);
    }

    public double getFeeAmount(long satoshis) {
        // For example, a value of 100 at rate 0.01 gives 101.
        return getAmountInBtc(satoshis) * (1 + getFeeRate(satoshis));
    }

    public final double getAmountInBtc(long satoshis) {
        return (double) satoshis * getLast() / BitcoinUnit.BTC.satoshis;
    }

    public long getMaxSatoshiAmount() {
        // Divides 45000 by the last price, floors it to two decimals of BTC, then converts to
        // satoshis; for example, last 30000 gives 1.5 BTC.
        return (long) Math.floor(45000.0 / getLast() * 100) * BitcoinUnit.BTC.satoshis / 100L;
    }

    public float getLast() {
        return last;
    }

    /**
     * Expects the fee list in descending order of amount and returns the first tier whose amount
     * is below the value, with the previous tier's amount as the upper bound. Otherwise it falls
     * back to the last tier, so the list must be non-empty.
     */
    public double getFeeRate(long satoshis) {
        double btcAmount = getAmountInBtc(satoshis);
        long max = Long.MAX_VALUE;

        for (FeeCalculationProgress feeCalculationProgress : getFee()) {
            if (btcAmount <= max && btcAmount > feeCalculationProgress.getAmount()) {
                return feeCalculationProgress.getValue();
            }
            max = feeCalculationProgress.getAmount();
        }

        return getFee().get(getFee().size() - 1).getValue();
    }

    public List<FeeCalculationProgress> getFee() {
        return fee;
    }

    public class FeeCalculationProgress implements Serializable {
        private long amount;
        private float value;

        public long getAmount() {
            return amount;
        }

        public float getValue() {
            return value;
        }
    }
}

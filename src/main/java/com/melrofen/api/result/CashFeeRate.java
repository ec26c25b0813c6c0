package com.melrofen.api.result;

import java.io.Serializable;

/**
 * One tier of a stepped trading fee: the rate that applies from amount (in hundredths of the
 * fiat unit) up to the next tier. The rate is in basis points, so 25 is 0.25%.
 */
public class CashFeeRate implements Serializable {
    private long amount;
    private int feeRate;

    public long getAmount() {
        return amount;
    }

    public int getFeeRate() {
        return feeRate;
    }

    /** The rate in percent, e.g. 25 gives 0.25. */
    public float getFeeRatePercent() {
        return (float) (feeRate / 100d);
    }
}

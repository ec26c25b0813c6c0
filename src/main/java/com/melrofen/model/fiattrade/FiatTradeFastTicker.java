package com.melrofen.model.fiattrade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;

public class FiatTradeFastTicker implements Serializable {
    private BigInteger amount;
    /** Fiat per whole coin, in hundredths of the fiat unit. */
    private BigInteger rate;
    /** Fiat per whole coin. */
    private Double price;
    /** Limits of a trade in coin base units. */
    private BigInteger minAmount;
    private BigInteger maxAmount;
    /** The smallest trade in fiat hundredths (the server gives the fiat minimum beside the coin one). */
    private BigInteger minFiatAmount;
    private ArrayList<FiatTradeFastPrice> prices;

    public BigInteger getAmount() {
        return amount;
    }

    public BigInteger getRate() {
        return rate;
    }

    public Double getPrice() {
        return price;
    }

    public BigInteger getMinAmount() {
        return minAmount;
    }

    public BigInteger getMaxAmount() {
        return maxAmount;
    }

    public ArrayList<FiatTradeFastPrice> getPrices() {
        return prices;
    }

    /** The fiat minimum in coin base units at this ticker's rate; null when either is unknown. */
    public BigInteger getMinCoinAmount(int precision) {
        if (minFiatAmount == null || rate == null || rate.signum() == 0) {
            return null;
        }
        return new BigDecimal(minFiatAmount).divide(new BigDecimal(rate), precision, RoundingMode.HALF_UP)
                .movePointRight(precision).toBigInteger();
    }
}

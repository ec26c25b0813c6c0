package com.melrofen.model.eth2;

import java.io.Serializable;
import java.util.List;

/**
 * The ETH2 staking annualized rates by date, as the annualization list shows them.
 */
public class Eth2InterestRates implements Serializable {
    private List<InterestRate> rates;

    public List<InterestRate> getRates() {
        return rates;
    }

    public static class InterestRate implements Serializable {
        /** The day, as the server formats it. */
        private String date;
        /** The annualized rate in percent, as text. */
        private String rate;

        public String getDate() {
            return date;
        }

        public String getRate() {
            return rate;
        }
    }
}

package com.melrofen.model.ex;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExSocketResult implements Serializable {
    private List<ExKline> klines;

    public List<ExKline> getKlines() {
        return klines;
    }

    /** The order book: each order is [price, amount] as text, best first. */
    public static class Depth implements Serializable {
        public ArrayList<ArrayList<String>> bids;
        public ArrayList<ArrayList<String>> asks;
        private BigDecimal basePrice;

        public BigDecimal getBasePrice() {
            return basePrice;
        }

        /** The best bid's price, zero for an empty book. */
        public BigDecimal getLatestPrice() {
            return bids == null || bids.isEmpty() ? BigDecimal.ZERO : new BigDecimal(bids.get(0).get(0));
        }
    }

    /** One trade: its price and amount as text, the taker's side and the time in seconds. */
    public static class Deal implements Serializable {
        public String price;
        public String amount;
        public String side;
        public long time;

        public boolean isBuy() {
            return "buy".equalsIgnoreCase(side);
        }
    }

    public static class MarketToday implements Serializable {
        public String high;
        public String low;
        private String lastPrice;
        private String changeText;
        private int changeColorRes;

        public String getLastPrice() {
            return lastPrice;
        }

        public String getChangeText() {
            return changeText;
        }

        public int getChangeColorRes() {
            return changeColorRes;
        }
    }
}

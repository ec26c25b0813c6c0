package com.melrofen.model.ex;

import java.io.Serializable;
import java.util.List;

public class ExSocketResult implements Serializable {
    private List<ExKline> klines;

    public List<ExKline> getKlines() {
        return klines;
    }

    public static class Depth implements Serializable {
        public String bids;
        public String asks;
        private String basePrice;

        public String getBasePrice() {
            return basePrice;
        }
    }

    public static class Deal implements Serializable {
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

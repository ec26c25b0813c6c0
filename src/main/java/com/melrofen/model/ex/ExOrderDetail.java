package com.melrofen.model.ex;

import java.io.Serializable;
import java.util.List;

public class ExOrderDetail implements Serializable {
    private List<ExRecord> records;

    public List<ExRecord> getRecords() {
        return records;
    }

    /**
     * One fill of the order: when it
     * happened (seconds), its price, the base coin amount, the quote coin dealt and the fee.
     */
    public static class ExRecord implements Serializable {
        private double time;
        private String price;
        private String amount;
        private String deal;
        private String fee;

        public double getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }

        public String getDeal() {
            return deal;
        }

        public String getFee() {
            return fee;
        }
    }
}

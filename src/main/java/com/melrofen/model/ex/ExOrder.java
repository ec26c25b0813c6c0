package com.melrofen.model.ex;

import java.io.Serializable;
import java.util.List;

public class ExOrder implements Serializable {
    private List<ExRecord> records;

    /** A page of the market's orders. */
    public List<ExRecord> getRecords() {
        return records;
    }

    public static class ExRecord implements Serializable {
        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }

    public enum Side {
        Buy,
        Sell;
    }

    public static class Type implements Serializable {
    }
}

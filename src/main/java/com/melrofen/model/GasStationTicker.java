package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class GasStationTicker implements Serializable {
    private List<GasTicker> tickers;
    private long fee;
    private Type type;
    private int percentage;

    public List<GasTicker> getTickers() {
        return tickers;
    }

    public long getFee() {
        return fee;
    }

    public Type getType() {
        return type;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * One package on sale: the amount of gas (vol) and its price.
     */
    public static class GasTicker implements Serializable {
        private BigInteger vol;
        private long price;

        public BigInteger getVol() {
            return vol;
        }

        public long getPrice() {
            return price;
        }

        /** The same amount at the same price: a reloaded list still holds the chosen package. */
        @Override
        public boolean equals(Object o) {
            return o instanceof GasTicker && java.util.Objects.equals(((GasTicker) o).vol, vol) && ((GasTicker) o).price == price;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(vol, price);
        }
    }

    public static class Type implements Serializable {
    }
}

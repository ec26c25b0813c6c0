package com.melrofen.model.debank;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DeBankProtocol implements Serializable {
    private String address;
    private List<DeBankProtocol.Portfolio> portfolios;
    private String id;

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DeBankProtocol.Portfolio> getPortfolios() {
        return portfolios;
    }

    public String getId() {
        return id;
    }

    public interface LiquidityV3PositionListener {
    }

    public static class DeBankProtocolComparator implements Serializable {
    }

    /**
     * A token held in a protocol position, as DeBank reports it: amount in whole units, its price
     * in USD and the token's decimals.
     */
    public static class Token implements Serializable {
        private String name;
        private String symbol;
        private int decimals;
        private String logoUrl;
        private double price;
        private BigDecimal amount;
        private BigDecimal rawAmount;

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public int getDecimals() {
            return decimals;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public double getPrice() {
            return price;
        }

        public BigDecimal getPriceValue() {
            return BigDecimal.valueOf(price);
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getRawAmount() {
            return rawAmount;
        }
    }

    public static class Portfolio implements Serializable {
        private String stats;

        public String getStats() {
            return stats;
        }
    }
}

package com.melrofen.model.debank;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;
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

    /** The protocol's net worth in USD: the sum of its portfolios' positive net values. */
    public BigDecimal getNetUsdValue() {
        BigDecimal total = BigDecimal.ZERO;
        if (portfolios != null) {
            for (Portfolio portfolio : portfolios) {
                if (portfolio.getStats() != null && portfolio.getStats().getNetUsdValue() != null && portfolio.getStats().getNetUsdValue().signum() > 0) {
                    total = total.add(portfolio.getStats().getNetUsdValue());
                }
            }
        }
        return total;
    }

    public interface LiquidityV3PositionListener {
        void onFailed();

        void onLoaded(List<DeBankProtocol.Portfolio> items);
    }

    /** Largest net worth first. */
    public static class DeBankProtocolComparator implements Comparator<DeBankProtocol>, Serializable {
        @Override
        public int compare(DeBankProtocol a, DeBankProtocol b) {
            return b.getNetUsdValue().compareTo(a.getNetUsdValue());
        }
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
        private Stats stats;

        public Stats getStats() {
            return stats;
        }
    }

    /** A portfolio's worth in USD as DeBank sums it: assets, debts and the net of the two. */
    public static class Stats implements Serializable {
        private BigDecimal assetUsdValue;
        private BigDecimal debtUsdValue;
        private BigDecimal netUsdValue;

        public BigDecimal getUsdValue() {
            return assetUsdValue;
        }

        public BigDecimal getDebtUsdValue() {
            return debtUsdValue;
        }

        public BigDecimal getNetUsdValue() {
            return netUsdValue;
        }
    }
}

package com.melrofen.model.debank;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

public class DeBankProtocol implements Serializable {
    private String address;
    private List<DeBankProtocol.Portfolio> portfolios;
    private String id;
    /** The full portfolios, as the protocol endpoint lists them. */
    private List<DeBankProtocol.Portfolio> portfolioItemList;
    /** Uniswap V3 style positions, once loaded; shown in place of the plain liquidity portfolios. */
    private List<DeBankProtocol.Portfolio> liquidityV3Positions;
    private String name;
    private String logoUrl;
    private String siteUrl;
    private String chain;
    /** DeBank's has_supported_portfolio: whether the protocol's positions can be read ("enabled"). */
    private boolean hasSupportedPortfolio;

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DeBankProtocol.Portfolio> getPortfolios() {
        return portfolios;
    }

    public String getId() {
        return id;
    }

    /** The portfolios summed into the protocol's value: the full list where loaded, else the simple one. */
    public List<DeBankProtocol.Portfolio> getPortfolioItems() {
        return portfolioItemList != null ? portfolioItemList : portfolios;
    }

    /** The portfolios listed under the protocol's row: its loaded V3 positions, else its portfolios. */
    public List<DeBankProtocol.Portfolio> getDetailPortfolios() {
        return liquidityV3Positions != null ? liquidityV3Positions : getPortfolioItems();
    }

    /** Liquidity rows are shown only where the positions (with their price ranges) are loaded. */
    public boolean showsLiquidity() {
        return liquidityV3Positions != null;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /** The protocol's own web site. */
    public String getSiteUrl() {
        return siteUrl;
    }

    public String getChain() {
        return chain;
    }

    public boolean isEnabled() {
        return hasSupportedPortfolio;
    }

    public void setPortfolios(List<DeBankProtocol.Portfolio> portfolios) {
        this.portfolios = portfolios;
    }

    /** The address whose positions these are (set by the app after loading). */
    public String getUserAddress() {
        return address;
    }

    /** The protocol's net worth in USD: the sum of its portfolios' positive net values. */
    public BigDecimal getNetUsdValue() {
        BigDecimal total = BigDecimal.ZERO;
        if (getPortfolioItems() != null) {
            for (Portfolio portfolio : getPortfolioItems()) {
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
        public enum PortfolioType {
            Liquidity, Lending, Farming, Other
        }

        private Stats stats;
        /** DeBank's kind of position, e.g. "Liquidity Pool", "Lending", "Farming". */
        private String name;
        private List<String> detailTypes;
        private Detail detail;
        /** The position's share of the pool, in whole percent. */
        private int percent;
        private double priceLower;
        private double priceUpper;

        public Stats getStats() {
            return stats;
        }

        public PortfolioType getType() {
            if (detailTypes != null && detailTypes.contains("lending") || "Lending".equalsIgnoreCase(name)) {
                return PortfolioType.Lending;
            }
            if ("Liquidity Pool".equalsIgnoreCase(name) || "Liquidity".equalsIgnoreCase(name)) {
                return PortfolioType.Liquidity;
            }
            if ("Farming".equalsIgnoreCase(name)) {
                return PortfolioType.Farming;
            }
            return PortfolioType.Other;
        }

        /** Positions worth nothing are not listed. */
        public boolean isVisible() {
            return stats != null && stats.getUsdValue() != null && stats.getUsdValue().signum() > 0;
        }

        /** A pair position: two supply tokens. */
        public boolean isValid() {
            return detail != null && detail.getSupplyTokenList() != null && detail.getSupplyTokenList().size() >= 2;
        }

        public Detail getDetail() {
            return detail;
        }

        public int getPercent() {
            return percent;
        }

        public double getPriceLower() {
            return priceLower;
        }

        public double getPriceUpper() {
            return priceUpper;
        }
    }

    /** The tokens of a position: supplied, and rewards earned on them. */
    public static class Detail implements Serializable {
        private List<Token> supplyTokenList;
        private List<Token> rewardTokenList;

        public List<Token> getSupplyTokenList() {
            return supplyTokenList;
        }

        public List<Token> getRewardTokenList() {
            return rewardTokenList;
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

package com.melrofen.model.debank;

import java.io.Serializable;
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

    public static class Token implements Serializable {
    }

    public static class Portfolio implements Serializable {
        private String stats;

        public String getStats() {
            return stats;
        }
    }
}

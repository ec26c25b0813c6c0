package com.melrofen.model.exchange;

import com.melrofen.util.Utils;
import com.walletconnect.CoinHelper;

import java.io.Serializable;

public class ExchangeUtil implements Serializable {

    /**
     * The symbol of the coin an order of this type receives: the stock side of the market seen
     * from the order's type. Without a market the pair name ("STOCK_MONEY") gives the code.
     */
    public static String getPairSymbol(ExchangeMarkets.Market market, String pair, ExchangeOrder.Type type) {
        if (market != null) {
            return market.getStockSymbol(type);
        }
        String code = receivedCode(pair, type);
        return code == null ? pair : CoinHelper.getSimpleCode(code);
    }

    /**
     * The unit decimals of the coin getPairSymbol names.
     */
    public static int getUnitDecimal(ExchangeMarkets.Market market, String pair, ExchangeOrder.Type type) {
        if (market != null) {
            return market.getStockUnitDecimal(type);
        }
        String code = receivedCode(pair, type);
        return CoinHelper.getDecimals(code == null ? pair : code);
    }

    private static String receivedCode(String pair, ExchangeOrder.Type type) {
        if (Utils.isEmpty(pair) || !pair.contains("_")) {
            return null;
        }
        String[] parts = pair.split("_", 2);
        return type == ExchangeOrder.Type.Sell ? parts[1] : parts[0];
    }

    public static class Market implements Serializable {
        public String lo2;
    }

    public static class Type implements Serializable {
    }
}

package com.melrofen.model.ex;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class ExSocketResult implements Serializable {
    /*
     * One message of the exchange socket: the market it is about and whichever of depth, today's
     * figures, new deals and klines it carries. The socket's message format can't be
     * checked against a server here.
     */
    private String market;
    private Depth depth;
    private MarketToday today;
    private ArrayList<Deal> deals;
    private List<ExKline> klines;

    public List<ExKline> getKlines() {
        return klines;
    }

    /**
     * The order book for that market after this message: a full book replaces the previous one; an
     * update changes the previous book's levels (amount 0 removes a level). Null when the message
     * carries no depth for that market.
     */
    public Depth getDepth(String marketName, Depth previous, int precision, boolean full) {
        if (depth == null || (market != null && !market.equals(marketName))) {
            return null;
        }
        if (full || previous == null) {
            return depth;
        }
        Depth merged = new Depth();
        merged.basePrice = depth.basePrice != null ? depth.basePrice : previous.basePrice;
        merged.bids = mergeLevels(previous.bids, depth.bids, true);
        merged.asks = mergeLevels(previous.asks, depth.asks, false);
        return merged;
    }

    private static ArrayList<ArrayList<String>> mergeLevels(ArrayList<ArrayList<String>> old,
                                                            ArrayList<ArrayList<String>> changes, final boolean descending) {
        TreeMap<BigDecimal, ArrayList<String>> levels = new TreeMap<>(descending
                ? Collections.<BigDecimal>reverseOrder() : null);
        if (old != null) {
            for (ArrayList<String> level : old) {
                levels.put(new BigDecimal(level.get(0)), level);
            }
        }
        if (changes != null) {
            for (ArrayList<String> level : changes) {
                BigDecimal price = new BigDecimal(level.get(0));
                if (new BigDecimal(level.get(1)).signum() == 0) {
                    levels.remove(price);
                } else {
                    levels.put(price, level);
                }
            }
        }
        return new ArrayList<>(levels.values());
    }

    /** Today's figures for that market, null when this message has none for it. */
    public MarketToday getMarketToday(String marketName) {
        return market != null && !market.equals(marketName) ? null : today;
    }

    /** This message's deals ahead of the previous ones, at most limit in all; null without deals. */
    public ArrayList<Deal> getDeals(String marketName, ArrayList<Deal> previous, int limit) {
        if (deals == null || (market != null && !market.equals(marketName))) {
            return null;
        }
        ArrayList<Deal> all = new ArrayList<>(deals);
        if (previous != null) {
            all.addAll(previous);
        }
        return all.size() > limit ? new ArrayList<>(all.subList(0, limit)) : all;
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

        /** The price an order of this side would meet first: the best ask for a buy, the best bid for a sell; null for an empty side. */
        public String getDefaultPrice(ExOrder.Side side) {
            ArrayList<ArrayList<String>> levels = side == ExOrder.Side.Buy ? asks : bids;
            return levels == null || levels.isEmpty() || levels.get(0).isEmpty() ? null : levels.get(0).get(0);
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
        public BigDecimal high;
        public BigDecimal low;
        private BigDecimal lastPrice;
        private String changeText;
        private int changeColorRes;

        public BigDecimal getLastPrice() {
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

package com.walletconnect;

import java.util.List;

/**
 * The bids (drawn towards the middle from the left, so the last ones are nearest the price) and
 * asks (from the middle to the right, the first ones nearest) of a depth chart. Zooming in shows
 * fewer levels on each side, those nearest the price.
 */
public class DepthChartData {
    public final List<BidEntry> bids;
    public final List<AskEntry> asks;
    /** The share of levels shown, 1 for all. */
    public float visibleShare = 1f;

    public DepthChartData(List<BidEntry> bids, List<AskEntry> asks) {
        this.bids = bids;
        this.asks = asks;
    }

    public int visibleCount(int size) {
        return size == 0 ? 0 : Math.max(Math.min(2, size), Math.round(size * visibleShare));
    }

    public List<BidEntry> getBids() {
        int count = visibleCount(bids.size());
        return bids.subList(bids.size() - count, bids.size());
    }

    public List<AskEntry> getAsks() {
        return asks.subList(0, visibleCount(asks.size()));
    }

    /** A factor above 1 zooms in (fewer levels), below 1 out. */
    public void zoom(float factor) {
        if (factor <= 0) {
            return;
        }
        visibleShare = Math.max(0.05f, Math.min(1f, visibleShare / factor));
    }

    /** The largest amount shown on either side. */
    public double getMaxAmount() {
        double max = 0;
        for (BidEntry entry : getBids()) {
            max = Math.max(max, entry.amount);
        }
        for (AskEntry entry : getAsks()) {
            max = Math.max(max, entry.amount);
        }
        return max;
    }

    public double getBidMinPrice() {
        double min = Double.MAX_VALUE;
        for (BidEntry entry : getBids()) {
            min = Math.min(min, entry.price);
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    public double getBidMaxPrice() {
        double max = 0;
        for (BidEntry entry : getBids()) {
            max = Math.max(max, entry.price);
        }
        return max;
    }

    public double getAskMinPrice() {
        double min = Double.MAX_VALUE;
        for (AskEntry entry : getAsks()) {
            min = Math.min(min, entry.price);
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    public double getAskMaxPrice() {
        double max = 0;
        for (AskEntry entry : getAsks()) {
            max = Math.max(max, entry.price);
        }
        return max;
    }

    /** The middle price between the best bid and the best ask; empty without both. */
    public String getTitle() {
        if (bids.isEmpty() || asks.isEmpty()) {
            return "";
        }
        return DecimalFormatUtils.formatDouble((getBidMaxPrice() + getAskMinPrice()) / 2, 6);
    }
}

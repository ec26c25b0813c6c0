package com.walletconnect;

/**
 * One buy order level of a depth chart: the amount wanted at a price.
 */
public class BidEntry {
    public double amount;
    public double price;

    public BidEntry(double amount, double price) {
        this.amount = amount;
        this.price = price;
    }
}

package com.walletconnect;

/**
 * One sell order level of a depth chart: the amount on offer at a price.
 */
public class AskEntry {
    public double amount;
    public double price;

    public AskEntry(double amount, double price) {
        this.amount = amount;
        this.price = price;
    }
}

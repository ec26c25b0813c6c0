package com.melrofen.model.feed;

/**
 * Feed of a gas station order event; the server sends the line shown as its title, and the order's coin and id.
 */
public class FeedGasStaionOrder extends FeedInfo<String> {
    private String title;
    private String coinCode;
    private int orderId;

    public String getCoinCode() {
        return coinCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toModel() {
        return title;
    }
}

package com.melrofen.model;

import java.io.Serializable;

public class AdPrice implements Serializable {
    private String price;
    private AdPrice.PaymentMethod paymentMethod;
    private String type;
    private String fixedPrice;
    private boolean fixedOnly;
    private int floatingValue;
    private String marketType;
    private String exchangeCode;
    private String fixedValue;
    private String reference;
    private String unit;
    private String priceType;

    public String getPrice() {
        return price;
    }

    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getType() {
        return type;
    }

    public String getFixedPrice() {
        return fixedPrice;
    }

    public boolean isFixedOnly() {
        return fixedOnly;
    }

    public int getFloatingValue() {
        return floatingValue;
    }

    public String getMarketType() {
        return marketType;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getFixedValue() {
        return fixedValue;
    }

    public static AdPrice.Builder newBuilder() {
        // UNRESOLVED
        return null;
    }

    public String getReference() {
        return reference;
    }

    public String getUnit() {
        return unit;
    }

    public String getPriceType() {
        return priceType;
    }

    public static class PaymentMethod implements Serializable {
        public String currency() {
            // UNRESOLVED
            return null;
        }
    }

    public static class Builder implements Serializable {
    }

    public static class Type implements Serializable {
    }
}

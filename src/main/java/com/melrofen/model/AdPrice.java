package com.melrofen.model;

import java.io.Serializable;

public class AdPrice implements Serializable {
    private String price;
    private AdPrice.PaymentMethod paymentMethod;
    private String type;
    private String fixedPrice;
    private boolean fixedOnly;
    private int floatingValue;
    private MarketType marketType;
    private String exchangeCode;
    private float fixedValue;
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

    public MarketType getMarketType() {
        return marketType;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public float getFixedValue() {
        return fixedValue;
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

    public void setReference(String reference) {
        this.reference = reference;
    }

    public enum PaymentMethod {
        // The codes follow the order of the constants.
        OKAccount(0),
        Alipay(1);

        private final int value;

        PaymentMethod(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static class Builder implements Serializable {
    }

    public enum Type {
        Floating,
        Fixed;
    }
}

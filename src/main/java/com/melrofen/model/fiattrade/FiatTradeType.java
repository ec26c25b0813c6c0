package com.melrofen.model.fiattrade;

public enum FiatTradeType {
    Buy,
    Sell;

    private String actionTitle;
    private String coinTypeTitle;
    private String purePaymentWayTypeTitle;

    public String getActionTitle() {
        return actionTitle;
    }

    public String getCoinTypeTitle() {
        return coinTypeTitle;
    }

    public String getPurePaymentWayTypeTitle() {
        return purePaymentWayTypeTitle;
    }
}

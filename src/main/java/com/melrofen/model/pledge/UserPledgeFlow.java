package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledgeFlow implements Serializable {
    public String amountFiat;
    public String dealerBankCard;
    public String feeBtc;
    public String pledgeFlowType;
    public String amountBtc;
    public String dealerDealAt;
    private String status;
    private String id;
    private String type;
    private String paidAt;
    private String confirmedAt;

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getConfirmedAt() {
        return confirmedAt;
    }

    public static class Status implements Serializable {
    }

    public static class Type implements Serializable {
    }
}

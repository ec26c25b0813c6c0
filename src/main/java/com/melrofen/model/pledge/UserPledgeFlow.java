package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledgeFlow implements Serializable {
    public String amountFiat;
    public String dealerBankCard;
    public String feeBtc;
    public String pledgeFlowType;
    public String amountBtc;
    public String dealerDealAt;
    private Status status;
    private int id;
    private UserPledgeFlow.Type type;
    private String paidAt;
    private String confirmedAt;
    private double amountfiat;
    private double feeFiat;

    public UserPledgeFlow(int id, Status status, double amountfiat, double feeFiat) {
        this.id = id;
        this.status = status;
        this.amountfiat = amountfiat;
        this.feeFiat = feeFiat;
    }

    public UserPledgeFlow() {
    }

    public Status getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public UserPledgeFlow.Type getType() {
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

    public enum Type {
        In;
    }
}

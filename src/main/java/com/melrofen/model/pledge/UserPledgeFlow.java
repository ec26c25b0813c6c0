package com.melrofen.model.pledge;

import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;

import java.io.Serializable;
import java.util.Date;

public class UserPledgeFlow implements Serializable {
    public String amountFiat;
    public BankCard dealerBankCard;
    public long feeBtc;
    public PledgeFlowType pledgeFlowType;
    public long amountBtc;
    public String dealerDealAt;
    private Status status;
    private int id;
    private UserPledgeFlow.Type type;
    private String paidAt;
    private String confirmedAt;
    private double amountfiat;
    private double feeFiat;
    private Date createdAt;
    private Date completedAt;
    private String payout;
    private AdPrice adPrice;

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

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getCompletedAt() {
        return completedAt;
    }

    public String getPayout() {
        return payout;
    }

    public AdPrice getAdPrice() {
        return adPrice;
    }

    public enum Status {
        New,
        Cancelled,
        Completed;

        public String value() {
            return name();
        }
    }

    public enum Type {
        In(R.string.pledge_flow_in),
        Out(R.string.pledge_withdraw);

        private final int titleRes;

        Type(int titleRes) {
            this.titleRes = titleRes;
        }

        public int titleRes() {
            return titleRes;
        }
    }

    public enum PledgeFlowType {
        OtcOutMoney(0),
        OtcAddMoney(1);

        private final int value;

        PledgeFlowType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}

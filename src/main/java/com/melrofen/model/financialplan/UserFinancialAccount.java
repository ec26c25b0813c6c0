package com.melrofen.model.financialplan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class UserFinancialAccount implements Serializable {
    private String balance;
    private String coinCode;
    private String planName;
    private ArrayList<UserFinancialAccountFlow> flows;
    private int index;
    private FinancialPlan plan;

    public String getBalance() {
        return balance;
    }

    /** The balance cut to the plan's scale; "--" when absent or not a number. */
    public String getBalance(int scale) {
        try {
            return new BigDecimal(balance).setScale(scale, RoundingMode.DOWN).toPlainString();
        } catch (NullPointerException | NumberFormatException e) {
            return "--";
        }
    }

    public FinancialPlan getPlan() {
        return plan;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getPlanName() {
        return planName;
    }

    public ArrayList<UserFinancialAccountFlow> getFlows() {
        return flows;
    }

    public int getIndex() {
        return index;
    }
}

package com.melrofen.model.financialplan;

import java.io.Serializable;
import java.util.ArrayList;

public class UserFinancialAccount implements Serializable {
    private String balance;
    private String coinCode;
    private String planName;
    private ArrayList<UserFinancialAccountFlow> flows;
    private int index;

    public String getBalance() {
        return balance;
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

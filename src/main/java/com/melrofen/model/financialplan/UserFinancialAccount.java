package com.melrofen.model.financialplan;

import java.io.Serializable;

public class UserFinancialAccount implements Serializable {
    private String balance;
    private String coinCode;
    private String planName;
    private String flows;
    private String index;

    public String getBalance() {
        return balance;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getPlanName() {
        return planName;
    }

    public String getFlows() {
        return flows;
    }

    public String getIndex() {
        return index;
    }
}

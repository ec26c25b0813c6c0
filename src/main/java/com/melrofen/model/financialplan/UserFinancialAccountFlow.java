package com.melrofen.model.financialplan;

import java.io.Serializable;

public class UserFinancialAccountFlow implements Serializable {
    private String coinCode;
    private String fee;
    private String amount;
    private String id;

    public String getCoinCode() {
        return coinCode;
    }

    public String getFee() {
        return fee;
    }

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }
}

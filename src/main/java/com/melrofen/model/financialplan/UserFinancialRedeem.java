package com.melrofen.model.financialplan;

import java.io.Serializable;

public class UserFinancialRedeem implements Serializable {
    /** The flow the redeemed amount is taken from. */
    private String flowId;
    private String amount;
    private String fee;

    public String getFlowId() {
        return flowId;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }
}

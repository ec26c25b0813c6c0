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

    /** The amount cut to the given number of places (as shown; null keeps it as sent); "--" when not a number. */
    public String getDisplayAmount(Integer scale) {
        if (scale == null || amount == null) {
            return amount;
        }
        try {
            return new java.math.BigDecimal(amount).setScale(scale, java.math.RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    public String getId() {
        return id;
    }
}

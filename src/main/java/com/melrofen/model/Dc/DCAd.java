package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCAd implements Serializable {
    private Integer adId;
    // Fields the ad detail screen shows (names after its views).
    private com.melrofen.model.DCEnum.DCType type;
    private String coinCode;
    private String yearRate;
    private String userName;
    private String totalAmount;
    private String remainAmount;
    private Integer days;
    private String estimateDoneDate;
    private String estimateIncomeDate;
    private String estimateIncomeBack;
    private String minAmount;

    public Integer getAdId() {
        return adId;
    }

    public com.melrofen.model.DCEnum.DCType getType() {
        return type;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getYearRate() {
        return yearRate;
    }

    public String getUserName() {
        return userName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public Integer getDays() {
        return days;
    }

    public String getEstimateDoneDate() {
        return estimateDoneDate;
    }

    public String getEstimateIncomeDate() {
        return estimateIncomeDate;
    }

    public String getEstimateIncomeBack() {
        return estimateIncomeBack;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public static class DCPledges implements Serializable {
    }
}

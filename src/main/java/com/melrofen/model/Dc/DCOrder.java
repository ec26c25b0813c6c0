package com.melrofen.model.Dc;

import com.melrofen.model.DCEnum.DCType;

import java.io.Serializable;

/**
 * A lending (DC) order as its detail screen shows it (field names after the screen's views).
 * status is the step reached: 0-based, through the 3 steps of an order without pledge, or the 4
 * steps of a pledged one.
 */
public class DCOrder implements Serializable {
    private Integer id;
    private DCType type;
    private String title;
    private String desc;
    private Integer status;
    private String[] stepTitles;
    private String[] stepDates;
    private String createdAt;
    private String orderNo;
    private String repaymentTime;
    private String amount;
    private Integer days;
    private String yearRate;
    private String pledgeRate;
    private String pledgeCoinCode;
    private String interest;
    private String fee;
    private String pledgeAmount;
    private String currentPrice;
    private String warnPrice;
    private String closePrice;
    private String pledgeValue;
    private String currentValue;
    private String initialValue;
    private String currentPledgeRate;
    private boolean marginCall;

    public Integer getId() { return id; }
    public DCType getType() { return type; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public Integer getStatus() { return status; }
    public String[] getStepTitles() { return stepTitles; }
    public String[] getStepDates() { return stepDates; }
    public String getCreatedAt() { return createdAt; }
    public String getOrderNo() { return orderNo; }
    public String getRepaymentTime() { return repaymentTime; }
    public String getAmount() { return amount; }
    public Integer getDays() { return days; }
    public String getYearRate() { return yearRate; }
    public String getPledgeRate() { return pledgeRate; }
    public String getPledgeCoinCode() { return pledgeCoinCode; }
    public String getInterest() { return interest; }
    public String getFee() { return fee; }
    public String getPledgeAmount() { return pledgeAmount; }
    public String getCurrentPrice() { return currentPrice; }
    public String getWarnPrice() { return warnPrice; }
    public String getClosePrice() { return closePrice; }
    public String getPledgeValue() { return pledgeValue; }
    public String getCurrentValue() { return currentValue; }
    public String getInitialValue() { return initialValue; }
    public String getCurrentPledgeRate() { return currentPledgeRate; }
    public boolean isMarginCall() { return marginCall; }
}

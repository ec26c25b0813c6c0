package com.melrofen.model.cosmos;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A Cosmos validator as the staking lists show it: name, icon (a full URL or a path on the API
 * host), description, the user's delegated amount and, while undelegating, the amount, the time
 * it completes and the countdown text.
 */
public class Validator implements Serializable {
    private String name;
    /** The validator's operator address (cosmosvaloper...), the one delegations name. */
    private String operatorAddress;
    /** Yearly staking yield as the server formats it, e.g. "9.5%". */
    private String annualYield;
    private String iconUrl;
    private String detail;
    private BigDecimal delegatedAmount = BigDecimal.ZERO;
    private BigDecimal undelegateAmount = BigDecimal.ZERO;
    private Date undelegateTime;
    private String undelegateCountdown;

    public Validator() {
    }

    /** A validator as a staking row names it: its name and operator address. */
    public Validator(String name, String operatorAddress) {
        this.name = name;
        this.operatorAddress = operatorAddress;
    }

    public String getName() {
        return name;
    }

    public String getOperatorAddress() {
        return operatorAddress;
    }

    public String getAnnualYield() {
        return annualYield;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    // The undelegation rows name the same icon its path.
    public String getIconPath() {
        return iconUrl;
    }

    public String getDetail() {
        return detail;
    }

    public BigDecimal getDelegatedAmount() {
        return delegatedAmount;
    }

    public BigDecimal getUndelegateAmount() {
        return undelegateAmount;
    }

    public Date getUndelegateTime() {
        return undelegateTime;
    }

    public String getUndelegateCountdown() {
        return undelegateCountdown;
    }
}

package com.melrofen.model;

import java.io.Serializable;

public class UserKycLimits implements Serializable {
    private KycLimits currentLimits;

    public KycLimits getCurrentLimits() {
        return currentLimits;
    }

    /** The KYC level the user has reached, by KycLevel name. */
    private String kycLevel;
    /** PieBank withdrawal limits at that level, as display text: one withdrawal, a day, in all. */
    private String singleLimit;
    private String dayLimit;
    private String surplusDayLimit;
    private String totalLimit;
    private String surplusTotalLimit;

    public String getKycLevel() {
        return kycLevel;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public String getSurplusDayLimit() {
        return surplusDayLimit;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public String getSurplusTotalLimit() {
        return surplusTotalLimit;
    }

    public enum KycStatus {
        ;
    }

    public enum ForeignKycStatus {
        ;
    }

    public enum FaceidVerifyStatus {
        ;
    }

    public enum KycVerifyStatus {
        ;
    }
}

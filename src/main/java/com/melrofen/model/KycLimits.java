package com.melrofen.model;

import java.io.Serializable;

public class KycLimits implements Serializable {
    public KycLevel kycLevel;
    /** Coin the PieBank withdrawal limits are counted in. */
    public String coinCode;
    /** Withdrawal limits at this level, in whole units: one withdrawal, a day, in all. */
    public long withdrawLimit;
    public long withdrawDailyLimit;
    public long withdrawTotalLimit;

    public KycLevel getKycLevel() {
        return kycLevel;
    }
}

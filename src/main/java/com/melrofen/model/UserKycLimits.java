package com.melrofen.model;

import java.io.Serializable;

public class UserKycLimits implements Serializable {
    private String currentLimits;

    public String getCurrentLimits() {
        return currentLimits;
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

package com.melrofen.model;

import java.io.Serializable;

public class KycLimits implements Serializable {
    public KycLevel kycLevel;

    public KycLevel getKycLevel() {
        return kycLevel;
    }
}

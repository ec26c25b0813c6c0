package com.melrofen.model;

import java.io.Serializable;

public class UserKycLimits implements Serializable {
    private String currentLimits;

    public String getCurrentLimits() {
        return currentLimits;
    }
}

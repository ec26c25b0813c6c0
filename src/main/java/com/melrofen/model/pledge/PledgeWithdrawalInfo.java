package com.melrofen.model.pledge;

import java.io.Serializable;

public class PledgeWithdrawalInfo implements Serializable {
    private String rate;

    public String getRate() {
        return rate;
    }
}

package com.melrofen.model.pledge;

import java.io.Serializable;

public class PledgeWithdrawalInfo implements Serializable {
    private int rate;

    public int getRate() {
        return rate;
    }
}

package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCCalcPledge implements Serializable {
    private String pledgeAmount;

    public String getPledgeAmount() {
        return pledgeAmount;
    }
}

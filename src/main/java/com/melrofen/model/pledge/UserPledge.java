package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledge implements Serializable {
    public String userPledgeId;
    public String userPledgeType;
    /** In satoshi. */
    public long balanceBtc;
    public String userPledgeTypePrice;
    public double balanceFiat;
}

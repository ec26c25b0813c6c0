package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledge implements Serializable {
    public String userPledgeId;
    public String userPledgeType;
    public String balanceBtc;
    public String userPledgeTypePrice;
    public String balanceFiat;
}

package com.melrofen.model.pledge;

import com.melrofen.model.Currency;

import java.io.Serializable;

public class UserPledge implements Serializable {
    public String userPledgeId;
    public UserPledgeType userPledgeType;
    /** In satoshi. */
    public long balanceBtc;
    public TypePrice userPledgeTypePrice;
    public double balanceFiat;

    /** The price terms of the pledge type; the withdrawal screen reads its currency. */
    public static class TypePrice implements Serializable {
        public Currency currency;
    }
}

package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledgeType implements Serializable {
    public int userPledgeTypeId;
    /** Fee of a BTC withdrawal, in satoshi. */
    public long outFeeBtc;

    /**
     * The pledge types by the server's type id (numbered in this order from 1; VIP OTC is the 3
     * that MyPledgeActivity checks).
     */
    public enum Type {
        OtcAd,
        OtcOrder,
        VipOtc;

        public String getName() {
            return name();
        }

        public int value() {
            return ordinal() + 1;
        }
    }
}

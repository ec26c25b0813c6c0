package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledgeType implements Serializable {
    public String userPledgeTypeId;

    public enum Type {
        OtcAd,
        OtcOrder,
        VipOtc;

        public String getName() {
            return name();
        }

        public String value() {
            return name();
        }
    }
}

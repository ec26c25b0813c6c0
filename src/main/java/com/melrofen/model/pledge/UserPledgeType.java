package com.melrofen.model.pledge;

import java.io.Serializable;

public class UserPledgeType implements Serializable {
    public String userPledgeTypeId;

    public enum Type {
        OtcAd,
        OtcOrder,
        VipOtc;

        private String name;

        public String getName() {
            return name;
        }
    }
}

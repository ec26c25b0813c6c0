/*
 * The user's KYC level, with the levels and pledge flags needed for creating ads, placing orders
 * and VIP.
 */
package com.melrofen.api.result;

import com.melrofen.model.KycLevel;

import java.io.Serializable;

public class UserP2pStatus implements Serializable {
    public KycLevel kycLevel;
    public KycLevel adKycLevelNeeded;  // 创建广告
    public KycLevel orderKycLevelNeeded;  // 下单/支付
    public KycLevel vipKycLevelNeeded;


    public int adPledgeEnough;  // 创建广告
    public int orderPledgeEnough; // 下单/支付
    public int vipPledgeEnough;


    /**
     * A missing level is treated as Level0.
     */
    public KycLevel getKycLevelOrDefault() {
        if (kycLevel == null) {
            return KycLevel.Level0;
        }

        return kycLevel;
    }
}

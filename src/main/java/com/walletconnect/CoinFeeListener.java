/*
 * Receives the fee check started by prepareCoinFee and records on the coin whether its fee can be
 * paid in the coin itself. It then asks MembershipUtil whether resources suffice, using the change
 * address read from the activity at that moment, and sends the answer to a SignatureCheckListener.
 */
package com.walletconnect;

import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.util.membership.MembershipUtil;

public class CoinFeeListener implements FeeCalculator.FeeCallback {
    public final MembershipInfo.PayCoin coin;
    public final MembershipActivity activity;

    public CoinFeeListener(MembershipActivity activity, MembershipInfo.PayCoin payCoin) {
        this.activity = activity;
        this.coin = payCoin;
    }

    @Override
    public void onResult(boolean ok, int result) {
        coin.setSupportCoinFee(ok);
        MembershipUtil.checkResourceSufficient(coin.getCoinCode(), ok,
                MembershipActivity.getChangeAddress(activity), new SignatureCheckListener(this));
    }
}

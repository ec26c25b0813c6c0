/*
 * Takes the resource check's boolean as useDefaultTx and asks MembershipUtil to prepare the
 * payment. The coin, change address and plan type are read from the activity when the answer
 * arrives.
 */
package com.walletconnect;

import com.melrofen.util.membership.MembershipUtil;

public class SignatureCheckListener implements MembershipUtil.BoolResultCallback {
    public final CoinFeeListener feeListener;

    public SignatureCheckListener(CoinFeeListener feeListener) {
        this.feeListener = feeListener;
    }

    @Override
    public void onResult(boolean useDefaultTx) {
        MembershipUtil.payMembership(feeListener.coin,
                MembershipActivity.getChangeAddress(feeListener.activity),
                MembershipActivity.getPlanType(feeListener.activity),
                useDefaultTx,
                new SignatureResultListener(this, useDefaultTx));
    }
}

/*
 * Holds what is needed to sign and send one transfer: the amount, the signing info, and the from
 * and to addresses. Running it asks the activity to check the password. It offers SignTask, which
 * signs locally and broadcasts, and BroadcastTask, which goes through signWithBithd instead.
 */
package com.walletconnect;

import com.melrofen.api.service.TxService;

import java.math.BigInteger;

public class SignAndBroadcastTask implements Runnable {
    public final CashTradeActivity activity;
    public final BigInteger amount;
    public final TxService.TxSigningInfo signingInfo;
    public final String fromAddress;
    public final String toAddress;

    public SignAndBroadcastTask(CashTradeActivity activity, BigInteger amount, TxService.TxSigningInfo signingInfo, String fromAddress, String toAddress) {
        this.activity = activity;
        this.amount = amount;
        this.signingInfo = signingInfo;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
    }

    @Override
    public void run() {
        // checkPasswordThen decides which of the two tasks runs; both read their data from this
        // object.
        CashTradeActivity.checkPasswordThen(activity, new SignTask(this), new BroadcastTask(this));
    }
}

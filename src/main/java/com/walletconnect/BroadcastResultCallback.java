/*
 * Final step of the TRX fee estimate: it takes the fee from the broadcast result and reports it
 * through onReady, together with the signing info and amount held by TxSigningCallback; broadcast
 * errors are passed on as messages.
 */
package com.walletconnect;

import com.melrofen.model.trx.TronTxResInfo;

import java.math.BigInteger;

/**
 * 广播结果回调：获取结果中的费用信息
 */
class BroadcastResultCallback implements TronBroadcaster.BroadcastCallback {
    private final TxSigningCallback outer;

    public BroadcastResultCallback(TxSigningCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean b, TronTxResInfo tronTxResInfo) {
        long allFee = tronTxResInfo.getFee();
        // outer.outer is the AccelerateFeeTask; its callback gets the fee as the third argument,
        // where other chains pass the expiry time.
        outer.outer.callback.onReady(outer.info, outer.amount, BigInteger.valueOf(allFee));
    }

    @Override
    public void error(String err) {
        outer.outer.callback.onError(err);
    }
}

/*
 * Decides after signing whether one transaction can be broadcast with the owner's current
 * bandwidth. It subtracts the signed size, plus the bandwidth tied to the item's amount when
 * delegating bandwidth, from paid plus free bandwidth left. A positive result broadcasts at once.
 * Otherwise the TRX price is fetched and BandwidthCheckCallback continues.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

import java.math.BigInteger;

public class SignAccountCallback implements AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage> {
    public final SignDelegateTask outer;
    public final Protocol$Transaction signedTx;

    public SignAccountCallback(
            SignDelegateTask outer,
            Protocol$Transaction signedTx
    ) {
        this.outer = outer;
        this.signedTx = signedTx;
    }

    @Override
    public void onResult(GrpcAPI$AccountNetMessage accountNet) {

        // Unlike EstimateTxCallback, free bandwidth is added for every resource code. For example,
        // 100 paid, 300 free and a 270-byte transaction leave 130.
        long availableBandwidth =
                (accountNet.getNetLimit() - accountNet.getNetUsed()) +
                        (accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed()) -
                        signedTx.getSerializedSize();
        // Transfer items count as zero amount, so they add no delegated bandwidth.
        BigInteger amount = !outer.resourceTx.isTransfer()? outer.resourceTx.getAmount() : BigInteger.ZERO;

        long netAmount = TrxResourceDelegate.calculateNetAmount(outer.resourceCode, accountNet, amount);

        if (netAmount > 0){
            availableBandwidth -= netAmount;
        }
        Log.i("sign bandwidthConsume", String.valueOf(signedTx.getSerializedSize()));
        // Zero left counts as a shortfall.
        if (availableBandwidth > 0){
            TrxResourceDelegate.startDelegate(
                    outer.index,
                    outer.address,
                    outer.addressBytes,
                    outer.checkBalance,
                    outer.resourceCode,
                    outer.resourceTx,
                    signedTx,
                    outer.resourceTxs,
                    outer.stepCallback
            );
        } else {
            // The paid and free amounts are passed separately; ReturnDelegateTask adds them
            // together later.
            BlockchainInfoFetcher.fetchTrxPrice(Coin.TRX.getCode(),
                    new BandwidthCheckCallback(this,
                            signedTx.getSerializedSize(),
                            accountNet.getNetLimit() - accountNet.getNetUsed(),
                            accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed()));
        }
    }
}

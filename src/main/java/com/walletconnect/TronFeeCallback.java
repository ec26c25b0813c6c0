/*
 * Handles the fee estimate for a built Tron transaction. When hasEnoughStake returns false or
 * skipStakeCheck is set, it goes straight to the fee confirmation. Otherwise TronBroadcaster
 * checks the amount, and TronAmountCheckCallback reads this object's fields to pick a dialog.
 */
package com.walletconnect;

import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

public class TronFeeCallback implements TronBroadcaster.BroadcastCallback {
    public final TronTransactionCallback parent;
    public final boolean isTrx;
    public final String owner;
    public final Protocol$Transaction transaction;
    public final GrpcAPI$AccountNetMessage accountMessage;
    /**
     * Raw transaction bytes from the build step, passed along unchanged to the confirm dialogs.
     */
    public final ByteString extra;

    public TronFeeCallback(TronTransactionCallback parent, boolean isTrx, String owner,
                           Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountMessage,
                           ByteString extra) {
        this.parent = parent;
        this.isTrx = isTrx;
        this.owner = owner;
        this.transaction = transaction;
        this.accountMessage = accountMessage;
        this.extra = extra;
    }

    @Override
    public void onResult(boolean isLimitReached, TronTxResInfo info) {
        // The energy used in the estimate is passed to checkAmount as the maximum energy fee.
        long maxEnergyFee = info.getResourceInfo().getEnergyUsed();

        // isLimitReached is not read here; only hasEnoughStake and skipStakeCheck pick the branch.
        if (!parent.activity.hasEnoughStake(parent.amount, isTrx, info.getFee(), info.getResourceInfo().getBandwidthUsed()) || parent.skipStakeCheck) {
            parent.activity.showTronFeeConfirm(transaction, accountMessage, owner, parent.toAddress, parent.amount, extra, isTrx, info);
        } else {
            TronBroadcaster.checkAmount(
                    owner,
                    info.getTxId(),
                    maxEnergyFee,
                    isTrx,
                    info.getResourceInfo(),
                    new TronAmountCheckCallback(this, info));
        }
    }

    @Override
    public void error(String errorMessage) {
        parent.activity.showTxError(errorMessage);
    }
}

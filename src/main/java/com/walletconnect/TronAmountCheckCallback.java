/*
 * Chooses the dialog that follows the amount check. When the fee, minStake and amount are all
 * positive, it offers a reduced maximum amount if minStake is larger than the fee, or else shows
 * the balance warning. Otherwise it shows the normal fee confirmation with the full estimate.
 */
package com.walletconnect;

import com.melrofen.model.trx.TronTxResInfo;

import java.math.BigInteger;

public class TronAmountCheckCallback implements TronBroadcaster.FeeCheckListener {
    public final TronFeeCallback parent;
    public final TronTxResInfo info;

    public TronAmountCheckCallback(TronFeeCallback parent, TronTxResInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onFee(BigInteger trxFee) {
        if (trxFee != null && trxFee.signum() > 0 && parent.parent.activity.minStake != null && parent.parent.activity.minStake.signum() > 0
                && parent.parent.amount != null && parent.parent.amount.signum() > 0) {
            if (parent.parent.activity.minStake.compareTo(trxFee) > 0) {
                // The suggested amount is minStake minus the fee; for example, minStake 10 and fee
                // 3 give 7.
                parent.parent.activity.showMaxAmountRemind(parent.parent.activity.minStake.subtract(trxFee));
            } else {
                // Only this branch closes the progress dialog, and trxFee fills two argument slots
                // of the warning.
                parent.parent.activity.dismissProgressDialog();
                parent.parent.activity.showTronBalanceWarning(trxFee,
                        parent.transaction,
                        parent.accountMessage,
                        parent.owner, parent.parent.toAddress, trxFee, parent.extra, parent.isTrx, parent.parent.activity.minStake, info.getResourceInfo());
            }
        } else {
            parent.parent.activity.showTronFeeConfirm(parent.transaction,
                    parent.accountMessage,
                    parent.owner, parent.parent.toAddress, parent.parent.amount, parent.extra, parent.isTrx, info);
        }
    }

    @Override
    public void error(String message) {
        parent.parent.activity.showTxError(message);
    }
}

/*
 * Submits a Rosetta-model transaction, routed by chain: Solana coins go through
 * SendTransactionUtil with the current user id and the activity, and all other coins through the
 * RosettaTxUtils singleton. The activity, transaction and addresses come from the
 * RosettaTxRunnable that created it.
 */
package com.walletconnect;

import com.melrofen.model.User;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.solana.SendTransactionUtil;

public class RosettaSendRunnable implements Runnable {
    public final RosettaTxRunnable rosettaTxRunnable;

    public RosettaSendRunnable(RosettaTxRunnable rosettaTxRunnable) {
        this.rosettaTxRunnable = rosettaTxRunnable;
    }

    @Override
    public void run() {
        // Shows the wait dialog and disables sending before submitting, so a second tap cannot
        // start another send.
        rosettaTxRunnable.activity.showDefaultWaitDialog();
        rosettaTxRunnable.activity.setSendEnabled(false);
        if (CoinHelper.isSolanaChain(rosettaTxRunnable.activity.coinCode)) {
            SendTransactionUtil.sendTransaction(rosettaTxRunnable.activity.coinCode, User.getInstance().getUserId(), rosettaTxRunnable.transaction,
                    rosettaTxRunnable.senderAddress, rosettaTxRunnable.recipientAddress,
                    rosettaTxRunnable.activity, SendSingleTxActivity.checkCustomFee(rosettaTxRunnable.activity));
        } else {
            RosettaTxUtils.getInstance().sendTransaction(rosettaTxRunnable.transaction, rosettaTxRunnable.senderAddress,
                    rosettaTxRunnable.recipientAddress, SendSingleTxActivity.checkCustomFee(rosettaTxRunnable.activity));
        }
    }
}

/*
 * Continues an approval once checkAllowance on the host answers. A rejection shows either a
 * membership miner-fee error or a not-enough-ETH message. Going ahead dismisses the dialog and
 * broadcasts the transaction. A custom account broadcasts directly; any other account goes through
 * verification with ApproveSendRunnable and ApproveCancelRunnable as the outcomes.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.membership.MembershipUtil;
import com.walletconnect.WalletManager;

public class CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener implements CoinSwapFragment.AllowanceCallback {

    public final CoinSwapFragment$SwapTxCallback parent;
    /**
     * The approval transaction given to onConfirm, kept here for broadcasting.
     */
    public final Transaction transaction;

    public CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener(CoinSwapFragment$SwapTxCallback swapTxCallback,
            Transaction ctx) {
        parent = swapTxCallback;
        transaction = ctx;
    }

    @Override
    public void onRejected() {
        // All four conditions must hold. A native from-coin, a missing or expired membership, or
        // zero miner-fee times all fall to the plain ETH message.
        if (CoinSwapFragment.getFromCoin(parent.host) != null && !CoinSwapFragment.getFromCoin(parent.host).isNative()
                && CoinSwapFragment.getMembershipInfo(parent.host) != null
                && !CoinSwapFragment.getMembershipInfo(parent.host).isExpired()
                && CoinSwapFragment.getMembershipInfo(parent.host).getMinerFeeTimes() > 0) {
            // The data argument is null for approvals, unlike the swap listener, which passes the
            // hex of the transaction data.
            parent.host.showMinerFeeError(MembershipUtil.SwapTxType.approve, null);
        } else {
            parent.host.showError(Coin.ETH.getSimpleCoincode() + " "
                    + parent.host.getString(R.string.import_key_error_money_not_enough));
        }
    }

    @Override
    public void next() {
        parent.host.dismissDialog();
        // Custom accounts skip verification and call broadcastTx. The verified path uses
        // broadcastTransaction once verification succeeds.
        if (WalletManager.getInstance().isCustomAccount()) {
            parent.host.broadcastTx(transaction, CoinSwapFragment.TransactionType.approve);
        } else {
            parent.host.getActivityResultHandler().verify(
                    new CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener$ApproveSendRunnable(this),
                    new CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener$ApproveCancelRunnable(this));
        }
    }

}

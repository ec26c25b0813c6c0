/*
 * Continues a swap once checkAllowance on the host answers. A rejection shows either a membership
 * miner-fee error or a not-enough-ETH message. Going ahead dismisses the dialog and broadcasts. A
 * custom account broadcasts directly; any other account goes through verification with
 * SwapSendRunnable and SwapCancelRunnable as the outcomes.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.membership.MembershipUtil;
import com.walletconnect.CoinUtils;
import com.walletconnect.WalletManager;

public class CoinSwapFragment$SwapTxListener$SwapTxConfirmListener implements CoinSwapFragment.AllowanceCallback {

    public final CoinSwapFragment$SwapTxListener parent;
    public final Transaction transaction;

    public CoinSwapFragment$SwapTxListener$SwapTxConfirmListener(CoinSwapFragment$SwapTxListener swapTxListener,
            Transaction ctx) {
        parent = swapTxListener;
        transaction = ctx;
    }

    @Override
    public void onRejected() {
        // The same four-way test as for approvals: the coin is non-native, membership is present
        // and not expired, and miner-fee times is above zero.
        if (CoinSwapFragment.getFromCoin(parent.host) != null && !CoinSwapFragment.getFromCoin(parent.host).isNative()
                && CoinSwapFragment.getMembershipInfo(parent.host) != null
                && !CoinSwapFragment.getMembershipInfo(parent.host).isExpired()
                && CoinSwapFragment.getMembershipInfo(parent.host).getMinerFeeTimes() > 0) {
            // Unlike approvals, the swap passes the transaction data as hex to showMinerFeeError.
            String minerHex = CoinUtils.toHexString(transaction.getData());
            parent.host.showMinerFeeError(MembershipUtil.SwapTxType.swap, minerHex);
        } else {
            parent.host.showError(Coin.ETH.getSimpleCoincode() + " "
                    + parent.host.getString(R.string.import_key_error_money_not_enough));
        }
    }

    @Override
    public void next() {
        parent.host.dismissDialog();
        // Custom accounts call broadcastTx with no verification step.
        if (WalletManager.getInstance().isCustomAccount()) {
            parent.host.broadcastTx(transaction, CoinSwapFragment.TransactionType.swap);
        } else {
            parent.host.getActivityResultHandler().verify(
                    new CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapSendRunnable(this),
                    new CoinSwapFragment$SwapTxListener$SwapTxConfirmListener$SwapCancelRunnable(this));
        }
    }

}

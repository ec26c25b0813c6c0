/*
 * Receives the result of building the zero-amount approval started by ApproveRunnable. A built
 * transaction is hex-encoded and passed to startApproveFlow with the runnable's requiredAmount and
 * the miner fee. A failure shows the approve error string.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.util.Utils;
import com.walletconnect.SwapApprovalChecker;
import com.walletconnect.CoinUtils;

public class CoinSwapFragment$ApproveRunnable$ApproveZeroTxCallback
        implements SwapApprovalChecker.ApproveTxCallback {

    public final CoinSwapFragment$ApproveRunnable parent;

    public CoinSwapFragment$ApproveRunnable$ApproveZeroTxCallback(CoinSwapFragment$ApproveRunnable approveRunnable) {
        parent = approveRunnable;
    }

    @Override
    public void onTxBuilt(Transaction tx, CoinTxMinerFee coinTxMinerFee) {
        // requiredAmount is the swap's amount, not the zero amount this transaction approves.
        parent.host.startApproveFlow(parent.requiredAmount, CoinUtils.toHexString(tx.getEncoded()), coinTxMinerFee);
    }

    @Override
    public void error(String error) {
        // With an empty detail only the localized text is shown; otherwise the detail is appended
        // in parentheses.
        if (!Utils.isEmpty(error)) {
            parent.host.showError(parent.host.getString(R.string.swap_input_coin_approved_error) + " (" + error + ")");
        } else {
            parent.host.showError(parent.host.getString(R.string.swap_input_coin_approved_error));
        }
    }
}

/*
 * Routes the result of building an approval transaction back into the host fragment. A built
 * transaction is hex-encoded and passed to startApproveFlow along with its miner fee and the
 * enclosing callback's requiredAmount. A build failure shows a localized error instead.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.util.Utils;
import com.walletconnect.SwapApprovalChecker;
import com.walletconnect.CoinUtils;

public class CoinSwapFragment$ApproveCallback$ApproveTxCallback implements SwapApprovalChecker.ApproveTxCallback {

    public final CoinSwapFragment$ApproveCallback parent;

    public CoinSwapFragment$ApproveCallback$ApproveTxCallback(CoinSwapFragment$ApproveCallback approveCallback) {
        parent = approveCallback;
    }

    @Override
    public void onTxBuilt(Transaction tx, CoinTxMinerFee coinTxMinerFee) {
        parent.host.startApproveFlow(parent.requiredAmount, CoinUtils.toHexString(tx.getEncoded()), coinTxMinerFee);
    }

    @Override
    public void error(String error) {
        // When the reported detail is empty, only the localized message is shown; otherwise the
        // detail follows it in parentheses.
        if (!Utils.isEmpty(error)) {
            parent.host.showError(parent.host.getString(R.string.swap_input_coin_approved_error) + " (" + error + ")");
        } else {
            parent.host.showError(parent.host.getString(R.string.swap_input_coin_approved_error));
        }
    }

}

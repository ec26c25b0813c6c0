/*
 * Handles the confirm or cancel answer from the approval transaction screen. A confirmed
 * transaction with a usable hash goes to checkAllowance on the host, with an
 * ApproveTxConfirmListener deciding what happens next. Cancel clears the busy state and closes the
 * dialog.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.Utils;
import com.walletconnect.TxApproveFragment;
import com.walletconnect.CoinUtils;

public class CoinSwapFragment$SwapTxCallback implements TxApproveFragment.ApproveCallback {
    public final CoinSwapFragment host;

    public CoinSwapFragment$SwapTxCallback(CoinSwapFragment fragment) {
        host = fragment;
    }

    @Override
    public void onConfirm(Transaction tx) {
        // The transaction, its hash and the hex form of that hash must all be present. Otherwise
        // the approve error with the "tx encode hash error" suffix is shown.
        if (tx != null && tx.getHash() != null && !Utils.isEmpty(CoinUtils.toHexString(tx.getHash()))) {
            CoinUtils.toHexString(tx.getEncoded());
            host.checkAllowance(tx, new CoinSwapFragment$SwapTxCallback$ApproveTxConfirmListener(this, tx));
            return;
        }
        host.showError(host.getString(R.string.swap_input_coin_approved_error) + " (tx encode hash error)");
    }

    @Override
    public void cancel() {
        host.setBusyState(false);
        host.dismissDialog();
    }
}

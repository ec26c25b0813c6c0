/*
 * Handles the answer from the swap confirm dialog. A confirmed transaction with a usable hash goes
 * to checkAllowance on the host, with a SwapTxConfirmListener deciding what happens next. Reject
 * clears the busy state and refreshes the rate, while cancel only clears the busy state.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.Utils;
import com.walletconnect.SwapConfirmDialog;
import com.walletconnect.CoinUtils;

public class CoinSwapFragment$SwapTxListener implements SwapConfirmDialog.SwapConfirmListener {
    public final CoinSwapFragment host;

    public CoinSwapFragment$SwapTxListener(CoinSwapFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(Transaction tx) {
        // The transaction, its hash and the hex of the hash must all be present. Otherwise the
        // build error with the "tx encode hash error" suffix is shown.
        if (tx != null && tx.getHash() != null && !Utils.isEmpty(CoinUtils.toHexString(tx.getHash()))) {
            host.checkAllowance(tx, new CoinSwapFragment$SwapTxListener$SwapTxConfirmListener(this, tx));
            return;
        }
        host.showError(host.getString(R.string.swap_tx_build_error) + " (tx encode hash error)");
    }

    @Override
    public void onReject() {
        host.setBusyState(false);
        // Only reject asks for a new rate; cancel leaves the current quote in place.
        host.refreshRate();
    }

    @Override
    public void cancel() {
        host.setBusyState(false);
    }
}

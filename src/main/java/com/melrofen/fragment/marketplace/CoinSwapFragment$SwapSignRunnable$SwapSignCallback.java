/*
 * Listens to the outcome of signing a swap or approve transaction and drives what comes after. A
 * signed result is decoded into an ECDSA signature and set on the runnable's transaction. The
 * progress flow is then closed and the transaction is broadcast and watched. Failure closes the
 * flow and clears the busy state. Closing starts a timeout whose completion leads back to
 * onFailed.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.util.Utils;
import com.walletconnect.CoinUtils;
import com.walletconnect.TxSigningHelper;

public class CoinSwapFragment$SwapSignRunnable$SwapSignCallback implements TxSigningHelper.SignStateListener {

    public final CoinSwapFragment$SwapSignRunnable parent;

    public CoinSwapFragment$SwapSignRunnable$SwapSignCallback(CoinSwapFragment$SwapSignRunnable swapSignRunnable) {
        parent = swapSignRunnable;
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo info, String signedTx) {
        // An empty signature result shows a try-again dialog and leaves the transaction unsigned.
        if (!Utils.isEmpty(signedTx)) {
            try {
                ECKeyEther.ECDSASignature signature = null;
                // Any exception from hex decoding through broadcastAndWatch lands in the catch and
                // shows the sign error dialog.
                signature = signature.fromBytes(CoinUtils.hexToBytes(signedTx));
                parent.transaction.setSignature(signature);
                // The approve flow is non-null here because SwapSignRunnable creates it before it
                // starts signing.
                CoinSwapFragment.getApproveFlow(parent.host).dismiss();
                // The progress message comes from the transaction type, so swap and approve can
                // show different text.
                parent.host.showLoadingWithMessage(parent.type.getBroadcastProgress());
                parent.host.broadcastAndWatch(parent.transaction, parent.type);
            } catch (Exception e) {
                e.printStackTrace();
                parent.host.showErrorDialog(parent.host.getString(R.string.swap_tx_sign_error));
            }
        } else {
            parent.host.showErrorDialog(parent.host.getString(R.string.swap_tx_sign_error_tryagain));
        }
    }

    @Override
    public void onFailed() {
        CoinSwapFragment.getApproveFlow(parent.host).dismiss();
        parent.host.setBusyState(false);
    }

    @Override
    public void onClosed() {
        parent.host.dismissDialog();
        // When the timeout completes, SwapBroadcastCancelCallback calls onFailed, which dismisses
        // the flow and clears the busy state.
        CoinSwapFragment.getApproveFlow(parent.host)
                .startTimeout(new CoinSwapFragment$SwapSignRunnable$SwapSignCallback$SwapBroadcastCancelCallback(this));
    }

}

package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

import java.math.BigInteger;

/**
 * Signing base shared by the exchange and cash-trade screens: signs an unsigned transaction on the
 * connected hardware wallet and hands the signed hex back through onTxSigned.
 */
public abstract class BithdSigningActivity extends BaseDialogActivity {
    /** The device signer of the signing in progress; null when none runs. */
    public TxSigningHelper bithdSigner;

    /**
     * Called with the id given to signWithBithd, the unsigned transaction id, the amount given to
     * signWithBithd (null for a plain order) and the signed hex.
     */
    public abstract void onTxSigned(long orderId, long unsignedTxId, BigInteger amount, String signedTx);

    /** Called with a signed Tron transaction. */
    public abstract void onTronTxSigned(long orderId, Protocol$Transaction transaction, String memo);

    /** Ends a failed or finished submission: progress hidden, submit enabled again. */
    public abstract void resetSubmitState();

    /**
     * Signs signingInfo on the hardware wallet. Without a connected device the connect dialog
     * shows and the submission is reset. isRequest keeps the device session open after signing.
     */
    public void signWithBithd(final Coin coin, final long orderId, final TxService.TxSigningInfo signingInfo,
                              final BigInteger amount, boolean isRequest) {
        if (!HardwareWalletChecker.isConnected()) {
            resetSubmitState();
            if (bithdConnector == null) {
                bithdConnector = new BitHdConnector(this);
            }
            // The user submits again once connected.
            bithdConnector.setListener(null);
            bithdConnector.showAlertDialog();
            return;
        }
        showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
        bithdSigner = new TxSigningHelper(this, new TxSigningHelper.SignStateListener() {
            @Override
            public void onFailed() {
                resetSubmitState();
            }

            @Override
            public void onClosed() {
                // Closing the device dialog before a result ends the submission.
                if (bithdSigner != null) {
                    resetSubmitState();
                }
            }

            @Override
            public void onTxSigned(TxService.TxSigningInfo info, String signedData) {
                bithdSigner = null;
                BithdSigningActivity.this.onTxSigned(orderId, info.unsignedTxId, amount, signedData);
            }
        });
        bithdSigner.signTxWithFlag(signingInfo, coin, isRequest);
    }

    /** Asks to connect the hardware wallet; kept so a second request reuses the dialog. */
    public BitHdConnector bithdConnector;

    /** Runs runnable once the hardware wallet is connected, asking to connect it first when it isn't. */
    public void connectBithd(final Runnable runnable) {
        if (HardwareWalletChecker.isConnected()) {
            runnable.run();
            return;
        }
        if (bithdConnector == null) {
            bithdConnector = new BitHdConnector(this);
        }
        bithdConnector.setListener(new BitHdConnector.ReconnectListener() {
            @Override
            public void onReconnected() {
                runnable.run();
            }
        });
        bithdConnector.showAlertDialog();
    }

    /** Drops the signer of the last device signing. */
    public void resetBithdState() {
        bithdSigner = null;
    }

    /**
     * Shows a failed send or order request. Returns true when the shared API error handling took
     * it; otherwise its message is shown.
     */
    public boolean handleSendError(RetrofitError error) {
        if (ApiErrorHandler.handle(error, this)) {
            return true;
        }
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
        return false;
    }
}

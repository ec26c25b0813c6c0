/*
 * Retries the transaction step using the state stored in a SendTxRunnable. When the request is
 * signable, it signs locally with the saved nonce and the gas price for the wallet's main chain.
 * Otherwise it passes the saved signing info to signAndSend. Both paths use the wrapped runnable's
 * payment method value.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;

public class SendTxRetryRunnable implements Runnable {
    public final SendTxRunnable sendTxRunnable;

    public SendTxRetryRunnable(SendTxRunnable sendTxRunnable) {
        this.sendTxRunnable = sendTxRunnable;
    }

    @Override
    public void run() {
        if (sendTxRunnable.signable) {
            try {
                // The gas price is looked up by the main-chain code derived from the wallet's coin
                // code, not by the coin code itself.
                sendTxRunnable.fragment.signTransaction(sendTxRunnable.amount, sendTxRunnable.signingInfo.getNonce(),
                        sendTxRunnable.signingInfo.getGasPrice(CoinHelper.getMainChainCode(SendCoinFragment.getWalletInfo(sendTxRunnable.fragment).getCoinCode())),
                        sendTxRunnable.paymentMethod.value());
            } catch (AddressInvalidPrivateKeyException e) {
                // On a private key failure, loading is hidden and the buttons are enabled again so
                // the user can retry. The toast appears only when checkPrivateKey returns true for
                // this coin.
                e.printStackTrace();
                sendTxRunnable.fragment.hideLoading();
                sendTxRunnable.fragment.setButtonsEnabled(true);
                if (AddressPrivateKeyUtils.checkPrivateKey(SendCoinFragment.getWalletInfo(sendTxRunnable.fragment).getCoinCode(),
                                sendTxRunnable.fragment)){
                    ToastUtils.showFragmentToast(sendTxRunnable.fragment, sendTxRunnable.fragment.getString(R.string.ethereum_import_private_key_sign_error));
                }
            }
        } else {
            sendTxRunnable.fragment.signAndSend(sendTxRunnable.signingInfo, sendTxRunnable.paymentMethod.value());
        }
    }
}

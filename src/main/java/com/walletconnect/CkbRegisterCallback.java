/*
 * Receives the result of the CKB claim started by CkbAddressCheckCallback. A failure shows a
 * toast; a success shows the exchange wait dialog and places the order with the amount stored in
 * the check callback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.util.Utils;

public class CkbRegisterCallback implements ClaimController.ClaimCallback {

    public CkbRegisterCallback(CkbAddressCheckCallback ckbAddressCheckCallback) {
        this.checkCallback = ckbAddressCheckCallback;
    }

    public final CkbAddressCheckCallback checkCallback;

    @Override
    public void error(String message) {
        // A null or empty message falls back to a generic register-failed string, so the toast
        // never shows blank text.
        if (!Utils.isEmpty(message)) {
            ToastUtils.showMessage(checkCallback.exchangeActivity, message);
        } else {
            ToastUtils.showMessage(checkCallback.exchangeActivity, checkCallback.exchangeActivity.getString(R.string.algo_token_register_failed));
        }
    }

    @Override
    public void success() {
        checkCallback.exchangeActivity.showWaitDialogRes(R.string.exchange_coin_in_exchange_progress_prompt);
        checkCallback.exchangeActivity.createOrderAndSend(checkCallback.amount, false);
    }
}

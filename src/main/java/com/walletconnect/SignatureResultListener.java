/*
 * Ends the preparation chain. On success it closes the wait dialog and passes the signing info,
 * amount, fee and its useDefaultTx to signAndPay, which opens the confirm dialog. On error it
 * shows the message, which also closes the dialog.
 */
package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.util.membership.MembershipUtil;

import java.math.BigInteger;

public class SignatureResultListener implements MembershipUtil.PayCallback {
    public final SignatureCheckListener checkListener;
    public final boolean useDefaultTx;

    public SignatureResultListener(SignatureCheckListener checkListener, boolean useDefaultTx) {
        this.checkListener = checkListener;
        this.useDefaultTx = useDefaultTx;
    }

    @Override
    public void onSuccess(TxService.TxSigningInfo info, BigInteger amount, BigInteger fee) {
        checkListener.feeListener.activity.dismissProgressDialog();
        checkListener.feeListener.activity.signAndPay(info, checkListener.feeListener.coin, amount, fee,
                useDefaultTx);
    }

    @Override
    public void onError(String message) {
        checkListener.feeListener.activity.showError(message);
    }
}

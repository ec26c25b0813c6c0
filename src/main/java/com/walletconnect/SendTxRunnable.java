/*
 * Holds the parameters of one send request and, when run, starts the matching send path on
 * SendCoinFragment. In the USDT flow, a USDT wallet sends at once with loading shown. Any other
 * wallet instead shows a message and queues a SendTxRetryRunnable behind runAfterAuth. The
 * non-USDT flow chooses between amount and alternateAmount for the coin index, then calls sendTx.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.AdPrice;

import java.math.BigInteger;

public class SendTxRunnable implements Runnable {
    public final SendCoinFragment fragment;
    public final BigInteger amount;
    public final BigInteger alternateAmount;
    public final AdPrice.PaymentMethod paymentMethod;
    public final TxService.TxSigningInfo signingInfo;
    public final boolean signable;
    public final boolean altFlag;
    public final int coinIndex;
    public final boolean usdtFlow;

    public SendTxRunnable(SendCoinFragment sendCoinFragment, boolean usdtFlow, BigInteger amount, AdPrice.PaymentMethod paymentMethod, boolean signable, TxService.TxSigningInfo signingInfo, boolean altFlag, int coinIndex, BigInteger alternateAmount) {
        this.fragment = sendCoinFragment;
        this.usdtFlow = usdtFlow;
        this.amount = amount;
        this.paymentMethod = paymentMethod;
        this.signable = signable;
        this.signingInfo = signingInfo;
        this.altFlag = altFlag;
        this.coinIndex = coinIndex;
        this.alternateAmount = alternateAmount;
    }

    @Override
    public void run() {
        if (usdtFlow) {
            if (SendCoinFragment.getWalletInfo(fragment).isUsdt()) {
                fragment.showLoading();
                fragment.sendUsdtTx(true, amount, paymentMethod.value());
            } else {
                fragment.showMessage(R.string.request_usdt_tx_message);
                // This instance is passed in so the retry, which runs after authentication, sees
                // the same amount, signing info and signable flag.
                fragment.runAfterAuth(new SendTxRetryRunnable(this));
            }
        } else {
            fragment.showLoading();
            // shouldUseAltAmount decides by coinIndex which amount is sent, and the other amount
            // is ignored for this send.
            BigInteger sendAmount = SendCoinFragment.shouldUseAltAmount(fragment, coinIndex) ? alternateAmount : amount;
            fragment.sendTx(altFlag, sendAmount, coinIndex, paymentMethod);
        }
    }
}

/*
 * Entry point for paying an exchange order. With the PieBank pay type, it shows the wait dialog
 * and runs the address check, which leads to verification and then to sendPieBankOrder. Any other
 * pay type creates a PieWallet order directly.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.fiattrade.CoinPayType;

import java.math.BigInteger;

public class PieBankSendTask implements Runnable {

    public PieBankSendTask(ExchangeCoinActivity exchangeCoinActivity, BigInteger amount) {
        this.exchangeActivity = exchangeCoinActivity;
        this.amount = amount;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final BigInteger amount;

    @Override
    public void run() {
        if (ExchangeCoinActivity.getPayType(exchangeActivity) == CoinPayType.PieBank) {
            // The wait dialog opens before the check, so it covers both the request path and the
            // fallback path; verification failure dismisses it.
            exchangeActivity.showWaitDialogRes(R.string.exchange_coin_in_exchange_progress_prompt);
            ExchangeCoinActivity.checkAddressThenRun(
                    exchangeActivity,
                    new PieBankRequestTask(this),
                    new PieBankFallbackTask(this));
        } else {
            exchangeActivity.createPieWalletOrder(amount);
        }
    }
}

/*
 * Selects a pay coin once the security check has passed. It first makes sure the wallet has an
 * address for that coin and, if it has none, starts an import through AccountLoginFlow;
 * UserVerifyCallback finishes the selection afterwards.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.melrofen.util.Utils;

public class PayCoinSelectRunnable implements Runnable {

    public final PayCoinSelectListener outer;
    public final AccelerateInfo.PayCoin coin;

    public PayCoinSelectRunnable(PayCoinSelectListener outer, AccelerateInfo.PayCoin coin) {
        this.outer = outer;
        this.coin = coin;
    }

    @Override
    public void run() {
        Coin c = Coin.fromValue(coin.getCode());
        String address = WalletManager.getInstance().getDefaultAddress(c);
        // With no default address for the coin, the address must be imported before selectPayCoin
        // can use it.
        if (Utils.isEmpty(address)) {
            // The flow is created lazily and stored on the activity, so later selections reuse the
            // same instance.
            if (outer.outer.userVerifier == null) {
                outer.outer.userVerifier = new AccountLoginFlow(outer.outer);
            }
            outer.outer.showWaitDialogText(outer.outer.getString(R.string.please_wait));
            // The wait dialog shown above stays open until UserVerifyCallback dismisses it.
            outer.outer.userVerifier.startImport(coin.getCode(), false, new UserVerifyCallback(this));
        } else {
            outer.outer.showWaitDialogText(outer.outer.getString(R.string.please_wait));
            outer.outer.selectPayCoin(coin);
        }
    }
}

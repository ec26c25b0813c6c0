/*
 * Finishes a pay coin selection after the AccountLoginFlow import by closing the wait dialog and
 * selecting the coin.
 */
package com.walletconnect;

import com.melrofen.model.User;

public class UserVerifyCallback implements AccountLoginFlow.ResultListener {

    public final PayCoinSelectRunnable outer;

    public UserVerifyCallback(PayCoinSelectRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, User user) {
        outer.outer.outer.dismissProgressDialog();
        // The coin is selected whatever success and user hold; neither value is checked.
        outer.outer.outer.selectPayCoin(outer.coin);
    }
}

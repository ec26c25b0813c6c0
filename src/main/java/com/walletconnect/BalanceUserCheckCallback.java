/*
 * Receives the user that fetchUser found or logged in for the target coin. When User.isValid
 * accepts that user for the coin, the balance and the user's address go on to
 * fetchSigningInfoAndSign. Otherwise progress closes and an address-check error dialog is shown,
 * which ends the flow.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

import java.math.BigInteger;

public class BalanceUserCheckCallback implements SendFlowController.UserCallback {
    public final BalanceDialogAction action;

    public BalanceUserCheckCallback(BalanceDialogAction action) {
        this.action = action;
    }

    @Override
    public void onResult(User user) {
        if (User.isValid(user, this.action.task.targetCoin)) {
            SendFlowController controller = this.action.task.controller;
            Coin sourceCoin = this.action.task.sourceCoin;
            Coin targetCoin = this.action.task.targetCoin;
            BigInteger balance = this.action.balance;
            controller.fetchSigningInfoAndSign(sourceCoin, targetCoin, balance, user.getAddress());
            return;
        }
        this.action.task.controller.dismissProgress();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.user_address_check_error);
        builder.build().show(this.action.task.controller.activity.getSupportFragmentManager());
    }
}

/*
 * Receives the outcome of the account import that BalanceDialogAction starts for custom accounts.
 * On success it passes the task's source coin, target coin, the confirmed balance and the
 * logged-in user's address to fetchSigningInfoAndSign, which carries on with signing on its own
 * thread. On failure it only closes the progress dialog.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

import java.math.BigInteger;

public class BalanceAuthCallback implements AccountLoginFlow.ResultListener {
    public final BalanceDialogAction action;

    public BalanceAuthCallback(BalanceDialogAction action) {
        this.action = action;
    }

    @Override
    public void onResult(boolean success, User user) {
        if (success) {
            SendFlowController controller = this.action.task.controller;
            Coin sourceCoin = this.action.task.sourceCoin;
            Coin targetCoin = this.action.task.targetCoin;
            BigInteger balance = this.action.balance;
            controller.fetchSigningInfoAndSign(sourceCoin, targetCoin, balance, user.getAddress());
            return;
        }
        this.action.task.controller.dismissProgress();
    }
}

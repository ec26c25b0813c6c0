/*
 * Runs when the user confirms extracting the detected balance. It shows progress and then gets a
 * logged-in user for the target coin: through the account import flow for custom accounts, or
 * through fetchUser otherwise. Each path ends in a callback that holds this action and reads the
 * task and balance back from it.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

import java.math.BigInteger;

public class BalanceDialogAction implements Runnable {
    public final BigInteger balance;
    public final BalanceCheckTask task;

    public BalanceDialogAction(BalanceCheckTask task, BigInteger balance) {
        this.task = task;
        this.balance = balance;
    }

    @Override
    public void run() {
        this.task.controller.showProgress();
        if (WalletManager.getInstance().isCustomAccount()) {
            String coinCode = this.task.targetCoin.code;
            SendFlowController controller = this.task.controller;
            controller.authenticator.startImport(coinCode, false, new BalanceAuthCallback(this));
            return;
        }
        SendFlowController controller = this.task.controller;
        Coin coin = this.task.targetCoin;
        controller.fetchUser(coin, new BalanceUserCheckCallback(this));
    }
}

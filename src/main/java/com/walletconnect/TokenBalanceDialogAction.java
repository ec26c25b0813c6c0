/*
 * Runs when the user confirms extracting the token balance. It shows progress, then gets a
 * logged-in user for the token: through the account import flow, keyed by token code, for custom
 * accounts, or through fetchTokenUserAsync otherwise. The matching callback, TokenAuthCallback or
 * TokenUserCheckCallback, reads the task and balance back from this action.
 */
package com.walletconnect;

import com.melrofen.api.service.TokenService;

import java.math.BigInteger;

public class TokenBalanceDialogAction implements Runnable {

    public final TokenBalanceCheckTask task;
    public final BigInteger balance;

    public TokenBalanceDialogAction(TokenBalanceCheckTask task, BigInteger balance) {
        this.task = task;
        this.balance = balance;
    }

    @Override
    public void run() {
        this.task.controller.showProgress();
        if (WalletManager.getInstance().isCustomAccount()) {
            String code = this.task.tokenInfo.getCode();
            SendFlowController controller = this.task.controller;
            AccountLoginFlow loginFlow = controller.authenticator;
            loginFlow.startImport(code, false, new TokenAuthCallback(this));
            return;
        }
        SendFlowController controller = this.task.controller;
        TokenService.TokenInfo tokenInfo = this.task.tokenInfo;
        TokenUserCheckCallback tokenUserCheckCallback = new TokenUserCheckCallback(this);
        controller.fetchTokenUserAsync(tokenInfo, tokenUserCheckCallback);
    }
}

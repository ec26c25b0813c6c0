/*
 * Receives the outcome of the account import that TokenBalanceDialogAction starts for custom
 * accounts. On success, the base coin, token info, balance and user address go to
 * startTokenSigning, which works on its own thread. Progress is closed whether or not the import
 * succeeded.
 */
package com.walletconnect;

import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

import java.math.BigInteger;

public class TokenAuthCallback implements AccountLoginFlow.ResultListener {

    public final TokenBalanceDialogAction action;

    public TokenAuthCallback(TokenBalanceDialogAction action) {
        this.action = action;
    }

    @Override
    public void onResult(boolean success, User user) {
        if (success) {
            TokenBalanceDialogAction tokenBalanceDialogAction = this.action;
            TokenBalanceCheckTask tokenBalanceCheckTask = tokenBalanceDialogAction.task;
            SendFlowController sendFlowController = tokenBalanceCheckTask.controller;
            Coin currentBase = tokenBalanceCheckTask.coin;
            TokenService.TokenInfo tokenInfo = tokenBalanceCheckTask.tokenInfo;
            BigInteger balance = tokenBalanceDialogAction.balance;
            sendFlowController.startTokenSigning(currentBase, tokenInfo, balance, user.getAddress());
        }
        this.action.task.controller.dismissProgress();
    }
}

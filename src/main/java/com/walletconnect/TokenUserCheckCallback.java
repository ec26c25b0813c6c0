/*
 * Receives the token user from fetchTokenUserAsync and checks it with User.isValid against the
 * coin named by the token code. A valid user's address goes to startTokenSigning with the base
 * coin, token info and balance. An invalid user closes progress and shows the address-check error
 * dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

import java.math.BigInteger;

public class TokenUserCheckCallback implements SendFlowController.UserCallback {
    public final TokenBalanceDialogAction action;

    public TokenUserCheckCallback(TokenBalanceDialogAction action) {
        this.action = action;
    }

    @Override
    public void onResult(User user) {
        if (User.isValid(user, Coin.fromValue(this.action.task.tokenInfo.getCode()))) {
            SendFlowController sendFlowController = this.action.task.controller;
            Coin currentBase = this.action.task.coin;
            TokenService.TokenInfo tokenInfo = this.action.task.tokenInfo;
            BigInteger balance = this.action.balance;
            sendFlowController.startTokenSigning(currentBase, tokenInfo, balance, user.getAddress());
            return;
        }
        this.action.task.controller.dismissProgress();
        ConfirmDialogBuilder.DialogBuilder dialog = ConfirmDialogBuilder.builder();
        dialog.messageRes(R.string.user_address_check_error);
        dialog.build().show(this.action.task.controller.activity.getSupportFragmentManager());
    }
}

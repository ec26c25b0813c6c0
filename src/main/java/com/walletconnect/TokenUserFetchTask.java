/*
 * Runs on a thread from fetchTokenUserAsync. For tokens where CoinHelper.requiresCoinLogin is
 * true, it looks up the user of the coin named by the token code. If no user with an address
 * exists, it logs that coin in with authenticateCoin and continues through TokenUserLoginCallback.
 * Every path, including tokens that need no coin login, ends in fetchUserForToken, which loads or
 * logs in the token user and calls the callback this task was given. Network errors only close
 * progress.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

// Makes sure the token's base coin user is logged in, then loads the token user.
public class TokenUserFetchTask implements Runnable {
    public final TokenService.TokenInfo tokenInfo;
    public final SendFlowController.UserCallback callback;
    public final SendFlowController controller;

    public TokenUserFetchTask(SendFlowController controller, TokenService.TokenInfo tokenInfo, SendFlowController.UserCallback callback) {
        this.controller = controller;
        this.tokenInfo = tokenInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (CoinHelper.requiresCoinLogin(tokenInfo.getCode())) {
                Coin coin = Coin.fromValue(tokenInfo.getCode());
                String coinCode = coin.getCode().toLowerCase();
                UserService userService = ApiClient2.getService(UserService.class);
                // The same pending token from WalletManager is sent with every user lookup in
                // these files.
                String token = WalletManager.getInstance().getPendingToken();
                User user = userService.getUserByCoinEncoded(coinCode, token);
                if (user != null && user.getAddress() != null) {
                    controller.fetchUserForToken(tokenInfo, callback);
                } else {
                    SendFlowController.UserResultCallback innerCallback = new TokenUserLoginCallback(this);
                    controller.authenticateCoin(coin, innerCallback);
                }
            } else {
                controller.fetchUserForToken(tokenInfo, callback);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            controller.dismissProgress();
        }
    }
}

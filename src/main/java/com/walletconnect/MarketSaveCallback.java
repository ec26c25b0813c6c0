/*
 * On success, appends the newly added coin to the saved code list and reports loaded; on failure,
 * shows the error and refreshes the screen.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

public class MarketSaveCallback implements CoinUserLoader.CoinDetailCallback {
    final CheckMarketRunnable check;
    final String savedCodes;

    public MarketSaveCallback(CheckMarketRunnable check, String savedCodes) {
        this.check = check;
        this.savedCodes = savedCodes;
    }

    @Override
    public void onError(RetrofitError e) {
        e.printStackTrace();
        ToastUtils.show(check.resolve.activity, ApiErrorParser.getErrorMessage(e));
        // onError never calls the MarketCallback, so on this path the caller receives neither
        // onLoaded nor onEmpty.
        check.resolve.activity.dismissProgressDialog();
        BaseExchangeActivity.refreshView(check.resolve.activity);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(User user) {
        String codes = savedCodes;
        if (codes.length() > 0)
            codes += "," + check.code;
        else
            codes = check.code;

        // 存入币种代号
        Coin coin = Coin.fromValue(check.code);
        // Also records the coin's own code when it differs from the upper-cased input and is not
        // yet in the string; e.g. saved "btc" plus input "abc" mapping to "XYZ" gives
        // "btc,abc,XYZ". contains is a plain substring test.
        if (coin != null && !coin.code.equals(check.code.toUpperCase()) && !codes.contains(coin.code)) {
            codes += "," + coin.code;
        }

        BaseExchangeActivity.getPrefsForWrite(check.resolve.activity).edit().savedCoinCodes().put(codes).apply();
        check.resolve.callback.onLoaded(user);
    }
}

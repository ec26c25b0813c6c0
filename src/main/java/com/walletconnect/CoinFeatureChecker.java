package com.walletconnect;

import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Switching coins on the cold wallet: a coin of SUPPORTED_COINS whose address is already known
 * switches at once; otherwise its address is logged in and bound to the current wallet first, as
 * the coin screen does for the app's own wallet.
 */
public class CoinFeatureChecker {
    /** The Bitcoin family coins the cold wallet signs (upper-case codes). */
    public static final Set<String> SUPPORTED_COINS = new HashSet<String>(Arrays.asList("BTC", "BCC", "BCH", "LTC", "DOGE", "DASH"));

    public final BaseDialogActivity activity;
    public AccountLoginFlow loginFlow;

    public interface FeatureCheckCallback {
        void onChecked(boolean isSuccess);
    }

    public CoinFeatureChecker(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public void check(CoinDetail coinDetail, FeatureCheckCallback callback) {
        if (coinDetail == null || !SUPPORTED_COINS.contains(coinDetail.getCode().toUpperCase())) {
            callback.onChecked(false);
            return;
        }
        if (CoinRegistry2.hasAddress(coinDetail.getCode())) {
            callback.onChecked(true);
            return;
        }
        final String coinCode = coinDetail.getCode();
        final FeatureCheckCallback resultCallback = callback;
        if (loginFlow == null) {
            loginFlow = new AccountLoginFlow(activity);
        }
        loginFlow.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean success, User user) {
                if (success) {
                    CoinRegistry2.getInstance().save(coinCode, user, WalletManager.getInstance().getCurrentName());
                }
                loginFlow.dismissLoading();
                resultCallback.onChecked(success);
            }
        });
    }
}

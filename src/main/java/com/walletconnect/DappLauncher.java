package com.walletconnect;

import android.app.Activity;

import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.model.User;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.util.Utils;

/**
 * Opens a dapp (or a tool page run as one) in the app's browser, on the dapp's own coin. When that
 * coin signs in coin by coin and the caller gave its AccountLoginFlow, the coin's account is
 * signed in first and the browser opens only on success; without a flow it opens at once.
 */
public class DappLauncher {
    private static DappLauncher instance;

    public static synchronized DappLauncher getInstance() {
        if (instance == null) {
            instance = new DappLauncher();
        }
        return instance;
    }

    public void open(Activity activity, Dapp dapp, AccountLoginFlow loginFlow) {
        open(activity, dapp, true, loginFlow);
    }

    public void openDapp(Activity activity, Dapp dapp, AccountLoginFlow loginFlow) {
        open(activity, dapp, true, loginFlow);
    }

    /** isDappUrl false opens the page as a plain web page rather than as a dapp. */
    public void open(final Activity activity, final Dapp dapp, final boolean isDappUrl, AccountLoginFlow loginFlow) {
        if (activity == null || dapp == null) {
            return;
        }
        String coinCode = dapp.getCoinCode();
        if (loginFlow != null && !Utils.isEmpty(coinCode) && CoinHelper.requiresCoinLogin(coinCode)) {
            loginFlow.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
                @Override
                public void onResult(boolean success, User user) {
                    if (success) {
                        start(activity, dapp, isDappUrl);
                    }
                }
            });
        } else {
            start(activity, dapp, isDappUrl);
        }
    }

    private void start(Activity activity, Dapp dapp, boolean isDappUrl) {
        BPWebActivity_.BPWebIntentBuilder builder = BPWebActivity_.intentBuilder(activity)
                .dapp(dapp)
                .webUrl(dapp.getUrl())
                .titleStr(dapp.getName())
                .dappUrl(isDappUrl);
        if (!Utils.isEmpty(dapp.getCoinCode())) {
            builder.coinCode(dapp.getCoinCode());
        }
        if (!Utils.isEmpty(dapp.getIconUrl())) {
            builder.iconUrl(dapp.getIconUrl());
        }
        builder.start();
    }
}

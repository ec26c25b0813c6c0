package com.walletconnect;

import android.content.Intent;

import com.melrofen.model.User;

/**
 * Switching the coin screen to a coin that needs authorisation (CoinHelper.requiresAuth /
 * requiresPermission): the PIN is checked first, then, if the coin has no address yet, its
 * address is logged in; only then does the switch go ahead.
 */
public class CoinAuthHelper {
    public final BaseDialogActivity activity;
    public final String coinCode;
    public final ActivityResultHelper pinCheck;
    public AccountLoginFlow loginFlow;

    public CoinAuthHelper(BaseDialogActivity activity, String coinCode) {
        this.activity = activity;
        this.coinCode = coinCode;
        this.pinCheck = new ActivityResultHelper(activity);
    }

    public void authorize(final Runnable onAuthorized) {
        pinCheck.authorize(new Runnable() {
            @Override
            public void run() {
                if (CoinUserStore.hasAddress(coinCode)) {
                    onAuthorized.run();
                    return;
                }
                loginFlow = new AccountLoginFlow(activity);
                loginFlow.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
                    @Override
                    public void onResult(boolean success, User user) {
                        if (success) {
                            onAuthorized.run();
                        } else {
                            ToastUtils.showShort(activity, com.melrofen.R.string.address_type_switch_failure_tips);
                        }
                    }
                });
            }
        }, null);
    }

    /** The PIN screen's result, then the login flow's; true when one of them took it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pinCheck.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        return loginFlow != null && loginFlow.onActivityResult(requestCode, resultCode, data);
    }
}

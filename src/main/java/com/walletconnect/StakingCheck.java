package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

/**
 * Checked before a staking screen opens: the coin's account must be known to the server (its user
 * loads and has an address), since staking reads its delegations from there. The user is fetched
 * on a worker thread and the answer is given on the main thread.
 */
public class StakingCheck {
    public interface Callback {
        void onResult(boolean result);
    }

    private static StakingCheck instance;

    public final String coinCode;

    protected StakingCheck(String coinCode) {
        this.coinCode = coinCode;
    }

    /** The Cosmos (ATOM) check. */
    public static synchronized StakingCheck getInstance() {
        if (instance == null) {
            instance = new StakingCheck(Coin.ATOM.getCode());
        }
        return instance;
    }

    public void check(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result;
                try {
                    User user = ApiClient2.getService(UserService.class).getUser(Coin.fromValue(coinCode).getCoinPathUrl(), WalletManager.getInstance().getPendingToken());
                    result = user != null && !Utils.isEmpty(user.getAddress());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    result = false;
                }
                final boolean ok = result;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(ok);
                    }
                });
            }
        }).start();
    }
}

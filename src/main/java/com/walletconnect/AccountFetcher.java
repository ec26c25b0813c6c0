/*
 * Fetches an account's balance or account info on a background thread and reports the result
 * through one of two callback interfaces. The node endpoint for the address comes from
 * NodeLatencyChecker before the thread starts. A RetrofitError is printed and then reported as a
 * zero balance or a null info, so the caller hears back on that failure too. Callbacks run on the
 * worker thread, not on the thread that called the fetch method.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.cosmosnetwork.model.Account;

import java.math.BigInteger;

public class AccountFetcher {
    public static void fetchBalance(String address, String denom, BalanceCallback callback) {
        // The endpoint is resolved on the calling thread, so the request goes to the node chosen
        // at call time.
        String endpoint = NodeLatencyChecker.getInstance().getNodeUrl(address);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountFetcher.BalanceCallback callback1 = callback;
                    Account.AccountBalance received = ApiClient2.getService(AccountApi.class).getBalance(address, endpoint);
                    if (callback1 != null) {
                        BigInteger balance = received.getAmount(address, denom);
                        callback.onBalance(balance);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onBalance(BigInteger.ZERO);
                    }
                }
            }
        }).start();
    }

    public static void fetchAccountInfo(String address, AccountInfoCallback callback) {
        String endpoint = NodeLatencyChecker.getInstance().getNodeUrl(address);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Account.AccountInfo info;
                    // Atom addresses go through getAccount and unwrap its info, with a null
                    // account giving null info; other addresses ask for the info directly.
                    if (CoinHelper.isAtom(address)) {
                        Account account = ApiClient2.getService(AccountApi.class).getAccount(address, endpoint);
                        info = account != null ? account.getInfo() : null;
                    } else {
                        info = ApiClient2.getService(AccountApi.class).getAccountInfo(address, endpoint);
                    }
                    callback.onAccountInfo(info);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onAccountInfo(null);
                }
            }
        }).start();

    }

    public interface BalanceCallback {
        void onBalance(BigInteger amount);
    }

    public interface AccountInfoCallback {
        void onAccountInfo(Account.AccountInfo accountInfo);
    }
}

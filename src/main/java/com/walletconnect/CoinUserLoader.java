package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;

import java.math.BigInteger;

/**
 * Asynchronous look-ups of the wallet's server account for one coin ({coin}/user with the pending
 * token): the request runs on a worker thread and the answer is delivered on the main thread.
 */
public class CoinUserLoader {
    private static final CoinUserLoader INSTANCE = new CoinUserLoader();

    public static CoinUserLoader getInstance() {
        return INSTANCE;
    }

    /** The account of a coin: onStart, then onSuccess, onEmpty (no account) or onError, then onComplete. */
    public interface CoinDetailCallback {
        default void onStart() {
        }

        void onSuccess(User user);

        void onError(RetrofitError error);

        default void onEmpty() {
        }

        default void onComplete() {
        }
    }

    /** The account, or null with the server's message when it can't be had. */
    public interface UserCallback {
        void onResult(User user, String errorMessage);
    }

    /** The coin balance of the account (zero when it can't be had). */
    public interface BalanceListener {
        void onBalance(BigInteger balance);
    }

    /** The account of the coin as the server holds it for this wallet. */
    public void loadUser(final String coinCode, final CoinDetailCallback callback) {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                User user = null;
                RetrofitError error = null;
                try {
                    user = requestUser(coinCode);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    error = e;
                }
                final User result = user;
                final RetrofitError failure = error;
                MainHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(failure);
                        } else if (result == null) {
                            callback.onEmpty();
                        } else {
                            callback.onSuccess(result);
                        }
                        callback.onComplete();
                    }
                });
            }
        }).start();
    }

    public void fetchCoinDetail(String coinCode, CoinDetailCallback callback) {
        loadUser(coinCode, callback);
    }

    public void refreshUser(String coinCode, CoinDetailCallback callback) {
        loadUser(coinCode, callback);
    }

    /** Checks the coin's account on the server (it is set up there on first look-up). */
    public void checkCoin(String coinCode, CoinDetailCallback callback) {
        loadUser(coinCode, callback);
    }

    /** Adds the coin to the wallet's server account by looking its account up. */
    public void addCoin(String coinCode, CoinDetailCallback callback) {
        loadUser(coinCode, callback);
    }

    public void fetchUserByAddress(final String coinCode, final UserCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                User user = null;
                String message = null;
                try {
                    user = requestUser(coinCode);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    message = ApiErrorParser.getErrorMessage(e);
                }
                final User result = user;
                final String errorMessage = message;
                MainHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, errorMessage);
                    }
                });
            }
        }).start();
    }

    public void getBalance(final String coinCode, final BalanceListener listener) {
        fetchUserByAddress(coinCode, new UserCallback() {
            @Override
            public void onResult(User user, String errorMessage) {
                BigInteger balance = user == null ? null : user.getBalance();
                listener.onBalance(balance == null ? BigInteger.ZERO : balance);
            }
        });
    }

    User requestUser(String coinCode) {
        return ApiClient2.getService(UserService.class)
                .getUser(CoinHelper.getCodePrefix(coinCode.toLowerCase()), WalletManager.getInstance().getPendingToken());
    }
}

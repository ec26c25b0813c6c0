/*
 * Fetches EOS account or token balances from EOSService and reports them through BalanceCallback,
 * starting a new background thread for each call. loadBalance and loadAssetBalance query with the
 * account name of the account selected for the coin code in CoinRegistry; loadTokenBalance queries
 * with the given asset id. A null coin code is replaced by defaultCoinCode, and a zero or negative
 * result is reported as zero. Callbacks run on the worker thread, or on the caller's thread when a
 * load is refused early. A lazily created shared instance separately holds a CoinDetail.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.math.BigInteger;

public class EosBalanceLoader {

    /**
     * onError receives null when a load is refused before any request, or the RetrofitError when
     * the request fails.
     */
    public interface BalanceCallback {
        void onError(RetrofitError error);
        void onBalance(BigInteger balance, String coinCode);
    }

    public static EosBalanceLoader instance;
    /**
     * Used in place of a null coin code by all three loaders.
     */
    public static String defaultCoinCode = "eos-eos";
    /**
     * Read and written only through the instance accessors; the static loaders do not touch it.
     */
    public CoinDetail coinDetail;

    public static void loadBalance(String coinCode, BalanceCallback callback) {
        String tokenId = null;
        // Without a selected account for the code, a callback is told of an error and nothing loads.
        if (CoinRegistry.hasSelectedAccount(coinCode)) {
            tokenId = CoinRegistry.getSelectedAccount(coinCode).getAccountName();
        } else {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        if (coinCode == null) {
            coinCode = defaultCoinCode;
        }
        // coinCode may be reassigned above, so final copies are needed for the anonymous Runnable
        // to capture the values.
        final String code = coinCode;
        final String token = tokenId;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts at zero so a non-positive result, such as -5, is reported as 0.
                BigInteger balance = BigInteger.ZERO;
                try {
                    // Blocking call made on the worker thread, with the selected account's name as
                    // the queried id.
                    BigInteger resultBalance = ApiClient2.getService(EOSService.class).getAccountBalance(code, token);
                    if (resultBalance.signum() > 0) {
                        balance = resultBalance;
                    }
                    if (callback != null) {
                        callback.onBalance(balance, code);
                    }
                } catch (RetrofitError e) {
                    // Only RetrofitError is caught here; any other exception ends the thread
                    // without a callback.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * EOS 代币余额查询
     */
    public static void loadTokenBalance(String coinCode, String assetId, BalanceCallback callback) {
        if (coinCode == null) {
            coinCode = defaultCoinCode;
        }
        String tokenId = assetId;
        // An empty asset id refuses the load with onError(null) before any thread starts.
        if (Utils.isEmpty(tokenId)) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        final String code = coinCode;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BigInteger balance = BigInteger.ZERO;
                try {
                    // The same request as in loadBalance, but queried with the asset id instead of
                    // an account name.
                    BigInteger resultBalance = ApiClient2.getService(EOSService.class).getAccountBalance(code, tokenId);
                    if (resultBalance.signum() > 0) {
                        balance = resultBalance;
                    }
                    if (callback != null) {
                        callback.onBalance(balance, code);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
        thread.start();
    }


    public static void loadAssetBalance(String coinCode, BalanceCallback callback) {
        String tokenId = null;
        if (CoinRegistry.hasSelectedAccount(coinCode)) {
            tokenId = CoinRegistry.getSelectedAccount(coinCode).getAccountName();
        } else {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        if (coinCode == null) {
            coinCode = defaultCoinCode;
        }

        final String code = coinCode;
        final String token = tokenId;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BigInteger balance = BigInteger.ZERO;
                try {
                    // Differs from loadBalance only in calling getAccountBalanceRaw.
                    BigInteger resultBalance = ApiClient2.getService(EOSService.class).getAccountBalanceRaw(code, token);
                    if (resultBalance.signum() > 0) {
                        balance = resultBalance;
                    }
                    if (callback != null) {
                        callback.onBalance(balance, code);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
        thread.start();
    }

    public static EosBalanceLoader getInstance() {
        // Created on the first call and returned on every later call.
        if (instance == null) {
            instance = new EosBalanceLoader();
        }
        return instance;
    }

    public String getCoinCode() {
        // Returns an empty string rather than null when there is no detail or its code is empty.
        if (coinDetail != null && !Utils.isEmpty(coinDetail.getCode()))
            return coinDetail.getCode();
        return "";
    }

    public CoinDetail getCoinDetail() {
        return coinDetail;
    }

    public void setCoinDetail(CoinDetail coinDetail) {
        this.coinDetail = coinDetail;
    }
}

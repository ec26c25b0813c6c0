package com.walletconnect;

import android.content.Context;

import com.melrofen.api.service.UserService;
import com.melrofen.model.CoinMinerFee;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;

/**
 * Knows which coins can pay their network fee in the coin itself (a token paying its own fee, or
 * the gas package) instead of the chain's main coin. The list comes from the server once
 * (UserService.getTokenMinerFeeSupport) and is kept for the session; the send, trade and payment
 * screens ask it whether to show the fee-coin switch. Each check also refreshes which of those
 * coins have the token fee suspended for now (TokenFeeSuspendedConfigure).
 */
public class FeeCalculator {
    /** supported: the coin can pay its fee in itself; feeType: the server's fee type of the coin. */
    public interface FeeCallback {
        void onResult(boolean supported, int feeType);
    }

    public interface TokenFeeCallback extends FeeCallback {
    }

    public interface ResultCallback extends FeeCallback {
    }

    public interface GasPackageCallback extends FeeCallback {
    }

    private static FeeCalculator instance;

    private volatile CoinMinerFee supportedCoins;

    public static synchronized FeeCalculator getInstance() {
        if (instance == null) {
            instance = new FeeCalculator();
        }
        return instance;
    }

    /** The cached entry of the coin, or null when the coin is not listed (or nothing was loaded yet). */
    private CoinMinerFee.Coin find(String coinCode) {
        CoinMinerFee fee = supportedCoins;
        if (fee == null || fee.getCoins() == null || coinCode == null) {
            return null;
        }
        for (CoinMinerFee.Coin coin : fee.getCoins()) {
            if (coinCode.equalsIgnoreCase(coin.getCoinCode())) {
                return coin;
            }
        }
        return null;
    }

    public boolean supportsTokenFee(String coinCode) {
        return find(coinCode) != null;
    }

    public boolean supportsTokenFee(CoinMinerFee.Coin coin) {
        return coin != null && supportsTokenFee(coin.getCoinCode());
    }

    public void checkTokenFee(Context context, CoinMinerFee.Coin coin, FeeCallback callback) {
        checkTokenFee(context, coin.getCoinCode(), callback);
    }

    /** Loads the list when needed (off the main thread) and answers on the main thread. */
    public void checkTokenFee(Context context, final String coinCode, final FeeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (supportedCoins == null) {
                    try {
                        supportedCoins = ApiClient2.getService(UserService.class).getTokenMinerFeeSupport();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    TokenFeeSuspendedConfigure.getInstance().load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CoinMinerFee.Coin coin = find(coinCode);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(coin != null, coin != null ? coin.getFeeType() : 0);
                    }
                });
            }
        }).start();
    }
}

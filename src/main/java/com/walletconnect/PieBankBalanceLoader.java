package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GuaranteeService;
import com.melrofen.model.CoinAssetsBalance;

import java.math.BigInteger;
import java.util.List;

/**
 * Reads the available PieBank (exchange account) balance of one coin, in its smallest unit. The
 * request runs on its own thread; the callback hears on the main thread: onStart first, then
 * onBalance, or onFailure when the request fails.
 */
public class PieBankBalanceLoader {

    public interface Callback {
        void onStart();

        void onFailure();

        void onBalance(BigInteger amount);
    }

    private static final PieBankBalanceLoader INSTANCE = new PieBankBalanceLoader();

    public static PieBankBalanceLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String coinCode, final Callback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                BigInteger amount = null;
                try {
                    List<CoinAssetsBalance> assets = ApiClient2.getService(GuaranteeService.class).getAssets(1);
                    amount = BigInteger.ZERO;
                    if (assets != null) {
                        for (CoinAssetsBalance asset : assets) {
                            if (coinCode != null && coinCode.equalsIgnoreCase(asset.getCoinCode()) && asset.getAvailable() != null) {
                                amount = asset.getAvailable();
                                break;
                            }
                        }
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                final BigInteger result = amount;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onBalance(result);
                        }
                    }
                });
            }
        }).start();
    }
}

package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.Currency;
import com.melrofen.model.swap.Coin;

/** Fetches the fiat prices of the two swap coins in a currency; answers on the main thread. */
public class SwapCoinPriceLoader {
    public interface Callback {
        void onFailed();

        void onPrices(Coin from, double fromPrice, Coin to, double toPrice, Currency currency);
    }

    public static void loadPrices(final Coin from, final Coin to, final Currency currency, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EthereumService service = ApiClient2.getService(EthereumService.class);
                    final PriceService.PriceResult fromPrice = service.getSwapTokenPrice(from.getChainId(), from.getContractAddress(), currency.currencyCode());
                    final PriceService.PriceResult toPrice = service.getSwapTokenPrice(to.getChainId(), to.getContractAddress(), currency.currencyCode());
                    if (fromPrice == null || toPrice == null) {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                        return;
                    }
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPrices(from, fromPrice.getPrice(), to, toPrice.getPrice(), currency);
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        }).start();
    }
}

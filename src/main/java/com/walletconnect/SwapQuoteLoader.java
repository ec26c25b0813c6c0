package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.swap.Coin;
import com.melrofen.model.swap.SwapRateQuery;
import com.melrofen.model.swap.SwapRateResult;

/** Asks the server for swap quotes; the answers arrive on the main thread. */
public class SwapQuoteLoader {
    public interface Callback {
        /** The quote failed: the server's message and error code (0 when there is none). */
        void onError(String msg, int code);

        void onQuote(SwapRateResult result, SwapRateQuery query);
    }

    public static SwapQuoteLoader instance;

    public static synchronized SwapQuoteLoader getInstance() {
        if (instance == null) {
            instance = new SwapQuoteLoader();
        }
        return instance;
    }

    /** Quotes amount of from in to (exactInput) or of to in from; slippage null is automatic. */
    public void requestQuote(final Coin from, final Coin to, final String amount, final boolean exactInput, final String slippage,
                  final String address, final Callback callback) {
        final SwapRateQuery query = new SwapRateQuery(from, to, amount, exactInput, slippage, address);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final SwapRateResult result = ApiClient2.getService(EthereumService.class).getSwapRate(from.getChainId(),
                            from.getContractAddress(), to.getContractAddress(), amount, exactInput, slippage, address);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onQuote(result, query);
                        }
                    });
                } catch (RetrofitError error) {
                    ApiError apiError = null;
                    try {
                        apiError = error.getBodyAs(ApiError.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    final String message = apiError != null && apiError.hasMessage() ? apiError.getMessage() : error.getMessage();
                    final int code = apiError != null ? apiError.getCode() : 0;
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(message, code);
                        }
                    });
                }
            }
        }).start();
    }
}

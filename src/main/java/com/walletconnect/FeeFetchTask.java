/*
 * Fetches the miner fee and the coin's price in the current currency, then posts a FeeUiTask to
 * the activity's UI thread. FeeUiTask builds the fee dialog from this task's fields. The
 * constructor's values stay unchanged and are read later by FeeUiTask and the dialog actions,
 * which report back through callback.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;

/**
 * Runnable that fetches miner fee and price data, then constructs and shows the
 * fee confirmation dialog on the UI thread.
 */
public class FeeFetchTask implements Runnable {
    public final BaseDialogActivity activity;
    public final TxService.TxSigningInfo signingInfo;
    public final String coinCode;
    public final long fromAddress;
    public final String gasLimit;
    public final String fee;
    public final String simpleSymbol;
    public final String sender;
    public final CoinAddressChecker.TxSigningCallback callback;

    public FeeFetchTask(String coinCode, BaseDialogActivity activity,
                 TxService.TxSigningInfo signingInfo, long fromAddress,
                 String gasLimit, String fee, String simpleSymbol,
                 String sender, CoinAddressChecker.TxSigningCallback callback) {
        this.coinCode = coinCode;
        this.activity = activity;
        this.signingInfo = signingInfo;
        this.fromAddress = fromAddress;
        this.gasLimit = gasLimit;
        this.fee = fee;
        this.simpleSymbol = simpleSymbol;
        this.sender = sender;
        this.callback = callback;
    }

    public void run() {
        try {
            // Both services take the code that Coin.fromValue maps coinCode to. A RetrofitError
            // from either call goes to callback.onFailure.
            CoinTxMinerFee minerFee =
                ApiClient2.getService(TxService.class)
                    .getMinerFee(Coin.fromValue(coinCode).getCode(), false);
            PriceService.PriceResult price =
                ApiClient2.getService(PriceService.class)
                    .getPrice(Coin.fromValue(coinCode).getCode() + "/",
                              Currency.currentCurrency().currencyCode());
            // A null price still posts the dialog, which then uses 0.0. A null miner fee posts
            // nothing and leaves the callback uncalled.
            if (minerFee != null) {
                activity.runOnUiThread(new FeeUiTask(this, price, minerFee));
            }
        } catch (RetrofitError e) {
            callback.onFailure(e);
        }
    }
}

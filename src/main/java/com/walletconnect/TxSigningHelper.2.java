package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.api.service.TxService;
import com.melrofen.util.Utils;

/**
 * Runs the transaction signing info request and the fee confirmation flow
 * on background threads, reporting results through a callback.
 */
public class TxSigningHelper {

    /**
     * The two strings in onError depend on the source. They are a code and message from a nested
     * error, the caller's amount and tas, or gas limit and price from the fee dialog.
     */
    public interface TxSigningCallback {
        void onSuccess(TxService.TxSigningInfo signingInfo);
        void onFailure(RetrofitError error);
        void onError(String gasLimit, String gasPrice);
    }

    /**
     * Requests the transaction signing info on a background thread.
     * On a known create error the callback's onError is used, otherwise onFailure.
     */
    public static void signTransaction(String coinCode, String to, String memo,
                                       String amount, String tas, String to2,
                                       Boolean showDialog, Boolean confirmSend,
                                       TxSigningCallback callback) {
        // Every callback method is invoked on this background thread, not on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An empty or "0" tas or amount is sent as null, and the flag after to2 is
                    // true when either is empty or "0". The last flag is true only when showDialog
                    // is set and both are non-empty.
                    TxService.TxSigningInfo signingInfo =
                        ApiClient2.getService(TxService.class)
                            .createSigningInfo(
                                CoinUtils2.appendSlashUnlessBtc(coinCode),
                                CoinAddressChecker.getStoredAddress(coinCode),
                                to, memo,
                                !Utils.isEmpty(tas) && !tas.equals("0") ? tas : null,
                                !Utils.isEmpty(amount) && !amount.equals("0") ? amount : null,
                                to2, Utils.isEmpty(amount) || amount.equals("0") ||
                                     Utils.isEmpty(tas) || tas.equals("0"),
                                Boolean.valueOf(true),
                                Boolean.valueOf(showDialog && !Utils.isEmpty(tas) && !Utils.isEmpty(amount)));
                    callback.onSuccess(signingInfo);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Try to parse the error body as CreateError
                    try {
                        // The error body is parsed only when confirmSend is set. Otherwise every
                        // RetrofitError goes to onFailure.
                        if (confirmSend) {
                            RenRenBitExchangeService.CreateError err =
                                (RenRenBitExchangeService.CreateError) e.getBodyAs(RenRenBitExchangeService.CreateError.class);
                            if (err != null) {
                                int code = err.getCode().intValue();
                                String errMsg = err.getMessage();
                                // Code 10568 carries a JSON-encoded CreateExtraError in its
                                // message, whose code and text go to onError. Any other code
                                // echoes amount and tas back.
                                if (code == 10568 && errMsg != null) {
                                    // Parse the nested error
                                    RenRenBitExchangeService.CreateExtraError extraError =
                                        ApiClient2.gson.fromJson(
                                            errMsg, RenRenBitExchangeService.CreateExtraError.class);
                                    callback.onError(extraError.getErrorCode(), extraError.getErrorMessage());
                                } else {
                                    callback.onError(amount, tas);
                                }
                            } else {
                                callback.onFailure(e);
                            }
                        } else {
                            callback.onFailure(e);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        callback.onFailure(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches miner fee and price on a background thread, then builds and shows
     * the fee confirmation dialog with its callbacks wired.
     */
    public static void fetchFeeAndShowDialog(
            TxService.TxSigningInfo existingSigningInfo,
            BaseActivity activity, String coinCode, String simpleSymbol,
            String sender, long fromAddress, String gasLimit, String fee,
            TxSigningCallback callback) {

        FeeFetchTask task = new FeeFetchTask(
            coinCode, activity, existingSigningInfo,
            fromAddress, gasLimit, fee, simpleSymbol, sender, callback);
        new Thread(task).start();
    }

}

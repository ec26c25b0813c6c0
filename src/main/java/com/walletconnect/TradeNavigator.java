/*
 * Opens the trading screens after loading the configuration each one needs, showing a shared
 * loading dialog while that data arrives. Most open methods load on a new background thread or
 * through a loader with callbacks. They then go back through MainHandler to dismiss the dialog and
 * start the activity only if the data arrived. The single static loadingDialog is shared by every
 * caller, and all show and dismiss calls are posted to MainHandler rather than made directly.
 * Fiat, OKU and pure trade first require isMelrofenCurrent and otherwise only show a toast.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.activity.MyInstantTradeOrdersActivity_;
import com.melrofen.activity.cashtrade.CashTradeActivity_;
import com.melrofen.activity.exchange.ExchangeCoinActivity_;
import com.melrofen.activity.fiattrade.FiatTradeActivity_;
import com.melrofen.activity.okutrade.OKUTradeActivity_;
import com.melrofen.activity.puretrade.PureTradeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InstantCoins;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.puretrade.PureTradeCoins;
import com.melrofen.model.systemconfigure.ExInstantCoinsConfigure;
import com.melrofen.model.systemconfigure.InstantCoinsConfigure;
import com.melrofen.model.systemconfigure.PureTradeCoinsConfigure;
import com.melrofen.util.ConfigureApiUtil;
import com.melrofen.util.Utils;

import java.util.List;

public class TradeNavigator {


    /**
     * One dialog shared by all activities. While it is added, further show requests are ignored,
     * even when they come from a different activity.
     */
    public static LoadingDialog loadingDialog;

    static {
        // Builds the dialog once, when the class loads, with the please-wait message.
        // showLoadingIfNeeded rebuilds it the same way if setLoadingDialog has set it to null.
        LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
        builder.message(R.string.please_wait);
        loadingDialog = builder.build();
    }

    /**
     * Only delegates; the dialog is shown later by a task posted to MainHandler, not during this
     * call.
     */
    public static void showLoading(final BaseActivity activity){
        showLoadingIfNeeded(activity);
    }

    public static LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public static LoadingDialog setLoadingDialog(LoadingDialog loadingDialog) {
        TradeNavigator.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static void hideLoading(){
        dismissLoadingDialog();
    }


    /**
     * Posts to MainHandler, so hideLoading can be called from loader callbacks and background
     * threads alike.
     */
    public static void dismissLoadingDialog(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismisses only a dialog that is currently added; otherwise the posted task does
                // nothing.
                if (getLoadingDialog() != null && getLoadingDialog().isAdded()) {
                    getLoadingDialog().dismiss();
                }
            }
        });
    }

    public static void showLoadingIfNeeded(final BaseActivity activity){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Returns early when the dialog is already added, so repeated onStart or fetch
                // callbacks do not show it twice.
                if (getLoadingDialog() != null && getLoadingDialog().isAdded()) {
                    return;
                }

                if(getLoadingDialog()==null){
                    LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
                    builder.message(R.string.please_wait);
                    setLoadingDialog(builder.build());
                }
                // Shows through the fragment manager of the activity given to this call.
                getLoadingDialog().show(activity.getSupportFragmentManager());
            }
        });

    }

    public static void openCashTrade(final BaseActivity activity) {
        openCashTradeFor(activity, null);
    }

    public static void openCashTradeFor(final BaseActivity activity, final String coinCode) {
        // Passes -1, which openBuy treats as no request code, so it starts the activity without
        // expecting a result.
        openBuy(activity, coinCode, -1);
    }

    /** As openCashTradeFor; with a request code of 0 or more the result comes back to the activity. */
    public static void openBuy(final BaseActivity activity, final String coinCode, final int requestCode) {
        // Fetches the coin configuration on a new thread. The runnable passed in calls
        // showLoading, which posts to MainHandler, so the dialog is never shown directly from this
        // background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InstantCoins instantCoins = InstantCoinsConfigure.getInstance().getInstantCoins(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(activity);
                    }
                });

                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked before the null return so the dialog is hidden on both the
                        // success path and the empty path.
                        if (getLoadingDialog() != null && getLoadingDialog().isAdded()) {
                            getLoadingDialog().dismiss();
                        }

                        // A null configuration stops here without opening anything or telling the
                        // user.
                        if (instantCoins == null) {
                            return;
                        }

                        CashTradeActivity_.CashTradeIntentBuilder intentBuilder = CashTradeActivity_.intent(activity);
                        // When Utils.isEmpty reports the code empty, no coin is preset on the
                        // trade screen.
                        if (!Utils.isEmpty(coinCode)) {
                            intentBuilder.instantCoinCode(coinCode);
                        }

                        // Example: a requestCode of 7 calls startForResult(7), while the -1 from
                        // openCashTradeFor calls start().
                        if (requestCode >= 0) {
                            intentBuilder.startForResult(requestCode);
                        } else {
                            intentBuilder.start();
                        }
                    }
                });
            }
        }).start();
    }

    public static void openMyInstantOrders(final BaseActivity activity, final String coinCode) {
        openMyInstantOrdersFiltered(activity, coinCode, false);
    }

    public static void openMyInstantOrdersFiltered(final BaseActivity activity, final String coinCode, final boolean isOtc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches the exchange instant-coin configuration on this thread first, with the
                // same loading callback, before the coin list loader runs.
                ExInstantCoinsConfigure.getInstance().getInstantCoins(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(activity);
                    }
                });

                // The loader's callbacks drive the dialog: onStart shows it and both onFailure and
                // onSuccess hide it. A failure therefore closes the dialog without opening the
                // orders screen.
                CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() {
                    @Override
                    public void onFailure() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Coin> coins) {
                        hideLoading();
                        MyInstantTradeOrdersActivity_.MyInstantTradeOrdersActivityBuilder intentBuilder = MyInstantTradeOrdersActivity_.intentBuilder(activity);
                        if (!Utils.isEmpty(coinCode)) {
                            intentBuilder.coinCode(coinCode);
                        }
                        // The isOtc flag is always set, and it is false when reached through
                        // openMyInstantOrders.
                        intentBuilder.isOtc(isOtc);
                        intentBuilder.start();
                    }

                    @Override
                    public void onStart() {
                        showLoading(activity);
                    }
                });
            }
        }).start();
    }

    public static void openExchange(final BaseActivity activity) {
        // Loads markets with the activity and true, and opens the exchange screen only for a
        // non-null result. This method shows no loading dialog of its own.
        ConfigureApiUtil.getInstance().fetchMarkets(activity, true, new ConfigureApiUtil.Callback() {
            @Override
            public void onMarketsLoaded(boolean cached, ExchangeMarkets exchangeMarkets) {
                if(exchangeMarkets!=null) {
                    ExchangeCoinActivity_.createIntentBuilder(activity).setExchangeMarkets(exchangeMarkets).start();
                }
            }
        });

    }

    public static void openFiatTrade(final BaseActivity activity) {
        openFiatTradeForResult(activity, null, null);
    }

    public static void openFiatTradeFor(final BaseActivity activity,final String coinCode) {
        openFiatTradeForResult(activity, coinCode, null);
    }

    /**
     * A null requestCode starts the activity without a result. Any non-null value, including a
     * negative one, goes to startForResult, unlike the int check in openBuy.
     */
    public static void openFiatTradeForResult(final BaseActivity activity, final String coinCode, final Integer requestCode) {
        // Shows a toast and stops unless isMelrofenCurrent is true, before any thread or dialog is
        // started.
        if (!WalletManager.getInstance().isMelrofenCurrent()) {
            ToastUtils.show(activity, R.string.bithd_not_support);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the exchange instant-coin configuration rather than the one openBuy uses,
                // and stops on the main thread if it comes back null.
                InstantCoins instantCoins = ExInstantCoinsConfigure.getInstance().getInstantCoins(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(activity);
                    }
                });

                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getLoadingDialog() != null && getLoadingDialog().isAdded()) {
                            getLoadingDialog().dismiss();
                        }
                        if (instantCoins == null) {
                            return;
                        }

                        FiatTradeActivity_.IntentBuilder intentBuilder = FiatTradeActivity_.intentBuilder(activity);
                        if (!Utils.isEmpty(coinCode)) {
                            intentBuilder.withCoinCode(coinCode);
                        }
                        if (requestCode!=null){
                            intentBuilder.startForResult(requestCode);
                        }else{
                            intentBuilder.start();
                        }
                    }
                });
            }
        }).start();
    }


    public static void openOkuTrade(final BaseActivity activity) {
        if (!WalletManager.getInstance().isMelrofenCurrent()) {
            ToastUtils.show(activity, R.string.bithd_not_support);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No data is checked here. A successful coin list load is enough to open the OKU
                // trade screen, and a failure only hides the dialog.
                CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() {
                    @Override
                    public void onFailure() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Coin> coins) {
                        hideLoading();
                        OKUTradeActivity_.intent(activity).start();
                    }

                    @Override
                    public void onStart() {
                        showLoading(activity);
                    }
                });
            }
        }).start();
    }

    public static void openPureTrade(final BaseActivity activity, final String coinCode) {
        openPureTradeForResult(activity, coinCode, null);
    }

    public static void openPureTradeForResult(final BaseActivity activity, final String coinCode, final Integer requestCode) {
        if (!WalletManager.getInstance().isMelrofenCurrent()) {
            ToastUtils.show(activity, R.string.bithd_not_support);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Catches only RetrofitError from the configuration fetch. In that case the user
                // sees an error dialog instead of the trade screen.
                try {
                    PureTradeCoins pureTradeCoins = PureTradeCoinsConfigure.getInstance().getPureTradeCoins(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(activity);
                        }
                    });
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getLoadingDialog() != null && getLoadingDialog().isAdded()) {
                                getLoadingDialog().dismiss();
                            }
                            // A null result returns after hiding the dialog and shows no message,
                            // unlike the RetrofitError path.
                            if (pureTradeCoins == null) {
                                return;
                            }
                            PureTradeActivity_.PureTradeActivityIntentBuilder intentBuilder = PureTradeActivity_.intent(activity);
                            if (!Utils.isEmpty(coinCode)) {
                                intentBuilder.coinCode(coinCode);
                            }

                            if (requestCode!=null){
                                intentBuilder.startForResult(requestCode);
                            }else{
                                intentBuilder.start();
                            }
                        }
                    });

                } catch (RetrofitError e) {
                    // The error dialog has a single OK button and ignores outside touches, so the
                    // user must press OK. Its message comes from ApiErrorParser.getErrorMessage
                    // for the caught error.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getLoadingDialog() != null && getLoadingDialog().isAdded()) {
                                getLoadingDialog().dismiss();
                            }
                            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                            dialogBuilder.message(ApiErrorParser.getErrorMessage(e));
                            dialogBuilder.confirmText(activity.getString(R.string.ok));
                            dialogBuilder.singleButton(true);
                            ConfirmDialog alertDialog = dialogBuilder.build();
                            alertDialog.setCancelOnTouchOutside(false);
                            alertDialog.show(activity.getSupportFragmentManager());
                        }
                    });
                }

            }
        }).start();
    }

}

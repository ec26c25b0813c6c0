/*
 * Routes the exchange screen's inherited work onto fixed threads and wires its views and launch
 * extras. Loading, order and signing methods are queued on AndroidAnnotations' BackgroundExecutor.
 * Methods that update the screen run on the main thread: inline when already there, otherwise
 * posted. Four of them are posted even from the main thread. onCreate runs init_ (preferences,
 * input method service, intent extras), then the inherited onCreate, then inflates the layout.
 * Inflating fires onViewChanged, which binds views to inherited fields, attaches click handlers
 * and ends with initViews; the nested builder writes the extras that readIntentExtras reads back.
 */
package com.melrofen.activity.exchange;

import com.walletconnect.ExchangeCoinActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.model.exchange.ExchangeTicker;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.google.protobuf.ByteString;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds views, intent extras and thread dispatch for the exchange screen.
public final class ExchangeCoinActivity_ extends ExchangeCoinActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier. onCreate makes it the current notifier while init_ runs, so the
     * listener registration there attaches to this instance. Each setContentView overload then
     * fires it, which calls onViewChanged on this activity to bind the new views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean and returned by getBean, keyed by exact Class object. There is one
     * value per class, and a later put for the same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    /**
     * Runs the inherited createOrder on the background executor with no delay and returns at once, so a
     * UI-thread caller never blocks on it. The caller may get control back before createOrder has started.
     */
    @Override
    public void createOrder(final long orderId, final String coinCode, final boolean isBuy, final long amount, final Long tickerId, final String payType, final String signedTx) {
        // The anonymous task captures the seven final parameters, so createOrder runs on a worker
        // thread with the values as they were at call time. Anything it does to views has to be
        // handed back to the main thread, for example through one of the UI dispatch methods
        // below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the inherited implementation. An
                    // unqualified createOrder here would hit this override again and queue a fresh
                    // task each time, never running the real work.
                    ExchangeCoinActivity_.super.createOrder(orderId, coinCode, isBuy, amount, tickerId, payType, signedTx);
                } catch (Throwable exception) {
                    // A Throwable from the inherited method goes to the default uncaught handler
                    // with the worker thread as source. A failure there is reported through that
                    // handler rather than only ending this task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * UI-thread dispatch. On the main thread the inherited showAddressError runs inline before this returns.
     * From any other thread it is posted and runs later, so a background caller cannot rely on its
     * effects right after the call.
     */
    @Override
    public void showAddressError() {
        // Identity comparison with the main Looper's thread picks the path. Equal means the call
        // is already on the UI thread and runs now. Anything else is handed to UiThreadExecutor.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.showAddressError();
        } else {
            // runTask is given a zero delay, so the runnable runs on the main looper at its next
            // turn, after the current message, not at this instant.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.showAddressError();
                }
            }, 0L);
        }
    }

    /**
     * Same rule as showAddressError: runs inline on the main thread and is posted from anywhere else.
     */
    @Override
    public void updateAssetBalance() {
        // Same main-thread check as showAddressError. A worker calling updateAssetBalance returns
        // before the inherited method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.updateAssetBalance();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.updateAssetBalance();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch as for createOrder. The four arguments are captured by the task and read only
     * when it runs.
     */
    @Override
    public void signTxFromAddress(final long fromId, final long toId, final String orderId, final BigInteger amount) {
        // The BigInteger amount and String orderId are captured as references and handed on as
        // they are, with no copying or checking here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.signTxFromAddress(fromId, toId, orderId, amount);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * onBalanceError touches the UI, so a background caller is moved onto the main thread. Calls made on the
     * main thread run inline.
     */
    @Override
    public void onBalanceError(final RetrofitError e) {
        // A worker thread that gets a RetrofitError can pass it here directly; the check decides
        // whether onBalanceError runs now or is queued behind pending main-thread work.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.onBalanceError(e);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.onBalanceError(e);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread rule as onBalanceError: runs inline on the main thread and is posted otherwise.
     */
    @Override
    public void showRetrofitError(final RetrofitError e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.showRetrofitError(e);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.showRetrofitError(e);
                }
            }, 0L);
        }
    }

    /**
     * Hands the balance to the inherited showPieBankBalance on the main thread. A call from a background task is
     * deferred until the UI thread takes it.
     */
    @Override
    public void showPieBankBalance(final CoinAssetsBalance balance) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.showPieBankBalance(balance);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.showPieBankBalance(balance);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch for hideRefresh: inline on the UI thread, otherwise posted with no
     * delay. A worker can call it when its job ends without switching threads itself.
     */
    @Override
    public void hideRefresh() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.hideRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.hideRefresh();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. historyInit reaches the inherited loadTicker unchanged.
     */
    @Override
    public void loadTicker(final boolean historyInit) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadTicker(historyInit);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for applyTicker. The ticker is captured by reference, so if the caller
     * mutates that object before a posted run starts, the inherited method sees the mutated state.
     */
    @Override
    public void applyTicker(final ExchangeTicker ticker) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.applyTicker(ticker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.applyTicker(ticker);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch with no arguments. From a worker, whatever resetRate changes is not yet
     * changed when this call returns; it happens when the posted runnable runs.
     */
    @Override
    public void resetRate() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.resetRate();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.resetRate();
                }
            }, 0L);
        }
    }

    /**
     * Goes to the main thread, not the background executor: inline there, posted from elsewhere.
     * All nine arguments, including the signed transaction, memo and gas price, are captured as
     * final references and handed to the inherited sendTronTx unchanged.
     */
    @Override
    public void sendTronTx(final Protocol$Transaction signedTx, final GrpcAPI$AccountNetMessage userNet, final String sendAddress, final String receiveAddress, final BigInteger amount, final ByteString memo, final boolean needOrder, final BigInteger gasPrice, final long exchangeOrders) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.sendTronTx(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, gasPrice, exchangeOrders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.sendTronTx(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, gasPrice, exchangeOrders);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for loadPieBankBalance. coinCode is passed through as given, null
     * included, since nothing here checks it before queuing.
     */
    @Override
    public void loadPieBankBalance(final String coinCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadPieBankBalance(coinCode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch of the selection flag. isWallet is a primitive copied into the runnable
     * when it is created, so a posted run uses the value from the moment of the call.
     */
    @Override
    public void updateBankSelected(final boolean isWallet) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.updateBankSelected(isWallet);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.updateBankSelected(isWallet);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for createEosOrder with the order id and amount.
     */
    @Override
    public void createEosOrder(final long orderId, final BigInteger amount) {
        // orderId is a primitive copied into the task. amount is a captured BigInteger reference;
        // both reach createEosOrder on the worker thread as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.createEosOrder(orderId, amount);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for enableSubmit. From a worker, its effect lands only when the posted
     * runnable runs, so UI events handled in between still see the earlier state.
     */
    @Override
    public void enableSubmit() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.enableSubmit();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.enableSubmit();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch with no arguments. Each call queues its own task, so repeated calls run
     * loadLatestBalance repeatedly.
     */
    @Override
    public void loadLatestBalance() {
        // A fresh Task is built per call with no shared flag, which is why nothing here merges or
        // skips repeated loadLatestBalance requests.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadLatestBalance();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch. txSigningInfo is captured and read when showFeeConfirm actually runs.
     */
    @Override
    public void showFeeConfirm(final BigInteger amount, final String sendAddress, final long exchangeOrders, final TxService.TxSigningInfo txSigningInfo) {
        // On the UI thread showFeeConfirm runs before this method returns. From a worker the four
        // captured values wait in the runnable until the main looper reaches it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.showFeeConfirm(amount, sendAddress, exchangeOrders, txSigningInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.showFeeConfirm(amount, sendAddress, exchangeOrders, txSigningInfo);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch of a value and its text together. Both are captured in one runnable, so
     * a posted run applies the pair from a single call, never one argument from another call.
     */
    @Override
    public void updateBalanceText(final BigInteger value, final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.updateBalanceText(value, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.updateBalanceText(value, text);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. Each call queues a separate run of loadBalance.
     */
    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadBalance();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for updateRateEstimate with the usual rule: inline on the UI thread,
     * otherwise posted with zero delay.
     */
    @Override
    public void updateRateEstimate() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.updateRateEstimate();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.updateRateEstimate();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for sendPieBankTx. expiry is passed through as given.
     */
    @Override
    public void sendPieBankTx(final BigInteger amount, final String orderId, final long expiry) {
        // amount and orderId are captured references and expiry a copied long; all three reach
        // sendPieBankTx on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.sendPieBankTx(amount, orderId, expiry);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for updateRiskText. A worker's call returns at once, and the inherited
     * method runs later on the UI thread.
     */
    @Override
    public void updateRiskText() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.updateRiskText();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.updateRiskText();
                }
            }, 0L);
        }
    }

    /**
     * Same capture rule as sendTronTx: the arguments are read when the posted runnable runs, not when sendAsyncTRXTx
     * is called.
     */
    @Override
    public void sendAsyncTRXTx(final Protocol$Transaction signedTx, final GrpcAPI$AccountNetMessage userNet, final String sendAddress, final String receiveAddress, final BigInteger amount, final ByteString memo, final boolean needOrder, final long exchangeOrders) {
        // Like sendTronTx this runs on the main thread, not the worker pool, and its eight
        // arguments go to the inherited method without change.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.sendAsyncTRXTx(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, exchangeOrders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.sendAsyncTRXTx(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, exchangeOrders);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for sendPieBankOrder.
     */
    @Override
    public void sendPieBankOrder(final BigInteger amount, final boolean isBuy, final String address) {
        // isBuy is a copied boolean, amount and address captured references; the inherited
        // sendPieBankOrder gets them on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.sendPieBankOrder(amount, isBuy, address);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for showOrderErrorDialog. When a worker triggers it, the dialog work
     * runs after the worker's call has already returned.
     */
    @Override
    public void showOrderErrorDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.showOrderErrorDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.showOrderErrorDialog();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. limitType is a primitive copied into the task when execute is called,
     * so later changes to the caller's variable have no effect on it.
     */
    @Override
    public void loadFaceIdNumber(final int limitType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadFaceIdNumber(limitType);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background dispatch for loadUserBalance.
     */
    @Override
    public void loadUserBalance(final String symbol, final String userBalance) {
        // Both strings are captured as references and passed through, null included, to
        // loadUserBalance on the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadUserBalance(symbol, userBalance);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Unlike the methods that check the thread first, showTronBalanceInsufficient is always posted, even from the main
     * thread. A main-thread caller sees it run only after the current message has finished.
     */
    @Override
    public void showTronBalanceInsufficient(final BigDecimal needed) {
        // No thread check here: the inherited method is queued with zero delay in every case, so
        // it never runs inside the caller's stack frame.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.showTronBalanceInsufficient(needed);
            }
        }, 0L);
    }

    /**
     * Background dispatch for createOrderFromTx.
     */
    @Override
    public void createOrderFromTx(final Protocol$Transaction transaction, final String res, final long userBalance) {
        // The transaction, res string and userBalance long are captured and passed unchanged to
        // createOrderFromTx on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.createOrderFromTx(transaction, res, userBalance);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for showSendFailure; status is captured and passed through unchanged,
     * null included.
     */
    @Override
    public void showSendFailure(final String status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.showSendFailure(status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.showSendFailure(status);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch of an API error with its action string. Both go through untouched, and
     * a worker's call returns before the inherited handleApiError runs.
     */
    @Override
    public void handleApiError(final RetrofitError error, final String action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.handleApiError(error, action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.handleApiError(error, action);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch for onBalanceLoaded, carrying the value and text as one captured pair.
     */
    @Override
    public void onBalanceLoaded(final BigInteger value, final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.onBalanceLoaded(value, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.onBalanceLoaded(value, text);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch for updateBanner with no arguments: inline on the UI thread, posted
     * otherwise.
     */
    @Override
    public void updateBanner() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.updateBanner();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.updateBanner();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, never inline. Code that calls refreshCoinInfo on the main thread and then reads state it
     * sets will see the old state.
     */
    @Override
    public void refreshCoinInfo(final boolean switchLoad) {
        // The posted runnable carries only switchLoad, a primitive copied at call time.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.refreshCoinInfo(switchLoad);
            }
        }, 0L);
    }

    /**
     * Main-thread dispatch for onBalance; value and text are captured together and passed through
     * unchanged.
     */
    @Override
    public void onBalance(final BigInteger value, final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.onBalance(value, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.onBalance(value, text);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. Each call queues a separate run of loadAssets.
     */
    @Override
    public void loadAssets() {
        // No shared state between queued runs here: two quick calls give two independent
        // loadAssets runs on the worker side.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.loadAssets();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background dispatch for createOrderAndSend.
     */
    @Override
    public void createOrderAndSend(final BigInteger amount, final boolean isBuy) {
        // amount and isBuy are captured and passed to createOrderAndSend on a worker thread, so
        // this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.createOrderAndSend(amount, isBuy);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Posted even on the main thread. onActivityResult calls this for request code 5002 with the
     * resultCode, so the inherited handler runs only after onActivityResult has returned.
     */
    @Override
    public void onEosAccountResult(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.onEosAccountResult(result);
            }
        }, 0L);
    }

    /**
     * Main-thread dispatch for hideKeyboard. The inputMethodManager field it may use is assigned
     * in init_ before super.onCreate, so it is set by the time any later call arrives.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.hideKeyboard();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.hideKeyboard();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for onRefresh.
     */
    @Override
    public void onRefresh() {
        // onRefresh is moved to a worker thread, so the inherited handler runs off the UI thread.
        // Any view change it makes has to go through one of the UI dispatch methods here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.onRefresh();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for setupAmountInputs with the usual inline-or-post rule.
     */
    @Override
    public void setupAmountInputs() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.setupAmountInputs();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.setupAmountInputs();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. historyLoadSeq is a copied long and historyId a captured BigInteger;
     * both reach sendAsyncOrder unchanged.
     */
    @Override
    public void sendAsyncOrder(final long historyLoadSeq, final BigInteger historyId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.sendAsyncOrder(historyLoadSeq, historyId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch. exchangeOrders and needOrder are copied primitives, order a captured
     * reference, all passed to the inherited onExchangeSuccess.
     */
    @Override
    public void onExchangeSuccess(final long exchangeOrders, final ExchangeOrder order, final boolean needOrder) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.onExchangeSuccess(exchangeOrders, order, needOrder);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.onExchangeSuccess(exchangeOrders, order, needOrder);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for signWithCoin. The signing info is captured and read on the worker thread.
     */
    @Override
    public void signWithCoin(final Coin coin, final TxService.TxSigningInfo signingInfo, final boolean isTicker, final long expiry) {
        // coin and signingInfo are captured references. isTicker and expiry are copied primitives;
        // signWithCoin runs with them on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.signWithCoin(coin, signingInfo, isTicker, expiry);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch. id, type and isPieBank are captured, and whatever openOrderActivity
     * does runs on the UI thread, later when called from a worker.
     */
    @Override
    public void openOrderActivity(final long id, final ExchangeMarkets.Market.Type type, final boolean isPieBank) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.openOrderActivity(id, type, isPieBank);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.openOrderActivity(id, type, isPieBank);
                }
            }, 0L);
        }
    }

    /**
     * Always posted, like onEosAccountResult, so the result is handled after onActivityResult returns.
     */
    @Override
    public void onReceiveAccountResult(final int result) {
        // Queued unconditionally with zero delay; result is the resultCode copied from
        // onActivityResult.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.onReceiveAccountResult(result);
            }
        }, 0L);
    }

    /**
     * Runs from onCreate before super.onCreate, so these fields are set before the inherited
     * onCreate runs. settings wraps this context's preferences, the activity registers on the
     * notifier current at that moment, and inputMethodManager comes from the system service. Then
     * the launch extras are copied into fields.
     */
    public final void init_(Bundle savedInstanceState) {
        settings = new AppPreferences_(this);
        // Registers on whichever notifier is current. onCreate swaps in onViewChangedNotifier_
        // around this call; without that, the listener would sit on another notifier and
        // setContentView would not reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Returns whatever putBean stored under that exact class, or null for a class never put.
     * Subclasses and interfaces are not matched.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap_.get(clazz);
    }

    /**
     * Only keys present in the extras overwrite fields. Absent keys leave markets, preferPieBank, initialCoinCode and startSell as they
     * were, which matters when setIntent calls this a second time. Null extras change nothing.
     */
    public final void readIntentExtras() {
        // Inside onCreate getIntent returns the launching intent. After setIntent it returns the
        // replacement, which is why setIntent calls this again.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("exchangeMarkets")) {
                // A key present with a null value sets markets to null. A value of another type fails
                // the cast.
                markets = ((ExchangeMarkets) extras.getSerializable("exchangeMarkets"));
            }
            if (extras.containsKey("isDefaultPieBank")) {
                // Bundle.getBoolean returns false when the key holds a value of another type, so a
                // wrong-typed extra sets preferPieBank to false instead of throwing.
                preferPieBank = extras.getBoolean("isDefaultPieBank");
            }
            if (extras.containsKey("initCoinCode")) {
                // Bundle.getString returns null for a value that is not a String, so a wrong-typed
                // extra clears initialCoinCode.
                initialCoinCode = extras.getString("initCoinCode");
            }
            if (extras.containsKey("isInitCoinCodeBuy")) {
                // Same rules as preferPieBank: a missing key keeps startSell as it was, and a
                // wrong type reads as false.
                startSell = extras.getBoolean("isInitCoinCodeBuy");
            }
        }
    }

    /**
     * Backs the lookups in onViewChanged. It returns null when the id is not in the current
     * content view, which is why each listener there is attached only after a null check.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * The inherited handling runs first for every request code. Only 5001 and 5002 are routed
     * further, and both targets post themselves, so they run after this method returns. data gets
     * no further handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5001:
                onReceiveAccountResult(resultCode);
                break;
            case 5002:
                onEosAccountResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current and keeps the old one to restore. The
        // registration inside init_ depends on this swap being in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so settings, inputMethodManager and extras fields are set. It runs
        // before setContentView, so view fields have not yet been bound by onViewChanged.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier right after, so registrations made elsewhere later do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the overridden setContentView fires onViewChanged, which binds the
        // views and finally calls initViews.
        setContentView(com.melrofen.R.layout.activity_exchangecoin);
    }

    /**
     * Each overload notifies after super, so onViewChanged only sees a view tree that is already
     * attached. A second setContentView call rebinds every field and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-super order as the layout-id overload.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-super order; params go to the platform call unchanged.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Rereading right after super.setIntent makes getIntent inside readIntentExtras return
     * newIntent. Keys absent from it keep the values read earlier.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Runs on every setContentView. An id missing from the layout gives a null lookup, so the
     * field is set to null and its listener skipped; an id bound to a different widget type throws
     * ClassCastException at its cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        ScrollView sv = (ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.sv);
        submitLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.btn_exchange);
        LinearLayout llRules = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_rules);
        toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        amountLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_stock);
        riskLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_money);
        optionsLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_fee_option);
        coinFeeLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee_type);
        receiveAccountLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_receive_account);
        LinearLayout llBalance = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_balance);
        payAccountLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_account);
        fromIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_stock);
        toIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_money);
        bannerImage = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_banner);
        easterLogo = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_activity_des);
        fromAmountView = (CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_currency);
        toAmountView = (CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_fait);
        amountInput = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_currency);
        EditText etFait = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_fait);
        tickerErrorText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_alert);
        payLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_account_title);
        receiveLabel = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_receive_account_title);
        payAddressText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_account_name);
        receiveAddressText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_receive_account_name);
        rateText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_price);
        fromCoinText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_stock);
        toCoinText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_money);
        feeText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee_rate);
        riskText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rules);
        walletTab = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_parent_coin_fee);
        bankTab = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_fee);
        feeHint = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bithd_omni_fee_tip);
        riskTipsText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_risk_tip);
        balanceText = (IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_balance);
        TextView btnAllExchange = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.btn_all_exchange);
        feeAmountHint = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_earning1);
        toAmountHint = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_earning2);
        fromAmountHint = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_earning4);
        payIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type);
        expandArrow = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type_arrow);
        walletOption = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_wallet);
        bankOption = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_bank);
        payTypeName = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_pay_type);
        tradeLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_select_coin_pay_type);
        bannerLayout = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_banner);
        agreeCheckBox = (CheckBox) hasViews.internalFindViewById(com.melrofen.R.id.cb_rule_select);
        View view = hasViews.internalFindViewById(com.melrofen.R.id.iv_switch);
        View view_ll_coin_pay_type = hasViews.internalFindViewById(com.melrofen.R.id.ll_coin_pay_type);
        View view_fl_pie_wallet = hasViews.internalFindViewById(com.melrofen.R.id.fl_pie_wallet);
        View view_fl_pie_bank = hasViews.internalFindViewById(com.melrofen.R.id.fl_pie_bank);
        View view_tv_history = hasViews.internalFindViewById(com.melrofen.R.id.tv_history);
        // Each block below follows one rule: attach only if the view exists. Its listener forwards
        // the click to one inherited handler with no arguments, so that handler reads whatever
        // state it needs from fields.
        if (amountLayout != null) {
            amountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectPayCoin();
                }
            });
        }
        if (riskLayout != null) {
            riskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectReceiveCoin();
                }
            });
        }
        if (btnAllExchange != null) {
            btnAllExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMaxClick();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwapDirectionClick();
                }
            });
        }
        if (agreeCheckBox != null) {
            agreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAgreeChanged();
                }
            });
        }
        if (riskText != null) {
            riskText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAgreeRowClick();
                }
            });
        }
        if (view_ll_coin_pay_type != null) {
            view_ll_coin_pay_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsToggle();
                }
            });
        }
        if (view_fl_pie_wallet != null) {
            view_fl_pie_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWalletClick();
                }
            });
        }
        if (view_fl_pie_bank != null) {
            view_fl_pie_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBankClick();
                }
            });
        }
        if (submitLayout != null) {
            submitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        if (payAccountLayout != null) {
            payAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPickPayAccount();
                }
            });
        }
        if (receiveAccountLayout != null) {
            receiveAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPickReceiveAccount();
                }
            });
        }
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEasterClick();
                }
            });
        }
        if (coinFeeLayout != null) {
            coinFeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOmniFeeDialog();
                }
            });
        }
        if (walletTab != null) {
            walletTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBankOptionClick();
                }
            });
        }
        if (bankTab != null) {
            bankTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWalletOptionClick();
                }
            });
        }
        if (view_tv_history != null) {
            view_tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOrdersClick();
                }
            });
        }
        // initViews runs last, after every field and listener is bound. Moving it above the lookups would
        // let it see fields that are still null or left over from the previous layout.
        initViews();
    }

    /**
     * Stores bean under beanClass, replacing any earlier bean for the same class.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    /**
     * Entry point for launching this screen: returns a builder whose intent targets
     * ExchangeCoinActivity_, to which the setters below add extras.
     */
    public static ExchangeCoinIntentBuilder createIntentBuilder(Context context) {
        return new ExchangeCoinIntentBuilder(context);
    }

    /**
     * Fluent intent builder. Each setter returns the builder from super.extra so calls chain, and
     * fragment_ or fragmentSupport_, when set, decide which component starts the activity for a
     * result.
     */
    public static class ExchangeCoinIntentBuilder extends ActivityIntentBuilder<ExchangeCoinIntentBuilder> {

        /**
         * Framework fragment used by startForResult only when fragmentSupport_ is null.
         */
        public Fragment fragment_;
        /**
         * AndroidX fragment; when set it is checked first and used in preference to fragment_ and
         * the context.
         */
        public androidx.fragment.app.Fragment fragmentSupport_;

        public ExchangeCoinIntentBuilder(Context context) {
            super(context, ExchangeCoinActivity_.class);
        }

        /**
         * Picks the starter in fixed order: AndroidX fragment, framework fragment, an Activity
         * context through ActivityCompat, else plain startActivity. The AndroidX path passes no
         * lastOptions. The last path drops requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Returns a PostActivityStarter bound to the builder's context for any follow-up the
            // caller makes after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Read back into preferPieBank under the same key.
         */
        public ExchangeCoinIntentBuilder setDefaultPieBank(boolean isDefaultPieBank) {
            return super.extra("isDefaultPieBank", isDefaultPieBank);
        }

        /**
         * Read back into markets with getSerializable, so the markets object must be Serializable.
         */
        public ExchangeCoinIntentBuilder setExchangeMarkets(ExchangeMarkets exchangeMarkets) {
            return super.extra("exchangeMarkets", exchangeMarkets);
        }

        /**
         * Read back into initialCoinCode. A null code is stored and read back as null.
         */
        public ExchangeCoinIntentBuilder setInitCoinCode(String initCoinCode) {
            return super.extra("initCoinCode", initCoinCode);
        }

        /**
         * Read back into startSell under the same key.
         */
        public ExchangeCoinIntentBuilder setInitCoinCodeBuy(boolean isInitCoinCodeBuy) {
            return super.extra("isInitCoinCodeBuy", isInitCoinCodeBuy);
        }
    }
}

/*
 * Subclass of CoinInOrOutDetailActivity that moves many of its methods onto the right thread,
 * binds the screen's views and click handlers, and reads the launch extras. Methods such as
 * buildTrxTx or loadAssetInfo are handed to BackgroundExecutor and call the superclass version on
 * a worker thread. View-facing methods are queued onto the main thread through UiThreadExecutor,
 * and a few of them run at once when the caller is already on the main thread. During onCreate the
 * activity registers with its own OnViewChangedNotifier, so each setContentView triggers
 * onViewChanged, which looks up the view fields, attaches listeners and then calls initViews. The
 * extras coinCode, type and assetsBalance are read into fields before super.onCreate and again on
 * every setIntent, and the nested CoinDetailIntentBuilder writes under those same keys.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.melrofen.model.piebank.AssetConversion;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;
import com.walletconnect.AppPreferences_;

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

/**
 * The overridden action methods here only change which thread runs the superclass version; their
 * logic stays in CoinInOrOutDetailActivity. BeanHolder, HasViews and OnViewChangedListener let the
 * AndroidAnnotations runtime store beans, resolve views and call back after the content view
 * changes.
 */
public final class CoinInOrOutDetailActivity_ extends CoinInOrOutDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier while init_
     * registers the activity, and every setContentView overload fires it, so onViewChanged rebinds
     * the views each time.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backing store for putBean and getBean, keyed by bean class. It holds one object per class,
     * and a second put for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Runs the superclass buildTrxTx on a worker thread and returns at once, so the caller sees no
     * outcome. Any view change made inside the superclass body has to go through one of the
     * main-thread wrappers in this class.
     */
    @Override
    public void buildTrxTx(BigInteger balance, String providerId) {
        // The anonymous task captures balance and providerId. Java allows this because both are
        // effectively final.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.buildTrxTx(balance, providerId);
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the process-wide default handler
                    // together with the worker thread. The failure is then reported like an
                    // uncaught crash instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued onto the main thread with no thread check. Even when the caller is on the main
     * thread, the superclass showAssetConversion runs on a later loop turn, after the calling code
     * has returned.
     */
    @Override
    public void showAssetConversion(final AssetConversion assetConversion) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showAssetConversion(assetConversion);
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper. The varargs providerIds array is captured and passed as is to the
     * superclass submitTransaction.
     */
    @Override
    public void submitTransaction(BigInteger balance, String... providerIds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitTransaction(balance, providerIds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs at once when the caller is on the main thread and is queued otherwise. Unlike the
     * unconditional wrappers, a main-thread caller sees the hint applied before this method
     * returns.
     */
    @Override
    public void showMaxAmountHint(final String message) {
        // Comparing against the main looper's thread detects the UI thread, so callers already
        // there skip the extra queue round-trip.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showMaxAmountHint(message);
                }
            }, 0L);
        } else {
            super.showMaxAmountHint(message);
        }
    }

    /**
     * Same conditional dispatch as showMaxAmountHint. An error raised in a background task is
     * queued to the main thread, while an error seen on the main thread is handled synchronously.
     */
    @Override
    public void handleError(final RetrofitError error) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.handleError(error);
                }
            }, 0L);
        } else {
            super.handleError(error);
        }
    }

    /**
     * Queued without a thread check, so a main-thread caller returns before showLightningTransfer
     * runs.
     */
    @Override
    public void showLightningTransfer() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showLightningTransfer();
            }
        }, 0L);
    }

    /**
     * Queued to the main thread because a dialog has to be built and shown there. The message is
     * captured as a final local for the runnable.
     */
    @Override
    public void showRemindDialog(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showRemindDialog(message);
            }
        }, 0L);
    }

    /**
     * Lets a worker-thread task re-enable the submit control once its work ends. The change is
     * applied on the UI thread in a later loop turn.
     */
    @Override
    public void enableSubmit() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.enableSubmit();
            }
        }, 0L);
    }

    /**
     * Conditional dispatch: synchronous on the main thread, queued from any other thread.
     */
    @Override
    public void showErrorMessage(final String message) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showErrorMessage(message);
                }
            }, 0L);
        } else {
            super.showErrorMessage(message);
        }
    }

    /**
     * Queued even from the main thread. If a main-thread caller calls showErrorAndHide and then
     * showErrorMessage, the second message runs synchronously and is shown first.
     */
    @Override
    public void showErrorAndHide(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showErrorAndHide(message);
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper. assetsId is a primitive long, so its value is fixed in the task when
     * the task is created.
     */
    @Override
    public void depositEos(long assetsId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.depositEos(assetsId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread, so background steps of the withdraw flow can call it directly.
     */
    @Override
    public void showWithdrawChecking() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showWithdrawChecking();
            }
        }, 0L);
    }

    /**
     * Runs the superclass withdrawEos on a worker thread. transactionId and balance are passed
     * through as strings.
     */
    @Override
    public void withdrawEos(String transactionId, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.withdrawEos(transactionId, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued without a thread check. A loading indicator hidden from the main thread stays visible
     * until the current loop turn finishes.
     */
    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.hideLoading();
            }
        }, 0L);
    }

    /**
     * Queued to the main thread. The confirmation text is captured as a final local.
     */
    @Override
    public void confirmWithdraw(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.confirmWithdraw(text);
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper that forwards langType unchanged to the superclass submitEosWithdraw.
     */
    @Override
    public void submitEosWithdraw(String langType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitEosWithdraw(langType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread. Both BigInteger values are immutable, so handing the same
     * references across threads needs no copy.
     */
    @Override
    public void showTrxBalanceNotEnough(final BigInteger effectiveBalance, final BigInteger amount) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showTrxBalanceNotEnough(effectiveBalance, amount);
            }
        }, 0L);
    }

    /**
     * Queued to the main thread. The same LightningInvoice reference the caller passed is handed
     * to the superclass.
     */
    @Override
    public void onInvoiceCreated(final LightningInvoice response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onInvoiceCreated(response);
            }
        }, 0L);
    }

    /**
     * Queued to the main thread, so a signing failure found on a worker thread can be reported
     * from there.
     */
    @Override
    public void showSignError(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showSignError(msg);
            }
        }, 0L);
    }

    /**
     * Queued to the main thread with its three string arguments captured as final locals.
     */
    @Override
    public void startBitIdSign(final String transactionId, final String time, final String guideUrl) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.startBitIdSign(transactionId, time, guideUrl);
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper. The Protocol$Transaction reference and the three strings are captured
     * and passed to the superclass submitTronDeposit.
     */
    @Override
    public void submitTronDeposit(final Protocol$Transaction transaction, String to, String balance, String from) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitTronDeposit(transaction, to, balance, from);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unlike handleError, this is queued even when already on the main thread, so the superclass
     * onError never runs inside the caller's stack frame.
     */
    @Override
    public void onError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onError(error);
            }
        }, 0L);
    }

    /**
     * Queued to the main thread. The boolean is copied into the runnable when it is created.
     */
    @Override
    public void onConversionResult(final boolean loading) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onConversionResult(loading);
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper with no arguments. The caller returns before any asset information has
     * been loaded.
     */
    @Override
    public void loadAssetInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadAssetInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass submitConversion on a worker thread with the given langType.
     */
    @Override
    public void submitConversion(String langType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitConversion(langType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread, so address checks done off the main thread can call it.
     */
    @Override
    public void showAddressInvalid() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showAddressInvalid();
            }
        }, 0L);
    }

    /**
     * Queued without a thread check. Repeated calls in one loop turn each queue their own refresh.
     */
    @Override
    public void refreshUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.refreshUi();
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper. amount is an immutable BigInteger, so sharing it with the task is
     * fine.
     */
    @Override
    public void submitBcdTx(final BigInteger amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitBcdTx(amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass signSendTx on a worker thread with the four arguments captured
     * unchanged.
     */
    @Override
    public void signSendTx(BigInteger sendGas, long index, String transactionId, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.signSendTx(sendGas, index, transactionId, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Worker-thread wrapper for verifyBitIdSignature. Any exception goes to the default uncaught
     * handler rather than back to the caller.
     */
    @Override
    public void verifyBitIdSignature(String to, String balance, String transactionId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.verifyBitIdSignature(to, balance, transactionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass signAndSendTx on a worker thread and returns at once.
     */
    @Override
    public void signAndSendTx(BigInteger sendGas, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.signAndSendTx(sendGas, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Worker-thread wrapper. sendGas and balance are captured and passed unchanged.
     */
    @Override
    public void withdrawRequest(BigInteger sendGas, String balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.withdrawRequest(sendGas, balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass submitEosDeposit on a worker thread. The long index is copied into the
     * task.
     */
    @Override
    public void submitEosDeposit(final long index) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitEosDeposit(index);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread so a balance loaded in the background can be shown. The BigInteger
     * and the string are passed through as they are.
     */
    @Override
    public void onBalance(final BigInteger balance, final String availableBalance) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onBalance(balance, availableBalance);
            }
        }, 0L);
    }

    /**
     * Queued to the main thread. The transaction id string is captured as a final local.
     */
    @Override
    public void showWithdrawPending(final String transactionId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showWithdrawPending(transactionId);
            }
        }, 0L);
    }

    /**
     * Queued without a thread check. A main-thread caller returns before the superclass
     * cancelSigning runs.
     */
    @Override
    public void cancelSigning() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.cancelSigning();
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper. The Butxos reference is shared with the task, so the caller should
     * not change it after this call.
     */
    @Override
    public void sendBtmTx(final BigInteger amount, final Butxos utxos) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.sendBtmTx(amount, utxos);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass broadcastTx on a worker thread with all four arguments captured.
     */
    @Override
    public void broadcastTx(BigInteger sendGas, long index, String balance, String from) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.broadcastTx(sendGas, index, balance, from);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread, so balance checks made off the main thread can report through it.
     */
    @Override
    public void showBalanceInsufficient() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.showBalanceInsufficient();
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper that forwards the address to the superclass requestAssetConversion.
     */
    @Override
    public void requestAssetConversion(String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.requestAssetConversion(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass requestBitIdChallenge on a worker thread and returns immediately.
     */
    @Override
    public void requestBitIdChallenge(String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.requestBitIdChallenge(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread with the payNow flag and the decoded invoice captured.
     */
    @Override
    public void onInvoiceDecoded(final boolean payNow, final LightningInvoiceDecode res) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onInvoiceDecoded(payNow, res);
            }
        }, 0L);
    }

    /**
     * Queued to the main thread. The visibility flag is copied into the runnable.
     */
    @Override
    public void onRequestFinished(final boolean visibility) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onRequestFinished(visibility);
            }
        }, 0L);
    }

    /**
     * Called by onViewChangedNotifier_ after each setContentView. It assigns every view field from
     * the current layout, attaches click listeners to those present, and then hands off to
     * initViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, whose unchecked cast is resolved at this
        // assignment. A view of a different type throws ClassCastException, and an id that is not
        // in the layout leaves the field null.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        submitButton = hasViews.internalFindViewById(R.id.btn_in_or_out);
        mainnetButton = hasViews.internalFindViewById(R.id.btn_mainnet);
        lightningButton = hasViews.internalFindViewById(R.id.btn_lightning);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        amountHintView = hasViews.internalFindViewById(R.id.tv_info);
        allButton = hasViews.internalFindViewById(R.id.btn_all_exchange);
        minAmountView = hasViews.internalFindViewById(R.id.tv_alert);
        primaryPromptView = hasViews.internalFindViewById(R.id.tv_bank_prompt);
        secondaryPromptView = hasViews.internalFindViewById(R.id.tv_wallet_prompt);
        addressText = hasViews.internalFindViewById(R.id.tv_account_name);
        addressLabel = hasViews.internalFindViewById(R.id.tv_account_title);
        TextView eosRemindView = hasViews.internalFindViewById(R.id.tv_eos_remind);
        primaryTab = hasViews.internalFindViewById(R.id.tv_parent_coin_fee);
        secondaryTab = hasViews.internalFindViewById(R.id.tv_coin_fee);
        hdHintView = hasViews.internalFindViewById(R.id.tv_bithd_omni_fee_tip);
        maxHintView = hasViews.internalFindViewById(R.id.tv_deposit_withdrawal_info);
        lightningHintView = hasViews.internalFindViewById(R.id.tv_explain);
        amountInput = hasViews.internalFindViewById(R.id.cav_amount);
        balanceView = hasViews.internalFindViewById(R.id.tv_balance);
        infoLayout = hasViews.internalFindViewById(R.id.ll_balance);
        addressLayout = hasViews.internalFindViewById(R.id.v_eos_account);
        onchainContainer = hasViews.internalFindViewById(R.id.v_tx_fee_option);
        feeLayout = hasViews.internalFindViewById(R.id.v_fee_type);
        normalLayout = hasViews.internalFindViewById(R.id.v_input);
        fullWithdrawLayout = hasViews.internalFindViewById(R.id.v_withdrawal);
        primaryIcon = hasViews.internalFindViewById(R.id.iv_bank_image);
        secondaryIcon = hasViews.internalFindViewById(R.id.iv_wallet_image);
        coinListLayout = hasViews.internalFindViewById(R.id.ll_choose_main_chain);
        coinNameView = hasViews.internalFindViewById(R.id.tv_choose_main_chain);
        maxBalanceView = hasViews.internalFindViewById(R.id.tv_withdraw_balance);
        arrowIcon = hasViews.internalFindViewById(R.id.iv_selected_main_chain);
        coinRecyclerView = hasViews.internalFindViewById(R.id.rv_choose_main_chain);
        networkHintView = hasViews.internalFindViewById(R.id.v_network_type);
        lightningContainer = hasViews.internalFindViewById(R.id.v_lightning_receive);
        invoiceLayout = hasViews.internalFindViewById(R.id.v_lightning_transfer);
        fiatAmountView = hasViews.internalFindViewById(R.id.tv_money_amount);
        amountEdit = hasViews.internalFindViewById(R.id.et_quantity);
        memoEdit = hasViews.internalFindViewById(R.id.et_memo);
        lightningAmountEdit = hasViews.internalFindViewById(R.id.et_send_quantity);
        invoiceEdit = hasViews.internalFindViewById(R.id.et_invoice);
        memoView = hasViews.internalFindViewById(R.id.tv_memo);
        lightningFiatView = hasViews.internalFindViewById(R.id.tv_send_money_amount);
        availableView = hasViews.internalFindViewById(R.id.tv_available);
        expireView = hasViews.internalFindViewById(R.id.tv_expire_time);
        suspendedLayout = hasViews.internalFindViewById(R.id.v_question);
        mainnetLayout = hasViews.internalFindViewById(R.id.v_mainnet);
        pasteIcon = hasViews.internalFindViewById(R.id.iv_locked_amount);
        helpIcon = hasViews.internalFindViewById(R.id.ibtn_see);
        // Kept only as a local because its single use is attaching the scan listener below.
        View view_tv_scan = hasViews.internalFindViewById(R.id.tv_scan);
        // Each listener is attached only when its view exists. A layout without one of these ids
        // leaves that field null and gives that view no handler, without failing.
        if (mainnetButton != null) {
            mainnetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.mainnetButtonClicked();
                }
            });
        }
        if (lightningButton != null) {
            lightningButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.lightningButtonClicked();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.submitButtonClicked();
                }
            });
        }
        if (allButton != null) {
            allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.allButtonClicked();
                }
            });
        }
        if (primaryTab != null) {
            primaryTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.primaryTabClicked();
                }
            });
        }
        if (secondaryTab != null) {
            secondaryTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.secondaryTabClicked();
                }
            });
        }
        if (helpIcon != null) {
            helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.helpIconClicked();
                }
            });
        }
        if (coinListLayout != null) {
            coinListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.coinListLayoutClicked();
                }
            });
        }
        if (addressLayout != null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.addressLayoutClicked();
                }
            });
        }
        if (lightningHintView != null) {
            lightningHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.lightningHintViewClicked();
                }
            });
        }
        // The fee-type row calls feeHelpClicked and the question row calls bankHelpClicked, even
        // though their handler names do not follow the field names.
        if (feeLayout != null) {
            feeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.feeHelpClicked();
                }
            });
        }
        if (suspendedLayout != null) {
            suspendedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.bankHelpClicked();
                }
            });
        }
        if (view_tv_scan != null) {
            view_tv_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinInOrOutDetailActivity_.this.scanClicked();
                }
            });
        }
        // initViews runs last, so every field and listener is already in place. It runs again on
        // every later setContentView call.
        initViews();
    }

    /**
     * Order matters here. The notifier swap must surround init_ so the registration lands in this
     * activity's notifier, and the layout is set afterwards so onViewChanged sees the extras
     * already read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the registration inside init_ goes into
        // onViewChangedNotifier_. The notifier it replaces is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the intent extras and inputMethodManager are set
        // before the superclass onCreate starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made elsewhere later from being
        // added to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore. It still reaches onViewChanged because the activity
        // was registered directly in onViewChangedNotifier_, and the setContentView override fires
        // that notifier.
        setContentView(R.layout.activity_coin_in_out_detail);
    }

    /**
     * Each setContentView overload calls the superclass and then fires the notifier, so replacing
     * the content rebinds all view fields and listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras so the fields follow the new intent. Keys missing from the new intent
     * leave their fields as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Worker-thread wrapper. The caller gets nothing back, and results have to come back through
     * wrappers such as onBalance.
     */
    @Override
    public void loadBalanceInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.loadBalanceInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Conditional dispatch: a main-thread caller runs the superclass loadTrxBalance at once, and a
     * worker thread queues it with all eight arguments captured as final locals.
     */
    @Override
    public void loadTrxBalance(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNet, final String contractAddress, final String amount, final String data, final BigInteger quantity, final ByteString payload, final boolean isExchange) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.loadTrxBalance(transaction, accountNet, contractAddress, amount, data, quantity, payload, isExchange);
                }
            }, 0L);
        } else {
            super.loadTrxBalance(transaction, accountNet, contractAddress, amount, data, quantity, payload, isExchange);
        }
    }

    /**
     * Queued without a thread check. The isWaiting flag is copied into the runnable.
     */
    @Override
    public void onTxResult(final boolean isWaiting) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.onTxResult(isWaiting);
            }
        }, 0L);
    }

    /**
     * Conditional dispatch like loadTrxBalance. The nine arguments, including the ByteString
     * payload and frozenBandwidth, are captured for the queued path.
     */
    @Override
    public void sendTrxTx(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNet, final String memo, final String inputRate, final String address, final BigInteger quantity, final ByteString payload, final boolean isEos, final BigInteger frozenBandwidth) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.sendTrxTx(transaction, accountNet, memo, inputRate, address, quantity, payload, isEos, frozenBandwidth);
                }
            }, 0L);
        } else {
            super.sendTrxTx(transaction, accountNet, memo, inputRate, address, quantity, payload, isEos, frozenBandwidth);
        }
    }

    /**
     * Runs the superclass checkWithdrawal on a worker thread and returns before the check
     * completes.
     */
    @Override
    public void checkWithdrawal() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.checkWithdrawal();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs synchronously on the main thread and is queued from other threads, so a confirm dialog
     * requested from a worker still opens on the UI thread.
     */
    @Override
    public void showConfirmDialog(final BigInteger txFee, final BigInteger bigQuantity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.showConfirmDialog(txFee, bigQuantity);
                }
            }, 0L);
        } else {
            super.showConfirmDialog(txFee, bigQuantity);
        }
    }

    /**
     * Conditional dispatch. A main-thread caller sees the wallet balance view updated before this
     * returns.
     */
    @Override
    public void updateWalletBalanceView() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.updateWalletBalanceView();
                }
            }, 0L);
        } else {
            super.updateWalletBalanceView();
        }
    }

    /**
     * Queued even from the main thread. A tab selection requested here lands after the current
     * loop turn.
     */
    @Override
    public void selectTab(final boolean isBusy) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinInOrOutDetailActivity_.super.selectTab(isBusy);
            }
        }, 0L);
    }

    /**
     * Worker-thread wrapper. amount and token are passed to the superclass submitWithdrawTx
     * unchanged.
     */
    @Override
    public void submitWithdrawTx(final BigInteger amount, final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CoinInOrOutDetailActivity_.super.submitWithdrawTx(amount, token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Conditional dispatch: synchronous on the main thread, queued otherwise.
     */
    @Override
    public void reloadAddress() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinInOrOutDetailActivity_.super.reloadAddress();
                }
            }, 0L);
        } else {
            super.reloadAddress();
        }
    }

    /**
     * Called by onCreate while onViewChangedNotifier_ is the current notifier. Calling it at any
     * other time would register the activity with whatever notifier is current then.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers with the notifier that is current at this moment, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The string is the value of Context.INPUT_METHOD_SERVICE, so the returned service is cast
        // to InputMethodManager.
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * Runs the superclass handling first, then forwards scan results to onScanResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 goes to onScanResult. Every other code is handled by the superclass
        // call above alone.
        if (requestCode == 5) {
            // A null result Intent, or one without extras, becomes an empty Bundle. For example,
            // data set to null gives a null result, and onScanResult(resultCode, null) is still
            // called.
            Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            String result = extras.getString("result");
            onScanResult(resultCode, result);
        }
    }

    /**
     * Unchecked store keyed by the class object. Putting a second bean of the same class replaces
     * the first.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Unchecked cast of the stored value. It returns null when no bean was put for that class.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    /**
     * Generic lookup used by onViewChanged. The cast to T is unchecked and is only tested where
     * the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Copies each known extra into its field only when that key is present. For example, an intent
     * holding just coinCode updates coinCode and leaves assetsType and balance unchanged. Intents
     * with no extras change nothing.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("type")) {
                // getSerializable is cast straight to the expected type, so a value of another
                // type under this key throws ClassCastException.
                assetsType = (CoinAssetsFlow.AssetsType) extras_.getSerializable("type");
            }
            if (extras_.containsKey("assetsBalance")) {
                balance = (CoinAssetsBalance) extras_.getSerializable("assetsBalance");
            }
        }
    }

    /**
     * Entry point for starting this activity from a Context. The builder's extras use the same
     * keys that readIntentExtras reads.
     */
    public static CoinDetailIntentBuilder newIntentBuilder(Context context) {
        return new CoinDetailIntentBuilder(context);
    }

    /**
     * Builder tied to a support fragment, so startForResult sends the result back to that
     * fragment.
     */
    public static CoinDetailIntentBuilder newIntentBuilderForFragment(Fragment supportFragment) {
        return new CoinDetailIntentBuilder(supportFragment);
    }

    /**
     * Builds the launch intent for CoinInOrOutDetailActivity_ and chooses how to start it based on
     * which target is set.
     */
    public static class CoinDetailIntentBuilder
            extends ActivityIntentBuilder<CoinDetailIntentBuilder> {

        /**
         * Set by the fragment constructor. startForResult checks it first.
         */
        public Fragment supportFragment;
        /**
         * Platform fragment target. No constructor here assigns it, so startForResult uses it only
         * when a caller sets the field directly.
         */
        public android.app.Fragment fragment;

        public CoinDetailIntentBuilder(Context context) {
            super(context, CoinInOrOutDetailActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the launch context and keeps the fragment as the
         * result target.
         */
        public CoinDetailIntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), CoinInOrOutDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Optional extra
         */
        public CoinDetailIntentBuilder assetsBalance(CoinAssetsBalance assetsBalance) {
            // Stored under assetsBalance, which readIntentExtras reads into the balance field.
            return super.extra("assetsBalance", assetsBalance);
        }

        /**
         * Optional extra
         */
        public CoinDetailIntentBuilder coinCode(String coinCode) {
            // Stored under coinCode, the same key readIntentExtras reads.
            return super.extra("coinCode", coinCode);
        }

        /**
         * Optional extra
         */
        public CoinDetailIntentBuilder assetsType(CoinAssetsFlow.AssetsType assetsType) {
            // Stored under type rather than assetsType. readIntentExtras reads the same key, so
            // the two must change together.
            return super.extra("type", assetsType);
        }

        /**
         * Chooses the first available target: support fragment, then platform fragment, then an
         * Activity context, and otherwise plain startActivity. For example, a builder made from an
         * application context reaches the last branch, and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so this branch starts the
                // activity without a request code.
                context.startActivity(intent, lastOptions);
            }
            // Returns a starter bound to the builder's context whichever branch ran.
            return new PostActivityStarter(context);
        }
    }
}

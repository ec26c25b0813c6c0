/*
 * Wraps the base transaction activity so that each of its signing, lookup and callback methods
 * runs on a fixed thread. Account, coin-detail and signing work goes to a background executor,
 * while broadcast, prepare, result, error and loading callbacks are moved onto the main thread.
 * During creation this instance's view-change notifier is swapped in while init registers the
 * activity and reads the launch extras. Setting the layout then fires onViewChanged, which binds
 * the toolbar, list and next button and calls setupViews. The nested builder puts the same four
 * extras into an Intent and starts the screen from a support fragment, a platform fragment or a
 * context.
 */
package com.melrofen.activity.passphraseretrieval;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeType;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseTxActivity;
import com.walletconnect.MultisigOpenConfirmDialog;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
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

public final class PassphraseRetrievalChoosePayCoinActivity_ extends BaseTxActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener that init registers; each setContentView override calls notifyViewChanged
     * on it, so onViewChanged re-binds the views after every layout change, not only the first.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class: one object per class, a later put
     * replaces an earlier one, and an absent class yields null.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Launch entry point; the returned builder's extra methods fill the Intent that loadExtras
     * later reads, so the key strings on both sides must match.
     */
    public static PayCoinActivityBuilder payCoinIntentBuilder(Context context) {
        return new PayCoinActivityBuilder(context);
    }

    // Runs directly when already on the main thread, otherwise posts the call to the UI thread.
    @Override
    public void broadcastTransaction(MultisigOpenConfirmDialog multisigOpenConfirmDialog, String tempMyAddress, String tempMyPath, BigInteger transFee, Protocol$Transaction waitingSignedTransactionForTrc20, GrpcAPI$AccountNetMessage tempMyTrxResources, String tempMyNodeRpcUrl, String extraData, BigInteger bigBalance, ByteString transNonce, boolean requestSecondTime, BigInteger n) {
        // A direct call only happens on the main looper's thread; from any other thread the work
        // is queued, so the caller returns before the base broadcast logic has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.broadcastTransaction(multisigOpenConfirmDialog, tempMyAddress, tempMyPath, transFee, waitingSignedTransactionForTrc20, tempMyTrxResources, tempMyNodeRpcUrl, extraData, bigBalance, transNonce, requestSecondTime, n);
        } else {
            // Empty id and zero delay queue the call on the UI thread without a tag and without
            // waiting.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.broadcastTransaction(multisigOpenConfirmDialog, tempMyAddress, tempMyPath, transFee, waitingSignedTransactionForTrc20, tempMyTrxResources, tempMyNodeRpcUrl, extraData, bigBalance, transNonce, requestSecondTime, n);
                }
            }, 0L);
        }
    }

    // Runs on a background thread; failures go to the default uncaught exception handler.
    @Override
    public void signTransaction(MultisigOpenConfirmDialog multisigOpenConfirmDialog, CoinDetail coinDetail, BigInteger bigBalance, TxService.TxSigningInfo txSigningInfo) {
        // The task has an empty id, zero delay and empty serial, and this method returns at once
        // while signing continues on a worker thread. UI updates from there can go through the
        // overrides below, which move themselves to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PassphraseRetrievalChoosePayCoinActivity_.super.signTransaction(multisigOpenConfirmDialog, coinDetail, bigBalance, txSigningInfo);
                } catch (Throwable throwable) {
                    // Any throwable, errors included, is handed on with the worker thread, so a
                    // failed signing surfaces as an uncaught exception instead of ending the task
                    // quietly.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Uses the same main-thread check as broadcastTransaction; a call made from a background task
     * is posted, so this method returns before the base preparation runs.
     */
    @Override
    public void prepareSigning(CoinDetail coinDetail, Coin coin, BigInteger balance, TxService.TxSigningInfo txSigningInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.prepareSigning(coinDetail, coin, balance, txSigningInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.prepareSigning(coinDetail, coin, balance, txSigningInfo);
                }
            }, 0L);
        }
    }

    /**
     * Coin details load off the main thread; the call returns immediately and failures take the
     * same uncaught-exception path as signTransaction.
     */
    @Override
    public void loadCoinDetail(CoinDetail coinDetail, String fromAddress, String data) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PassphraseRetrievalChoosePayCoinActivity_.super.loadCoinDetail(coinDetail, fromAddress, data);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The account query runs on a worker thread; expiration is a boxed Long and is passed to the
     * base method unchanged, null included.
     */
    @Override
    public void queryAccount(MultisigOpenConfirmDialog multisigOpenConfirmDialog, String fromAddress, Long expiration, String txData) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PassphraseRetrievalChoosePayCoinActivity_.super.queryAccount(multisigOpenConfirmDialog, fromAddress, expiration, txData);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Error callbacks are forced onto the main thread, so a request that fails on a worker thread
     * still reaches the base handler where it can touch views.
     */
    @Override
    public void onRequestError(MultisigOpenConfirmDialog multisigOpenConfirmDialog, RetrofitError retrofitError) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestError(multisigOpenConfirmDialog, retrofitError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.onRequestError(multisigOpenConfirmDialog, retrofitError);
                }
            }, 0L);
        }
    }

    /**
     * The order id reaches the base success handler on the main thread, posted if this call
     * arrives from elsewhere.
     */
    @Override
    public void onRequestSuccess(MultisigOpenConfirmDialog multisigOpenConfirmDialog, String orderId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestSuccess(multisigOpenConfirmDialog, orderId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.onRequestSuccess(multisigOpenConfirmDialog, orderId);
                }
            }, 0L);
        }
    }

    /**
     * The completion callback is handled on the main thread in the same way as the success and
     * error callbacks.
     */
    @Override
    public void onRequestCompleted(MultisigOpenConfirmDialog multisigOpenConfirmDialog) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestCompleted(multisigOpenConfirmDialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.onRequestCompleted(multisigOpenConfirmDialog);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread guard for the loading-finished callback.
     */
    @Override
    public void onFinishLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onFinishLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.onFinishLoading();
                }
            }, 0L);
        }
    }

    /**
     * The quoted fee and unsigned transaction string are passed through unchanged; only the thread
     * they are delivered on changes.
     */
    @Override
    public void onFeeQuoted(MultisigOpenConfirmDialog dialog, BigInteger fee, String unsignedTx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onFeeQuoted(dialog, fee, unsignedTx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.onFeeQuoted(dialog, fee, unsignedTx);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread guard, like onFinishLoading.
     */
    @Override
    public void onLoadFinished() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadFinished();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalChoosePayCoinActivity_.super.onLoadFinished();
                }
            }, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> bClass) {
        // Unchecked cast: it returns whatever object putBean stored under that class, or null.
        return (T) this.beans.get(bClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // onViewChanged looks up views through this method; it yields null before a layout is set
        // or when the id is not in the current layout.
        return findViewById(i);
    }

    public final void init(Bundle savedInstanceState) {
        // The preferences are created before the extras are read, so both are in place before
        // super.onCreate runs.
        this.appPreferences = new AppPreferences_(this);
        // Registers with whichever notifier is current; onCreate swaps in onViewChangedNotifier_
        // first, so that is the one that will call onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    // Reads the launch extras into the activity's fields.
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each key is checked on its own, so a missing key leaves that field unchanged rather
            // than clearing it; a bundle with none of the four keys changes nothing.
            if (extras.containsKey("coinDetails")) {
                // Raw cast of the list that the builder's coinDetails method stores as a
                // Serializable ArrayList.
                this.coinDetails = (ArrayList) extras.getSerializable("coinDetails");
            }
            if (extras.containsKey("feeType")) {
                this.feeType = (PassphraseRetrievalFeeType) extras.getSerializable("feeType");
            }
            if (extras.containsKey("successXpub")) {
                this.successXpub = extras.getString("successXpub");
            }
            if (extras.containsKey("successPassphrase")) {
                this.successPassphrase = extras.getString("successPassphrase");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init and super.onCreate so registration lands on this instance's
        // notifier; the previous notifier is restored afterwards so later registrations elsewhere
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the setContentView override then calls
        // onViewChanged through onViewChangedNotifier_.
        setContentView(R.layout.activity_multisig_open_choose_pay_coin);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave these fields null.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        Button nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
        this.nextButton = nextButton;
        // The click listener is attached only when the button exists in the layout; a click calls
        // onNextClick.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PassphraseRetrievalChoosePayCoinActivity_.this.onNextClick();
                }
            });
        }
        // Called last so that setupViews sees the toolbar, list and button fields already bound.
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout is inflated first, so onViewChanged finds the new views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent's extras are re-read; keys it lacks keep the values from the earlier
        // intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Builds the launch Intent for this activity; a caller may set fragment or supportFragment to
     * choose where the start is made from.
     */
    public static class PayCoinActivityBuilder extends ActivityIntentBuilder<PayCoinActivityBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PayCoinActivityBuilder(Context context) {
            super(context, PassphraseRetrievalChoosePayCoinActivity_.class);
        }

        public PayCoinActivityBuilder coinDetails(ArrayList<CoinDetail> arrayList) {
            // Stores the list under the coinDetails key, which loadExtras reads back.
            return super.extra("coinDetails", (Serializable) arrayList);
        }

        public PayCoinActivityBuilder feeType(PassphraseRetrievalFeeType passphraseRetrievalFeeType) {
            return super.extra("feeType", (Serializable) passphraseRetrievalFeeType);
        }

        public PayCoinActivityBuilder successXpub(String successXpub) {
            return super.extra("successXpub", successXpub);
        }

        public PayCoinActivityBuilder successPassphrase(String successPassphrase) {
            return super.extra("successPassphrase", successPassphrase);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // The support fragment takes precedence over the platform fragment, which takes
            // precedence over the context.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                // On this path the start call does not pass lastOptions.
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // not used here and only a plain start is made.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Wraps the builder's context whatever path was taken above.
            return new PostActivityStarter(this.context);
        }
    }
}

/*
 * Hosts the multisig send screen on top of MultisigSendEtherTxActivity. onCreate reads the
 * serialized multisigAccount and coinDetail extras and creates the preferences and input-method
 * service, then lets the parent's onCreate run and inflates activity_send_tx. Inflating fires
 * onViewChanged, which fills the view fields, attaches the click listeners and then calls
 * initViews. Overridden parent methods are rerouted by thread: network and signing steps such as
 * sendMultisigTx, loadPrice and prepareSend go to the AndroidAnnotations BackgroundExecutor, while
 * dialog, toast and button-state methods run on the main thread. Scan results with request code 5
 * are passed to onScanResult, and IntentBuilder assembles and starts the launching intent.
 */
package com.melrofen.bithd.multisig.activity;

import com.walletconnect.MultisigSendEtherTxActivity;

import com.google.gson.JsonObject;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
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
 * Screen subclass of MultisigSendEtherTxActivity that reads the launch extras, binds views and click handlers, and moves
 * the parent's overridden methods onto either a background thread or the main thread. Start it
 * through IntentBuilder so the "multisigAccount" and "coinDetail" extras are present.
 */
public final class MultisigSendEtherTxActivity_ extends MultisigSendEtherTxActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Installed as the current notifier while onCreate runs, so the registration in init_ attaches
     * this activity to it. Every setContentView variant then notifies it, which calls
     * onViewChanged on this activity.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class. A class that was never put gives null from getBean, and a second putBean
     * with the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void broadcastMultisigTx(final int tries, final int autocancel, final PackedTransaction packedTransaction) {
        // Runs the parent's broadcastMultisigTx off the main thread and returns at once. The caller gets no result
        // and cannot rely on it having finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.broadcastMultisigTx(tries, autocancel, packedTransaction);
                } catch (Throwable e) {
                    // Any Throwable from the parent body is handed to the process's default
                    // uncaught-exception handler along with the worker thread. It is then handled
                    // like a crash on that thread, not silently dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Entry point for launching this screen. Chain coinDetail and multisigAccount on the returned
     * builder before starting it, or readIntentExtras leaves both fields null.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Called from onCreate after this activity's notifier is installed, so the registration below
     * lands on viewChangedNotifier_. Called at any other time, it would register with whatever
     * notifier is current then.
     */
    public final void init_(Bundle savedInstanceState) {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Runs last, so the extras are read only after preferences and inputMethodManager exist.
        // This keeps the order the same whether the parent later uses one or the other first.
        readIntentExtras();
    }

    /**
     * A missing extras bundle or a missing key leaves multisigAccount or coinDetail unchanged. Without the extras they
     * stay null, and after setIntent they keep their earlier value.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("multisigAccount")) {
                // The cast is unchecked until it runs. A value of another type stored under this
                // key throws ClassCastException here, during onCreate.
                this.multisigAccount = ((MultisigAccount) extras_.getSerializable("multisigAccount"));
            }
            if (extras_.containsKey("coinDetail")) {
                this.coinDetail = ((MultisigCoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    /**
     * Checks whether the caller is on the main thread by comparing it with the main looper's
     * thread. On that thread the parent runs inline before this returns. From any other thread it
     * is posted with no delay and runs on a later turn of the main loop, after this method has
     * already returned.
     */
    @Override
    public void setSendEnabled(final boolean visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.setSendEnabled(visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.setSendEnabled(visible);
                }
            }, 0L);
        }
    }

    @Override
    public void onEthSigned(final int resId, final String errorMsg) {
        // The empty id and serial and the zero delay leave the task unnamed, unqueued and
        // undelayed. Two background calls from this class can therefore run at the same time on
        // different worker threads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // The parent body runs off the main thread here. Any view work it does has to
                    // go back through one of the main-thread overrides in this class, such as
                    // showErrorDialog or setSendEnabled.
                    MultisigSendEtherTxActivity_.super.onEthSigned(resId, errorMsg);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same routing as setSendEnabled, so the dialog can be requested from a worker thread, for
     * example from the body of sendMultisigTx.
     */
    @Override
    public void showErrorDialog(final String info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.showErrorDialog(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.showErrorDialog(info);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread routing. From a worker thread the toast shows only once the main loop
     * reaches the posted task.
     */
    @Override
    public void showErrorToast(final String info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.showErrorToast(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.showErrorToast(info);
                }
            }, 0L);
        }
    }

    /**
     * Runs on the main thread, inline or posted, so the parent can write the loaded values
     * straight into the amount views.
     */
    @Override
    public void loadAmountPrefs() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.loadAmountPrefs();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.loadAmountPrefs();
                }
            }, 0L);
        }
    }

    @Override
    public void openEosProposal(final int resId) {
        // Always posted, even from the main thread. The parent's openEosProposal therefore runs after the
        // current main-thread work returns, never inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigSendEtherTxActivity_.super.openEosProposal(resId);
            }
        }, 0L);
    }

    /**
     * All twelve arguments are final and captured, so the posted runnable uses the values passed
     * in this call even if the caller's own variables change afterwards.
     */
    @Override
    public void showTrxInsufficientDialog(final BigInteger value, final Protocol$Transaction trxTransfer, final GrpcAPI$AccountNetMessage accountNet, final int blockNum, final int blockTimeStamp, final String txSign, final String ownerSign, final BigInteger fee, final ByteString refBlockHash32, final boolean isMultisigTx, final BigInteger balance, final TronChainParameterCache chainParameter) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.showTrxInsufficientDialog(value, trxTransfer, accountNet, blockNum, blockTimeStamp, txSign, ownerSign, fee, refBlockHash32, isMultisigTx, balance, chainParameter);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.showTrxInsufficientDialog(value, trxTransfer, accountNet, blockNum, blockTimeStamp, txSign, ownerSign, fee, refBlockHash32, isMultisigTx, balance, chainParameter);
                }
            }, 0L);
        }
    }

    /**
     * The caller returns at once. Any price shown later has to reach the views through a
     * main-thread override.
     */
    @Override
    public void loadPrice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.loadPrice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendTrxMultisig(final Protocol$Transaction transaction) {
        // Queued on a worker thread. The transaction object is shared with that thread, so
        // changing it after the call affects what the parent sends.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.sendTrxMultisig(transaction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Routed to the main thread like setSendEnabled, so a worker thread can start the send flow
     * without touching views itself.
     */
    @Override
    public void startSendFlow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.startSendFlow();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.startSendFlow();
                }
            }, 0L);
        }
    }

    /**
     * Each call queues a separate task. Two quick calls start two sends, and neither call waits
     * for the other to finish.
     */
    @Override
    public void sendMultisigTx() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.sendMultisigTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The balance is passed through unchanged to the worker thread. The signing result comes back
     * through whatever the parent calls next, not through a return value.
     */
    @Override
    public void signEthMultisigWithKey(final BigInteger balance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.signEthMultisigWithKey(balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showTrxConfirmDialog(final Protocol$Transaction trxTransfer, final GrpcAPI$AccountNetMessage accountNet, final int blockNum, final int blockTimeStamp, final String privateKey, final String signTxSign, final BigInteger balance, final ByteString refBlockHash32, final boolean verifyResult, final TronTxResInfo trxTxResInfo) {
        // Same routing as showTrxInsufficientDialog: inline on the main thread, posted from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.showTrxConfirmDialog(trxTransfer, accountNet, blockNum, blockTimeStamp, privateKey, signTxSign, balance, refBlockHash32, verifyResult, trxTxResInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.showTrxConfirmDialog(trxTransfer, accountNet, blockNum, blockTimeStamp, privateKey, signTxSign, balance, refBlockHash32, verifyResult, trxTxResInfo);
                }
            }, 0L);
        }
    }

    /**
     * Runs on the main thread, inline or posted, even though it takes a full transaction. The
     * parent body starts on that thread.
     */
    @Override
    public void sendTrxTx(final Protocol$Transaction trxTransfer, final GrpcAPI$AccountNetMessage accountNet, final int blockNum, final int blockTimeStamp, final String ownerSign, final String txSign, final BigInteger balance, final ByteString refBlockHash32, final boolean isMultisigTx, final BigInteger fee, final TronChainParameterCache chainParameter) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.sendTrxTx(trxTransfer, accountNet, blockNum, blockTimeStamp, ownerSign, txSign, balance, refBlockHash32, isMultisigTx, fee, chainParameter);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.sendTrxTx(trxTransfer, accountNet, blockNum, blockTimeStamp, ownerSign, txSign, balance, refBlockHash32, isMultisigTx, fee, chainParameter);
                }
            }, 0L);
        }
    }

    @Override
    public void showEthConfirmDialog(final EthereumMultisigTx tx) {
        // Like openEosProposal, always posted, so showEthConfirmDialog never runs before its caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigSendEtherTxActivity_.super.showEthConfirmDialog(tx);
            }
        }, 0L);
    }

    /**
     * All five arguments are captured as finals for the worker thread. The caller gets no result
     * and should not assume preparation has finished.
     */
    @Override
    public void prepareSend(final String canonicalAddress, final BigInteger amount, final int finalFeeBlock, final int numHops, final boolean reuse) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.prepareSend(canonicalAddress, amount, finalFeeBlock, numHops, reuse);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Background task like the other network steps. Failures reach the default uncaught-exception
     * handler unless the parent catches them.
     */
    @Override
    public void proposeEosTx(final String account, final String pid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.proposeEosTx(account, pid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unchecked cast. It is sound only because putBean stores each bean under its own class, so
     * the value found for clazz is a T.
     */
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Captures both arguments for the worker thread. Any move to nextState happens inside the
     * parent on that thread.
     */
    @Override
    public void fetchEosApprovals(final String status, final int nextState) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MultisigSendEtherTxActivity_.super.fetchEosApprovals(status, nextState);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first. Only request code 5 gets extra handling here; every
        // other code ends after the parent's handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (5) :
                // Null data or data without extras falls back to an empty Bundle. onScanResult is still
                // called, with a null result string and the given resultCode.
                Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                String result = extras_.getString("result");
                onScanResult(resultCode, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current before this one so it can be put back once the
        // parent's onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so multisigAccount, coinDetail, inputMethodManager and preferences are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier. Views or objects created after this point are no longer
        // registered with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the setContentView override below. That inflates the layout, fires
        // onViewChanged and runs initViews, so the view fields are still null while super.onCreate
        // runs.
        setContentView(com.melrofen.R.layout.activity_send_tx);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no view with that id. The field then stays
        // null, and only the views that get click listeners are null-checked below.
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        addressInput = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_address));
        // Looked up but not kept
        EditText amountKView = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.send_coins_amount_btc_edittext));
        EditText amountLocalView = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.send_coins_amount_local_edittext));
        memoInput = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_memo));
        dataInput = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_memo_on_chain));
        amountView = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_btc));
        fiatAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_local));
        clearAddressButton = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_address_clear));
        feeModeButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_hex));
        feeRateButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_string));
        sendButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_send));
        titleText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        availableText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_available));
        approversText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name));
        proposerLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_address_title));
        proposerText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_address));
        memoLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo_title));
        advancedToggle = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_advanced_setup));
        feeLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo_on_chain_hex_prefix));
        proposerLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_eos_account));
        approversLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_pay_address));
        dataLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_memo_on_chain));
        advancedLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_advanced_setup));
        View view_addressBook = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_address_book);
        View view_maxAmount = hasViews.internalFindViewById(com.melrofen.R.id.fl_all);
        View view_scan = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_scan);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids skips that handler without failing.
        if (proposerLayout!= null) {
            proposerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.toggleDetails();
                }
            });
        }
        if (approversLayout!= null) {
            approversLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.onMaxClick();
                }
            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.onSendClick();
                }
            });
        }
        if (view_addressBook!= null) {
            view_addressBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.onAddressBookClick();
                }
            });
        }
        if (view_maxAmount!= null) {
            view_maxAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.onChooseProposerClick();
                }
            });
        }
        if (view_scan!= null) {
            view_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigSendEtherTxActivity_.this.onScanClick();
                }
            });
        }
        if (advancedToggle!= null) {
            advancedToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After this listener, every click target is wired. The views that only got a
                    // local variable are reachable only through these listeners.
                    MultisigSendEtherTxActivity_.this.onChooseApproverClick();
                }
            });
        }
        // Called last, after every view field and click listener is set, so initViews can use them.
        initViews();
    }

    /**
     * Stores the bean so a later getBean with the same class returns it. Passing a subclass's
     * class stores it under that subclass.
     */
    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int resId) {
        // Each setContentView variant re-runs onViewChanged. A second call re-reads all view
        // fields, re-attaches the click listeners and calls initViews again.
        super.setContentView(resId);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notification as the layout-id variant. Passing a View built in code still fills the
        // view fields from it.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notification again. The layout params only affect how the parent places the view,
        // not which fields are found.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so multisigAccount and coinDetail follow the new intent. This happens only when setIntent
        // is called, not on every new intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onProposalCreated(final JsonObject result) {
        // Always posted. onProposalCreated runs after the caller returns, even when called on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigSendEtherTxActivity_.super.onProposalCreated(result);
            }
        }, 0L);
    }

    @Override
    public void onSignResult(final SignTxResult result) {
        // Main-thread routing, so the sign result can be delivered from a worker thread and still
        // update views safely.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultisigSendEtherTxActivity_.super.onSignResult(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigSendEtherTxActivity_.super.onSignResult(result);
                }
            }, 0L);
        }
    }

    /**
     * Builds the intent that targets this activity. fragment_ and fragmentSupport_ are public
     * fields the caller may set, and they decide which component receives the result in
     * startForResult.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MultisigSendEtherTxActivity_.class);
        }

        public MultisigSendEtherTxActivity_.IntentBuilder coinDetail(MultisigCoinDetail coinDetail) {
            // Stored as a Serializable extra under the same key readIntentExtras reads, so
            // coinDetail can be read back after launch.
            return (super.extra("coinDetail", coinDetail));
        }

        public MultisigSendEtherTxActivity_.IntentBuilder multisigAccount(MultisigAccount multisigAccount) {
            // Key matches readIntentExtras. Leaving this out leaves multisigAccount null in the
            // started activity.
            return (super.extra("multisigAccount", multisigAccount));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, so its onActivityResult gets the result even
            // when fragment_ is also set.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With a plain Activity context, ActivityCompat sends the result to that
                    // activity's onActivityResult with the given requestCode.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode plays no part in this branch.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so the caller can chain follow-up steps after the start,
            // whichever branch launched the activity.
            return new PostActivityStarter(context);
        }

    }

}

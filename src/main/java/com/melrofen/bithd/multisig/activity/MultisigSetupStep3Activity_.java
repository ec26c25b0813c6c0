/*
 * Extends the step-three multisig setup screen so that each overridden action runs on a fixed
 * thread. One group of methods hands the superclass body to a background executor and returns at
 * once. Another group runs the superclass body on the main thread, inline when already there and
 * posted otherwise. During onCreate the preferences object is built and the intent extras are read
 * into accountIndex and showEnterButton. Setting the layout then binds the view fields, attaches
 * three click handlers and calls initViews and initPermissionHelper. A class-keyed map serves the
 * bean contract, and a nested builder fills the two extras and starts the screen, optionally for a
 * result.
 */
package com.melrofen.bithd.multisig.activity;

import com.walletconnect.MultisigSetupStep3Activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.api.service.EOSService;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.NewAccountPackedTransaction;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.EosTransaction;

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

/**
 * The class is final, so these wrappers are the last overrides, and superclass code that calls
 * these methods on this instance also goes through them and gets the same thread handling.
 */
public final class MultisigSetupStep3Activity_ extends MultisigSetupStep3Activity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate installs it as the static current notifier while init_
     * registers this activity, and each setContentView variant fires it directly so that
     * onViewChanged runs.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key. putBean with a class that is already present replaces the
     * earlier bean.
     */
    public final Map<Class<?>, Object> initializedBeans = new HashMap<Class<?> , Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever was stored under the class. Returns null when nothing was put
        // for that class.
        return (T) initializedBeans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        initializedBeans.put(clazz, bean);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current static notifier, because the
     * registration below attaches to whichever notifier is current at that moment. onCreate
     * arranges that by swapping the notifier first.
     */
    public final void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ land on
        // onViewChangedNotifier_. The earlier notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefs and the intent extras are already set when the
        // superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The static notifier can be restored before the layout is set, because setContentView
        // fires onViewChangedNotifier_ directly and does not look up the current one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. Its setContentView override fires onViewChanged, which binds the
        // view fields and then calls initViews and initPermissionHelper.
        setContentView(R.layout.activity_multisig_setup_3);
    }

    /**
     * Lookup used by onViewChanged. The cast to T is unchecked, so a wrong view type only fails at
     * the caller's own cast. An id absent from the layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Background wrapper. The caller returns at once and the superclass body runs later on a
     * BackgroundExecutor thread with no delay. Any Throwable goes to the default
     * uncaught-exception handler instead of the caller, so the caller gets neither a result nor an
     * error back. View work inside the body needs to go through the main-thread wrappers in this
     * class.
     */
    @Override
    public void sendNewAccountTx(final NewAccountPackedTransaction tx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the superclass body. A plain
                    // sendNewAccountTx call here would re-enter this wrapper and queue a new task
                    // each time without ever running the body.
                    MultisigSetupStep3Activity_.super.sendNewAccountTx(tx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread wrapper. On the main thread the superclass body runs inline and has finished on
     * return. On any other thread it is posted to the main thread with no delay, so it runs after
     * this method returns and the argument is captured as a final.
     */
    @Override
    public void showAccountDetail(final MultisigAccount account) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAccountDetail(account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showAccountDetail(account);
                }

            }, 0L);
        }
    }

    /**
     * Background wrapper with the same rules as sendNewAccountTx. It can be called from the main
     * thread without blocking it while the superclass body runs.
     */
    @Override
    public void loadAccountDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.loadAccountDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread wrapper. From a background body, the alert is shown later on the main thread
     * with the captured title.
     */
    @Override
    public void showNoOpenAlert(final String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNoOpenAlert(title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showNoOpenAlert(title);
                }

            }, 0L);
        }
    }

    /**
     * Background wrapper. onFeeOrdersLoaded below is a main-thread wrapper, so calling it from
     * this body moves the list handling onto the main thread.
     */
    @Override
    public void loadFeeOrders() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.loadFeeOrders();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background wrapper. Both steps of the superclass body run on the executor thread in the
     * order that body sets, and a failure in either goes to the uncaught-exception handler.
     */
    @Override
    public void uploadAvatarThenCreate() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.uploadAvatarThenCreate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread wrapper. Both the transaction and the chain info are captured as finals for the
     * posted case.
     */
    @Override
    public void signEosTransaction(final EosTransaction eosAccountInfo, final EOSChainInfo chainInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.signEosTransaction(eosAccountInfo, chainInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.signEosTransaction(eosAccountInfo, chainInfo);
                }

            }, 0L);
        }
    }

    /**
     * Background wrapper. The receiver address is captured, and the superclass body runs off the
     * main thread.
     */
    @Override
    public void createTrxMultisig(final String receiverAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.createTrxMultisig(receiverAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background wrapper. It returns before creation begins, so code after the call cannot assume
     * any creation step has happened.
     */
    @Override
    public void startMultisigCreation() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.startMultisigCreation();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The superclass sees every result first. Only after that is code 121 handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 121 is the only code handled here. Its resultCode is passed on as the
            // int argument of onEosAccountSelected. Every other code stops after the superclass handling.
            case 121:
                onEosAccountSelected(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Background wrapper. An availability check that needs the network runs off the main thread,
     * and its outcome can only reach the screen through the main-thread wrappers.
     */
    @Override
    public void checkEosAccountAvailable() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.checkEosAccountAvailable();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread wrapper for showing a message dialog, usable from any background body in this
     * class.
     */
    @Override
    public void showDialogMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogMessage(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showDialogMessage(message);
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper. All six arguments are captured as finals, so the posted run sees the
     * values passed at call time.
     */
    @Override
    public void showSignTxDialog(final BigInteger amount, final Protocol$Transaction unsignedTransaction, final int totalMember, final int requireMember, final String account, final GrpcAPI$AccountNetMessage accountNet) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSignTxDialog(amount, unsignedTransaction, totalMember, requireMember, account, accountNet);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showSignTxDialog(amount, unsignedTransaction, totalMember, requireMember, account, accountNet);
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper. A list handed in from a background thread is used later on the main
     * thread, so changes made to it after the call are visible when it runs.
     */
    @Override
    public void onFeeOrdersLoaded(final ArrayList<MelrofenMultisigFeeOrder> orders) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onFeeOrdersLoaded(orders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.onFeeOrdersLoaded(orders);
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper with no arguments. It has the same inline-or-posted rule as
     * showAccountDetail.
     */
    @Override
    public void showAddressValidationFail() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAddressValidationFail();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showAddressValidationFail();
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper. The price object is captured for the posted case.
     */
    @Override
    public void showCreateAccountPrompt(final EOSService.NewAccountPrice price) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCreateAccountPrompt(price);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showCreateAccountPrompt(price);
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper. The superclass body runs inline when called on the main thread and is
     * posted otherwise.
     */
    @Override
    public void onJoinSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onJoinSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.onJoinSuccess();
                }

            }, 0L);
        }
    }

    @Override
    public void signAndBroadcast(final String rawMessage, final EthereumMultisigTx tx, final byte[] chainId) {
        // The call is always posted, like onEosAccountSelected and onBalance, rather than run inline on the main thread.
        // Callers cannot rely on it having finished when this returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MultisigSetupStep3Activity_.super.signAndBroadcast(rawMessage, tx, chainId);
            }

        }, 0L);
    }

    /**
     * Main-thread wrapper. Touching the refresh view from a background body must pass through
     * here.
     */
    @Override
    public void hideRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.hideRefreshing();
                }

            }, 0L);
        }
    }

    /**
     * Background wrapper. It returns immediately, and failures surface only through the
     * uncaught-exception handler.
     */
    @Override
    public void createEosAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.createEosAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Always posted, even on the main thread. When reached from onActivityResult with code 121,
     * the superclass body runs only after onActivityResult has returned.
     */
    @Override
    public void onEosAccountSelected(final int accountId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MultisigSetupStep3Activity_.super.onEosAccountSelected(accountId);
            }

        }, 0L);
    }

    /**
     * Main-thread wrapper. Both the string and the long minimum are captured for the posted run.
     */
    @Override
    public void showTrxBalanceNotEnough(final String pkStart, final long minTrx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTrxBalanceNotEnough(pkStart, minTrx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showTrxBalanceNotEnough(pkStart, minTrx);
                }

            }, 0L);
        }
    }

    /**
     * Background wrapper. Signing runs off the main thread, and the caller cannot observe when it
     * completes.
     */
    @Override
    public void signTrxTransaction() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.signTrxTransaction();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread wrapper. The account object is captured and handled on the main thread.
     */
    @Override
    public void onAccountCreated(final MultisigAccount account) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAccountCreated(account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.onAccountCreated(account);
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper with the same rule. A call from a background body is deferred to the
     * main thread.
     */
    @Override
    public void onBalanceLoadedOrSend(final MultisigAccount account) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBalanceLoadedOrSend(account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.onBalanceLoadedOrSend(account);
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper. The symbol is captured for the posted case.
     */
    @Override
    public void openAddressManager(final String symbol) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openAddressManager(symbol);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.openAddressManager(symbol);
                }

            }, 0L);
        }
    }

    /**
     * Always posted, even from the main thread, so the balance is applied only after the current
     * main-thread work finishes.
     */
    @Override
    public void onBalance(final BigInteger balance, final String symbol) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MultisigSetupStep3Activity_.super.onBalance(balance, symbol);
            }

        }, 0L);
    }

    /**
     * Background wrapper. The int account argument is captured, and the superclass body runs on
     * the executor thread.
     */
    @Override
    public void cancelAccount(final int account) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.cancelAccount(account);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread wrapper. A refresh requested from a background body is queued on the main
     * thread.
     */
    @Override
    public void refreshAccountData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshAccountData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.refreshAccountData();
                }

            }, 0L);
        }
    }

    /**
     * Main-thread wrapper. The alert is shown inline on the main thread and posted from other
     * threads.
     */
    @Override
    public void showTrxCreateAlert() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTrxCreateAlert();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.showTrxCreateAlert();
                }

            }, 0L);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener. Replacing the content rebinds all
        // view fields, re-attaches the click listeners and runs initViews and initPermissionHelper again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras, so accountIndex and showEnterButton follow the new intent and not the
        // one from creation.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Called from init_ before super.onCreate and again from setIntent.
     */
    public final void readIntentExtras() {
        // Fields keep their current values when the extras are null or a key is missing. So accountIndex and
        // showEnterButton only change when the sender actually supplied them.
        Intent intent_ = getIntent();
        Bundle extras_ = intent_ .getExtras();
        if ((extras_)!= null) {
            if (extras_ .containsKey("multisigAccountId")) {
                // For example, an intent built with setMultisigAccountId(3) sets accountIndex to 3
                // here.
                accountIndex = extras_ .getInt("multisigAccountId");
            }
            if (extras_ .containsKey("showEnter")) {
                showEnterButton = extras_ .getBoolean("showEnter");
            }
        }
    }

    /**
     * Every lookup goes through hasViews, which is this activity. A missing id leaves the field
     * null, while a view of another type throws ClassCastException at its cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        avatarView = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        addressTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_multisig_title));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_multisig_type));
        memberCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_joiner_title));
        countView = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_type));
        eosAccountView = ((TextView) hasViews.internalFindViewById(R.id.tv_eos_account));
        payAccountView = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_account_name));
        balanceView = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance));
        TextView textView_account_title = ((TextView) hasViews.internalFindViewById(R.id.tv_account_title));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        memberList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        eosAccountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_eos_account));
        eosPayRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_pay_account));
        LinearLayout l_account = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_account));
        // sectionLayout and the local l_account are the same view, so the click listener attached
        // below is on sectionLayout.
        sectionLayout = l_account;
        // A listener is attached only when the view exists in the layout. Otherwise, taps on that
        // row cannot reach selectAddressClicked.
        if (l_account!= null) {
            l_account.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigSetupStep3Activity_.this.selectAddressClicked();
                }

            });
        }
        Button button_next = actionButton;
        // The null checks on these three rows keep onViewChanged from failing when the layout
        // lacks any one of them. Only the listener for the missing view is skipped.
        if (button_next!= null) {
            button_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigSetupStep3Activity_.this.startButtonClicked();
                }

            });
        }
        LinearLayout l_payAccount = eosPayRow;
        if (l_payAccount!= null) {
            l_payAccount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigSetupStep3Activity_.this.eosPayRowClicked();
                }

            });
        }
        {
            // This block runs after every view field above is assigned, so initViews and initPermissionHelper can use them.
            // It runs on each content change, not only once.
            initViews();
            initPermissionHelper();
        }
    }

    /**
     * Builder bound to a context. startForResult can deliver a result only when that context is an
     * Activity.
     */
    public static MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder intentBuilderFromContext(Context context) {
        return new MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder(context);
    }

    /**
     * Builder bound to a support fragment. The fragment is kept so that startForResult launches
     * through it.
     */
    public static MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder(fragment);
    }

    public static class MultisigSetupStep3IntentBuilder
        extends ActivityIntentBuilder<MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder>
    {

        public android.app.Fragment fragment_;
        /**
         * Set only by the Fragment constructor. When present, it wins over every other launch path
         * in startForResult.
         */
        public Fragment fragmentSupport_;

        public MultisigSetupStep3IntentBuilder(Context context) {
            super(context, MultisigSetupStep3Activity_.class);
        }

        public MultisigSetupStep3IntentBuilder(Fragment fragment) {
            // The intent is built against the fragment's current activity, which becomes the
            // builder's context.
            super(fragment.getActivity(), MultisigSetupStep3Activity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The key matches the one readIntentExtras looks up, so the value lands in accountIndex.
         * Renaming one side without the other leaves accountIndex at its default.
         */
        public MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder setMultisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        /**
         * This key pairs with readIntentExtras, which copies the boolean into showEnterButton.
         */
        public MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder setShowEnter(boolean showEnter) {
            return super.extra("showEnter", showEnter);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then
         * Activity context, then any other context. The support-fragment branch passes no options,
         * so lastOptions are not applied on that path.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used and the screen is started as a plain launch.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for any follow-up after launch,
            // whichever branch started the screen.
            return new PostActivityStarter(context);
        }

    }

}

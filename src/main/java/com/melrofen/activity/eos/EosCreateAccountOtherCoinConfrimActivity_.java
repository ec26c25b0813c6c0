/*
 * Wraps the confirmation screen for creating an account paid in another coin, using the
 * AndroidAnnotations runtime to bind views, read launch extras and pick threads for the base
 * activity's methods. onCreate loads the "accountName" and "markets" extras into base fields
 * before the base onCreate runs. It then sets the layout, which fires onViewChanged to bind views
 * and click handlers and finally calls afterViews. Calls that build, sign, send or report
 * transactions, or that load balances, prices or orders, are queued on BackgroundExecutor. The
 * show, hide and stop methods always run their base logic on the main thread. ConfirmIntentBuilder
 * starts this activity with the same two extras.
 */
package com.melrofen.activity.eos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.GetExchangeCreateAccountOrder;
import com.joanzapata.iconify.widget.IconTextView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.EosCreateAccountOtherCoinConfrimActivity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * Final subclass that only adds dispatch and binding; all screen logic stays in the base class,
 * whose fields are assigned here.
 */
public final class EosCreateAccountOtherCoinConfrimActivity_ extends EosCreateAccountOtherCoinConfrimActivity implements
        BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered while onCreate runs and tells them each time a setContentView
     * overload finishes, so view binding follows every content change.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by their exact class; putBean and getBean read and write it.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    /**
     * Entry point for callers: returns a builder that fills the extras this activity reads in
     * loadExtras.
     */
    @SuppressWarnings("unused")
    public static ConfirmIntentBuilder intentBuilder(Context context) {
        return new ConfirmIntentBuilder(context);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void signTransaction(final TxService.TxSigningInfo txSigningInfo, final boolean isPassword, final int entryWay) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Any Throwable from the base call goes to the process-wide default
                // uncaught-exception handler, so a failure on the worker thread is not silently
                // dropped by the executor.
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.signTransaction(txSigningInfo, isPassword, entryWay);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Runs the base implementation on the main thread.
    @Override
    public void showResult(final int type) {
        // Calls on the main thread run synchronously; calls from any other thread are posted with
        // zero delay, so the base method always touches views on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showResult(type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinConfrimActivity_.super.showResult(type);
                }
            }, 0L);
        }
    }

    @Override
    public void buildTransaction(final int entryWay, final String des, final BigInteger gasLimit) {
        // Queued with zero delay, so it returns at once and the base logic runs later on a worker
        // thread; callers must not expect the work to be done on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.buildTransaction(entryWay, des, gasLimit);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread guard as showResult; worker tasks can call this directly when they
        // finish.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinConfrimActivity_.super.hideLoading();
                }
            }, 0L);
        }
    }

    @Override
    public void stopRefreshing() {
        // Lets background loads end the pull-to-refresh spinner without switching threads
        // themselves.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinConfrimActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    @Override
    public void loadCoinBalances() {
        // The base load runs off the main thread; its results are expected to come back through
        // showCoinBalances, which hops back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.loadCoinBalances();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadNewAccountPrice() {
        // Background counterpart of showNewAccountPrice, which takes the loaded price and ram
        // price on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.loadNewAccountPrice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createOrder() {
        // Runs the base order creation on a worker thread; showOrder is the main-thread method
        // that accepts a GetExchangeCreateAccountOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.createOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showCoinBalances(final List<UserService.CoinBalance> coinBalances) {
        // The list reference is captured as-is, so if the base code changes it after posting, the
        // main-thread run sees those changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCoinBalances(coinBalances);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinConfrimActivity_.super.showCoinBalances(coinBalances);
                }
            }, 0L);
        }
    }

    @Override
    public void showOrder(final GetExchangeCreateAccountOrder getCreateAccountOrder) {
        // When posted, the order is shown on a later main-thread turn, not during this call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrder(getCreateAccountOrder);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinConfrimActivity_.super.showOrder(getCreateAccountOrder);
                }
            }, 0L);
        }
    }

    @Override
    public void showNewAccountPrice(final EOSService.NewAccountPrice newAccountPrice, final BigDecimal ramPrice) {
        // Both arguments are final so the posted Runnable can capture them unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNewAccountPrice(newAccountPrice, ramPrice);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinConfrimActivity_.super.showNewAccountPrice(newAccountPrice, ramPrice);
                }
            }, 0L);
        }
    }

    @Override
    public void reportTransaction(final int type, final String hash, final BigInteger actualFee) {
        // Queued on a worker thread like the other network-style calls; any exception ends in the
        // default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.reportTransaction(type, hash, actualFee);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of the HashMap lookup; a class that was never put yields null.
        return (T) beanMap.get(clazz);
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        // Casts to the caller's expected view type; a wrong type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the listener registration in
        // initOnCreate attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Must come before super.onCreate so the base onCreate already sees accountName and
        // markets from the extras.
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later activities do not register onto
        // this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; the overridden setContentView then fires onViewChanged, which
        // binds views and calls afterViews.
        setContentView(R.layout.activity_create_account_other_coin);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks that id; fields are assigned either way,
        // and click handlers below are set only on views that exist.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvNewAccount = (TextView) hasViews.internalFindViewById(R.id.tv_new_account);
        tvCoin = (TextView) hasViews.internalFindViewById(R.id.tv_coin);
        tvOwnerPubkey = (TextView) hasViews.internalFindViewById(R.id.tv_owner_pubkey);
        tvActivePubkey = (TextView) hasViews.internalFindViewById(R.id.tv_active_pubkey);
        tvSpendTitle = (TextView) hasViews.internalFindViewById(R.id.tv_spend_title);
        itvSpend = (IconTextView) hasViews.internalFindViewById(R.id.itv_spend);
        itvRam = (IconTextView) hasViews.internalFindViewById(R.id.itv_ram);
        itvCpu = (IconTextView) hasViews.internalFindViewById(R.id.itv_cpu);
        itvNet = (IconTextView) hasViews.internalFindViewById(R.id.itv_net);
        itvBalance = (IconTextView) hasViews.internalFindViewById(R.id.itv_balance);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        btnOk = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View view_total_price_des = hasViews.internalFindViewById(R.id.iv_total_price_des);
        View view_doubt = hasViews.internalFindViewById(R.id.iv_doubt);
        View view_pay_coin = hasViews.internalFindViewById(R.id.v_pay_coin);
        // Clicks go through the activity reference, so they call the base handler methods such as
        // onOkClick.
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCreateAccountOtherCoinConfrimActivity_.this.onOkClick();
                }
            });

        }
        if (view_total_price_des != null) {
            view_total_price_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCreateAccountOtherCoinConfrimActivity_.this.onTotalPriceDesClick();
                }
            });

        }
        if (view_doubt != null) {
            view_doubt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCreateAccountOtherCoinConfrimActivity_.this.onDoubtClick();
                }
            });

        }
        if (view_pay_coin != null) {
            view_pay_coin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCreateAccountOtherCoinConfrimActivity_.this.onPayCoinClick();
                }
            });

        }
        // Called last, so afterViews can rely on every field above being bound and every listener
        // being set.
        afterViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the first bean.
        beanMap.put(clazz, bean);
    }

    public final void initOnCreate(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // With no extras the fields keep their current values; each key is copied only when
        // present, so a missing key never clears a field.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("accountName")) {
                accountName = extras_.getString("accountName");
            }
            if (extras_.containsKey("markets")) {
                // Unchecked cast; a value under "markets" that is not this list type fails with
                // ClassCastException here.
                markets = (ArrayList<ExchangeMarkets.Market>) extras_.getSerializable("markets");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the base has set the content, so view lookups in onViewChanged find the new
        // hierarchy; afterViews runs again on every call.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent and not the one the activity was
        // launched with.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void sendTransaction(final String tx, final int entryWay) {
        // Like the other background methods, the transaction string and entry value are captured
        // and the base send runs later on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinConfrimActivity_.super.sendTransaction(tx, entryWay);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Adds typed setters for the two extras and a start method that prefers a fragment as the
     * launcher.
     */
    public static class ConfirmIntentBuilder
            extends ActivityIntentBuilder<ConfirmIntentBuilder> {

        /**
         * Optional platform fragment to launch from; used only when fragmentSupport is null.
         */
        public Fragment fragment;
        /**
         * Optional support fragment to launch from; it is checked first.
         */
        public androidx.fragment.app.Fragment fragmentSupport;

        public ConfirmIntentBuilder(Context context) {
            super(context, EosCreateAccountOtherCoinConfrimActivity_.class);
        }

        public ConfirmIntentBuilder accountName(String accountName) {
            return super.extra("accountName", accountName);
        }

        public ConfirmIntentBuilder markets(ArrayList<ExchangeMarkets.Market> markets) {
            return super.extra("markets", markets);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context;
            // the support fragment call is made without lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                            lastOptions);
                } else {
                    // A context that is not an Activity cannot get a result back, so this only
                    // starts the activity and the request code is unused.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

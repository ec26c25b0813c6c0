/*
 * Wraps EosCreateAccountDetailActivity so that loading the price, loading balances and the
 * account-creation calls run on BackgroundExecutor, while result, error, dialog and balance
 * callbacks are posted to the main thread through UiThreadExecutor. onCreate installs this
 * instance's OnViewChangedNotifier and reads the intent extras in init_ before super.onCreate,
 * then restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which binds the view fields, attaches click handlers and calls initResultHelper and initViews.
 * onActivityResult routes two request codes to result handlers. The nested builder puts extras
 * into the intent and starts the activity from a fragment, an activity or a plain context.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.eos.EosScanCreateAccount;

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

/**
 * Acts as its own view source and listener: HasViews supplies lookups through
 * internalFindViewById, and OnViewChangedListener receives them in onViewChanged.
 */
public final class EosCreateAccountDetailActivity_ extends EosCreateAccountDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * init_ registers this activity on this notifier, and every setContentView overload calls
     * notifyViewChanged on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, holding one object per class key.
     */
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<Class<?>, Object>();

    /**
     * Keeps the fragment so that startForResult launches through it and the result goes back to
     * that fragment; the fragment's activity becomes the builder's context.
     */
    public static EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder createBuilderFromFragment(Fragment fragment) {
        return new EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder(fragment);
    }

    public static EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder createBuilder(Context context) {
        return new EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder(context);
    }

    @Override
    public void loadAccountPrice() {
        // Returns at once and the base loadAccountPrice runs later on a background thread; any
        // Throwable goes to the default uncaught-exception handler, never back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountDetailActivity_.super.loadAccountPrice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAccountPrice(final EOSService.NewAccountPrice price) {
        // Posted to the main thread even when called from it, so the base method runs after the
        // current call returns; price is final so the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.showAccountPrice(price);
            }
        }, 0);
    }

    @Override
    public void checkAndCreateAccount() {
        // Same background dispatch as loadAccountPrice: the caller gets neither a result nor an
        // exception.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountDetailActivity_.super.checkAndCreateAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createAccountByPieBank() {
        // Background dispatch; failures reach only the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountDetailActivity_.super.createAccountByPieBank();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createAccountByWallet() {
        // Background dispatch, like the other creation paths.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountDetailActivity_.super.createAccountByWallet();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createAccountByBithd() {
        // Background dispatch, like the other creation paths.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountDetailActivity_.super.createAccountByBithd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreateAccountResult(final boolean isSuccess, final long price) {
        // Posted to the main thread, so background creation code can report the outcome and price
        // without touching views itself.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.onCreateAccountResult(isSuccess, price);
            }
        }, 0);
    }

    @Override
    public void handleCreateError(final RetrofitError error) {
        // The error is posted to the main thread before the base handler runs, so it may show UI.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.handleCreateError(error);
            }
        }, 0);
    }

    @Override
    public void showConfirmDialog(final EOSService.NewAccountPrice price) {
        // Posted to the main thread, since a dialog must be shown from there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.showConfirmDialog(price);
            }
        }, 0);
    }

    @Override
    public void loadBalances() {
        // Background dispatch; balances come back through updateBalances or onBalance, which post
        // to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountDetailActivity_.super.loadBalances();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateBalances(final ArrayList<CoinAssetsBalance> coinAssetsBalances) {
        // The list reference is captured as is and read later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.updateBalances(coinAssetsBalances);
            }
        }, 0);
    }

    @Override
    public void onAccountSelected(final int coinType) {
        // Posted even when called from onActivityResult on the main thread, so it runs after that
        // method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.onAccountSelected(coinType);
            }
        }, 0);
    }

    @Override
    public void onBalance(final BigInteger balance, final String coinCode) {
        // Posted to the main thread with the balance and its coin code.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCreateAccountDetailActivity_.super.onBalance(balance, coinCode);
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes registerOnViewChangedListener in init_ register into this activity's notifier; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so scanAccount, createWay and coinCode already hold the
        // intent's values when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this call triggers onViewChanged, so the view fields
        // stay null until here.
        setContentView(R.layout.activity_scan_create_account);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1202 goes to onRechargeResult, and 1201 goes to onAccountSelected with the
        // result code as its coinType argument; any other code reaches only the super call.
        switch (requestCode) {
            case 1202:
                onRechargeResult(resultCode);
                break;
            case 1201:
                onAccountSelected(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached lets onViewChanged find the views; the other
        // two overloads do the same.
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
    public void setIntent(Intent intent) {
        // Reloads extras from the new intent so the fields follow it.
        super.setIntent(intent);
        loadExtras();
    }

    public final void loadExtras() {
        // A null bundle leaves all three fields unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each key is read only when present, so a key absent from the intent keeps that
            // field's current value.
            if (bundle.containsKey("scanCreateAccount")) {
                scanAccount = ((EosScanCreateAccount) bundle.getSerializable("scanCreateAccount"));
            }
            if (bundle.containsKey("createWay")) {
                createWay = ((CreateWay) bundle.getSerializable("createWay"));
            }
            if (bundle.containsKey("coinCode")) {
                coinCode = bundle.getString("coinCode");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects; an id not found in the layout yields
        // null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up through hasViews; an id missing from the layout leaves its field
        // null.
        accountNameText = hasViews.internalFindViewById(R.id.tv_new_account);
        payAccountText = hasViews.internalFindViewById(R.id.tv_pay_account_name);
        ownerKeyText = hasViews.internalFindViewById(R.id.tv_owner_pubkey);
        activeKeyText = hasViews.internalFindViewById(R.id.tv_active_pubkey);
        totalPriceText = hasViews.internalFindViewById(R.id.itv_spend);
        ramText = hasViews.internalFindViewById(R.id.itv_ram);
        cpuText = hasViews.internalFindViewById(R.id.itv_cpu);
        netText = hasViews.internalFindViewById(R.id.itv_net);
        balanceText = hasViews.internalFindViewById(R.id.itv_balance);
        confirmButton = hasViews.internalFindViewById(R.id.btn_ok);
        iconImage = hasViews.internalFindViewById(R.id.iv_arrow);
        // These two views are kept only as locals, because they need nothing but click handlers.
        View view_pay_account = hasViews.internalFindViewById(R.id.v_pay_account);
        View view_doubt = hasViews.internalFindViewById(R.id.iv_doubt);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // Handlers are attached only to views that exist, so a layout without one of these ids
        // skips that handler instead of throwing.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        if (view_pay_account != null) {
            view_pay_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectAccountClick();
                }
            });
        }
        if (view_doubt != null) {
            view_doubt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInstantTradeDialog();
                }
            });
        }
        // Runs after every lookup and listener, so both calls see the bound view fields.
        initResultHelper();
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) injectedBeans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        injectedBeans_.put(beanClass, bean);
    }

    public static class CreateAccountDetailIntentBuilder extends ActivityIntentBuilder<EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder> {
        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public CreateAccountDetailIntentBuilder(Context context) {
            super(context, EosCreateAccountDetailActivity_.class);
        }

        public CreateAccountDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EosCreateAccountDetailActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Stored under "scanCreateAccount", the key loadExtras reads back.
         */
        public EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder scanAccount(EosScanCreateAccount scanCreateAccount) {
            return super.extra("scanCreateAccount", ((Serializable) scanCreateAccount));
        }

        /**
         * Stored under "createWay", which loadExtras casts back to CreateWay.
         */
        public EosCreateAccountDetailActivity_.CreateAccountDetailIntentBuilder createWay(CreateWay createWay) {
            return super.extra("createWay", ((Serializable) createWay));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; the support-fragment path does not pass lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment != null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start the activity, so
                        // requestCode is dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}

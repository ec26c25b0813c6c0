/*
 * Wraps EthereumTxAcceleratorActivity so that each overridden call runs on a fixed thread.
 * UI-facing methods go to the main looper through UiThreadExecutor, and the load, fetch, refresh
 * and send methods run through BackgroundExecutor. onCreate puts its own view notifier in place
 * around super.onCreate. setContentView then fires onViewChanged, which binds the layout's views,
 * wires up to four click handlers and calls initViews and afterViews. Intent extras fill
 * displayCode, coinCode, txHash and mAcceleratedType at creation and again whenever setIntent
 * replaces the intent. AcceleratorIntentBuilder writes those same keys, so its key strings must
 * match readIntentExtras.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.TxEt;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EthereumTxAcceleratorActivity_
        extends EthereumTxAcceleratorActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds this activity as listener once initFromBundle registers it during onCreate. Each
     * setContentView overload calls notifyViewChanged on it, and that is what leads to
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class. putBean overwrites any entry of the same class, and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?>, Object> beansHolder_ = new HashMap<Class<?>, Object>();

    /**
     * The builder targets this subclass, so the started activity gets the threading and view
     * binding set up here, not the bare base class.
     */
    public static AcceleratorIntentBuilder intentBuilder(Context context) {
        return new AcceleratorIntentBuilder(context);
    }

    /**
     * Uses the fragment's host activity as context and keeps the fragment, so startForResult
     * starts from the fragment.
     */
    public static AcceleratorIntentBuilder intentBuilder(Fragment supportFragment) {
        return new AcceleratorIntentBuilder(supportFragment);
    }

    @Override
    public void refreshUi() {
        // Always posted, even when called on the main thread, so the base refreshUi runs only
        // after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EthereumTxAcceleratorActivity_.super.refreshUi();
            }
        }, 0);
    }

    @Override
    public void applyPrice(final PriceService.PriceResult result, final Semaphore semaphore) {
        // Run directly when already on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyPrice(result, semaphore);
        } else {
            // From a background thread the call is queued. The semaphore is passed through
            // unchanged, so whatever the base method does with it happens on the main thread after
            // this method returns.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EthereumTxAcceleratorActivity_.super.applyPrice(result, semaphore);
                }
            }, 0);
        }
    }

    @Override
    public void applyTxDetail(final TxEt txDetail, final Semaphore semaphore) {
        // Unlike applyPrice there is no main-thread check, so even a main-thread caller sees
        // applyTxDetail run later, not inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EthereumTxAcceleratorActivity_.super.applyTxDetail(txDetail, semaphore);
            }
        }, 0);
    }

    @Override
    public void refreshData() {
        // Same pattern as applyPrice: the base method runs synchronously on the main thread and is
        // queued from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EthereumTxAcceleratorActivity_.super.refreshData();
                }
            }, 0);
        }
    }

    @Override
    public void applyMinerFee(final CoinTxMinerFee minerFee, final BigDecimal gasPrice) {
        // minerFee and gasPrice are captured as final and handed to the base method on the main
        // thread, after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EthereumTxAcceleratorActivity_.super.applyMinerFee(minerFee, gasPrice);
            }
        }, 0);
    }

    @Override
    public void prepareAccelerate() {
        // Always queued, so code after a prepareAccelerate call cannot rely on its effects yet.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EthereumTxAcceleratorActivity_.super.prepareAccelerate();
            }
        }, 0);
    }

    @Override
    public void updateGasUi() {
        // Runs inline on the main thread, otherwise queued, so repeated calls from a background
        // thread each add one task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateGasUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EthereumTxAcceleratorActivity_.super.updateGasUi();
                }
            }, 0);
        }
    }

    /**
     * The bundle argument is not read. Registration goes to the current notifier, which onCreate
     * has just set to onViewChangedNotifier_.
     */
    public final void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Each field is overwritten only when its key is present, so a missing key keeps the
        // current value, and null extras change nothing.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("displayCode")) {
                displayCode = args.getString("displayCode");
            }
            if (args.containsKey("coinCode")) {
                coinCode = args.getString("coinCode");
            }
            if (args.containsKey("txHash")) {
                txHash = args.getString("txHash");
            }
            if (args.containsKey("mAcceleratedType")) {
                // A Serializable of another type here throws ClassCastException, while a null
                // value leaves the field null.
                mAcceleratedType = (AcceleratedType) args.getSerializable("mAcceleratedType");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: the stored object is returned as T without checking, and a class never
        // put gives null.
        return (T) beansHolder_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void fetchTxInBackground() {
        // Any Throwable from the base method goes to the default uncaught exception handler, so a
        // failure on the executor thread still reaches it.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            EthereumTxAcceleratorActivity_.super.fetchTxInBackground();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void dismissLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EthereumTxAcceleratorActivity_.super.dismissLoading();
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before initFromBundle makes the registration land
        // on it. The previous notifier is restored after super.onCreate, so the global notifier is
        // unchanged once onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored but still notifies onViewChangedNotifier_. View
        // fields stay null until this line, including during super.onCreate.
        setContentView(R.layout.activity_ethereum_tx_accelerator);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content view rebinds all fields, attaches new
        // listeners, and calls initViews and afterViews again.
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the id is absent from the current layout. Listeners below
        // are attached only to views that were found.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        ivFeeArrow = (ImageView) hasViews.internalFindViewById(R.id.iv_fee_arrow);
        ivQuestion = (ImageView) hasViews.internalFindViewById(R.id.iv_question);
        tvBeforeFee = (TextView) hasViews.internalFindViewById(R.id.tv_before_fee);
        tvBeforeFeeDes = (TextView) hasViews.internalFindViewById(R.id.tv_before_fee_des);
        tvAfterFee = (TextView) hasViews.internalFindViewById(R.id.tv_after_fee);
        tvAfterFeeDes = (TextView) hasViews.internalFindViewById(R.id.tv_after_fee_des);
        tvAmount = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        tvFromAddress = (TextView) hasViews.internalFindViewById(R.id.tv_from_address);
        tvToAddress = (TextView) hasViews.internalFindViewById(R.id.tv_to_address);
        tvCreateAt = (TextView) hasViews.internalFindViewById(R.id.tv_create_at);
        tvTxHash = (TextView) hasViews.internalFindViewById(R.id.tv_tx_hash);
        tvConfirm = (TextView) hasViews.internalFindViewById(R.id.tv_confirm);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        vAcceleratedGas = (LinearLayout) hasViews.internalFindViewById(R.id.v_accelerated_gas);
        if (vAcceleratedGas != null) {
            vAcceleratedGas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EthereumTxAcceleratorActivity_.this.onAcceleratedGasClick();
                }
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EthereumTxAcceleratorActivity_.this.onConfirmClick();
                }
            });
        }
        if (ivQuestion != null) {
            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EthereumTxAcceleratorActivity_.this.onQuestionClick();
                }
            });
        }
        if (tvTxHash != null) {
            tvTxHash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EthereumTxAcceleratorActivity_.this.onTxHashClick();
                }
            });
        }
        // initViews runs before afterViews, and both run only after every field above is bound and
        // the listeners are set.
        initViews();
        afterViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beansHolder_.put(beanClass, bean);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after super.setIntent keeps the fields in line with the new intent. Keys
        // absent from it keep their previous values.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void loadPriceInBackground(final Semaphore semaphore) {
        // The semaphore is passed unchanged to the base method on a background thread, and this
        // method returns at once.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            EthereumTxAcceleratorActivity_.super.loadPriceInBackground(semaphore);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void loadMinerFeeInBackground(final Semaphore semaphore) {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            EthereumTxAcceleratorActivity_.super.loadMinerFeeInBackground(semaphore);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void loadDetailInBackground(final long productId, final String value) {
        // productId and value are captured as final, and the base method receives them on the
        // executor thread.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            EthereumTxAcceleratorActivity_.super.loadDetailInBackground(productId, value);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void refreshInBackground() {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            EthereumTxAcceleratorActivity_.super.refreshInBackground();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void sendSignedInBackground(final TxService.TxSigningInfo signingInfo, final String signedTx) {
        // The signing info and signed transaction string go to the base method off the main
        // thread. Failures go to the default uncaught handler.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            EthereumTxAcceleratorActivity_.super.sendSignedInBackground(signingInfo, signedTx);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    /**
     * Fluent builder: each with method stores one extra under the exact key that readIntentExtras
     * reads back.
     */
    public static class AcceleratorIntentBuilder
            extends ActivityIntentBuilder<AcceleratorIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public AcceleratorIntentBuilder(Context context) {
            super(context, EthereumTxAcceleratorActivity_.class);
        }

        public AcceleratorIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EthereumTxAcceleratorActivity_.class);
            supportFragment = fragment;
        }

        public AcceleratorIntentBuilder withCoinCode(String _coinCode) {
            return super.extra("coinCode", _coinCode);
        }

        public AcceleratorIntentBuilder withDisplayCode(String _displayCode) {
            return super.extra("displayCode", _displayCode);
        }

        /**
         * Stored as a Serializable extra, which readIntentExtras casts back to AcceleratedType.
         */
        public AcceleratorIntentBuilder withAcceleratedType(AcceleratedType type) {
            return super.extra("mAcceleratedType", type);
        }

        public AcceleratorIntentBuilder withTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an activity context.
            // A non-activity context starts the activity without a result, so requestCode is not
            // used there.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}

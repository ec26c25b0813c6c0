/*
 * An activity subclass that fills in the views, intent extras, click handlers and threading for a
 * Cosmos staking detail screen, while the parent class supplies the actual behaviour. The sequence
 * runs onCreate, then the validator extra is read, then the parent onCreate, then setContentView.
 * That triggers onViewChanged, which binds views and listeners and then calls setupRefresh and
 * initUi. Network-style work such as fetchAccount and the delegate, redelegate, undelegate and
 * claim transactions is moved to BackgroundExecutor. Result and display callbacks are handed back
 * through UiThreadExecutor. The nested IntentBuilder is how callers start the screen with a
 * Validator attached under the same "mValidator" key that loadValidatorExtra reads.
 */
package com.melrofen.activity.cosmos.staking;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.cosmos.Amount;
import com.melrofen.model.cosmos.DelegatorAmount;
import com.melrofen.model.cosmos.Validator;
import com.walletconnect.CosmosStakingDetailActivity;

import java.math.BigInteger;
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

public final class CosmosStakingDetailActivity_ extends CosmosStakingDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; notifyViewChanged on it is what drives
     * onViewChanged after each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by class; a second putBean for the same class overwrites the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the map value, so an unknown class yields null and a mismatched stored
        // object fails only where the caller uses the result.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so registerOnViewChangedListener inside
        // registerViewListener lands in this instance's notifier; the previous one is restored
        // after super.onCreate so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate already sees the validator field
        // taken from the intent.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last so the parent onCreate has run before onViewChanged binds views and invokes
        // setupRefresh and initUi.
        setContentView(R.layout.activity_cosmos_staking_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the layout rebinds all view fields
        // and reattaches listeners.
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
        super.setIntent(newIntent);
        // Re-reads the extra for the new intent; if the new intent lacks "mValidator", the
        // previously loaded validator is kept.
        loadValidatorExtra();
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadValidatorExtra();
    }

    /**
     * Copies the serialized Validator from the launching intent into the parent's validator field,
     * leaving it untouched when there are no extras or no such key.
     */
    public final void loadValidatorExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mValidator")) {
                this.validator = ((Validator) extras.getSerializable("mValidator"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup may return null if the layout lacks the id; a view of a different type
        // would throw ClassCastException at the cast.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.tv_node_name));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_node_address));
        votingPowerText = ((TextView) hasViews.internalFindViewById(R.id.tv_delegate_amount));
        infoText = ((TextView) hasViews.internalFindViewById(R.id.tv_node_des));
        amountLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_type));
        feeText = ((TextView) hasViews.internalFindViewById(R.id.tv_tx_fee));
        remindText = ((TextView) hasViews.internalFindViewById(R.id.tv_remind));
        rateText = ((TextView) hasViews.internalFindViewById(R.id.tv_annual_yield));
        maxHintText = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        iconImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        delegateButton = ((Button) hasViews.internalFindViewById(R.id.btn_delegate));
        undelegateButton = ((Button) hasViews.internalFindViewById(R.id.btn_undelegate));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        LinearLayout amountTypeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_amount_type));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // Listeners are attached only to views that were found, so a layout missing a button
        // simply leaves that action unreachable.
        if (delegateButton != null) {
            delegateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CosmosStakingDetailActivity_.this.onDelegateTabClick();
                }

            });
        }
        if (undelegateButton != null) {
            undelegateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CosmosStakingDetailActivity_.this.onUndelegateTabClick();
                }

            });
        }
        if (amountLabel != null) {
            // Tapping the amount-type label routes to onValidatorClick, not to an amount handler.
            amountLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CosmosStakingDetailActivity_.this.onValidatorClick();
                }

            });
        }
        if (maxHintText != null) {
            maxHintText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CosmosStakingDetailActivity_.this.onMaxClick();
                }

            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CosmosStakingDetailActivity_.this.onSubmitClick();
                }

            });
        }
        // Runs after every field above is assigned, so setupRefresh and initUi can rely on the
        // bound views (possibly null).
        setupRefresh();
        initUi();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast of findViewById; the caller's assignment decides the type.
        return (T) findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * Optional platform fragment to start from; used only when supportFragment_ is null.
         */
        public Fragment fragment_;
        /**
         * Optional AndroidX fragment; when set it takes priority over fragment_ and the context.
         */
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, CosmosStakingDetailActivity_.class);
        }

        /**
         * Stores the validator under "mValidator", the key loadValidatorExtra reads back, so both
         * sides must change together.
         */
        public IntentBuilder withValidator(Validator validator_) {
            return super.extra("mValidator", validator_);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority order is support fragment, then platform fragment, then the context; the
            // support-fragment path passes no launch options.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Returned so callers can chain work after the start, bound to the builder's context.
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void showTxSuccess(final ActionType type) {
        // Hands the parent's success handling to the main thread with no delay, so background
        // transaction code may call this safely.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.showTxSuccess(type);
            }

        }
                , 0L);
    }

    @Override
    public void onDelegateFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.onDelegateFailed();
            }

        }
                , 0L);
    }

    @Override
    public void delegateTx() {
        // The parent's transaction code runs off the main thread; its UI follow-ups go through the
        // overridden callbacks below, which hop back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CosmosStakingDetailActivity_.super.delegateTx();
                } catch (Throwable e) {
                    // Any failure, including unchecked exceptions, goes to the default uncaught
                    // handler rather than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void redelegateTx() {
        // Same background pattern as delegateTx, so redelegation blocking work never runs on the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CosmosStakingDetailActivity_.super.redelegateTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void undelegateTx() {
        // Same background pattern as delegateTx; failures surface via onUndelegateFailed or the
        // uncaught handler, depending on the parent code.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CosmosStakingDetailActivity_.super.undelegateTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void claimRewardsTx() {
        // Claiming rewards runs on a background thread like the other transactions.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CosmosStakingDetailActivity_.super.claimRewardsTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onBalanceLoaded(final BigInteger balance) {
        // The balance is captured as a final reference and passed unchanged to the parent on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.onBalanceLoaded(balance);
            }

        }
                , 0L);
    }

    @Override
    public void onDelegationsLoaded(final List<DelegatorAmount> delegators) {
        // The list reference, not a copy, is handed to the main thread, so later mutation by the
        // loader would be visible there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.onDelegationsLoaded(delegators);
            }

        }
                , 0L);
    }

    @Override
    public void showError(final String message) {
        // Lets background code report errors; the message is shown by the parent on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.showError(message);
            }

        }
                , 0L);
    }

    @Override
    public void onRewardsLoaded(final List<Amount> rewards) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.onRewardsLoaded(rewards);
            }

        }
                , 0L);
    }

    @Override
    public void updateFee() {
        // The fee display is refreshed on the main thread, so it may be requested from background
        // transaction or fetch code.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.updateFee();
            }

        }
                , 0L);
    }

    @Override
    public void showValidator(final Validator validator) {
        // The validator argument is passed to the parent's display code on the main thread; it may
        // differ from the field loaded from the intent.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.showValidator(validator);
            }

        }
                , 0L);
    }

    @Override
    public void startRefresh() {
        // The refresh indicator is started on the main thread, since the refresh layout is a view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.startRefresh();
            }

        }
                , 0L);
    }

    @Override
    public void onUndelegateFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CosmosStakingDetailActivity_.super.onUndelegateFailed();
            }

        }
                , 0L);
    }

    @Override
    public void fetchAccount() {
        // Account loading runs in the background; its results are expected to come back through
        // the main-thread callbacks such as onBalanceLoaded and onDelegationsLoaded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CosmosStakingDetailActivity_.super.fetchAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}

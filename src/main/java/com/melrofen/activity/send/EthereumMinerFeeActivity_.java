/*
 * Adds AndroidAnnotations wiring to EthereumMinerFeeActivity for the miner fee screen. onCreate
 * makes its own notifier current and runs init_, which gets the input method service and copies
 * intent extras into inherited fields. It then sets the layout, and that fires onViewChanged,
 * which binds views, attaches click handlers and ends with initViews. fetchMinerFee runs its
 * inherited body on a background thread, while showGasPrices and startCountDown are posted to the
 * main thread. EthereumMinerFeeIntentBuilder writes the extra keys that readIntentExtras reads
 * back.
 */
package com.melrofen.activity.send;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.ui.base.CustomCircleProgressBar;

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

public final class EthereumMinerFeeActivity_
    extends EthereumMinerFeeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier. init_ registers this
     * activity here, and each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean. There is one bean per class key, and a second put for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry point; the builder targets this subclass, so the wiring below runs. Only a
     * Context overload exists here, so nothing shown sets the builder's fragment fields.
     */
    public static EthereumMinerFeeIntentBuilder intent(Context context) {
        return new EthereumMinerFeeIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current so that the registerOnViewChangedListener call in
        // init_ attaches this activity to this instance's notifier. The previous notifier is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the inherited onCreate already sees inputMethodManager
        // and the fields filled from intent extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so view fields stay null until here and initViews runs
        // only once the layout exists.
        setContentView(R.layout.activity_ethereum_miner_fee);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Each overload notifies after the content is set. Calling setContentView again therefore
     * rebinds the views, attaches fresh click listeners and runs initViews a second time.
     */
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras for the new intent. A key missing from it leaves the earlier field value
        // in place rather than clearing it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup that finds no view yields null. Fields are assigned either way, while the click
        // listeners below are attached only to views that exist.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView nameTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        feeAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee));
        fiatFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_amount));
        gasDetailText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_des));
        fastestInfoText = ((TextView) hasViews.internalFindViewById(R.id.tv_fastest_des));
        fastInfoText = ((TextView) hasViews.internalFindViewById(R.id.tv_fast_des));
        generalInfoText = ((TextView) hasViews.internalFindViewById(R.id.tv_general_des));
        slowInfoText = ((TextView) hasViews.internalFindViewById(R.id.tv_slow_des));
        refreshRemindText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_countdown));
        fastestIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_fastest_selected));
        fastIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_fast_selected));
        generalIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_general_selected));
        slowIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_slow_selected));
        customIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_custom_selected));
        customContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.v_custom_fee));
        maxFeeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.v_eip1559_gas_price));
        gasPriceContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.v_gas_price));
        // priorityFeeContainer is kept as a field and also opens help on click, while the separate
        // v_prority_fee row only focuses the priority fee input.
        priorityFeeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.v_about_eip1559));
        priorityFeeInput = ((EditText) hasViews.internalFindViewById(R.id.et_max_prority_fee));
        maxFeeInput = ((EditText) hasViews.internalFindViewById(R.id.et_max_fee));
        gasPriceInput = ((EditText) hasViews.internalFindViewById(R.id.et_gas_price));
        gasLimitInput = ((EditText) hasViews.internalFindViewById(R.id.et_gas_limit));
        countDownProgressBar = ((CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_countdown));
        View view_ = hasViews.internalFindViewById(R.id.btn_confirm);
        View view__ = hasViews.internalFindViewById(R.id.v_fastest);
        View view___ = hasViews.internalFindViewById(R.id.v_fast);
        View view____ = hasViews.internalFindViewById(R.id.v_general);
        View view_____ = hasViews.internalFindViewById(R.id.v_slow);
        View view______ = hasViews.internalFindViewById(R.id.v_custom);
        View view_______ = hasViews.internalFindViewById(R.id.v_prority_fee);
        View view________ = hasViews.internalFindViewById(R.id.v_max_fee);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_.this.onConfirm();
                }

            }
            );
        }
        if (view__!= null) {
            view__.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.selectFastest();
                }

            }
            );
        }
        if (view___!= null) {
            view___.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.selectFast();
                }

            }
            );
        }
        if (view____!= null) {
            view____.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.selectGeneral();
                }

            }
            );
        }
        if (view_____!= null) {
            view_____.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.selectSlow();
                }

            }
            );
        }
        if (view______!= null) {
            view______.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.showCustomGasDialog();
                }

            }
            );
        }
        if (priorityFeeContainer!= null) {
            priorityFeeContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.openHelp();
                }

            }
            );
        }
        if (view_______!= null) {
            view_______.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.focusPriorityFeeInput();
                }

            }
            );
        }
        if (view________!= null) {
            view________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.focusMaxFeeInput();
                }

            }
            );
        }
        if (gasPriceContainer!= null) {
            gasPriceContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EthereumMinerFeeActivity_ .this.focusGasPriceInput();
                }

            }
            );
        }
        // Called last, after every view field and listener is in place.
        initViews();
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment, not here.
        return ((T)findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public final void readIntentExtras() {
        // Each key is copied only when present, so fields keep their defaults for absent extras. A
        // key that is present with a null value still overwrites the field with null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("txMinerFee")) {
                this.minerFee = (((CoinTxMinerFee) extras_.getSerializable("txMinerFee")));
            }
            if (extras_.containsKey("mFeeType")) {
                this.feeType = (((EthereumMinerFeeActivity.FeeType) extras_.getSerializable("mFeeType")));
            }
            if (extras_.containsKey("coinCode")) {
                this.coinCode = (extras_.getString("coinCode"));
            }
            if (extras_.containsKey("coinPrice")) {
                this.fiatPrice = (extras_.getDouble("coinPrice"));
            }
            if (extras_.containsKey("mGasPrice")) {
                // The gas price extra lands in maxFee, and the builder's setGasPrice writes this
                // same key.
                this.maxFee = (((BigDecimal) extras_.getSerializable("mGasPrice")));
            }
            if (extras_.containsKey("mMaxProrityFee")) {
                this.maxPriorityFee = (((BigDecimal) extras_.getSerializable("mMaxProrityFee")));
            }
            if (extras_.containsKey("mGas")) {
                this.gasLimit = (((BigInteger) extras_.getSerializable("mGas")));
            }
        }
    }

    @Override
    public void fetchMinerFee() {
        // The inherited body runs off the main thread. Any Throwable is handed to the default
        // uncaught exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EthereumMinerFeeActivity_.super.fetchMinerFee();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showGasPrices() {
        // Posted with no delay even when already on the main thread, so the inherited body runs
        // after the current call returns; startCountDown behaves the same way.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EthereumMinerFeeActivity_.super.showGasPrices();
            }

        }
        , 0);
    }

    @Override
    public void startCountDown() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EthereumMinerFeeActivity_.super.startCountDown();
            }

        }
        , 0);
    }

    /**
     * Fluent builder in which each setter stores one extra under the key readIntentExtras expects
     * and returns the builder for chaining.
     */
    public static class EthereumMinerFeeIntentBuilder
        extends ActivityIntentBuilder<EthereumMinerFeeIntentBuilder>
    {

        /**
         * Checked by startForResult, supportFragment before fragment, so that the launch, and with
         * it the result, goes through that fragment.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public EthereumMinerFeeIntentBuilder(Context context) {
            super(context, EthereumMinerFeeActivity_.class);
        }

        public EthereumMinerFeeIntentBuilder setTxMinerFee(CoinTxMinerFee txMinerFee) {
            return super .extra("txMinerFee", txMinerFee);
        }

        public EthereumMinerFeeIntentBuilder setFeeType(FeeType feeType) {
            return super .extra("mFeeType", feeType);
        }

        public EthereumMinerFeeIntentBuilder setCoinCode(String coinCode) {
            return super .extra("coinCode", coinCode);
        }

        public EthereumMinerFeeIntentBuilder setCoinPrice(double coinPrice) {
            // Stored as a double extra and read back with getDouble.
            return super .extra("coinPrice", coinPrice);
        }

        public EthereumMinerFeeIntentBuilder setGasPrice(BigDecimal gasPrice) {
            return super .extra("mGasPrice", gasPrice);
        }

        public EthereumMinerFeeIntentBuilder setMaxPriorityFee(BigDecimal maxPriorityFee) {
            return super .extra("mMaxProrityFee", maxPriorityFee);
        }

        public EthereumMinerFeeIntentBuilder setGas(BigInteger gas) {
            return super .extra("mGas", gas);
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, Activity context,
         * otherwise plain startActivity, where requestCode is dropped and no result comes back.
         * The support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Adds view binding, argument injection and thread routing on top of AccelerateTxDialog. onCreate
 * installs this fragment's OnViewChangedNotifier while init_ registers the fragment and copies the
 * Bundle arguments into the dialog's fields. onCreateView keeps the root view in contentView.
 * onViewCreated then fires the notifier, so onViewChanged can look up each widget, attach click
 * handlers and finally call init(). Three overridden dialog methods reschedule the superclass's
 * version, two on the UI thread and one on a background executor. onDestroyView clears contentView
 * and every bound widget field, and FragmentBuilder_ fills the argument Bundle that
 * injectFragmentArguments_ reads back.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.ui.base.CustomCircleProgressBar;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AcceleratedFeeFragment extends AccelerateTxDialog implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view returned by onCreateView. internalFindViewById searches only below it, so every
     * lookup yields null before the view exists and after onDestroyView.
     */
    public View contentView;
    /**
     * Per-fragment notifier that holds this fragment as a listener once init_ has run while it is
     * installed; onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Storage behind getBean and putBean, keyed by class with at most one instance per key.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * These static bridges let the anonymous Runnable and Task classes below reach the superclass
     * bodies through the private super* methods; calling the overridden method from inside them
     * would only schedule the same hop again.
     */
    public static void callSuperUpdateUi(AcceleratedFeeFragment fragment) {
        fragment.superUpdateUi();
    }

    public static void callSuperRefreshUi(AcceleratedFeeFragment fragment) {
        fragment.superRefreshUi();
    }

    public static void callSuperLoadData(AcceleratedFeeFragment fragment) {
        fragment.superLoadData();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void startCountDown() {
        // Moves super.startCountDown onto the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AcceleratedFeeFragment.callSuperUpdateUi(AcceleratedFeeFragment.this);
            }
        }, 0L);
    }

    @Override
    public void fetchFeeInfo() {
        // Runs super.fetchFeeInfo off the UI thread through BackgroundExecutor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AcceleratedFeeFragment.callSuperLoadData(AcceleratedFeeFragment.this);
                } catch (Throwable e) {
                    // Any Throwable from the load is handed to the process's default
                    // uncaught-exception handler instead of being swallowed inside the executor
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshFeeLabels() {
        // Same UI-thread hop as startCountDown, here for super.refreshFeeLabels.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AcceleratedFeeFragment.callSuperRefreshUi(AcceleratedFeeFragment.this);
            }
        }, 0L);
    }

    public final void init_(Bundle savedInstanceState) {
        // This registers with whichever notifier is currently installed, so init_ must run while
        // onViewChangedNotifier is in place, as onCreate arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The string is the input-method system service name; getActivity() is available because
        // onCreate runs only after the fragment is attached.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }

    public final void injectFragmentArguments_() {
        // Each key is read only if present, so a field keeps its current value when the builder
        // skipped that setter; with no Bundle at all nothing changes.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("maxPriorityFee")) {
                // Argument keys and field names differ: "maxPriorityFee" fills priorityFeeArg
                // here, and below "minMaxFee" fills baseFee, "minMaxPriorityFee" fills
                // minPriorityFee, "minGasLimit" fills defaultGasLimit and "coinPrice" fills
                // fiatPrice.
                priorityFeeArg = (BigInteger) arguments.getSerializable("maxPriorityFee");
            }
            if (arguments.containsKey("maxFee")) {
                maxFeeArg = (BigInteger) arguments.getSerializable("maxFee");
            }
            if (arguments.containsKey("gasLimit")) {
                gasLimitArg = (BigInteger) arguments.getSerializable("gasLimit");
            }
            if (arguments.containsKey("mFeeType")) {
                feeType = (EthereumMinerFeeActivity.FeeType) arguments.getSerializable("mFeeType");
            }
            if (arguments.containsKey("coinPrice")) {
                fiatPrice = arguments.getDouble("coinPrice");
            }
            if (arguments.containsKey("mTxMinerFee")) {
                feeInfo = (CoinTxMinerFee) arguments.getSerializable("mTxMinerFee");
            }
            if (arguments.containsKey("minMaxFee")) {
                baseFee = (BigInteger) arguments.getSerializable("minMaxFee");
            }
            if (arguments.containsKey("minMaxPriorityFee")) {
                minPriorityFee = (BigInteger) arguments.getSerializable("minMaxPriorityFee");
            }
            if (arguments.containsKey("minGasLimit")) {
                defaultGasLimit = (BigInteger) arguments.getSerializable("minGasLimit");
            }
            if (arguments.containsKey("isEip1559")) {
                isEip1559 = arguments.getBoolean("isEip1559");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast: returns whatever putBean stored under key, or null when nothing was
        // stored.
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only for the duration of init_, so the listener
        // registration lands there, then restores the previous notifier.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // init_ runs before super.onCreate, so the injected arguments and inputMethodManager are
        // already set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Uses the superclass's view when it builds one; only a null result falls back to
        // inflating dialog_accelerated, with attachToRoot false so the container is not given the
        // view here.
        if ((contentView = super.onCreateView(inflater, group, savedInstanceState)) == null) {
            contentView = inflater.inflate(com.melrofen.R.layout.dialog_accelerated, group, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Superclass teardown runs first while the widget fields are still set; afterwards every
        // reference bound in onViewChanged is dropped so the destroyed hierarchy is not held by
        // the fragment.
        super.onDestroyView();
        contentView = null;
        closeButton = null;
        ethAmountText = null;
        fiatAmountText = null;
        gasPriceText = null;
        fastestFeeText = null;
        fastFeeText = null;
        countDownHintText = null;
        fastestIcon = null;
        fastIcon = null;
        customIcon = null;
        customFeeLayout = null;
        priorityFeeLayout = null;
        eip1559FeeLayout = null;
        toastAnchorLayout = null;
        priorityFeeInput = null;
        maxFeeInput = null;
        gasLimitInput = null;
        countDownProgressBar = null;
        confirmButton = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        // Any lookup may yield null if the layout lacks that id; the widget fields are stored as
        // found, and only the listener setup below checks for null.
        closeButton = (ImageButton) views.internalFindViewById(com.melrofen.R.id.ibtn_back);
        ethAmountText = (TextView) views.internalFindViewById(com.melrofen.R.id.tv_miner_fee);
        fiatAmountText = (TextView) views.internalFindViewById(com.melrofen.R.id.tv_miner_fee_amount);
        gasPriceText = (TextView) views.internalFindViewById(com.melrofen.R.id.tv_miner_fee_des);
        fastestFeeText = (TextView) views.internalFindViewById(com.melrofen.R.id.tv_fastest_des);
        fastFeeText = (TextView) views.internalFindViewById(com.melrofen.R.id.tv_fast_des);
        countDownHintText = (TextView) views.internalFindViewById(com.melrofen.R.id.tv_miner_fee_countdown);
        fastestIcon = (ImageView) views.internalFindViewById(com.melrofen.R.id.iv_fastest_selected);
        fastIcon = (ImageView) views.internalFindViewById(com.melrofen.R.id.iv_fast_selected);
        customIcon = (ImageView) views.internalFindViewById(com.melrofen.R.id.iv_custom_selected);
        customFeeLayout = (LinearLayout) views.internalFindViewById(com.melrofen.R.id.v_custom_gas);
        this.priorityFeeLayout = (LinearLayout) views.internalFindViewById(com.melrofen.R.id.v_max_priority_fee);
        this.eip1559FeeLayout = (LinearLayout) views.internalFindViewById(com.melrofen.R.id.v_about_eip1559);
        toastAnchorLayout = (LinearLayout) views.internalFindViewById(com.melrofen.R.id.v_content);
        priorityFeeInput = (EditText) views.internalFindViewById(com.melrofen.R.id.et_max_priority_fee);
        maxFeeInput = (EditText) views.internalFindViewById(com.melrofen.R.id.et_max_fee);
        gasLimitInput = (EditText) views.internalFindViewById(com.melrofen.R.id.et_gas_limit);
        countDownProgressBar = (CustomCircleProgressBar) views.internalFindViewById(com.melrofen.R.id.pb_countdown);
        confirmButton = (Button) views.internalFindViewById(com.melrofen.R.id.btn_confirm);
        // These six rows are needed only for click handling, so they stay local rather than
        // becoming fields.
        View vFastest = views.internalFindViewById(com.melrofen.R.id.v_fastest);
        View vFast = views.internalFindViewById(com.melrofen.R.id.v_fast);
        View vSlow = views.internalFindViewById(com.melrofen.R.id.v_slow);
        View vMaxFee = views.internalFindViewById(com.melrofen.R.id.v_max_fee);
        View vGasLimit = views.internalFindViewById(com.melrofen.R.id.v_gas_limit);
        View vCustom = views.internalFindViewById(com.melrofen.R.id.v_custom);
        // Each button or row below forwards its click to one dialog handler; a view that was not
        // found simply gets no listener.
        Button confirmButton = this.confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.submit();
                }
            });
        }
        ImageButton closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.cancel2();
                }
            });
        }
        if (vFastest != null) {
            vFastest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.onFastestClick();
                }
            });
        }
        if (vFast != null) {
            vFast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.onFastClick();
                }
            });
        }
        if (vSlow != null) {
            vSlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.onSlowClick();
                }
            });
        }
        LinearLayout priorityFeeLayout = this.priorityFeeLayout;
        if (priorityFeeLayout != null) {
            priorityFeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.focusPriorityFee();
                }
            });
        }
        if (vMaxFee != null) {
            vMaxFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.focusMaxFee();
                }
            });
        }
        if (vGasLimit != null) {
            vGasLimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.focusGasLimit();
                }
            });
        }
        if (vCustom != null) {
            vCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.onCustomClick();
                }
            });
        }
        LinearLayout eip1559FeeLayout = this.eip1559FeeLayout;
        if (eip1559FeeLayout != null) {
            eip1559FeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AcceleratedFeeFragment.this.onHelpClick();
                }
            });
        }
        // init() runs last, after every widget field is bound and every listener attached, so it
        // can rely on those that the layout provides.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here triggers onViewChanged against contentView, which onCreateView
        // has already set; before that every lookup would return null.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // A later put with the same key replaces the earlier bean.
        beans.put(key, value);
    }

    /**
     * Fluent builder: each setter stores one argument under the key that injectFragmentArguments_
     * reads, and returns the builder for chaining.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AccelerateTxDialog> {
        @Override
        public AccelerateTxDialog build() {
            // Returns the concrete subclass typed as AccelerateTxDialog, carrying the accumulated
            // args Bundle.
            AcceleratedFeeFragment fragment = new AcceleratedFeeFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ gasLimit(BigInteger gasLimit) {
            args.putSerializable("gasLimit", gasLimit);
            return this;
        }

        public FragmentBuilder_ isEip1559(boolean isEip1559) {
            // Stored as a primitive boolean and read back with getBoolean; when this setter is
            // never called the key is absent and isEip1559 is left as it was.
            args.putBoolean("isEip1559", isEip1559);
            return this;
        }

        public FragmentBuilder_ mFeeType(EthereumMinerFeeActivity.FeeType feeType) {
            args.putSerializable("mFeeType", feeType);
            return this;
        }

        public FragmentBuilder_ mTxMinerFee(CoinTxMinerFee txMinerFee) {
            args.putSerializable("mTxMinerFee", txMinerFee);
            return this;
        }

        public FragmentBuilder_ maxFee(BigInteger maxFee) {
            args.putSerializable("maxFee", maxFee);
            return this;
        }

        public FragmentBuilder_ maxPriorityFee(BigInteger maxPriorityFee) {
            args.putSerializable("maxPriorityFee", maxPriorityFee);
            return this;
        }

        public FragmentBuilder_ minGasLimit(BigInteger minGasLimit) {
            args.putSerializable("minGasLimit", minGasLimit);
            return this;
        }

        public FragmentBuilder_ minMaxFee(BigInteger minMaxFee) {
            args.putSerializable("minMaxFee", minMaxFee);
            return this;
        }

        public FragmentBuilder_ minMaxPriorityFee(BigInteger minMaxPriorityFee) {
            args.putSerializable("minMaxPriorityFee", minMaxPriorityFee);
            return this;
        }
    }

    /**
     * Private bodies reached only through the static callSuper* bridges; each invokes the
     * superclass implementation directly, bypassing the thread-hopping overrides.
     */
    private void superUpdateUi() {
        super.startCountDown();
    }

    private void superRefreshUi() {
        super.refreshFeeLabels();
    }

    private void superLoadData() {
        super.fetchFeeInfo();
    }
}

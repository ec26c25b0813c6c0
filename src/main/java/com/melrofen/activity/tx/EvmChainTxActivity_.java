/*
 * Shows one EVM chain transaction on screen by wrapping the base EvmChainTxActivity with
 * AndroidAnnotations plumbing for thread dispatch, view binding, intent extras and a launch
 * builder. Launch data arrives as intent extras, which are read into base fields during onCreate
 * and again on every setIntent. Views are bound and click listeners attached when a setContentView
 * call notifies onViewChanged. Fetch and refresh work is moved onto the background executor, and
 * display methods are pushed onto the UI thread, so base code can call either kind from any
 * thread. The semaphores handed between these calls are only forwarded here, never acquired or
 * released, and TxIntentBuilder writes the same extra keys that readIntentExtras reads.
 */
package com.melrofen.activity.tx;

import com.walletconnect.EvmChainTxActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.api.service.PriceService;

import java.math.BigInteger;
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

/**
 * Each override delegates to the base method of the same name after choosing a thread; the only
 * state added here is the notifier and the bean map.
 */
public final class EvmChainTxActivity_
    extends EvmChainTxActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this screen's view-change listeners. onCreate makes it the current notifier only while
     * registering, and every setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean store keyed by class, used only through getBean and putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Returns a fresh builder bound to context; no extras are set until its setter methods are
     * chained.
     */
    public static EvmChainTxActivity_.TxIntentBuilder createIntentBuilder(Context context) {
        return new EvmChainTxActivity_.TxIntentBuilder(context);
    }

    /**
     * stopRefreshing is always posted to the UI thread, even when called from it. The base method then runs
     * after the current message finishes, not before this call returns.
     */
    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.stopRefreshing();
            }
        }, 0);
    }

    /**
     * The "refresh" serial given to the task puts this method and the other three fetch methods in
     * one queue, so they run one at a time on the background executor, in the order they were
     * submitted.
     */
    @Override
    public void fetchPrice(final Semaphore semaphore) {
        // The base fetchPrice runs on the background executor, so this call returns at once. Any
        // coordination has to go through the passed semaphore. A Throwable is handed to the
        // default uncaught exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "refresh") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.fetchPrice(semaphore);
                } catch (Throwable e) {
                    // Nothing is retried or shown to the user here; the failure is left to
                    // whatever default handler is installed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchCoinPrice(final Semaphore semaphore) {
        // fetchCoinPrice has the same background dispatch as fetchPrice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "refresh") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.fetchCoinPrice(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchTxMinerFee(final Semaphore semaphore) {
        // fetchTxMinerFee has the same background dispatch as fetchPrice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "refresh") {

            @Override
            public void execute() {
                try {
                    // Because the serial is shared, the fee fetch starts only after any earlier
                    // task queued under "refresh" has finished.
                    EvmChainTxActivity_.super.fetchTxMinerFee(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchTxDetail(final Semaphore semaphore) {
        // fetchTxDetail has the same background dispatch as fetchPrice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "refresh") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.fetchTxDetail(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void applyFeePrice(final PriceService.PriceResult priceResult, final Semaphore semaphore) {
        // applyFeePrice and applyCoinPrice run inline when already on the main thread. Otherwise they are posted to it. A
        // caller on the main thread therefore sees their effects before this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyFeePrice(priceResult, semaphore);
        } else {
            // From a worker thread the runnable is only queued, so applyFeePrice returns before
            // the base method runs and the caller cannot rely on the price being applied yet.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EvmChainTxActivity_.super.applyFeePrice(priceResult, semaphore);
                }
            }, 0);
        }
    }

    @Override
    public void showError(final String errMsg) {
        // showError is posted to the UI thread even from the main thread, so the error is handled after
        // the current message.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.showError(errMsg);
            }
        }, 0);
    }

    @Override
    public void applyCoinPrice(final PriceService.PriceResult priceResult, final Semaphore semaphore) {
        // The test compares thread identity with the main looper's thread, so a call made from any
        // other looper thread is still posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyCoinPrice(priceResult, semaphore);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EvmChainTxActivity_.super.applyCoinPrice(priceResult, semaphore);
                }
            }, 0);
        }
    }

    @Override
    public void showTxStatus(final long requiredCount) {
        // showTxStatus is posted like showError. requiredCount is captured as it was at the time of the call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.showTxStatus(requiredCount);
            }
        }, 0);
    }

    @Override
    public void showTxDetail(final Semaphore semaphore) {
        // showTxDetail always runs later on the UI thread. The semaphore is passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.showTxDetail(semaphore);
            }
        }, 0);
    }

    @Override
    public void startRefresh() {
        // startRefresh() is always deferred to the UI thread, even when called from it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EvmChainTxActivity_.super.startRefresh();
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this screen's notifier so that the registration in registerViewListener lands
        // in onViewChangedNotifier_. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, before super.onCreate, so the base onCreate already sees
        // coinSymbol, txHash and the other fields taken from the launching intent.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view fields stay unbound during the base
        // onCreate unless it sets a content view itself. This call fires onViewChanged, which
        // binds the views and runs initViews.
        setContentView(com.melrofen.R.layout.activity_evm_chain_tx);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content view rebinds all fields and reattaches
        // listeners against the new hierarchy, and initViews and setupRefreshColors run again each
        // time.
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
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's cast, and a missing id yields null.
        return ((T) findViewById(id));
    }

    /**
     * The base onRefresh() runs on the background executor. Failures go to the default uncaught exception
     * handler.
     */
    @Override
    public void onRefresh() {
        // An empty serial keeps onRefresh out of the "refresh" queue, so it can run alongside the
        // fetch tasks on another executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EvmChainTxActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent is read the same way as the first one: keys it carries overwrite the
        // fields, and keys it lacks leave the earlier values in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing from the current layout, and the listener
        // blocks below check for that before attaching anything.
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        statusText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_status));
        amountText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount));
        coinNameText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_symbol));
        fiatAmountText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_price));
        feeText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee));
        fiatFeeText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee_price));
        gasFormulaText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_gas_des));
        inputDataText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_input_data));
        noteText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_memo));
        hashText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_hash));
        timeText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_time));
        hashLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_view));
        blockLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_cancel_tx));
        statusLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_accelerate_tx));
        errorText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tx_note));
        pendingGweiText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_changed_gwei));
        membershipTipText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miner_fee_des));
        fromAddressEdit = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_from_address));
        toAddressEdit = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_to_address));
        hexButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_hex));
        stringButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_text));
        statusIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_tx_status));
        contentIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_share));
        inputExpandButton = ((ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.ibtn_input_data_arrow));
        detailExpandButton = ((ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.ibtn_fee_arrow));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        confirmationLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_bottom));
        inputDataLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_input_data));
        noteLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_memo));
        shareLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_take_screen_shot));
        errorLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_note));
        gasLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee));
        pendingLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_changed_gwei));
        scrollView = ((ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.scroll_view));
        // Each view that was found is tied to one base handler. For example, tv_cancel_tx (held in
        // blockLabel) calls onCancelClick and tv_accelerate_tx (held in statusLabel) calls
        // onSpeedUpClick.
        if (inputExpandButton != null) {
            inputExpandButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.toggleInputExpand();
                }
            });
        }
        if (detailExpandButton != null) {
            detailExpandButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.toggleDetailSection();
                }
            });
        }
        if (blockLabel != null) {
            blockLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onCancelClick();
                }
            });
        }
        if (statusLabel != null) {
            statusLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onSpeedUpClick();
                }
            });
        }
        if (hexButton != null) {
            hexButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onHexClick();
                }
            });
        }
        if (stringButton != null) {
            stringButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onStringClick();
                }
            });
        }
        if (hashLabel != null) {
            hashLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onBlockExplorerClick();
                }
            });
        }
        // The address fields get click listeners rather than text watchers, so taps go to
        // onFromAddressClick and onToAddressClick.
        if (fromAddressEdit != null) {
            fromAddressEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onFromAddressClick();
                }
            });
        }
        if (toAddressEdit != null) {
            toAddressEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onToAddressClick();
                }
            });
        }
        if (hashText != null) {
            hashText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onCopyHashClick();
                }
            });
        }
        // The whole row behind pendingLayout is clickable, not just its text, and a tap calls
        // onNetworkMonitorClick.
        if (pendingLayout != null) {
            pendingLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onNetworkMonitorClick();
                }
            });
        }
        if (contentIcon != null) {
            contentIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EvmChainTxActivity_.this.onScanClick();
                }
            });
        }
        // initViews and setupRefreshColors come after all fields are bound and listeners attached, so both can use the
        // views.
        initViews();
        setupRefreshColors();
    }

    public final void readIntentExtras() {
        // When the intent carries no extras, getExtras returns null and every field keeps its
        // current value.
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            // Each key is checked with containsKey, so a missing extra leaves the base field as it
            // was instead of resetting it to a default.
            if (args.containsKey("coinCode")) {
                coinSymbol = args.getString("coinCode");
            }
            if (args.containsKey("txHash")) {
                txHash = args.getString("txHash");
            }
            if (args.containsKey("multisigAccountId")) {
                // The int extra stored under multisigAccountId goes into nonce. A value of another
                // type under this key comes back as 0 from getInt.
                nonce = args.getInt("multisigAccountId");
            }
            if (args.containsKey("txIndex")) {
                // Serializable extras are cast directly, so a value of the wrong type under
                // txIndex or multSendAmount throws ClassCastException here, while a null value
                // simply stores null.
                txIndex = ((Integer) args.getSerializable("txIndex"));
            }
            if (args.containsKey("isFirstPending")) {
                // isFirstPending is stored in walletLoaded and isMultSend in isMultiSend. Both are
                // plain boolean reads that default to false only if the key exists with another
                // type.
                walletLoaded = args.getBoolean("isFirstPending");
            }
            if (args.containsKey("isMultSend")) {
                isMultiSend = args.getBoolean("isMultSend");
            }
            if (args.containsKey("multSendDisplayName")) {
                args.getString("multSendDisplayName");
            }
            if (args.containsKey("multSendAmount")) {
                amount = ((BigInteger) args.getSerializable("multSendAmount"));
            }
            if (args.containsKey("multSendUnitDecimal")) {
                decimals = args.getInt("multSendUnitDecimal");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first bean.
        beans_.put(beanClass, bean);
    }

    /**
     * Fills an Intent aimed at EvmChainTxActivity_ with the extras readIntentExtras expects, then
     * starts it from a fragment, an activity or a plain context.
     */
    public static class TxIntentBuilder
        extends ActivityIntentBuilder<EvmChainTxActivity_.TxIntentBuilder>
    {

        /**
         * Optional launch sources. When set, they take priority over context in startForResult,
         * and supportFragment is checked first.
         */
        public android.app.Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TxIntentBuilder(Context context) {
            super(context, EvmChainTxActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Example: with both fragments null and a non-Activity context such as an application
            // context, the last branch starts the screen without a result, and requestCode is not
            // used.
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

        /**
         * Each setter writes the exact key that readIntentExtras checks, so changing a key string
         * on only one side silently drops that extra.
         */
        public TxIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public TxIntentBuilder isFirstPending(boolean isFirstPending) {
            return super.extra("isFirstPending", isFirstPending);
        }

        public TxIntentBuilder isMultSend(boolean isMultSend) {
            return super.extra("isMultSend", isMultSend);
        }

        /**
         * The BigInteger travels as a Serializable, which is why the reader uses getSerializable
         * and a cast for it.
         */
        public TxIntentBuilder multSendAmount(BigInteger multSendAmount) {
            return super.extra("multSendAmount", multSendAmount);
        }

        public TxIntentBuilder multSendDisplayName(String multSendDisplayName) {
            return super.extra("multSendDisplayName", multSendDisplayName);
        }

        public TxIntentBuilder multSendUnitDecimal(int multSendUnitDecimal) {
            return super.extra("multSendUnitDecimal", multSendUnitDecimal);
        }

        /**
         * Stored as an int extra and read back into nonce.
         */
        public TxIntentBuilder multisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        public TxIntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * A boxed Integer travels as a Serializable, unlike the int extras, and is read back with
         * getSerializable.
         */
        public TxIntentBuilder txIndex(Integer txIndex) {
            return super.extra("txIndex", txIndex);
        }

    }

}

/*
 * Runs the defragment screen's superclass logic with views bound, beans stored and each call
 * placed on the right thread. onCreate puts this instance's notifier in place while init_ and
 * super.onCreate run, restores the earlier one, then inflates the layout. Each setContentView
 * overload then calls onViewChanged, which finds the widgets, attaches click handlers and calls
 * initViews. Fetch, load and send methods hand the superclass call to BackgroundExecutor, while
 * display methods run it on the main thread. IntentBuilder_ launches the screen from a support
 * fragment, a platform fragment or a context.
 */
package com.melrofen.activity.defragment;

import com.walletconnect.DefragmentActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.defragment.DefragmentNetworkStatus;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.walletconnect.AppPreferences_;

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

public final class DefragmentActivity_
    extends DefragmentActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_, and fires them after every setContentView
     * overload so the views can be bound once they exist.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean with the same class again replaces the earlier bean, and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * A builder from a plain Context: startForResult only returns a result when that context is an
     * Activity, and otherwise falls back to startActivity with no request code.
     */
    public static com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_ intent(Context context) {
        return new com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_(context);
    }

    /**
     * A builder from a support fragment: startForResult launches through that fragment, so the
     * result goes back to the fragment and not to its activity.
     */
    public static com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier and returns the previous one;
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // swap is what makes the activity register on its own notifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so inputMethodManager and the listener registration are in
        // place before any superclass onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere don't land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the widget fields are still null while the superclass
        // onCreate runs; they are assigned only once this call reaches onViewChanged.
        setContentView(R.layout.activity_defragment);
    }

    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Adds this activity to the notifier set up in onCreate; onViewChanged fires only because
        // of this registration.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // inputMethodManager must be set before the content view exists, because the layout-triggered callbacks may
        // already use it.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the superclass has inflated or set the view, so internalFindViewById
        // can find the widgets.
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
    public <T> void putBean(Class<T> beanClass, T bean) {
        // The map value is stored under its class; the signature ties the bean's type to the key,
        // which is what lets getBean's cast hold.
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; it matches only because every entry comes through putBean with the
        // matching key type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout has no view with that id, and the field then
        // stays null for the superclass to deal with.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        networkStatusText = ((TextView) hasViews.internalFindViewById(R.id.tv_network_status));
        amountText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_tip));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_to_address));
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        countdownText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_countdown));
        feeFiatText = ((TextView) hasViews.internalFindViewById(R.id.tv_miners_fee));
        feeRateText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_amount));
        fiatText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_gear));
        suggestText = ((TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_sats));
        countdownLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_miner_fee_countdown));
        progressBar = ((CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_countdown));
        amountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_amount));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // These views are only given click handlers and are not kept in fields.
        View view_help = hasViews.internalFindViewById(R.id.tv_help);
        View view_choose_address = hasViews.internalFindViewById(R.id.tv_choose_to_address);
        View view_miners_fee = hasViews.internalFindViewById(R.id.ll_miners_fee);
        View view_miners_fee_help = hasViews.internalFindViewById(R.id.ll_miners_fee_question);
        // Each handler is attached only if its view exists, so a layout without one of these ids
        // simply has no handler for it.
        if (view_help!= null) {
            view_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.onHelpClick();
                }

            });
        }
        if (view_choose_address!= null) {
            view_choose_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.onChooseAddressClick();
                }

            });
        }
        if (view_miners_fee!= null) {
            view_miners_fee.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.onMinerFeeClick();
                }

            });
        }
        if (view_miners_fee_help!= null) {
            view_miners_fee_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.onMinerFeeInfoClick();
                }

            });
        }
        // submitButton is both kept in a field and given a handler, so the superclass can reach it
        // while a click still goes to onSendClicked.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefragmentActivity_.this.onSendClicked();
                }

            });
        }
        // Called last, once every field is assigned and every listener is attached, so initViews
        // sees the fully bound screen.
        initViews();
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Delegates to Activity.findViewById; the generic return type is inferred from the cast
        // each caller makes.
        return findViewById(id);
    }

    /**
     * Returns at once; the superclass send runs on a background thread, so the caller gets no
     * completion signal and must learn the outcome through later UI calls such as
     * handleSendResult.
     */
    @Override
    public void sendDefragmentTx(final long txHashBan, final String toAddress) {
        // An empty id and serial with zero delay make the task run at once in parallel, not queued
        // behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.sendDefragmentTx(txHashBan, toAddress);
                } catch (Throwable e) {
                    // Any throwable from the superclass is passed to the default
                    // uncaught-exception handler, so it is not lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showConfirmDialog(final TxService.TxSigningInfo signingInfo, final BigDecimal amount, final BigDecimal fee) {
        // On the main thread the superclass runs inline and has finished before this returns; from
        // any other thread it is posted with zero delay, so the caller returns before the dialog
        // is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(signingInfo, amount, fee);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.showConfirmDialog(signingInfo, amount, fee);
                }

            }, 0L);
        }
    }

    @Override
    public void handleSendResult(final boolean success, final int txHashBan) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleSendResult(success, txHashBan);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.handleSendResult(success, txHashBan);
                }

            }, 0L);
        }
    }

    @Override
    public void fetchSigningInfo(final BigInteger value) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.fetchSigningInfo(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void sendNormalTx(final long txHashBan, final String signedTxData) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.sendNormalTx(txHashBan, signedTxData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void clearMinerFee() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearMinerFee();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.clearMinerFee();
                }

            }, 0L);
        }
    }

    /**
     * Unlike the checked wrappers, this always posts, even from the main thread, so the countdown
     * starts only after the current main-thread work ends and never inline.
     */
    @Override
    public void startCountdown() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefragmentActivity_.super.startCountdown();
            }

        }, 0L);
    }

    @Override
    public void loadMinerFee() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.loadMinerFee();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void fetchDefragThreshold() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.fetchDefragThreshold();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showFiatAmount(final BigDecimal btc, final double price, final Currency fiat) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFiatAmount(btc, price, fiat);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.showFiatAmount(btc, price, fiat);
                }

            }, 0L);
        }
    }

    @Override
    public void fetchNetworkStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.fetchNetworkStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void fetchPrice(final Coin coin, final Currency currency, final Runnable callback) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefragmentActivity_.super.fetchPrice(coin, currency, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showBtcAmount(final BigDecimal btc) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBtcAmount(btc);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.showBtcAmount(btc);
                }

            }, 0L);
        }
    }

    @Override
    public void showSuggestedAmount(final String btc) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSuggestedAmount(btc);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.showSuggestedAmount(btc);
                }

            }, 0L);
        }
    }

    /**
     * Like startCountdown, this always posts, so even a main-thread caller returns before the fee
     * rate is shown.
     */
    @Override
    public void showFeeRate(final String minersFee, final Integer level, final boolean isCustom) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefragmentActivity_.super.showFeeRate(minersFee, level, isCustom);
            }

        }, 0L);
    }

    @Override
    public void applyMinerFee(final TxMinerFee feeRate) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.applyMinerFee(feeRate);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.applyMinerFee(feeRate);
                }

            }, 0L);
        }
    }

    @Override
    public void hideRefreshIndicator() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideRefreshIndicator();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.hideRefreshIndicator();
                }

            }, 0L);
        }
    }

    @Override
    public void updateNetworkStatus(final DefragmentNetworkStatus status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateNetworkStatus(status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.updateNetworkStatus(status);
                }

            }, 0L);
        }
    }

    @Override
    public void showUserAddressError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showUserAddressError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DefragmentActivity_.super.showUserAddressError();
                }

            }, 0L);
        }
    }

    /**
     * Collects the launch target and options; ActivityIntentBuilder keeps the intent, context and
     * lastOptions that startForResult reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.melrofen.activity.defragment.DefragmentActivity_.IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DefragmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The support fragment's activity is used as the context, and the fragment is kept so
            // the result can be sent back to it.
            super(fragment.getActivity(), DefragmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path leaves out lastOptions, so options set on the builder don't apply when
                // launching from a support fragment.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat delivers the result to the activity's onActivityResult
                        // under the given request code.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the context and not to any fragment, whichever path
            // was used for the launch.
            return new PostActivityStarter(context);
        }

    }

}

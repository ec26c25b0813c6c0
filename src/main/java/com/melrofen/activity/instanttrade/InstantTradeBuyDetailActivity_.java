/*
 * Opens the instant-trade buy detail screen on top of its parent activity and decides which thread
 * each of the parent's actions runs on. onCreate installs this activity's view notifier and copies
 * the intent extras into parent fields, then calls the parent's onCreate and sets the layout.
 * Setting the layout fires onViewChanged, which binds every view field, attaches click handlers
 * and then calls initViews. showRestTime, setRefreshing and showOrder are forced onto the main
 * thread, while loadOrder and markPaid are pushed to a background executor. IntentBuilder_ writes
 * the same four extra keys that readExtras later reads, and starts the screen from a fragment or a
 * context.
 */
package com.melrofen.activity.instanttrade;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.InstantOrder;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.InstantTradeBuyDetailActivity;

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

public final class InstantTradeBuyDetailActivity_ extends InstantTradeBuyDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the view-changed listeners registered in init_. setContentView fires it, and that call
     * leads to onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store used by getBean and putBean, keyed by class, so each class holds at most one
     * bean. A second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> objectGraph_ = new HashMap<Class<?>, Object>();

    /**
     * Entry point for callers: build with intent(context), chain the with... methods to add
     * extras, then start the activity from the builder.
     */
    public static InstantTradeBuyDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InstantTradeBuyDetailActivity_.IntentBuilder_(context);
    }

    /**
     * The builder keeps this fragment, so startForResult delivers the result to the fragment and
     * not to its host activity.
     */
    public static InstantTradeBuyDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new InstantTradeBuyDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whatever notifier is current, so this activity's notifier
        // is swapped in first. The previous one is put back right after the parent's onCreate, so
        // registrations made outside this window never reach this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied into fields before super.onCreate, so the parent's onCreate already
        // sees instantOrder, instantOrderId, coinCode and isInstantBank.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call must come after super.onCreate. The override below fires onViewChanged, so all
        // view fields stay null until this line and the parent's onCreate cannot use them.
        setContentView(com.melrofen.R.layout.activity_instant_trade_buy_detail);
    }

    @Override
    public void showRestTime() {
        // Calls from the main thread run at once. From any other thread, the call is posted with
        // no delay and the caller returns before super.showRestTime has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRestTime();
        } else {
            // Posted with a zero delay, so it runs on the main looper's next pass and not
            // synchronously.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    InstantTradeBuyDetailActivity_.super.showRestTime();
                }
            }, 0L);
        }
    }

    @Override
    public void loadOrder() {
        // This always runs on a background thread, even when called from the main thread, so the
        // caller never waits for super.loadOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    InstantTradeBuyDetailActivity_.super.loadOrder();
                } catch (Throwable e) {
                    // A throwable raised by the parent's work is handed to the default uncaught
                    // exception handler on the worker thread, and is not thrown back to the
                    // caller, which has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void markPaid() {
        // This follows the same rule as loadOrder: it always runs in the background, and failures go to
        // the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    InstantTradeBuyDetailActivity_.super.markPaid();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setRefreshing(final boolean loading) {
        // Same main-thread rule as showRestTime. loading is final so the posted Runnable can
        // capture the value passed by the caller.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    InstantTradeBuyDetailActivity_.super.setRefreshing(loading);
                }
            }, 0L);
        }
    }

    @Override
    public void showOrder() {
        // Same dispatch as showRestTime. Background callers such as loadOrder can call this and
        // the parent's showOrder still touches views only on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrder();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    InstantTradeBuyDetailActivity_.super.showOrder();
                }
            }, 0L);
        }
    }

    /**
     * Called from onCreate while this activity's notifier is installed. The listener must be
     * registered in that window, or onViewChanged would never run.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Only keys that are present overwrite a field, and absent keys leave the current value. A
     * null extras bundle changes nothing. Example: an intent carrying only instantOrderId 42 sets
     * instantOrderId to 42 and leaves instantOrder, coinCode and isInstantBank unchanged.
     */
    public final void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("instantOrder")) {
                // The cast throws ClassCastException if the extra under this key is a Serializable
                // of another type.
                instantOrder = ((InstantOrder) extras_.getSerializable("instantOrder"));
            }
            if (extras_.containsKey("instantOrderId")) {
                instantOrderId = extras_.getInt("instantOrderId");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("isInstantBank")) {
                isInstantBank = extras_.getBoolean("isInstantBank");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the current layout. That is why each
        // listener below is attached only after a null check.
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        titleView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        exchangeRateView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_exchange_rate));
        feeRateView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee_rate));
        orderNoView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no));
        createAtView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_create_at));
        paymentWayView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way));
        dealerNameView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_dealer_name));
        bankInfoView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_info));
        bankNoTitleView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no_title));
        bankNoView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no));
        restTimeView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rest_time));
        tipsView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips));
        energyAmountView = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_energy_amount));
        totalView = ((IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_total));
        unitPriceView = ((IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_unit_price));
        amountView = ((IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_amount));
        minersFeeView = ((IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_miners_fee));
        feeView = ((IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_fee));
        energyMoneyView = ((IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.itv_energy_money));
        paymentWayIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way));
        paidButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_paid));
        toPayButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_to_pay));
        bankCardLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_card));
        bankInfoLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_info));
        minersFeeLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_miners_fee));
        dealerNameLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_dealer_name));
        feeLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_fee));
        purchaseEnergyLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_puchase_energy));
        successView = hasViews.internalFindViewById(com.melrofen.R.id.v_success);
        progressView = hasViews.internalFindViewById(com.melrofen.R.id.v_pb);
        statusLayout = ((FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_status));
        progressLayout = ((FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_pb));
        statusView = ((EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_status));
        // These three views are needed only to attach click handlers, so they stay local and are
        // not stored as fields.
        View view_total_copy = hasViews.internalFindViewById(com.melrofen.R.id.iv_total_copy);
        View view_customer_service = hasViews.internalFindViewById(com.melrofen.R.id.iv_customer_service);
        View view_energy_question = hasViews.internalFindViewById(com.melrofen.R.id.iv_energy_question);
        // Every listener only forwards the click to a parent method. Any view that is missing
        // simply gets no handler and does not cause a crash.
        if (exchangeRateView != null) {
            exchangeRateView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.onExchangeRateClick();
                }
            });
        }
        if (view_total_copy!= null) {
            view_total_copy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.copyTotal();
                }
            });
        }
        if (orderNoView != null) {
            orderNoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.copyOrderNo();
                }
            });
        }
        if (dealerNameView != null) {
            dealerNameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.copyDealerName();
                }
            });
        }
        if (bankInfoView != null) {
            bankInfoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.copyBankInfo();
                }
            });
        }
        if (bankNoView != null) {
            bankNoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.copyBankNo();
                }
            });
        }
        if (paidButton != null) {
            paidButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.onPaidClick();
                }
            });
        }
        if (toPayButton != null) {
            toPayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.onToPayClick();
                }
            });
        }
        if (view_customer_service!= null) {
            view_customer_service.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.onCustomerServiceClick();
                }
            });
        }
        if (view_energy_question!= null) {
            view_energy_question.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.onEnergyQuestionClick();
                }
            });
        }
        if (energyAmountView != null) {
            energyAmountView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InstantTradeBuyDetailActivity_.this.onEnergyAmountClick();
                }
            });
        }
        // initViews runs only after every view field and listener has been bound.
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> tClass) {
        // Returns null when no bean was stored for the class. The cast is unchecked, so a
        // mismatched type fails only where the caller uses the result.
        return ((T) objectGraph_ .get(tClass));
    }

    @Override
    public <T> void putBean(Class<T> tClass, T bean) {
        objectGraph_ .put(tClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify after the content is set. Calling any of them again rebinds
        // every view field, attaches fresh listeners and runs initViews a second time.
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
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets onViewChanged assign to typed fields. If the view's class does
        // not match, the ClassCastException appears at that assignment.
        return ((T) findViewById(id));
    }

    /**
     * Collects extras and start options for InstantTradeBuyDetailActivity_, and picks what to
     * launch from when startForResult runs.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InstantTradeBuyDetailActivity_.IntentBuilder_>
    {

        public android.app.Fragment nativeFragment;
        /**
         * Set only by the fragment constructor. When it is non-null, startForResult launches
         * through it.
         */
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, InstantTradeBuyDetailActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The builder's context is the fragment's host activity, taken when the builder is
            // created.
            super(fragment.getActivity(), InstantTradeBuyDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The key strings in these four methods must match those in readExtras exactly. A renamed
         * key on one side leaves the field at its default.
         */
        public InstantTradeBuyDetailActivity_.IntentBuilder_ withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public InstantTradeBuyDetailActivity_.IntentBuilder_ withInstantOrder(InstantOrder instantOrder) {
            // InstantOrder goes into the intent as a Serializable. readExtras reads it back with
            // getSerializable and a cast.
            return super.extra("instantOrder", instantOrder);
        }

        public InstantTradeBuyDetailActivity_.IntentBuilder_ withInstantOrderId(int instantOrderId) {
            return super.extra("instantOrderId", instantOrderId);
        }

        public InstantTradeBuyDetailActivity_.IntentBuilder_ withInstantBank(boolean instantBank) {
            // Stored under isInstantBank even though the method name drops the "is" prefix.
            return super.extra("isInstantBank", instantBank);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the builder's context, so the caller can make follow-up
            // calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Shows one instant-trade sell order. Extras supply the order object, its id, a coin code and a
 * bank flag. The activity then inflates activity_instant_trade_sell_detail, binds its views and
 * click handlers, and finally calls initViews from the superclass. onCreate loads the extras
 * before super.onCreate and sets the content afterwards. Every setContentView overload fires
 * onViewChanged, so each call binds the views again. IntentBuilder writes the same extra keys that
 * loadExtras reads.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.model.InstantOrder;
import com.walletconnect.InstantTradeSellDetailActivity;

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
 * Screen built from activity_instant_trade_sell_detail. It copies intent extras into the fields
 * inherited from InstantTradeSellDetailActivity, binds views once content is set, and sends the listed overrides to the main
 * thread or a background thread.
 */
public final class InstantTradeSellDetailActivity_ extends InstantTradeSellDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during init. Each setContentView overload calls
     * notifyViewChanged on it, and that call is what drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs getBean and putBean, keyed by class. At most one bean per type is kept, and a second
     * putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap();

    /**
     * Typical use chains the extra setters before a start call. For example,
     * getIntentBuilder(ctx).instantOrderId(42).coinCode(code) puts both keys that loadExtras later
     * reads.
     */
    public static IntentBuilder getIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * The builder keeps the fragment so startForResult can launch through it and the result is
     * delivered to that fragment.
     */
    public static IntentBuilder getIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * showCountDown always runs on the main thread. It is called directly when already there; otherwise it is
     * posted with zero delay, so an off-thread caller returns before showCountDown runs.
     */
    @Override
    public void showCountDown() {
        // Compares thread identity, so any thread other than the main looper's takes the posted
        // branch, including another looper thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showCountDown();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InstantTradeSellDetailActivity_.super.showCountDown();
                }
            }, 0);
        }
    }

    /**
     * loadOrder always runs on a background executor, even when called from the main thread. Anything it
     * throws goes to the default uncaught handler rather than staying inside the executor.
     */
    @Override
    public void loadOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    InstantTradeSellDetailActivity_.super.loadOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unlike showCountDown and showOrder, setRefreshing is posted even when called on the main thread, so it never runs
     * synchronously within the caller.
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        // refreshing is final so the posted runnable sees the value the caller passed in.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InstantTradeSellDetailActivity_.super.setRefreshing(refreshing);
            }
        }, 0);
    }

    /**
     * showOrder follows the same rule as showCountDown: it runs directly on the main thread, or is posted there from
     * any other thread.
     */
    @Override
    public void showOrder() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showOrder();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InstantTradeSellDetailActivity_.super.showOrder();
                }
            }, 0);
        }
    }

    /**
     * Must run while onCreate has this activity's notifier installed, because
     * registerOnViewChangedListener attaches to whichever notifier is current at that moment.
     */
    public final void init(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * A field is overwritten only when its key is present. A missing key leaves the field at its
     * current value, whether that is the default or a value read from an earlier intent.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("instantOrder")) {
                // The stored value must be an InstantOrder or this cast throws.
                // IntentBuilder.instantOrder writes it under the same key.
                this.instantOrder = ((InstantOrder) extras_.getSerializable("instantOrder"));
            }
            if (extras_.containsKey("instantOrderId")) {
                // Bundle.getInt returns 0 when the key maps to a value that is not an int, so a
                // wrongly typed extra gives order id 0 rather than an exception.
                this.instantOrderId = extras_.getInt("instantOrderId");
            }
            if (extras_.containsKey("coinCode")) {
                this.coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("isInstantBank")) {
                this.isInstantBank = extras_.getBoolean("isInstantBank");
            }
        }
    }

    /**
     * Returns null for a class never passed to putBean. The cast is unchecked and relies on
     * putBean's typed signature.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap_.get(clazz);
    }

    /**
     * Feeds onViewChanged. An id that is absent from the current content view gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so the listener registration inside
        // init lands on it. The previous notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras fields are already filled when the superclass
        // onCreate executes.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier goes back before setContentView, so registrations made later by
        // other components attach to it and not to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This call comes after the restore and triggers onViewChanged, so fields toolbar through progressView hold
        // views only from this point on.
        setContentView(com.melrofen.R.layout.activity_instant_trade_sell_detail);
    }

    /**
     * Any id missing from the current layout yields null. Listeners are attached only to views
     * that were found, and initViews runs after every bind.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(com.melrofen.R.id.tb);
        refresher = hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        titleView = hasViews.internalFindViewById(com.melrofen.R.id.tv_title);
        exchangeRateView = hasViews.internalFindViewById(com.melrofen.R.id.tv_exchange_rate);
        TextView tv_total_des = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_des);
        feeRateView = hasViews.internalFindViewById(com.melrofen.R.id.tv_fee_rate);
        orderNoView = hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
        createAtView = hasViews.internalFindViewById(com.melrofen.R.id.tv_create_at);
        paymentWayView = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
        nameView = hasViews.internalFindViewById(com.melrofen.R.id.tv_name);
        paymentNoView = hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_no);
        dealerNameView = hasViews.internalFindViewById(com.melrofen.R.id.tv_dealer_name);
        countDownView = hasViews.internalFindViewById(com.melrofen.R.id.tv_count_down);
        tipsTitleView = hasViews.internalFindViewById(com.melrofen.R.id.tv_tips_title);
        tipsView = hasViews.internalFindViewById(com.melrofen.R.id.tv_tips);
        TextView tv_tips_confirmation = hasViews.internalFindViewById(com.melrofen.R.id.tv_tips_confirmation);
        cashTradePlaceView = hasViews.internalFindViewById(com.melrofen.R.id.tv_cash_trade_place);
        cashTradeTimeView = hasViews.internalFindViewById(com.melrofen.R.id.tv_cash_trade_time);
        cashDealerNameView = hasViews.internalFindViewById(com.melrofen.R.id.tv_cash_dealer_name);
        cashDealerPhoneView = hasViews.internalFindViewById(com.melrofen.R.id.tv_cash_dealer_phone);
        totalView = hasViews.internalFindViewById(com.melrofen.R.id.itv_total);
        unitPriceView = hasViews.internalFindViewById(com.melrofen.R.id.itv_unit_price);
        amountView = hasViews.internalFindViewById(com.melrofen.R.id.itv_amount);
        feeView = hasViews.internalFindViewById(com.melrofen.R.id.itv_fee);
        statusView = hasViews.internalFindViewById(com.melrofen.R.id.et_status);
        bankCardLayout = hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_card);
        onlineLayout = hasViews.internalFindViewById(com.melrofen.R.id.ll_online);
        cashLayout = hasViews.internalFindViewById(com.melrofen.R.id.ll_cash);
        feeLayout = hasViews.internalFindViewById(com.melrofen.R.id.ll_fee);
        cashDealerPhoneLayout = hasViews.internalFindViewById(com.melrofen.R.id.ll_cash_dealer_phone);
        paymentWayIcon = hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
        progressLayout = hasViews.internalFindViewById(com.melrofen.R.id.fl_pb);
        paymentConfirmedLayout = hasViews.internalFindViewById(com.melrofen.R.id.fl_payment_confirmed);
        successView = hasViews.internalFindViewById(com.melrofen.R.id.v_success);
        progressView = hasViews.internalFindViewById(com.melrofen.R.id.v_pb);
        // These two views are kept only in locals and are used here only to attach click
        // listeners.
        View view_customer_service = hasViews.internalFindViewById(com.melrofen.R.id.iv_customer_service);
        View view_payment = hasViews.internalFindViewById(com.melrofen.R.id.btn_payment_confirmed);
        // Each listener is attached only when its view exists. A layout without that id loses the
        // click action instead of failing.
        if (exchangeRateView != null) {
            exchangeRateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onExchangeRateClick();
                }
            });
        }
        if (view_customer_service != null) {
            view_customer_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCustomerServiceClick();
                }
            });
        }
        if (view_payment != null) {
            view_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPaymentConfirmedClick();
                }
            });
        }
        // Taps on the order number, the name, the payment number and the dealer name each call
        // their own copy method.
        if (orderNoView != null) {
            orderNoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyOrderNo();
                }
            });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyName();
                }
            });
        }
        if (paymentNoView != null) {
            paymentNoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyPaymentNo();
                }
            });
        }
        if (dealerNameView != null) {
            dealerNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyDealerName();
                }
            });
        }
        // Runs last, so initViews sees every field above already bound and the listeners in place.
        // Because each setContentView call repeats this method, initViews runs again each time
        // too.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the new view hierarchy exists before onViewChanged looks views up.
        // The two other overloads follow the same order.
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
    public <T> void putBean(Class<T> beanType, T bean) {
        beanMap_.put(beanType, bean);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads extras from the new intent under the key-presence rule in loadExtras. For
        // example, an intent carrying only coinCode changes coinCode and leaves instantOrder,
        // instantOrderId and isInstantBank as they were.
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Builds an explicit intent for this activity. Each setter stores one extra under the key
     * loadExtras reads and returns the builder for chaining.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public android.app.Fragment fragment;

        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, InstantTradeSellDetailActivity_.class);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), InstantTradeSellDetailActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Stored as a Serializable extra, which matches the getSerializable read in loadExtras.
         */
        public IntentBuilder instantOrder(InstantOrder instantOrder) {
            return super.extra("instantOrder", instantOrder);
        }

        public IntentBuilder instantOrderId(int instantOrderId) {
            return super.extra("instantOrderId", instantOrderId);
        }

        public IntentBuilder isInstantBank(boolean isInstantBank) {
            return super.extra("isInstantBank", isInstantBank);
        }

        /**
         * Launch order is: support fragment, then platform fragment, then an Activity context
         * through ActivityCompat.startActivityForResult. Any other context starts without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                // This branch passes no lastOptions, unlike the other two result paths.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the starting context so callers can chain further steps, such as a transition,
            // after the launch.
            return new PostActivityStarter(context);
        }
    }
}

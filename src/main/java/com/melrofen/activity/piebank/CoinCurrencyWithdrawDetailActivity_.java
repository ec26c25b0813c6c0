/*
 * Adds view binding, intent-extra handling and thread routing on top of the withdraw-detail
 * activity it extends. onCreate makes this activity's own notifier current, reads the intent
 * extras, runs the parent's onCreate, restores the previous notifier and then sets the layout;
 * setting the layout fires onViewChanged, which binds fields and click handlers before calling
 * initViews. loadOrder and refreshOrder push the parent's work onto a background executor, while
 * showOrder, stopRefreshing and onLoadFailed make sure the parent's versions run on the main
 * thread. The nested builder writes the same three extra keys that readIntentExtras reads back.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.melrofen.R;
import com.walletconnect.CoinCurrencyWithdrawDetailActivity;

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

public final class CoinCurrencyWithdrawDetailActivity_ extends CoinCurrencyWithdrawDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Listeners registered while this notifier is current are called each time one of the
     * setContentView overloads below runs notifyViewChanged on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class: a second putBean with the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Builds the launch Intent for this activity; the typed setters below store extras under fixed
     * key strings.
     */
    public static class WithdrawDetailIntentBuilder extends
            ActivityIntentBuilder<WithdrawDetailIntentBuilder> {

        /**
         * Set by the caller before a start call. When both fragments are set, the support fragment
         * wins.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public WithdrawDetailIntentBuilder(Context context) {
            super(context, CoinCurrencyWithdrawDetailActivity_.class);
        }

        /**
         * Picks the launcher in a fixed order: support fragment (without lastOptions), then
         * platform fragment, then an Activity context, else a plain startActivity with no request
         * code. For example, a builder made from an application Context with no fragment set takes
         * the last branch, so requestCode is dropped and no result is delivered back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
         * Key "currencyCode" must stay identical to the one read in readIntentExtras, or the value
         * is silently ignored there.
         */
        public WithdrawDetailIntentBuilder currencyCode(String currencyCode) {
            return super.extra("currencyCode", currencyCode);
        }

        public WithdrawDetailIntentBuilder unitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        public WithdrawDetailIntentBuilder withdrawId(int withdrawId) {
            return super.extra("withdrawId", withdrawId);
        }
    }

    /**
     * Usual entry point for callers, e.g.
     * intentBuilder(ctx).withdrawId(7).unitDecimal(2).currencyCode(code) followed by a start call.
     */
    public static WithdrawDetailIntentBuilder intentBuilder(Context context) {
        return new WithdrawDetailIntentBuilder(context);
    }

    @Override
    public void loadOrder() {
        // The parent's loadOrder runs off the main thread. Any throwable is handed to the default
        // uncaught handler rather than being lost inside the executor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    CoinCurrencyWithdrawDetailActivity_.super.loadOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshOrder() {
        // Runs the parent's refreshOrder on a background thread and reports failures the same way as loadOrder.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    CoinCurrencyWithdrawDetailActivity_.super.refreshOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showOrder() {
        // Compares the current thread with the main looper's thread. On the main thread the
        // parent's method runs at once and returns before this method does; from any other thread,
        // such as the loadOrder task, it is posted with zero delay, so the caller returns before
        // the UI is updated.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrder();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CoinCurrencyWithdrawDetailActivity_.super.showOrder();
                }
            }, 0);
        }
    }

    @Override
    public void stopRefreshing() {
        // Same main-thread rule as showOrder: direct call on the main thread, posted from anywhere else.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CoinCurrencyWithdrawDetailActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    /**
     * Registers this activity with whichever notifier is current. onCreate swaps
     * onViewChangedNotifier_ in first; called at any other time, the registration would go to a
     * different notifier and onViewChanged would not fire on setContentView.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // getIntent is not null-checked here; only the extras Bundle is.
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Only keys that are present overwrite withdrawId, unitDecimal and currencyCode, so a missing extra keeps the field's
        // earlier value. The key strings must match the ones the builder writes.
        if (extras_!= null) {
            if (extras_.containsKey("withdrawId")) {
                withdrawId = extras_.getInt("withdrawId");
            }
            if (extras_.containsKey("unitDecimal")) {
                unitDecimal = extras_.getInt("unitDecimal");
            }
            if (extras_.containsKey("currencyCode")) {
                currencyCode = extras_.getString("currencyCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when no bean was put for the class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned, not here.
        return(T) findViewById(id);
    }

    /**
     * Each overload notifies after the parent has installed the layout, so every view field is
     * looked up again whenever the content view changes.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        // Re-reads extras after the replacement, so a new intent carrying withdrawId overwrites
        // the field while keys it lacks keep their old values.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onLoadFailed() {
        // Same main-thread rule as showOrder: direct call on the main thread, posted from anywhere else.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CoinCurrencyWithdrawDetailActivity_.super.onLoadFailed();
                }
            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so the registration lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs after the extras are read, so it already sees withdrawId,
        // unitDecimal and currencyCode.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps the swap limited to this activity's setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs last: this call triggers onViewChanged, which needs the registration done in init_.
        setContentView(R.layout.activity_coin_currency_withdraw_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is missing from the layout; the listener blocks below
        // check for null before attaching.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        feeRateView = hasViews.internalFindViewById(R.id.tv_fee_rate);
        orderNoView = hasViews.internalFindViewById(R.id.tv_order_no);
        createAtView = hasViews.internalFindViewById(R.id.tv_create_at);
        bankNameView = hasViews.internalFindViewById(R.id.tv_bank_name);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        paymentNoView = hasViews.internalFindViewById(R.id.tv_payment_no);
        dealerNameView = hasViews.internalFindViewById(R.id.tv_dealer_name);
        // The lookup result is discarded; no field holds this view.
        hasViews.internalFindViewById(R.id.tv_tips_title);
        tipsView = hasViews.internalFindViewById(R.id.tv_tips);
        actualAmountView = hasViews.internalFindViewById(R.id.itv_actual_amount);
        feeView = hasViews.internalFindViewById(R.id.itv_fee);
        statusView = hasViews.internalFindViewById(R.id.et_status);
        dealerLayout = hasViews.internalFindViewById(R.id.ll_dealer);
        feeRateLayout = hasViews.internalFindViewById(R.id.ll_fee_rate);
        paymentWayIcon = hasViews.internalFindViewById(R.id.iv_payment_way);
        // Held only in locals because they are used solely to attach click handlers.
        View view_iv_customer_service = hasViews.internalFindViewById(R.id.iv_customer_service);
        View view_iv_fee_question = hasViews.internalFindViewById(R.id.iv_fee_question);
        if (view_iv_customer_service!= null) {
            view_iv_customer_service.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.customerServiceClicked();
                }
            });
        }
        // The click handlers reuse the fields just bound, so they are attached only after every
        // lookup above has finished.
        if (orderNoView!= null) {
            orderNoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.orderNoClicked();
                }
            });
        }
        if (nameView!= null) {
            nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.nameClicked();
                }
            });
        }
        if (paymentNoView!= null) {
            paymentNoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.paymentNoClicked();
                }
            });
        }
        if (bankNameView!= null) {
            bankNameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.bankNameClicked();
                }
            });
        }
        if (dealerNameView!= null) {
            dealerNameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.dealerNameClicked();
                }
            });
        }
        if (view_iv_fee_question!= null) {
            view_iv_fee_question.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoinCurrencyWithdrawDetailActivity_.this.feeQuestionClicked();
                }
            });
        }
        // Called only after every view field and click listener is set, so initViews can rely on the
        // bindings made above.
        initViews();
    }

}

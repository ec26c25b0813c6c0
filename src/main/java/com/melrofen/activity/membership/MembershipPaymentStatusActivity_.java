/*
 * Completes the payment status screen declared in MembershipPaymentStatusActivity, taking the
 * order id from the launching intent. init_ registers the activity on its notifier and copies the
 * "orderId" extra into orderId before the base onCreate runs. Setting the layout afterwards
 * triggers onViewChanged, which binds the status views, attaches four click handlers and calls
 * initViews. onRefresh and loadMembership run on background threads. showOrder and hideRefresh run
 * on the UI thread, directly or by posting, and showSwapFeeTips is always posted. setIntent reads
 * the extras again, and the builder's orderId method writes the same key.
 */
package com.melrofen.activity.membership;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.MembershipPaymentStatusActivity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembershipPaymentStatusActivity_ extends MembershipPaymentStatusActivity implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Fired after each setContentView overload; it calls onViewChanged on this activity once init_
     * has registered it.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    public final java.util.Map<java.lang.Class<?>, java.lang.Object> beans_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Installing this notifier before init_ makes the registration target it. The previous
        // notifier is restored right after the base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only after the base onCreate, so at that point orderId is set but the
        // view fields are not yet assigned.
        setContentView(R.layout.activity_membership_payment_status);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling super first lets onViewChanged find the views just set.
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

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the base onCreate runs, so orderId already holds the order id when the
        // superclass initialises.
        injectExtras_();
    }

    public final void injectExtras_() {
        // getIntent returns the intent that started the activity, or the one last passed to
        // setIntent.
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "orderId" key, orderId keeps its current value and nothing is reset.
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                // getLong must read the same type the builder stored. For example, orderId(42L)
                // puts the long 42 under "orderId", and this line sets orderId to 42.
                orderId = extras_.getLong("orderId");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Ids the layout lacks yield null fields; the click handlers below are attached only to
        // views that were found.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        statusIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_status));
        TextView serviceNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_service_name));
        statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        payAtText = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_at));
        payAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_amount));
        failureText = ((TextView) hasViews.internalFindViewById(R.id.tv_failure));
        pendingText = ((TextView) hasViews.internalFindViewById(R.id.tv_pending));
        completeText = ((TextView) hasViews.internalFindViewById(R.id.tv_complete));
        swapFeeTipsText = ((TextView) hasViews.internalFindViewById(R.id.tv_swap_fee_tips));
        swapFeeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_swap_fee));
        // btnNext and viewSwapFee are locals, used only to attach click handlers; no field keeps
        // them.
        View btnNext = hasViews.internalFindViewById(R.id.btn_next);
        View viewSwapFee = hasViews.internalFindViewById(R.id.tv_swap_fee);
        if (pendingText != null) {
            pendingText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipPaymentStatusActivity_.this.onPendingClick();
                }
            });
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipPaymentStatusActivity_.this.onNextClick();
                }
            });
        }
        if (completeText != null) {
            completeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipPaymentStatusActivity_.this.onCompleteClick();
                }
            });
        }
        if (viewSwapFee != null) {
            viewSwapFee.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipPaymentStatusActivity_.this.onSwapFeeClick();
                }
            });
        }
        // initViews runs after every field and handler is set up, so it can rely on the bound
        // views.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and a type mismatch surfaces at the caller's assignment.
        return (T) findViewById(id);
    }

    /**
     * Use the builder's orderId method before starting, so that injectExtras_ finds the key.
     */
    public static MembershipPaymentStatusIntentBuilder intent(Context context) {
        return new MembershipPaymentStatusIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean is stored under the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Storing again under the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    /**
     * showOrder and hideRefresh run synchronously when called from the main thread, so their effects are visible
     * on return. From other threads they are posted and return first.
     */
    @Override
    public void showOrder() {
        // Already on the main thread: run directly instead of posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Comparing against the main looper's thread decides the path. On the UI thread the
            // base method runs inline and the return skips the posting below.
            super.showOrder();
            return;
        }
        // Reached only from a thread other than the UI thread; the task is queued for the UI
        // thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipPaymentStatusActivity_.super.showOrder();
            }
        }, 0L);
    }

    @Override
    public void hideRefresh() {
        // Already on the main thread: run directly instead of posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideRefresh();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipPaymentStatusActivity_.super.hideRefresh();
            }
        }, 0L);
    }

    @Override
    public void showSwapFeeTips() {
        // showSwapFeeTips is always posted, even from the main thread, so it returns before the base method
        // runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipPaymentStatusActivity_.super.showSwapFeeTips();
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MembershipPaymentStatusActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // A failure in the background refresh goes to the default uncaught-exception
                    // handler, together with the background thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadMembership() {
        // loadMembership returns at once, and the base method runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Errors are caught and handled the same way as in onRefresh.
                    MembershipPaymentStatusActivity_.super.loadMembership();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again after the intent is replaced, so a new "orderId" overrides orderId. An
        // intent without that key leaves orderId unchanged.
        super.setIntent(newIntent);
        // Calling super first makes getIntent inside injectExtras_ return newIntent.
        injectExtras_();
    }

    public static class MembershipPaymentStatusIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MembershipPaymentStatusIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public MembershipPaymentStatusIntentBuilder(Context context) {
            // A builder made from a context has no fragment set, so startForResult launches from
            // the context.
            super(context, MembershipPaymentStatusActivity_.class);
        }

        public MembershipPaymentStatusIntentBuilder orderId(long orderId) {
            // The key must match the one injectExtras_ reads. The long overload of extra stores
            // the value so that getLong reads it back.
            return super.extra("orderId", orderId);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then Activity context, then
            // a plain startActivity. Only the last branch drops requestCode, so no result is
            // delivered.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter returned wraps the context held by this builder.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}

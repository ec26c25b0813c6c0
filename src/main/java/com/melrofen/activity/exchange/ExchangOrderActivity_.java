/*
 * Hosts a screen showing one exchange order, wiring the layout's views and intent extras into the
 * inherited fields and moving selected inherited methods onto the right thread. onCreate swaps in
 * this instance's view-change notifier so that init_ registers this activity as the listener and
 * reads the extras, then restores the previous notifier and sets the layout. Setting the layout
 * fires onViewChanged, which binds views and click handlers and then calls initViews and
 * startLoading, so loading starts only once the views exist. onRefresh runs on a background
 * executor, while showOrder, stopRefreshing and showLoadError go through the UI-thread executor.
 * The nested builder puts the order id and type extras into the launching intent.
 */
package com.melrofen.activity.exchange;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.ExchangOrderActivity;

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

public final class ExchangOrderActivity_ extends ExchangOrderActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key; a putBean for a class already present replaces the earlier
     * bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put; the cast is unchecked, so a wrong type only
        // fails where the caller uses the result.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * The builder targets this class, so an activity started through it runs the overridden hooks
     * below.
     */
    public static ExchangeOrderIntentBuilder intentBuilder(Context context) {
        return new ExchangeOrderIntentBuilder(context);
    }

    @Override
    public void showOrder() {
        // Always handed to UiThreadExecutor with zero delay and no check of the current thread
        // first, so it may be called from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangOrderActivity_.super.showOrder();
            }
        }, 0L);
    }

    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangOrderActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public void showLoadError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangOrderActivity_.super.showLoadError();
            }
        }, 0L);
    }

    /**
     * Must run while this instance's notifier is installed, because registerOnViewChangedListener
     * attaches to whichever notifier is current at that moment.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Copies only exchangeOrderId into a field; when the key is absent, orderId keeps its previous
     * value, which is the field default on first creation.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("exchangeOrderId")) {
                orderId = extras_.getLong("exchangeOrderId");
            }
            if (extras_.containsKey("ethType")) {
                ExchangeMarkets.Market.Type ethType = (ExchangeMarkets.Market.Type) extras_.getSerializable("ethType");
            }
            if (extras_.containsKey("orderHash")) {
                extras_.getString("orderHash");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is absent from the current layout; onViewChanged null-checks
        // only the two views it attaches listeners to.
        return findViewById(id);
    }

    @Override
    public void onRefresh() {
        // Runs the parent's refresh off the main thread; any Throwable is passed to the default
        // uncaught-exception handler instead of being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangOrderActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the notifier is swapped in before init_ so that the listener lands on
        // onViewChangedNotifier_. It is restored after super.onCreate so later code sees the
        // previous notifier again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so onViewChanged and startLoading run only once the
        // parent's onCreate has finished and orderId has been injected.
        setContentView(R.layout.activity_exchange_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so views are re-bound and initViews and
        // startLoading run again whenever the content view is replaced.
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
        // A view missing from the layout leaves its field null.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        createAtText = (TextView) hasViews.internalFindViewById(R.id.tv_create_at);
        orderNoText = (TextView) hasViews.internalFindViewById(R.id.tv_order_no);
        tip1Text = (TextView) hasViews.internalFindViewById(R.id.tv_tip1);
        tip2Text = (TextView) hasViews.internalFindViewById(R.id.tv_tip2);
        tip3Text = (TextView) hasViews.internalFindViewById(R.id.tv_tip3);
        tip4Text = (TextView) hasViews.internalFindViewById(R.id.tv_tip4);
        totalText = (IconTextView) hasViews.internalFindViewById(R.id.itv_total);
        paidText = (IconTextView) hasViews.internalFindViewById(R.id.itv_paid);
        rateText = (IconTextView) hasViews.internalFindViewById(R.id.itv_rate);
        minersFeeText = (IconTextView) hasViews.internalFindViewById(R.id.itv_miners_fee);
        minersFeeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_miners_fee);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        balanceSearchButton = (ImageButton) hasViews.internalFindViewById(R.id.ibtn_balance_search);
        statusEdit = (EditText) hasViews.internalFindViewById(R.id.et_status);
        if (balanceSearchButton != null) {
            balanceSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangOrderActivity_.this.onBalanceSearchClick();
                }
            });
        }
        if (orderNoText != null) {
            orderNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangOrderActivity_.this.onOrderNoClick();
                }
            });
        }
        // initViews runs before startLoading, so loading starts with views that are already bound
        // and set up.
        initViews();
        startLoading();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so orderId follows the new intent; it does not reload, since
        // startLoading is called only from onViewChanged.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent for this activity; setting fragment or supportFragment changes
     * which component starts it and receives the result.
     */
    public static class ExchangeOrderIntentBuilder extends ActivityIntentBuilder<ExchangeOrderIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ExchangeOrderIntentBuilder(Context context) {
            super(context, ExchangOrderActivity_.class);
        }

        public ExchangeOrderIntentBuilder setEthType(ExchangeMarkets.Market.Type ethType) {
            return super.extra("ethType", ethType);
        }

        public ExchangeOrderIntentBuilder setExchangeOrderId(long exchangeOrderId) {
            return super.extra("exchangeOrderId", exchangeOrderId);
        }

        /**
         * Picks the starter in priority order: support fragment, then framework fragment, then an
         * Activity context, otherwise a plain startActivity. For example, with both fragments null
         * and an application context, the request code is dropped and no result comes back. The
         * support-fragment branch does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

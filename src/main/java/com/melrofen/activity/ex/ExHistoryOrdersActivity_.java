package com.melrofen.activity.ex;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.walletconnect.ExHistoryOrdersActivity;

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

/**
 * Adds view binding, reading of the "market" extra and thread dispatch on top of ExHistoryOrdersActivity. Unlike the
 * other screens, its main-thread methods run inline when the caller is already on the main thread.
 */
public final class ExHistoryOrdersActivity_ extends ExHistoryOrdersActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ex_history_orders);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so market is set when the base onCreate runs.
        readMarketExtra();
    }

    public final void readMarketExtra() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing "market" key leave market unchanged.
        if (extras_ != null) {
            if (extras_.containsKey("market")) {
                // Throws ClassCastException if "market" holds another Serializable type.
                market = (com.melrofen.model.ex.ExMarket) (extras_.getSerializable("market"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        // init runs after the toolbar, refresher and list are looked up. Each of them is null if its
        // id is absent from the layout.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacing intent with "market" updates market. Without that key, the old market stays.
        readMarketExtra();
    }

    @Override
    public void loadOrders(final boolean loading) {
        // The loading flag is captured and loadOrders runs on a background thread. Any Throwable from it
        // goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExHistoryOrdersActivity_.super.loadOrders(loading);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // Runs directly when already on the main thread, otherwise posts to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExHistoryOrdersActivity_.super.onLoadFailed();
                }
            }, 0L);
        }
    }

    @Override
    public void showOrders(final boolean success, final List<ExOrder.ExRecord> orders) {
        // On the main thread, showOrders finishes before this call returns. From any other thread it is
        // only queued, so the caller cannot assume the orders are already shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrders(success, orders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExHistoryOrdersActivity_.super.showOrders(success, orders);
                }
            }, 0L);
        }
    }

    public static ExHistoryOrdersIntentBuilder builder(Context context) {
        return new ExHistoryOrdersIntentBuilder(context);
    }

    public static class ExHistoryOrdersIntentBuilder extends ActivityIntentBuilder<ExHistoryOrdersIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ExHistoryOrdersIntentBuilder(Context context) {
            super(context, ExHistoryOrdersActivity_.class);
        }

        public ExHistoryOrdersIntentBuilder withMarket(ExMarket rtMarket) {
            return super.extra("market", rtMarket);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, platform fragment, Activity, then plain context. The
            // support-fragment call drops lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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

/*
 * Wraps the order-list activity so that its views are bound and its coinCode field is filled
 * before its own setup runs, and so that chosen calls change threads. onCreate makes
 * viewChangedNotifier_ current, registers this activity with it and reads the intent extra, then
 * runs the parent's onCreate and restores the previous notifier. Setting the layout afterwards
 * fires the notifier, which calls onViewChanged to look up the views and then run the parent's
 * initViews and initData. loadMore and onRefresh hand the parent's work to a background executor,
 * while stopLoading and showOrders post it to the UI thread.
 */
package com.melrofen.activity.gasstation;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.gasstation.GasStationOrder;
import com.walletconnect.GasStationOrderListActivity;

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
 * Activity subclass that binds views, reads the "coinCode" extra into coinCode, and moves the listed
 * overrides onto the UI thread or a background executor before calling the parent's version.
 */
public final class GasStationOrderListActivity_ extends GasStationOrderListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Fired by every setContentView overload; it holds this activity as a listener only because
     * init runs while it is the current notifier.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class; putting the same class twice keeps
     * only the later bean.
     */
    public final Map<Class<?>, Object> onViewChangedListenerMap_ = new HashMap();

    /**
     * Returns a fresh builder bound to context whose intent targets this class.
     */
    public static GasStationOrderListActivity_.GasStationOrderIntentBuilder createIntentBuilder(Context context) {
        return new GasStationOrderListActivity_.GasStationOrderIntentBuilder(context);
    }

    /**
     * Must run while onCreate has viewChangedNotifier_ installed as current; registering at
     * another time would not attach this activity to it, and setContentView would then not reach
     * onViewChanged.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readCoinCodeExtra();
    }

    /**
     * Leaves coinCode unchanged when there are no extras or no "coinCode" key, so an earlier value
     * survives an intent that omits it.
     */
    public final void readCoinCodeExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinCode")) {
                this.coinCode = extras_.getString("coinCode");
            }
        }

    }

    @Override
    public void stopLoading() {
        // Posted with zero delay, so the parent's stopLoading always runs on the UI thread whichever
        // thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GasStationOrderListActivity_.super.stopLoading();
            }
        }, 0L);
    }

    /**
     * Returns null for a class never put; the cast is unchecked, so a mismatched bean fails only
     * where the caller uses it.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) this.onViewChangedListenerMap_.get(clazz);
    }

    @Override
    public void loadMore() {
        // The parent's loadMore runs off the calling thread, and any Throwable it throws goes to the
        // default uncaught handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GasStationOrderListActivity_.super.loadMore();
                } catch (Throwable e) {
                    // Hand failures of the background task to the thread's default handler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Gives onViewChanged its lookups through HasViews; yields null when the id is not in the
     * current content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onRefresh() {
        // Same hand-off as loadMore: the parent's onRefresh does not block the calling thread, and
        // its failures reach the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GasStationOrderListActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Order matters: the swap lets init register this activity and fill coinCode before the
     * parent's onCreate runs, and the old notifier is back in place before setContentView notifies
     * and triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        this.setContentView(R.layout.activity_gas_station_order_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives null here. initViews and initData run only after every lookup is
        // done.
        this.toolbar = hasViews.internalFindViewById(R.id.tb);
        TextView tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        this.refresher = hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = hasViews.internalFindViewById(R.id.rv);
        // Runs only after the parent's onCreate has returned, because the layout is set after that
        // call.
        this.initViews();
        this.initData();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.onViewChangedListenerMap_.put(clazz, bean);
    }

    /**
     * Each overload notifies after the layout is attached, so every call rebinds the fields to the
     * new views and runs initViews and initData again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extra again so coinCode follows the replacement intent.
        super.setIntent(newIntent);
        this.readCoinCodeExtra();
    }

    @Override
    public void showOrders(boolean first, List<GasStationOrder> gasOrders) {
        // Posted with zero delay like stopLoading, so the parent's showOrders runs on the UI
        // thread; first and gasOrders are captured as passed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GasStationOrderListActivity_.super.showOrders(first, gasOrders);
            }
        }, 0L);
    }

    /**
     * Builder for intents to this activity; fragment_ or fragmentSupport_, when set, becomes the
     * component that starts it and gets the result.
     */
    public static class GasStationOrderIntentBuilder extends ActivityIntentBuilder<GasStationOrderListActivity_.GasStationOrderIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public GasStationOrderIntentBuilder(Context context) {
            super(context, GasStationOrderListActivity_.class);
        }

        /**
         * Stores a string extra under the same "coinCode" key that readCoinCodeExtra looks up, and
         * returns the builder for chaining.
         */
        public GasStationOrderListActivity_.GasStationOrderIntentBuilder setCoinCode(String coinCode) {
            return this.extra("coinCode", coinCode);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context;
         * if both fragment fields are set only fragmentSupport_ is used, and that call drops
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // A plain Context cannot receive a result, so requestCode is ignored and the
                // activity starts without one.
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // The starter is built from context in every branch, even when a fragment launched the
            // activity.
            return new PostActivityStarter(this.context);
        }
    }
}

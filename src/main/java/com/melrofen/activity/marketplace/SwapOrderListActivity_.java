/*
 * Wires an order-list activity to its views and threads. onCreate swaps in viewChangedNotifier_ so
 * that init_ registers this activity as the view listener, then runs the parent's onCreate and
 * restores the previous notifier. It then sets the orders layout, which calls onViewChanged to
 * bind the toolbar, list, refresher and saved-amount text and then initViews. The intent builder
 * can launch the activity from a Context or a support Fragment, and the result returns to
 * whichever one started it.
 */
package com.melrofen.activity.marketplace;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.swap.SwapSaving;
import com.melrofen.model.swap.TxRecord;
import com.walletconnect.SwapOrderListActivity;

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
 * Activity subclass that binds the order-list views and moves the parent's onRefresh and loadMoreOrders onto
 * background threads and showOrderRecords and showSwapSaving onto the UI thread. It reads no intent extras.
 */
public final class SwapOrderListActivity_ extends SwapOrderListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered in init_; each setContentView override notifies it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for getBean and putBean; getBean for a class never put returns null.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap();

    /**
     * Defines no with* methods, so the Intent carries no extras unless they are added through the
     * base builder.
     */
    public static class SwapOrderListActivityIntentBuilder extends ActivityIntentBuilder<SwapOrderListActivityIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        /**
         * Leaves both fragment fields null, so startForResult starts from the context.
         */
        public SwapOrderListActivityIntentBuilder(Context context) {
            super(context, SwapOrderListActivity_.class);
        }

        /**
         * Uses fragment.getActivity() as the context and keeps the fragment, so startForResult
         * takes its first branch.
         */
        public SwapOrderListActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SwapOrderListActivity_.class);
            this.supportFragment_ = fragment;
        }

        /**
         * With a support fragment and request code 4, the fragment starts the activity and
         * receives the result with requestCode 4. Otherwise it tries the platform fragment, then
         * an Activity context, and finally a plain startActivity that returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment_;
            if (fragment != null) {
                // lastOptions is not passed on this branch.
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.fragment_;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Runs the parent's onRefresh from the background task; calling onRefresh here would only
     * queue another task.
     */
    private void callSuperLoadData() {
        super.onRefresh();
    }

    /**
     * Runs the parent's loadMoreOrders from the background task.
     */
    private void callSuperReloadOrders() {
        super.loadMoreOrders();
    }

    /**
     * Passes the flag and the list on unchanged.
     */
    private void callSuperShowOrderRecords(boolean firstPage, List list) {
        super.showOrderRecords(firstPage, list);
    }

    private void callSuperShowSwapSaving(SwapSaving swapSaving) {
        super.showSwapSaving(swapSaving);
    }

    public static SwapOrderListActivityIntentBuilder intentBuilder(Context context) {
        return new SwapOrderListActivityIntentBuilder(context);
    }

    public static SwapOrderListActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new SwapOrderListActivityIntentBuilder(fragment);
    }

    /**
     * Must run while viewChangedNotifier_ is current, as onCreate arranges, so this activity is
     * added to it.
     */
    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Returns at once. The parent's loadMoreOrders runs later on a background thread, and any failure goes to
     * the default uncaught handler.
     */
    @Override
    public void loadMoreOrders() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapOrderListActivity_.this.callSuperReloadOrders();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beanMap_.get(beanClass);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void onRefresh() {
        // Queues the parent's onRefresh on a background thread and returns at once; a Throwable
        // from it is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    SwapOrderListActivity_.this.callSuperLoadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes viewChangedNotifier_ current for init_ and keeps the previous notifier to restore
        // after the parent's onCreate.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Runs after the restore and triggers onViewChanged through viewChangedNotifier_.
        setContentView(R.layout.activity_crosschain_bridge_orders);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in the layout; a missing id leaves the field null.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        LinearLayout savedAmountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_saved_amount);
        this.savedAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_saved_amount);
        // Called once all fields are assigned, and again after each later setContentView.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beanMap_.put(beanClass, bean);
    }

    @Override
    public void showOrderRecords(final boolean firstPage, final List<TxRecord> list) {
        // Queued on the main thread; the list reference is passed as is, so changes made to it
        // before the task runs are seen by the parent.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapOrderListActivity_.this.callSuperShowOrderRecords(firstPage, list);
            }
        }, 0L);
    }

    @Override // android.app.Activity
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifies after the parent has installed the layout, so the lookups see the new views.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showSwapSaving(final SwapSaving swapSaving) {
        // Queued on the main thread, so a background refresh may call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SwapOrderListActivity_.this.callSuperShowSwapSaving(swapSaving);
            }
        }, 0L);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        // Same notify step as setContentView(int), for a view with layout parameters.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notify step, for a view without layout parameters.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }
}

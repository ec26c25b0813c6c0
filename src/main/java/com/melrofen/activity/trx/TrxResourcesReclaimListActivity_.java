/*
 * Wraps the delegated-resources list screen, adding view binding, click handlers, intent extras
 * and thread switching around the superclass. onCreate installs this instance's notifier,
 * registers it and reads the isBp extra, runs super.onCreate, then inflates the layout. Through
 * the setContentView override, inflating fires onViewChanged, which binds the recycler, toolbar,
 * batch controls and refresher. loadAccountInBackground moves to a worker thread; stopRefreshing,
 * refreshData and showResources switch to the main thread when needed, and the dialog and error
 * methods are always posted to it. ReclaimListIntentBuilder carries only the isBp flag.
 */
package com.melrofen.activity.trx;

import com.walletconnect.TrxResourcesReclaimListActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.trx.TrxDelegatedResource;

import java.math.BigInteger;
import java.util.ArrayList;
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

public final class TrxResourcesReclaimListActivity_ extends TrxResourcesReclaimListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keeps this activity's view-change listeners; each setContentView override calls
     * notifyViewChanged on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store behind getBean and putBean; putting the same class twice keeps only
     * the last bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Binds the views and click listeners, then runs the view setup.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups run against the attached layout, so a missing id leaves the field null; only the
        // three clickable views are null-checked below.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        batchButton = ((TextView) hasViews.internalFindViewById(R.id.tv_batch_undelegate));
        confirmButton = ((TextView) hasViews.internalFindViewById(R.id.tv_undelegate_confirm));
        selectAllButton = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_all));
        batchLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_all_undelegate));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // Three separate listeners send select-all, batch-mode toggle and undelegate taps to their
        // superclass handlers.
        if (selectAllButton!= null) {
            selectAllButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesReclaimListActivity_.this.onSelectAllClick();
                }

            }
            );
        }
        if (batchButton!= null) {
            batchButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesReclaimListActivity_.this.onBatchToggleClick();
                }

            }
            );
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesReclaimListActivity_.this.onUndelegateClick();
                }

            }
            );
        }
        // onViewsReady runs only after all view fields above are set.
        onViewsReady();
    }

    /**
     * The Intent Builder used to build Intents to start/open the Activity in the desired way.
     */
    public static TrxResourcesReclaimListActivity_ .ReclaimListIntentBuilder builder(Context context) {
        return new TrxResourcesReclaimListActivity_ .ReclaimListIntentBuilder(context);
    }

    @Override
    public void stopRefreshing() {
        // On the main thread stopRefreshing runs inline; from a worker it is queued with no delay,
        // so the caller may return before the refresher stops.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimListActivity_.super.stopRefreshing();
                }

            }
            , 0L);
        }
    }

    @Override
    public void loadAccountInBackground() {
        // loadAccountInBackground runs on a background thread, so the caller does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Any throwable from the account load goes to the default uncaught-exception
                    // handler rather than being lost on the worker thread.
                    TrxResourcesReclaimListActivity_.super.loadAccountInBackground();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showBalanceInsufficientDialog(final BigInteger amount, final long resourceLimit, final long resourceWeight, final Runnable run) {
        // There is no thread check here, so even a main-thread caller returns before the dialog
        // runs; the run callback is passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrxResourcesReclaimListActivity_.super.showBalanceInsufficientDialog(amount, resourceLimit, resourceWeight, run);
            }

        }
        , 0L);
    }

    @Override
    public void showBalanceInsufficientDuringDialog(final BigInteger amount, final long resourceLimit, final long resourceWeight, final int days, final Runnable run) {
        // Posted like showBalanceInsufficientDialog, with the extra days argument carried along.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrxResourcesReclaimListActivity_.super.showBalanceInsufficientDuringDialog(amount, resourceLimit, resourceWeight, days, run);
            }

        }
        , 0L);
    }

    @Override
    public void showError(final String message) {
        // showError is posted the same way as showBalanceInsufficientDialog, even from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrxResourcesReclaimListActivity_.super.showError(message);
            }

        }
        , 0L);
    }

    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Called on the main thread, the refresh runs at once; from a worker it is posted and
            // runs later.
            super.refreshData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimListActivity_.super.refreshData();
                }

            }
            , 0L);
        }
    }

    @Override
    public void showResources(final ArrayList<TrxDelegatedResource> resources) {
        // showResources keeps the list reference it was handed. When posted from another thread, later
        // changes to that list before the post runs will be seen by it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showResources(resources);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimListActivity_.super.showResources(resources);
                }

            }
            , 0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and put back after super.onCreate, so registrations
        // made in init_ and during super.onCreate go to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after onCreate's setup: the override fires onViewChanged, which binds the
        // views and calls onViewsReady.
        setContentView(R.layout.activity_trx_resources_reclaim_list);
    }

    public final void init_(Bundle savedInstanceState) {
        // Unlike the reclaim screen's init_, no system service is fetched; only listener
        // registration and the extras read happen before super.onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // A null extras bundle leaves bandwidth as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isBp")) {
                // If "isBp" is absent, bandwidth keeps its current value.
                bandwidth = extras_.getBoolean("isBp");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass attaches the layout, so the findViewById
        // calls in onViewChanged can see the new views.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-runs the extras read, so isBp from it replaces bandwidth when present.
        readIntentExtras();
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast; an unregistered type gives null.
        return ((T)(beans_.get(beanType)));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong target type only fails at the caller's
        // assignment.
        return ((T)(findViewById(id)));
    }

    public static class ReclaimListIntentBuilder
        extends ActivityIntentBuilder<TrxResourcesReclaimListActivity_ .ReclaimListIntentBuilder>
    {

        /**
         * Set at most one of these; startForResult checks supportFragment before fragment, then
         * falls back to the context.
         */
        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public ReclaimListIntentBuilder(Context context) {
            super(context, TrxResourcesReclaimListActivity_.class);
        }

        /**
         * The key must match the one readIntentExtras checks; this flag is the only extra the
         * builder sets.
         */
        public TrxResourcesReclaimListActivity_ .ReclaimListIntentBuilder setBp(boolean bp) {
            return super.extra("isBp", bp);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // Only this path drops lastOptions; the fragment and Activity paths pass it on.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nowhere to deliver a result, so requestCode
                        // is not used on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Every path returns a PostActivityStarter bound to the builder's context.
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Adds view binding and thread hopping around the superclass list activity, and reads no intent
 * extras. onCreate registers this activity on its own notifier, runs super.onCreate, restores the
 * previous notifier and sets the layout. That setContentView binds the toolbar, refresher and list
 * before calling initViews. load sends the superclass load to a background task, and showTxs and
 * showLoadFailed post to the main thread, so they can be called from inside that task.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.TxAccelerated;
import com.walletconnect.TxAcceleratedListActivity;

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
 * Subclass of TxAcceleratedListActivity that binds the toolbar, refresher and list, runs load in the background and queues
 * showTxs and showLoadFailed on the main thread.
 */
public final class TxAcceleratedListActivity_ extends TxAcceleratedListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Made current during onCreate so this activity registers on it; every setContentView overload
     * fires it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean by exact Class key; a class that was never put yields null.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * The builder adds no extras, since this activity reads none.
     */
    public static TxAcceleratedListIntentBuilder intentBuilder(Context context) {
        return new TxAcceleratedListIntentBuilder(context);
    }

    @Override
    public void showTxs(final boolean refresh, final List<TxAccelerated> txAccelerateds) {
        // Always queued on the main thread, even when called from it, so showTxs may be called from any
        // thread. The caller returns before the superclass method runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // txAccelerateds is captured as a reference, not copied, so any changes made to
                // the list before this task runs are what the superclass sees.
                TxAcceleratedListActivity_.super.showTxs(refresh, txAccelerateds);
            }
        }, 0);
    }

    /**
     * Only registers the listener; this must run while onCreate has this.notifier installed,
     * because the static register call targets the current notifier.
     */
    public final void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the overridden setContentView, this binds the views and runs initViews after
        // super.onCreate.
        setContentView(R.layout.activity_tx_accelerated_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reassigned on every view change; each field is null when the current content lacks its
        // id, and initViews runs after all three are set.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        initViews();
    }

    @Override
    public void showLoadFailed() {
        // Queued on the main thread like showTxs, so it may be called from the background task
        // that load starts.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratedListActivity_.super.showLoadFailed();
            }
        }, 0);
    }

    @Override
    public void load(final boolean refresh) {
        // refresh is passed unchanged to the superclass load on a worker thread; any Throwable
        // goes to that thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxAcceleratedListActivity_.super.load(refresh);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * No constructor sets fragment or supportFragment, so startForResult reaches those branches
     * only when a caller assigns them.
     */
    public static class TxAcceleratedListIntentBuilder extends ActivityIntentBuilder<TxAcceleratedListIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TxAcceleratedListIntentBuilder(Context context) {
            super(context, TxAcceleratedListActivity_.class);
        }

        /**
         * The final branch, for a non-Activity context, starts without requestCode, so no result
         * is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}

package com.melrofen.activity.accelerate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Tx;
import com.walletconnect.TxCanAccelerateListActivity;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds the views and runs the base methods on the UI or background thread.
public final class TxCanAccelerateListActivity_
    extends TxCanAccelerateListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> HAS_ADDITIONAL_APIS = new HashMap<Class<?> , Object>();

    public final void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for exactly this class. The cast is unchecked.
        return ((T) HAS_ADDITIONAL_APIS.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T instance) {
        HAS_ADDITIONAL_APIS.put(clazz, instance);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers its listener there. super.onCreate
        // then runs with prefs already set, and the previous notifier is restored before any view is
        // bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which looks up the views and then calls initViews.
        setContentView(R.layout.activity_tx_can_accelerate_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so the lookups see the new views. Every
        // setContentView call binds the views again and reruns initViews.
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
        // findViewById gives null for an id the layout lacks, so these fields may be null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        initViews();
    }

    @Override
    public void stopRefreshing() {
        // Queued to the main thread, so the caller returns at once and does not wait for stopRefreshing to
        // finish.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxCanAccelerateListActivity_
                    .super.stopRefreshing();
            }
        }
        , 0);
    }

    @Override
    public void load(final boolean refresh) {
        // Runs on the background executor, so the caller never waits. Any Throwable goes to the
        // default uncaught exception handler with the worker thread, instead of ending silently
        // inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxCanAccelerateListActivity_.super.load(refresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxCanAccelerateListActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showNoTxs() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxCanAccelerateListActivity_
                    .super.showNoTxs();
            }
        }
        , 0);
    }

    @Override
    public void showTxs(final boolean isLoadMore, final List<Tx> txs) {
        // Both arguments are captured as they are and the list is not copied here. Changes made to
        // it before the task runs are seen by showTxs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxCanAccelerateListActivity_
                    .super.showTxs(isLoadMore, txs);
            }
        }
        , 0);
    }

    @Override
    public void showProgress(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxCanAccelerateListActivity_
                    .super.showProgress(show);
            }
        }
        , 0);
    }

    @Override
    public void checkAccelerate(final Tx tx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxCanAccelerateListActivity_.super.checkAccelerate(tx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

/*
 * Extends HistoryAddressExtractActivity to fill its fields from the launching intent, bind its
 * views and route calls to the proper threads. onCreate installs this instance's notifier, reads
 * the coin, path, isHomeReceive and addresses extras, runs the parent onCreate, restores the prior
 * notifier and sets the layout. That setContentView call fires onViewChanged, which finds four
 * views and calls initToolbar, initList and startLoading in that order. loadMore and onRefresh run
 * the parent work on a background executor. showAddresses is posted to the UI thread, and
 * stopRefreshing runs on the UI thread either at once or by posting. setIntent re-reads the extras
 * from the new intent.
 */
package com.melrofen.activity.extract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;
import com.walletconnect.HistoryAddressExtractActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryAddressExtractActivity_
    extends HistoryAddressExtractActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class, one per class. putBean overwrites an earlier entry, and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?>, Object> BeanHolders_ = new HashMap<Class<?>, Object>();

    public final void initComponents(final Bundle savedInstanceState) {
        // Extras are read here, before super.onCreate, so coin, path, isHomeReceive and addressesExtra are already set when the
        // superclass starts.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // An intent without extras gives null here, so every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coin")) {
                // Each key is checked before it is read, so a missing key leaves its field
                // untouched. A present value of another type makes the cast throw
                // ClassCastException.
                coin = (((Coin) extras_.getSerializable("coin")));
            }
            if (extras_.containsKey("path")) {
                path = (((HDSeed.Path) extras_.getSerializable("path")));
            }
            if (extras_.containsKey("isHomeReceive")) {
                // Bundle.getBoolean returns false when the key holds a value that is not a
                // boolean.
                isHomeReceive = extras_.getBoolean("isHomeReceive");
            }
            if (extras_.containsKey("addresses")) {
                addressesExtra = (((ArrayList<AddressHistory> ) extras_.getSerializable("addresses")));
            }
        }
    }

    @Override
    public void stopRefreshing() {
        // Already on the main thread, super.stopRefreshing() runs at once. From any other thread it is posted
        // and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryAddressExtractActivity_.super.stopRefreshing();
            }
        }, 0L
        );
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) BeanHolders_.get(beanClass));
    }

    @Override
    public void loadMore() {
        // The parent loadMore runs on a background thread. A Throwable from it goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HistoryAddressExtractActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HistoryAddressExtractActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before initComponents makes its listener registration attach to
        // viewChangedNotifier_. Restoring it after super.onCreate keeps later registrations off
        // this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_history_address_extract);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // Runs after the four views are assigned. Any of them is null if its id is absent from the
        // layout.
        initToolbar();
        initList();
        startLoading();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        BeanHolders_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the parent has set the layout. A later setContentView call therefore
        // reassigns the four views and calls initToolbar, initList and startLoading again.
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
        // super.setIntent must come first so that readIntentExtras, which calls getIntent, reads
        // the new intent. Keys absent from it leave the earlier values in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void showAddresses(final boolean success, final ArrayList<AddressHistory> addresses) {
        // Posted so the parent can update views even when it is called from the background
        // loadMore or onRefresh work. The final parameters are captured for the later run.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HistoryAddressExtractActivity_.super.showAddresses(success, addresses);
            }
        }, 0L
        );
    }

}

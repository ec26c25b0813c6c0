/*
 * Extends SelectAdvertCoinActivity to bind its views and move its work onto the right threads.
 * onCreate installs this instance's notifier, registers itself as a listener, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. That setContentView call
 * fires onViewChanged, which finds three views and calls setupViews and then setupRefresh.
 * onRefresh runs the parent refresh on a background executor, while startRefresh and
 * updateCoinList are posted to the UI thread.
 */
package com.melrofen.activity.external;

import com.walletconnect.SelectAdvertCoinActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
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

public final class SelectAdvertCoinActivity_
    extends SelectAdvertCoinActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by their class. Each class maps to at most one instance, so a second
     * putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> BeanHolders_ = new HashMap<Class<?>, Object>();

    public final void initComponents(final Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void startRefresh() {
        // Always posted, even from the main thread, so super.startRefresh() runs on a later loop pass and
        // never before this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectAdvertCoinActivity_.super.startRefresh();
            }
        }, 0L
        );
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // The cast is unchecked, so a stored value that is not a T throws ClassCastException only
        // where the caller uses it. A class that was never put returns null.
        return ((T) BeanHolders_.get(beanClass));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onRefresh() {
        // Runs the parent refresh off the main thread. Any Throwable goes to the default
        // uncaught-exception handler rather than staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectAdvertCoinActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registration in initComponents land
        // on viewChangedNotifier_. Restoring it after super.onCreate sends later registrations to
        // whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so swipeRefreshLayout, recyclerView and toolbar stay null until here.
        setContentView(R.layout.activity_tm_slelect_coin);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is missing from the layout, its field is null. setupViews and setupRefresh run only after all
        // three fields are assigned.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        setupViews();
        setupRefresh();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        BeanHolders_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent call runs first so the views exist before the notify. Every later
        // setContentView call also reruns onViewChanged, which reassigns the fields and calls
        // setupViews and setupRefresh again.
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
    public void updateCoinList(final boolean success, final List<Coin> coins) {
        // Posted so the parent method runs on the UI thread even when it is called from the
        // background refresh. success and coins are captured as finals for the later run.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectAdvertCoinActivity_.super.updateCoinList(success, coins);
            }
        }, 0L
        );
    }

}

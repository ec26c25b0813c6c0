/*
 * Hosts an exchange detail screen with a list and pull-to-refresh, binding views and the
 * exchangeOrderId extra into the inherited fields and moving inherited methods onto the right
 * thread. init_ registers this activity on its own view-change notifier and injects the extra, and
 * the later setContentView fires onViewChanged. loadComments runs on a background executor, while
 * showComments and stopRefreshing are handed to the UI-thread executor, so their results reach the
 * views on the main thread. refresh runs inline on the main thread and is posted from any other
 * thread.
 */
package com.melrofen.activity.exchange;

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
import com.melrofen.model.exchange.ExchangeComment;
import com.walletconnect.ExchangeDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeDetailActivity_ extends ExchangeDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key, replacing any earlier bean for the same class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for an unregistered class; the cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void initViews() {
        // Always handed to UiThreadExecutor with zero delay and no check of the current thread,
        // including when onViewChanged calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeDetailActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void refresh() {
        // The thread check avoids posting when already on the main thread, so a main-thread caller
        // sees the parent's refresh finish before this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeDetailActivity_.super.refresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeDetailActivity_.super.refresh();
                }
            }, 0L);
        }
    }

    public final void init_(Bundle savedInstanceState) {
        // Registration attaches to whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // A missing key leaves exchangeOrderId unchanged, including after setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("exchangeOrderId")) {
                exchangeOrderId = extras_.getLong("exchangeOrderId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids absent from the layout, which leaves the matching field null.
        return findViewById(id);
    }

    @Override
    public void loadComments() {
        // Runs the parent's loadComments off the main thread; any Throwable is passed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeDetailActivity_.super.loadComments();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are injected before super.onCreate, so exchangeOrderId is set when it runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then calls initViews.
        setContentView(R.layout.activity_exchange_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every variant notifies, so replacing the content view re-binds the views and calls
        // initViews again.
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
        // Keeps exchangeOrderId in step with the latest intent.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned on every notification, so they point to views from the latest
        // content view.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.lv);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        exchangeNameText = (TextView) hasViews.internalFindViewById(R.id.tv_exchange_name);
        initViews();
    }

    @Override
    public void showComments(final boolean requestSuc, final List<ExchangeComment> comments) {
        // requestSuc and comments are captured as finals so the UI-thread task can pass them to
        // the parent after this method has returned.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeDetailActivity_.super.showComments(requestSuc, comments);
            }
        }, 0L);
    }

    @Override
    public void stopRefreshing() {
        // Posted to the UI thread with zero delay, so it may be called from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeDetailActivity_.super.stopRefreshing();
            }
        }, 0L);
    }
}

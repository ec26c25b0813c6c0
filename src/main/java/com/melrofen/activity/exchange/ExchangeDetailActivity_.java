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
import com.walletconnect.f10;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeDetailActivity_ extends f10
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void B3() {
        // Always queued on the main thread, so when it is called from onViewChanged it runs after
        // onCreate returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeDetailActivity_.super.B3();
            }
        }, 0L);
    }

    @Override
    public void C3() {
        // Runs inline on the main thread; from another thread it is queued on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeDetailActivity_.super.C3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeDetailActivity_.super.C3();
                }
            }, 0L);
        }
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // A missing key leaves p unchanged, including after setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("exchangeOrderId")) {
                p = extras_.getLong("exchangeOrderId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void k() {
        // The superclass call runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeDetailActivity_.super.k();
                } catch (Throwable e) {
                    // Failures are handed to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are injected before super.onCreate, so p is set when it runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then calls B3.
        setContentView(R.layout.activity_exchange_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Keeps p in step with the latest intent.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        q = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        r = (RecyclerView) hasViews.internalFindViewById(R.id.lv);
        s = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        t = (TextView) hasViews.internalFindViewById(R.id.tv_exchange_name);
        B3();
    }

    @Override
    public void y3(final boolean requestSuc, final List<ExchangeComment> comments) {
        // The arguments are final so the queued task can use them; the superclass call always runs
        // later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeDetailActivity_.super.y3(requestSuc, comments);
            }
        }, 0L);
    }

    @Override
    public void z3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeDetailActivity_.super.z3();
            }
        }, 0L);
    }
}

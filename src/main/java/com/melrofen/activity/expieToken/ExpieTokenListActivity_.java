package com.melrofen.activity.expieToken;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.expieToken.ExpieToken;
import com.walletconnect.j10;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and beans for the j10 list screen, routing overridden calls to the main thread or a
 * background thread before they reach j10.
 */
public final class ExpieTokenListActivity_ extends j10 implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * A notifier to notify registered {@link org.androidannotations.api.view.OnViewChangedListener} that the target {@link android.app.Activity} or {@link android.view.View} has changed.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void B3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.B3();
            }
        }, 0L);
    }

    @Override
    public void D3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.D3();
            }
        }, 0L);
    }

    @Override
    public void E3(final long id) {
        // id is final so it can be captured and handed to j10's E3 on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.E3(id);
            }
        }, 0L);
    }

    @Override
    public void F3(final int page) {
        // Page loading in F3 runs off the main thread; any Throwable goes to the default uncaught
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.F3(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void G3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.G3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void a() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.a();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public void h() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.h();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.k();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around super.onCreate so registration lands in this
        // instance's notifier; the previous one is restored even when it was null.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last; the override below fires onViewChanged to bind the views.
        setContentView(R.layout.activity_expie_token_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the fields below and attaches new listeners.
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
    public void onViewChanged(HasViews hasViews) {
        m = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        n = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        p = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        q = (TextView) hasViews.internalFindViewById(R.id.tv_api_guide);

        // btn_add is not kept in a field; it only gets a click listener, and a layout without it
        // leaves adding unwired.
        View view_btn_add = hasViews.internalFindViewById(R.id.btn_add);
        if (view_btn_add!= null) {
            view_btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    y3();
                }
            });
        }

        // q is null when tv_api_guide is missing, so H3 then cannot be reached by click.
        if (q!= null) {
            q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    H3();
                }
            });
        }

        // These run only after all four fields are bound, and in this order.
        A3();
        z3();
        C3();
    }

    @Override
    public void x3(final boolean hasNext, final List<ExpieToken> tokens) {
        // hasNext and the token list reach j10's x3 on the main thread, so x3 may be called from a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.x3(hasNext, tokens);
            }
        }, 0L);
    }

}

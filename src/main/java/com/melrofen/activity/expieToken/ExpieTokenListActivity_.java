/*
 * Wraps the token list screen. onCreate registers for view changes and sets the layout. The
 * resulting onViewChanged binds the toolbar, refresher, list and guide text, wires the add and
 * guide clicks, then runs setupToolbar, setupList and startLoading in that order. loadTokens,
 * refreshTokens and deleteToken run on a background executor, with any Throwable sent to the
 * default uncaught handler. showTokens, stopLoading, onDeleted, onDeleteFailed, confirmDelete and
 * loadMoreTokens are posted to the main thread. Base methods can therefore call one another across
 * threads without switching threads themselves.
 */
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
import com.walletconnect.ExpieTokenListActivity;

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
 * Binds views and beans for the ExpieTokenListActivity screen, routing overridden calls to the main thread or a
 * background thread before they reach ExpieTokenListActivity.
 */
public final class ExpieTokenListActivity_ extends ExpieTokenListActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * A notifier to notify registered {@link org.androidannotations.api.view.OnViewChangedListener} that the target {@link android.app.Activity} or {@link android.view.View} has changed.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, with one instance per class. getBean returns null for a class
     * never put, and a repeated putBean replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onDeleted() {
        // Posted to the main thread, so deleteToken's background task may report success here
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.onDeleted();
            }
        }, 0L);
    }

    @Override
    public void onDeleteFailed() {
        // Failure reporting is likewise moved to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.onDeleteFailed();
            }
        }, 0L);
    }

    @Override
    public void confirmDelete(final long id) {
        // id is final so it can be captured and handed to confirmDelete on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.confirmDelete(id);
            }
        }, 0L);
    }

    @Override
    public void loadTokens(final int page) {
        // Page loading in loadTokens runs off the main thread; any Throwable goes to the default uncaught
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.loadTokens(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteToken() {
        // deleteToken takes no argument, so it works from state kept in the base, and it reads
        // that state later on the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.deleteToken();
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
    public void stopLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.stopLoading();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public void refreshTokens() {
        // Same background routing as loadTokens. A Throwable from refreshing reaches the default
        // uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenListActivity_.super.refreshTokens();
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
    public void loadMoreTokens() {
        // Unlike loadTokens, this is posted to the main thread and may touch views. It runs after
        // this method returns, not inside it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenListActivity_.super.loadMoreTokens();
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so registerViewChangedListener attaches to it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so view fields are still null during it. This
        // call triggers onViewChanged through the override below.
        setContentView(R.layout.activity_expie_token_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the base has set the content, so each new content rebinds
        // the fields and reruns the setup steps.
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
    public void onViewChanged(HasViews hasViews) {
        // Each field is null when its ID is absent from the current layout.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        tvApiGuide = (TextView) hasViews.internalFindViewById(R.id.tv_api_guide);

        // The add button is not kept in a field; it is looked up only to attach its click handler,
        // and only when present.
        View view_btn_add = hasViews.internalFindViewById(R.id.btn_add);
        if (view_btn_add!= null) {
            view_btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddClick();
                }
            });
        }

        // tvApiGuide is null when tv_api_guide is missing, so the guide then cannot be reached by click.
        if (tvApiGuide!= null) {
            tvApiGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onApiGuideClick();
                }
            });
        }

        // setupToolbar and setupList run before startLoading, so the list is prepared before any
        // loading begins. All three repeat on each content change.
        setupToolbar();
        setupList();
        startLoading();
    }

    @Override
    public void showTokens(final boolean append, final List<ExpieToken> tokens) {
        // append and the token list reach showTokens on the main thread, so it may be called from a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The list is captured by reference, not copied, so changes made to it before this
                // task runs are seen by showTokens.
                ExpieTokenListActivity_.super.showTokens(append, tokens);
            }
        }, 0L);
    }

}

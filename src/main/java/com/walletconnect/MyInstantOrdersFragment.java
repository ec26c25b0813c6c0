/*
 * Wraps BaseInstantOrdersFragment with argument reading, view binding and thread switching, and
 * leaves the order logic itself to the base class. onCreate installs this fragment's own notifier,
 * registers the fragment, reads the coinCode argument and then restores the previous notifier.
 * After onViewCreated, the notifier calls onViewChanged, which binds the views and runs initViews
 * and afterViews. Fetch and refresh run the base methods on a background executor, while
 * showOrders, hideLoading and showError run them on the main thread. All of these do nothing once
 * the fragment has no activity.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.InstantOrder;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInstantOrdersFragment
        extends BaseInstantOrdersFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This notifier is the current one only during onCreate, so the registration made in init_
     * lands here and onViewCreated can fire it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    /**
     * Keyed by class: putBean replaces an earlier bean of the same class, and getBean returns null
     * for a class never put.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    public MyInstantOrdersFragment() {
    }

    public static MyInstantOrdersFragmentBuilder builder() {
        return new MyInstantOrdersFragmentBuilder();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must run inside the swapped notifier in onCreate, before super.onCreate, so coinCode is
        // set before the base class's own creation code runs.
        readCoinCodeArgument();
    }

    public final void readCoinCodeArgument() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("coinCode")) {
                // If the key is missing, coinCode keeps whatever value it already had.
                this.coinCode = args_.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beanMap_.get(beanClass);
    }

    @Override
    public void fetchOrdersInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The activity is checked when the task runs, not when it is queued, so a
                    // fragment detached while waiting does no work.
                    if (MyInstantOrdersFragment.this.getActivity() != null) {
                        MyInstantOrdersFragment.super.fetchOrdersInBackground();
                    }
                } catch (Throwable e) {
                    // A failure inside the task goes to the default uncaught-exception handler
                    // instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void refreshInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    if (MyInstantOrdersFragment.this.getActivity() != null) {
                        MyInstantOrdersFragment.super.refreshInBackground();
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showOrders(final boolean fromSync,
            final List<InstantOrder> orders) {
        // If the caller is already on the main thread, the base method runs at once; otherwise it
        // is posted to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                MyInstantOrdersFragment.super.showOrders(fromSync, orders);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (MyInstantOrdersFragment.this.getActivity() != null) {
                        MyInstantOrdersFragment.super.showOrders(fromSync, orders);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is put back after
        // super.onCreate so later components do not register with this fragment.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; only when it returns null is the layout inflated,
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_instant_orders, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is destroyed stops the old hierarchy from being
        // held, and makes internalFindViewById return null until a new view exists.
        contentView_ = null;
        refresher = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        Toolbar tb = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        AppBarLayout abl = (AppBarLayout) hasViews.internalFindViewById(R.id.abl);
        // Both run only after refresher and recyclerView are assigned, and initViews runs before
        // afterViews.
        initViews();
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the base class's own setup is finished before view
        // binding and initViews run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                MyInstantOrdersFragment.super.hideLoading();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (MyInstantOrdersFragment.this.getActivity() != null) {
                        MyInstantOrdersFragment.super.hideLoading();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final RetrofitError error) {
        // Unlike showOrders and hideLoading, this always posts, even from the main thread, so the
        // error is shown after the current main-thread work ends.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (MyInstantOrdersFragment.this.getActivity() != null) {
                    MyInstantOrdersFragment.super.showError(error);
                }
            }
        }, 0L);
    }

    public static class MyInstantOrdersFragmentBuilder
            extends FragmentBuilder<MyInstantOrdersFragmentBuilder, BaseInstantOrdersFragment> {

        @Override
        public BaseInstantOrdersFragment build() {
            MyInstantOrdersFragment fragment_ = new MyInstantOrdersFragment();
            // args is the bundle filled by setCoinCode, so the new fragment reads coinCode from it
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyInstantOrdersFragmentBuilder setCoinCode(String coinCode) {
            // Uses the same key that readCoinCodeArgument looks for.
            args.putString("coinCode", coinCode);
            return this;
        }
    }
}

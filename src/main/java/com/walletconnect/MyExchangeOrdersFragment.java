/*
 * Concrete fragment that connects BaseMyExchangeOrdersFragment to the AndroidAnnotations runtime:
 * it restores builder arguments, binds views once a layout exists, and moves base-class work onto
 * the right thread. Refresh and update calls go to a background executor, while showOrders,
 * stopLoading and dismissLoading run on the main thread. onCreate installs this fragment's
 * notifier around init_, and onViewCreated fires it, so onViewChanged binds the views and then
 * calls initViews and setupList. onDestroyView clears the view references again.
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
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;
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

public final class MyExchangeOrdersFragment extends BaseMyExchangeOrdersFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for this instance, keyed by class, filled through putBean and read through
     * getBean; a later put for the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();
    /**
     * Root view of the current layout, null before onCreateView and after onDestroyView;
     * internalFindViewById searches only inside it.
     */
    public View contentView_;

    public static MyExchangeOrdersFragmentBuilder builder() {
        return new MyExchangeOrdersFragmentBuilder();
    }

    /**
     * Must run while this fragment's notifier is installed, because registerOnViewChangedListener
     * adds the listener to whichever notifier is current.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreState();
    }

    /**
     * Copies isPieBank only when the key is present, so a fragment built without setPieBank keeps
     * the field's default value.
     */
    public final void restoreState() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("isPieBank")) {
                isPieBank = args.getBoolean("isPieBank");
            }
            if (args.containsKey("type")) {
                ExchangeMarkets.Market.Type type = (ExchangeMarkets.Market.Type) args.getSerializable("type");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans.get(clazz);
    }

    @Override
    public void refreshInBackground() {
        // Schedules the base refresh on a background thread with no delay; any throwable is handed
        // to the default uncaught exception handler rather than staying inside the executor.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            MyExchangeOrdersFragment.super.refreshInBackground();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Lookups made before the layout exists or after it is destroyed return null instead of
        // throwing.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void refreshData() {
        // Skips the refresh once the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        super.refreshData();
    }

    @Override
    public void showOrders(final boolean isPieBank, final List<ExchangeOrder> orders) {
        // Always posted to the main thread, even when called there, so the base list update runs
        // later from the main looper.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MyExchangeOrdersFragment.super.showOrders(isPieBank, orders);
                    }
                },
                0
        );
    }

    @Override
    public void stopLoading() {
        // Runs directly when already on the main thread; otherwise it posts, so the base method
        // always executes on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopLoading();
            return;
        }
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MyExchangeOrdersFragment.super.stopLoading();
                    }
                },
                0
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for init_ and the base onCreate, then puts back the
        // previous notifier so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the fixed layout is inflated only when it
        // returns null, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_exchange_orders, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references stops the fragment from holding the destroyed view hierarchy;
        // onViewChanged binds them again when a new view is created.
        contentView_ = null;
        refreshLayout = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        Toolbar toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        // The fields are assigned before initViews and setupList are called, so those methods see
        // the views of the current layout.
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        AppBarLayout appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.abl);
        initViews();
        setupList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void dismissLoading() {
        // Both paths check getActivity, and the posted path checks again when it runs, so the base
        // dismiss is skipped once the fragment is detached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                super.dismissLoading();
            }
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                MyExchangeOrdersFragment.super.dismissLoading();
                            }
                        }
                    },
                    0
            );
        }
    }

    @Override
    public void updateInBackground(final boolean isPieBank) {
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            MyExchangeOrdersFragment.super.updateInBackground(isPieBank);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    /**
     * Fluent builder that stores options in the fragment's arguments Bundle, which restoreState
     * reads back during onCreate.
     */
    public static class MyExchangeOrdersFragmentBuilder
            extends FragmentBuilder<MyExchangeOrdersFragmentBuilder, BaseMyExchangeOrdersFragment> {

        @Override
        public BaseMyExchangeOrdersFragment build() {
            MyExchangeOrdersFragment fragment_ = new MyExchangeOrdersFragment();
            // Arguments are attached before the fragment is used, so the platform keeps them when
            // it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyExchangeOrdersFragmentBuilder setPieBank(boolean isPieBank) {
            args.putBoolean("isPieBank", isPieBank);
            return this;
        }

        public MyExchangeOrdersFragmentBuilder setType(ExchangeMarkets.Market.Type type) {
            args.putSerializable("type", type);
            return this;
        }
    }
}

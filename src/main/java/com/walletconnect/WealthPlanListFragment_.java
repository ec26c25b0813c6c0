package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds fragment_wealth_plan (refresher, planList by field name), runs the loads in the
 * background and the list updates on the main thread.
 */
public final class WealthPlanListFragment_ extends WealthPlanListFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
    public View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_wealth_plan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        refresher = null;
        planList = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refresher = hasViews.internalFindViewById(R.id.refresher);
        planList = hasViews.internalFindViewById(R.id.planList);
        initViews();
    }

    @Override
    public void openQueueOrders(final boolean selectPending) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPlanListFragment_.super.openQueueOrders(selectPending);
            }
        }, 0L);
    }

    @Override
    public void openQuickOrders(final boolean selectPending) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPlanListFragment_.super.openQuickOrders(selectPending);
            }
        }, 0L);
    }

    @Override
    public void refreshList() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPlanListFragment_.super.refreshList();
            }
        }, 0L);
    }

    @Override
    public void updatePlans(final boolean isRefresh, final List<FinancialPlan> plans, final Semaphore semaphore) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() == null) {
                return;
            }
            super.updatePlans(isRefresh, plans, semaphore);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                WealthPlanListFragment_.super.updatePlans(isRefresh, plans, semaphore);
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WealthPlanListFragment_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCurrency(final Semaphore semaphore) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WealthPlanListFragment_.super.loadCurrency(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadPlans(final boolean isRefresh, final Semaphore semaphore) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WealthPlanListFragment_.super.loadPlans(isRefresh, semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WealthPlanListFragment> {
        @Override
        public WealthPlanListFragment build() {
            WealthPlanListFragment_ fragment_ = new WealthPlanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

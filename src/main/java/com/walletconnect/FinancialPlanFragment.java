/*
 * Wires the financial plan page's views and threads on top of BaseFinancialPlanFragment. onCreate
 * registers this fragment with its own view-change notifier. When onViewCreated fires that
 * notifier, onViewChanged looks up the refresher and recycler view and calls afterViews. refresh
 * runs the base refresh on a background executor, and showPlans runs the base rendering on the UI
 * thread, so showPlans may be called from any thread. A class-keyed map holds beans stored through
 * putBean.
 */
package com.walletconnect;

import android.os.Bundle;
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//投资，理财主页面

public final class FinancialPlanFragment extends BaseFinancialPlanFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beanMap.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is unset.
        return this.rootView == null?null:(T) this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registerListener and the base onCreate, so
        // registration lands on this fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_financial_plan when the base returns no view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_financial_plan, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references leaves the fragment holding no views of the destroyed
        // hierarchy until onViewChanged sets them again.
        this.rootView = null;
        this.refresher = null;
        this.recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refresher = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.rv);
        this.afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beanMap.put(beanClass, bean);
    }

    @Override
    public void refresh(boolean more) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FinancialPlanFragment.super.refresh(more);
                } catch (Throwable e) {
                    // Failures in the background refresh are handed to the default
                    // uncaught-exception handler rather than ending silently on the executor
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void showPlans(boolean more, List<FinancialPlan> plans) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanFragment.super.showPlans(more, plans);
            }
        }, 0L);
    }

    public final void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}

/*
 * Wires CpuRentalActivity to the AndroidAnnotations runtime. It binds the layout's views and click
 * handlers, fetches the input method service, and moves selected superclass methods onto
 * background or main threads. onCreate makes this instance's notifier current while initialize
 * registers the activity as its listener, then restores the previous notifier. The later
 * setContentView fires that notifier, which calls onViewChanged to bind views and then runs
 * initViews and initData. Loading and order methods run the superclass body on a background
 * executor, and the result and error callbacks are re-posted to the main thread, so the superclass
 * can call them from any thread.
 */
package com.melrofen.activity.eos.rental;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eos.CpuRentalDetail;
import com.melrofen.model.eos.CpuRentalInfo;
import com.walletconnect.CpuRentalActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CpuRentalActivity_
    extends CpuRentalActivity
    implements HasViews, OnViewChangedListener, BeanHolder {


    /**
     * Notifier owned by this activity; each setContentView overload fires it, and initialize adds
     * this activity as a listener while it is the current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans by class for getBean and putBean; there is one entry per class, so a second
     * putBean with the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current static notifier, because
     * registerOnViewChangedListener adds this activity to whichever notifier is current; onCreate
     * arranges that. The input method manager is fetched here, before super.onCreate, so the
     * superclass can use it from then on.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier and keeps the old one, so it can be restored once
        // initialization and the superclass onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the superclass onCreate, so views are bound and initViews and initData start
        // only once that onCreate has finished; this call reaches onViewChanged through the
        // setContentView override.
        setContentView(R.layout.activity_cpu_rental);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever was stored under clazz; returns null when nothing was put for
        // that class.
        return (T) beanMap_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap_.put(clazz, bean);
    }

    /**
     * Each setContentView overload notifies after the content is set, so every call rebinds the
     * views and reruns initViews and initData.
     */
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
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id missing from the current layout, which is why onViewChanged
        // checks each clickable view before attaching a listener.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the lookup returns null; vAp and vWe are bound here but
        // get no click listener in this method.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        vAlipay = (FrameLayout) hasViews.internalFindViewById(R.id.v_alipay);
        vWechat = (FrameLayout) hasViews.internalFindViewById(R.id.v_wechat);
        vAp = (FrameLayout) hasViews.internalFindViewById(R.id.v_ap);
        vWe = (FrameLayout) hasViews.internalFindViewById(R.id.v_we);
        // tv_flow is kept only as a local, since it is needed just to attach the flow click
        // handler.
        View view_tv_flow = hasViews.internalFindViewById(R.id.tv_flow);
        if (vAlipay != null) {
            vAlipay.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CpuRentalActivity_.this.onAlipayClick();
                    }
                }
            );
        }
        if (vWechat != null) {
            vWechat.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CpuRentalActivity_.this.onWechatClick();
                    }
                }
            );
        }
        if (view_tv_flow != null) {
            view_tv_flow.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CpuRentalActivity_.this.onFlowClick();
                    }
                }
            );
        }
        // initViews runs before initData, and both run after every field above is assigned, so
        // they can use the bound views.
        initViews();
        initData();
    }

    @Override
    public void createOrder(final CpuRentalInfo.PayWay payWay, final String paymentStr) {
        // Runs the superclass createOrder on a background thread, so the caller returns at once;
        // any Throwable it throws is handed to the default uncaught-exception handler instead of
        // escaping the task.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        CpuRentalActivity_.super.createOrder(payWay, paymentStr);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onOrderCreated(final CpuRentalDetail cpuRentalDetail) {
        // Posts the superclass callback to the main thread with no delay, so background code can
        // report a created order while the view work still happens on the UI thread.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalActivity_.super.onOrderCreated(cpuRentalDetail);
                }
            }, 0L);
    }

    @Override
    public void onRequestError(final RetrofitError e) {
        // Error reports are posted to the main thread in the same way.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalActivity_.super.onRequestError(e);
                }
            }, 0L);
    }

    @Override
    public void stopRefreshing() {
        // Posted to the main thread, so the refresh indicator is changed on the UI thread
        // whichever thread ends the load.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalActivity_.super.stopRefreshing();
                }
            }, 0L);
    }

    @Override
    public void refresh() {
        // Runs the superclass refresh on a background thread, with the same Throwable forwarding
        // as createOrder.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        CpuRentalActivity_.super.refresh();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void loadPayWayInfo(final CpuRentalInfo.PayWay payWay) {
        // Background counterpart for loading one pay way's info; the caller does not wait for the
        // load.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        CpuRentalActivity_.super.loadPayWayInfo(payWay);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onRentalInfosLoaded(final boolean success, final List<CpuRentalInfo> result) {
        // Passes the success flag and the same list reference, not a copy, to the superclass on
        // the main thread.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalActivity_.super.onRentalInfosLoaded(success, result);
                }
            }, 0L);
    }

}

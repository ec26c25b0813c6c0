/*
 * Wires CpuRentalHistoryActivity to the AndroidAnnotations runtime. It binds the history screen's
 * toolbar, refresher and list, and moves loading and its callbacks onto background or main
 * threads. onCreate registers this activity on its own notifier during initialize and restores the
 * previous notifier after the superclass onCreate. setContentView then fires onViewChanged, which
 * binds the views and runs initViews and initData. Refresh and load-more run the superclass bodies
 * in background tasks that share one serial, while the loaded-history, error and stop-refreshing
 * callbacks are posted to the main thread. A nested builder starts the activity with no extras.
 */
package com.melrofen.activity.eos.rental;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eos.CpuRentalDetail;
import androidx.core.app.ActivityCompat;
import com.walletconnect.CpuRentalHistoryActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CpuRentalHistoryActivity_
    extends CpuRentalHistoryActivity
    implements HasViews, OnViewChangedListener, BeanHolder {


    /**
     * Fired by each setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    /**
     * Registers on whichever notifier is current, so it must be called while
     * onViewChangedNotifier_ is current, as onCreate does.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Starts building a launch intent; this screen takes no extras.
     */
    public static CpuRentalHistoryActivity_.CpuRentalHistoryIntentBuilder intent(Context context) {
        return new CpuRentalHistoryActivity_.CpuRentalHistoryIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current for initialize and the superclass onCreate, then
        // puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the superclass onCreate, so view binding, initViews and initData happen
        // after it.
        setContentView(R.layout.activity_cpu_rental_history);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was put for clazz; putBean with the same class overwrites the
        // entry.
        return (T) beanMap_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap_.put(clazz, bean);
    }

    /**
     * Every overload notifies, so each call rebinds the views and reruns initViews and initData.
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
        // Returns null for ids absent from the layout.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when a lookup fails; the title view is looked up into a local
        // and not kept.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView textView_tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        // Runs only after all the fields above are assigned.
        initViews();
        initData();
    }

    @Override
    public void onHistoryLoaded(final boolean success, final List<CpuRentalDetail> result) {
        // Delivers the success flag and the same list reference to the superclass on the main
        // thread.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalHistoryActivity_.super.onHistoryLoaded(success, result);
                }
            }, 0L);
    }

    @Override
    public void loadMore() {
        // loadMore and refresh share the serial "history", so one waits for the other.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "history") {


                // Any Throwable from the superclass loadMore goes to the default
                // uncaught-exception handler rather than escaping the task.
                @Override
                public void execute() {
                    try {
                        CpuRentalHistoryActivity_.super.loadMore();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void stopRefreshing() {
        // Posted to the main thread, so the refresher is changed on the UI thread whichever thread
        // finishes a load.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalHistoryActivity_.super.stopRefreshing();
                }
            }, 0L);
    }

    @Override
    public void refresh() {
        // For example, a pull-to-refresh made while a loadMore task is running is queued behind it
        // and starts when it ends, because both tasks use the serial history.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "history") {


                @Override
                public void execute() {
                    try {
                        CpuRentalHistoryActivity_.super.refresh();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onRequestError(final RetrofitError e) {
        // Request errors reach the superclass on the main thread.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalHistoryActivity_.super.onRequestError(e);
                }
            }, 0L);
    }

    /**
     * Builds the launch intent for CpuRentalHistoryActivity_; the fragment fields choose what
     * starts it and receives a result.
     */
    public static class CpuRentalHistoryIntentBuilder
        extends ActivityIntentBuilder<CpuRentalHistoryActivity_.CpuRentalHistoryIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public CpuRentalHistoryIntentBuilder(Context context) {
            super(context, CpuRentalHistoryActivity_.class);
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context through
         * ActivityCompat. Any other context falls back to startActivity, where requestCode is
         * unused and no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so that follow-up calls can chain on the same context.
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Wires a refreshable list activity onto its base class. Builders start it from a context or a
 * support fragment and carry no extras. onCreate registers this activity on its own notifier, then
 * sets the layout, which triggers onViewChanged to fill the toolbar, refresher and list fields and
 * call initToolbar and initList. onRefresh is moved to a background thread, while startRefresh and
 * showRates are posted to the main thread. So the base onRefresh runs off the UI thread, and the
 * other two base methods run on it whatever thread calls them.
 */
package com.melrofen.activity.eth2;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.eth2.Eth2InterestRates;
import com.walletconnect.Eth2AnnualizationListAvtivity;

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

/**
 * Activity subclass of Eth2AnnualizationListAvtivity that binds a toolbar, refresher and list view, and routes startRefresh and showRates to
 * the main thread and onRefresh to a background thread.
 */
public final class Eth2AnnualizationListAvtivity_ extends Eth2AnnualizationListAvtivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity. Each setContentView overload fires it, and it is current
     * during initActivity so the registration lands here.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, one bean per class; putting the same class again
     * replaces the bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Has a context constructor and a support-fragment constructor. Only the fragment constructor
     * records a fragment, so startForResult starts from a fragment only in that case.
     */
    public static class Eth2AnnualizationListIntentBuilder extends ActivityIntentBuilder<Eth2AnnualizationListIntentBuilder> {
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public Eth2AnnualizationListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), Eth2AnnualizationListAvtivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment first (without lastOptions), then the platform fragment, then
         * the context. An Activity context starts for a result through ActivityCompat, and any
         * other context falls back to startActivity with no result, so i is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }

        public Eth2AnnualizationListIntentBuilder(Context context) {
            super(context, Eth2AnnualizationListAvtivity_.class);
        }
    }

    /**
     * For an Activity or other context; startForResult then takes the context branch.
     */
    public static Eth2AnnualizationListIntentBuilder intentBuilder(Context context) {
        return new Eth2AnnualizationListIntentBuilder(context);
    }

    /**
     * Registers this activity on the notifier that is current during onCreate. The bundle is
     * unused and no extras are read.
     */
    public final void initActivity(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Keeps the fragment, so startForResult calls that fragment's startActivityForResult and the
     * result is delivered to it.
     */
    public static Eth2AnnualizationListIntentBuilder intentBuilder(Fragment fragment) {
        return new Eth2AnnualizationListIntentBuilder(fragment);
    }

    /**
     * Posts the base startRefresh to the main thread with no delay; this returns before the base
     * method runs.
     */
    @Override
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2AnnualizationListAvtivity_.super.startRefresh();
            }
        }, 0L);
    }

    /**
     * Returns null for a class that was never put.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the current content has no view with id i.
        return (T) findViewById(i);
    }

    /**
     * Queues the base onRefresh on the background executor and returns at once; each call queues a
     * run of its own.
     */
    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2AnnualizationListAvtivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Failures are forwarded to the default uncaught handler with the worker
                    // thread instead of being lost in the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The notifier swap brackets registration and super.onCreate, and the previous notifier is
     * restored afterwards. setContentView comes last, so onViewChanged, and with it initToolbar
     * and initList, runs only after the base onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.activity_eth2_annualization_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are null when the layout lacks their id. initToolbar and initList run only after the views are
        // assigned.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        initToolbar();
        initList();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    /**
     * Every overload notifies, so replacing the content rebinds the views and calls initToolbar and initList
     * again.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Posts the base showRates to the main thread. success and the list reference are captured at
     * call time, so any later change to that same list object is seen when the base method runs.
     */
    @Override
    public void showRates(final boolean success, final List<Eth2InterestRates.InterestRate> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2AnnualizationListAvtivity_.super.showRates(success, list);
            }
        }, 0L);
    }
}

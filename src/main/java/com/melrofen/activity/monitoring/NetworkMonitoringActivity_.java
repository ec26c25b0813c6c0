/*
 * Wraps NetworkMonitoringActivity so that its background work runs on the AndroidAnnotations
 * BackgroundExecutor, its UI updates run on the main thread, and its views are bound once the
 * layout is set. onCreate installs this instance's view notifier while the parent's onCreate runs,
 * then sets the layout. Every setContentView overload fires that notifier, which calls
 * onViewChanged to look up the toolbar, list and refresh layout and then call initViews. The
 * semaphore given to syncInBackground, releaseInBackground and showTransactions is passed
 * unchanged to the parent implementations. A nested builder creates intents that start this
 * activity from a Context or a support Fragment.
 */
package com.melrofen.activity.monitoring;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.tx.EvmChainUnconfirmedTx;
import androidx.core.app.ActivityCompat;
import com.walletconnect.NetworkMonitoringActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkMonitoringActivity_ extends NetworkMonitoringActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; calling notifyViewChanged on it is what
     * drives onViewChanged after each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean, keyed by their class, with at most one entry per class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public NetworkMonitoringActivity_()
    {
    }

    public static NetworkMonitoringIntentBuilder intentBuilder(Context context)
    {
        return new NetworkMonitoringIntentBuilder(context);
    }

    public static NetworkMonitoringIntentBuilder intentBuilder(Fragment fragment)
    {
        return new NetworkMonitoringIntentBuilder(fragment);
    }

    @Override
    public void syncInBackground(final Semaphore semaphore)
    {
        // Queues the parent's sync on the background executor with no delay and returns at once,
        // so the caller does not wait for the sync to finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    NetworkMonitoringActivity_.super.syncInBackground(semaphore);
                } catch(Throwable e) {
                    // Any exception from the parent is handed to the default uncaught-exception
                    // handler instead of being dropped inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void releaseInBackground(final Semaphore semaphore)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    NetworkMonitoringActivity_.super.releaseInBackground(semaphore);
                } catch(Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showTransactions(final boolean success, final List<EvmChainUnconfirmedTx> list, final Semaphore semaphore)
    {
        // Run directly when already on the main thread, otherwise post to it
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTransactions(success, list, semaphore);
            // Returning here keeps the parent from also running through the posted task.
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                NetworkMonitoringActivity_.super.showTransactions(success, list, semaphore);
            }
        }, 0L);
    }

    @Override
    public void finishLoading()
    {
        // Posted even when already on the main thread, so the parent's finishLoading runs later on
        // the main thread rather than inside this call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                NetworkMonitoringActivity_.super.finishLoading();
            }
        }, 0L);
    }

    public final void registerViewListener(Bundle bundle)
    {
        // Adds this activity to whichever notifier is current; onCreate calls this while its own
        // notifier is installed, so the listener is added there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void refresh()
    {
        // Posted like finishLoading: the parent's refresh runs later on the main thread rather
        // than inside this call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                NetworkMonitoringActivity_.super.refresh();
            }
        }, 0L);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null when no bean of that class has been put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public void loadInBackground()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    NetworkMonitoringActivity_.super.loadInBackground();
                } catch(Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Makes this instance's notifier the current one and keeps the previous one so it can be
        // restored after super.onCreate; listeners registered in between are added to this
        // instance's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout last fires onViewChanged through the overridden setContentView, so
        // views are bound only after the parent's onCreate has run.
        setContentView(R.layout.activity_network_monitoring);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // All three fields are assigned before initViews, so initViews can use them; an id missing
        // from the layout leaves its field null.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        swipeRefreshLayout = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each overload notifies only after the layout is in place, so onViewChanged can find the
        // new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds an intent for this activity; the fragment and fragmentSupport fields decide which
     * component starts it in startForResult.
     */
    public static class NetworkMonitoringIntentBuilder extends ActivityIntentBuilder<NetworkMonitoringIntentBuilder>
    {

        public android.app.Fragment fragment;
        public Fragment fragmentSupport;

        public NetworkMonitoringIntentBuilder(Context context)
        {
            super(context, NetworkMonitoringActivity_.class);
        }

        public NetworkMonitoringIntentBuilder(Fragment fragment1)
        {
            // Uses the fragment's host activity as the context and keeps the fragment so that the
            // result is returned to it.
            super(fragment1.getActivity(), NetworkMonitoringActivity_.class);
            fragmentSupport = fragment1;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Checks the support fragment, then the platform fragment, then an Activity context,
            // and only the last branch starts without a result. For example, a builder made from
            // an application Context reaches startActivity, and the request code i is not used.
            if(fragmentSupport != null)
            {
                // This call passes no options, so lastOptions is not applied on this path.
                fragmentSupport.startActivityForResult(intent, i);
                return new PostActivityStarter(context);
            }
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
                return new PostActivityStarter(context);
            }
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                return new PostActivityStarter(context);
            } else
            {
                context.startActivity(intent, lastOptions);
                return new PostActivityStarter(context);
            }
        }
    }

}

/*
 * Adds threading, view binding and launch support on top of the base ads-list screen. onCreate
 * swaps in the activity's own OnViewChangedNotifier so that init_ registers the activity with it,
 * then restores the earlier notifier and sets the layout. Each setContentView call then fires
 * onViewChanged, which binds the refresher, the list and the back button and starts initList and
 * initData. loadAds and runDelayed run the base logic on a background executor, while showAds and
 * stopRefreshing are posted to the main thread. The static intent builder starts the screen from a
 * support fragment, a platform fragment, an activity or a plain context.
 */
package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Ad;
import com.walletconnect.MyVipAdsActivity;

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

public final class MyVipAdsActivity_ extends MyVipAdsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners that init_ registers. Each setContentView variant notifies it, so
     * onViewChanged runs after every layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, one entry per class, so a putBean for a class already present
     * replaces the old bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static MyVipAdsIntentBuilder intent(Context context) {
        return new MyVipAdsIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> tClass) {
        // Returns null when no bean was put for tClass. The cast is unchecked, so a wrong type
        // only fails where the caller uses the result.
        return (T) beans_.get(tClass);
    }

    @Override
    public <T> void putBean(Class<T> tClass, T bean) {
        beans_.put(tClass, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate makes that onViewChangedNotifier_
        // first, so the registration lands on this activity's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch results by request code
        switch (requestCode) {
            // Any other request code is ignored after the super call. The two constants must be
            // distinct compile-time constants, or the switch does not compile.
            case REQUEST_AD_DETAIL:
                onAdDetailResult(resultCode);
                break;
            case REQUEST_AD_EDIT:
                onAdEdited();
                break;
        }
    }

    public static class MyVipAdsIntentBuilder extends ActivityIntentBuilder<com.melrofen.activity.advert.MyVipAdsActivity_.MyVipAdsIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public MyVipAdsIntentBuilder(Context context) {
            super(context, com.melrofen.activity.advert.MyVipAdsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then activity context. The
            // support-fragment call does not pass lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here and the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void runDelayed(final int delayMillis, final Runnable runnable) {
        // Runs the base runDelayed on a background executor with no scheduling delay. delayMillis is only
        // passed through to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Any failure is handed to the default uncaught-exception handler on the worker
                // thread instead of being lost inside the executor.
                try {
                    MyVipAdsActivity_.super.runDelayed(delayMillis, runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void stopRefreshing() {
        // Runs the base stopRefreshing on the main thread, so callers on any thread may invoke it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyVipAdsActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public void loadAds(final boolean refreshing) {
        // Uses the same pattern as runDelayed: the base load runs off the main thread with no
        // delay, and errors go to the default uncaught-exception handler. refreshing is final so
        // the task sees the value passed to this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyVipAdsActivity_.super.loadAds(refreshing);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showAds(final boolean isAppend, final List<Ad> ads) {
        // showAds is called from other threads, but the base method must run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // runTask with an empty id and zero delay posts to the main-thread handler, so
                // even a caller already on the main thread returns before the list is updated.
                MyVipAdsActivity_.super.showAds(isAppend, ads);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts throw ClassCastException if the layout uses other view types under these
        // ids. A missing id leaves the field null.
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        {
            View view = hasViews.internalFindViewById(R.id.ibtn_back);
            // Without ibtn_back in the layout, no listener is set and nothing fails.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyVipAdsActivity_.this.onBackClick();
                    }

                });
            }
        }
        // Runs only after refresher, recyclerView and the back-button listener are bound.
        initList();
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById with an unchecked cast to whatever type the caller expects.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ lands on it. The
        // earlier notifier is restored after super.onCreate so that later registrations elsewhere
        // are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the views exist by the time onViewChanged binds them.
        setContentView(R.layout.activity_my_ads);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant re-runs onViewChanged, and with it initList and initData.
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

}

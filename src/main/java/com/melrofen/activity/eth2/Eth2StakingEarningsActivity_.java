/*
 * Binds the staking earnings screen's views and moves its work calls between threads before they
 * reach Eth2StakingEarningsActivity. onCreate installs this activity's own notifier while init_
 * registers the activity as a listener, then restores the earlier notifier. The closing
 * setContentView fires that notifier, and onViewChanged looks up the views and runs initToolbar
 * and initList. onRefresh and loadMore go to a background executor, while showError, startRefresh
 * and showEarnings are posted to the main thread. A nested builder starts the screen.
 */
package com.melrofen.activity.eth2;

import androidx.core.app.ActivityCompat;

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
import com.melrofen.model.eth2.Eth2Earnings;
import com.walletconnect.Eth2StakingEarningsActivity;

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
 * Layers view binding, a per-activity bean map and thread switching over Eth2StakingEarningsActivity. Each overridden work
 * method only moves the call to another thread before forwarding it to Eth2StakingEarningsActivity.
 */
public final class Eth2StakingEarningsActivity_ extends Eth2StakingEarningsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * init_ registers this activity here while this notifier is installed. Each setContentView
     * overload fires it, so views are looked up again after every content change.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by exact class. getBean on a class that was never put returns null, and a second
     * putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whichever
        // notifier is currently installed. Restoring it afterwards keeps later registrations off
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the view fields are filled only when this call triggers
        // onViewChanged, unless the base onCreate sets content itself.
        setContentView(R.layout.activity_eth2_staking_earnings);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // Returns null when the current content has no view with that id, which is how a bound
        // field ends up null.
        return findViewById(viewId);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks that id. initToolbar and initList run only after every lookup,
        // so they see all fields assigned.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView tvTitle = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        totalView = (TextView)hasViews.internalFindViewById(R.id.tv_earnings_total);
        refresher = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.rv);
        initToolbar();
        initList();
    }

    @Override
    public void setContentView(int layoutResID) {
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
    public void showError(final String error) {
        // Posted with zero delay even from the main thread, so super.showError runs after this call
        // returns, never inline. The same holds for startRefresh and showEarnings.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2StakingEarningsActivity_.super.showError(error);
            }
        }, 0L);
    }

    @Override
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2StakingEarningsActivity_.super.startRefresh();
            }
        }, 0L);
    }

    @Override
    public void showEarnings(final boolean success, final List<Eth2Earnings> earnings) {
        // success and the earnings list reference are captured. The list is not copied, so
        // super.showEarnings sees any change the caller makes before the post runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2StakingEarningsActivity_.super.showEarnings(success, earnings);
            }
        }, 0L);
    }

    @Override
    public void loadMore() {
        // The executor takes super.loadMore with no delay, so this call returns at once. Any view
        // work inside it relies on the posting overrides above, such as showEarnings.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2StakingEarningsActivity_.super.loadMore();
                } catch (Throwable e) {
                    // The Throwable is handed to the process-wide default uncaught handler instead
                    // of ending inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Uses the same dispatch as loadMore: the swipe-refresh callback returns immediately and
        // super.onRefresh runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2StakingEarningsActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Sets only the context. fragment and supportFragment stay null until a caller assigns them,
     * so startForResult then chooses its path by the context type.
     */
    public static Eth2StakingEarningsIntentBuilder builder(Context context) {
        return new Eth2StakingEarningsIntentBuilder(context);
    }

    public static class Eth2StakingEarningsIntentBuilder extends ActivityIntentBuilder<Eth2StakingEarningsIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public Eth2StakingEarningsIntentBuilder(Context context) {
            super(context, Eth2StakingEarningsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order: support fragment, then platform fragment, then an Activity context,
            // then any other context. Example: with both fields null and a non-Activity context,
            // startActivity is used and requestCode has no effect. This first branch passes no
            // options bundle.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so calls can be chained after the start.
            return new PostActivityStarter(context);
        }
    }
}

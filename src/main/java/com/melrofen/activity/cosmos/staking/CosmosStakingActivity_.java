/*
 * Extends CosmosStakingActivity with view binding and thread routing. onCreate makes this
 * activity's notifier current, lets init_ store AppPreferences_ in prefs and register the
 * activity, runs the parent's onCreate, then restores the previous notifier. Inflating
 * activity_cosmos_staking then fires onViewChanged, which binds the toolbar, amount texts, tabs,
 * pager and refresher before calling initViews. loadAll runs the parent's loader on a background
 * executor, while the three list show methods, showBalance and stopRefreshing post the parent's
 * versions to the UI thread. The nested builder starts the activity from a context or fragment and
 * adds no extras of its own.
 */
package com.melrofen.activity.cosmos.staking;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.cosmosnetwork.model.Account;
import com.melrofen.model.cosmos.CosmosRewardsResult;
import com.melrofen.model.cosmos.CosmosUndelegateResult;
import com.melrofen.model.cosmos.DelegatorAmount;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CosmosStakingActivity;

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

public final class CosmosStakingActivity_
        extends CosmosStakingActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listeners registered while onCreate keeps it current, and setContentView fires
     * it to run onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putting a second value for the same class overwrites the first.
     */
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    public static CosmosStakingIntentBuilder createBuilder(Context context) {
        return new CosmosStakingIntentBuilder(context);
    }

    /**
     * The fragment must already be attached, since the host activity returned by getActivity
     * becomes the builder's context.
     */
    public static CosmosStakingIntentBuilder createBuilderForFragment(Fragment fragment) {
        return new CosmosStakingIntentBuilder(fragment);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapping notifiers before init_ makes the static registration in init_ attach this
        // activity to its own notifier; the saved notifier is put back once the parent's onCreate
        // has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must follow init_, because this call fires onViewChanged, which binds the fields
        // and then calls initViews.
        setContentView(R.layout.activity_cosmos_staking);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every variant notifies once the content is set, so a later setContentView rebinds all
        // fields and runs initViews again.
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

    public final void init_(Bundle savedInstanceState) {
        // prefs is assigned before the parent's onCreate, so it can already be used there.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never put; the unchecked cast means a wrong-typed
        // value fails where the caller assigns it.
        return (T) injectedBeans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        injectedBeans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type, so a view of another class under that id throws
        // ClassCastException; unlike the detail screen, no click handlers are attached.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        stakingAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_staking_amount);
        earningsView = (TextView) hasViews.internalFindViewById(R.id.tv_staking_earnings);
        balanceView = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        undelegateAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_undelegate_amount);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        // initViews runs only after all nine fields are bound, so it can use any of them.
        initViews();
    }

    @Override
    public void showUndelegations(final boolean showLoadingMore, final List<CosmosUndelegateResult.UnDelegator> data) {
        // showUndelegations, showDelegations, showRewards and showBalance all hop to the UI thread, so background loaders can call them
        // directly. Each call returns before the parent method has run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The task holds the same list reference, so changes the caller makes before the
                // task runs are seen by the parent.
                CosmosStakingActivity_.super.showUndelegations(showLoadingMore, data);
            }
        }, 0);
    }

    @Override
    public void showDelegations(final boolean showLoadingMore, final List<DelegatorAmount> data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The call goes through super so it runs the parent body and does not post again.
                CosmosStakingActivity_.super.showDelegations(showLoadingMore, data);
            }
        }, 0);
    }

    @Override
    public void showRewards(final boolean showLoadingMore, final List<CosmosRewardsResult.Reward> data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CosmosStakingActivity_.super.showRewards(showLoadingMore, data);
            }
        }, 0);
    }

    @Override
    public void loadAll() {
        // Runs the parent's loadAll off the UI thread. Failures go to the default uncaught handler
        // instead of vanishing in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Control returns to the caller before loading starts, so callers cannot rely
                    // on any loaded data when loadAll returns.
                    CosmosStakingActivity_.super.loadAll();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Posted like the show methods, so it may be called from the background thread
                // that runs loadAll.
                CosmosStakingActivity_.super.stopRefreshing();
            }
        }, 0);
    }

    @Override
    public void showBalance(final Account.AccountBalance accountBalance) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The balance object is passed by reference to the UI-thread task; nothing here
                // copies it.
                CosmosStakingActivity_.super.showBalance(accountBalance);
            }
        }, 0);
    }

    public static class CosmosStakingIntentBuilder
            extends ActivityIntentBuilder<CosmosStakingIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public CosmosStakingIntentBuilder(Context context) {
            super(context, CosmosStakingActivity_.class);
        }

        public CosmosStakingIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CosmosStakingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order matches the detail builder: support fragment, framework fragment, Activity
            // context, then any other Context, which drops requestCode and cannot return a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

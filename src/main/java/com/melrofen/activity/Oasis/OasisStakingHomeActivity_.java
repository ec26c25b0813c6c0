/*
 * Hosts the Oasis staking home screen. onCreate makes this activity's notifier current while init_
 * creates the preferences helper and registers for view changes and the base onCreate runs, then
 * restores the previous notifier and inflates activity_oasis_staking_home. The resulting
 * onViewChanged fills the toolbar, amount and title text views, tab layout and view pager fields
 * before calling initViews. Beans given through putBean sit in a class-keyed map read by getBean.
 * The nested builder starts the screen from a Context or a support fragment and decides where a
 * result is delivered.
 */
package com.melrofen.activity.Oasis;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;
import com.walletconnect.AppPreferences_;
import com.walletconnect.OasisStakingHomeActivity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity for activity_oasis_staking_home. loadAccount always runs on a background thread and showAccount on the UI
 * thread, whichever thread calls them.
 */
public final class OasisStakingHomeActivity_ extends OasisStakingHomeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by class; a second putBean for the same class replaces the first.
     */
    public final java.util.Map<java.lang.Class<?>, Object> beans_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    /**
     * With a plain Context both fragment fields stay null, so startForResult goes through the
     * Activity or context branch.
     */
    public static OasisStakingIntentBuilder contextBuilder(Context context) {
        return new OasisStakingIntentBuilder(context);
    }

    /**
     * From a fragment, the builder's context is fragment.getActivity() and the result is delivered
     * to the fragment itself.
     */
    public static OasisStakingIntentBuilder fragmentBuilder(Fragment fragment) {
        return new OasisStakingIntentBuilder(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public <T> T getBean(java.lang.Class<T> clazz) {
        // Null when no bean was put for clazz.
        T result = (T) beans_.get(clazz);
        return result;
    }

    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier so init_ registers on it, and puts the
        // previous notifier back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating last makes the overridden setContentView fire onViewChanged after the base
        // onCreate has run.
        setContentView(R.layout.activity_oasis_staking_home);
    }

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
    public <T> void putBean(java.lang.Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each target type is inferred from the field being assigned, so an id that maps to a
        // different view class fails with ClassCastException at that assignment.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        stakingAmountView = hasViews.internalFindViewById(R.id.tv_staking_amount);
        balanceView = hasViews.internalFindViewById(R.id.tv_balance);
        undelegateAmountView = hasViews.internalFindViewById(R.id.tv_undelegate_amount);
        escrowAmountTitleView = hasViews.internalFindViewById(R.id.tv_escrow_amount_title);
        availableTitleView = hasViews.internalFindViewById(R.id.tv_avaliable_title);
        debondingTitleView = hasViews.internalFindViewById(R.id.tv_debonding_title);
        tabLayout = hasViews.internalFindViewById(R.id.tab);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        SwipeRefreshLayout refresher = hasViews.internalFindViewById(R.id.refresher);
        // initViews runs only after every field above has been assigned.
        initViews();
    }

    @Override
    public void loadAccount() {
        // Returns immediately, and the base loadAccount runs later on a background thread. Callers cannot
        // rely on its effects when this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OasisStakingHomeActivity_.super.loadAccount();
                } catch (Throwable e) {
                    // Failures go to the default uncaught-exception handler on the worker thread
                    // rather than being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAccount(final boolean loadAll, final User user) {
        // Always posts to the UI thread, even when the caller is already on it. super.showAccount therefore
        // runs after this call returns, with the captured arguments.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisStakingHomeActivity_.super.showAccount(loadAll, user);
            }
        }, 0L);
    }

    public static class OasisStakingIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<OasisStakingIntentBuilder> {

        public android.app.Fragment frameworkFragment;
        public Fragment supportFragment;

        public OasisStakingIntentBuilder(Context context) {
            super(context, OasisStakingHomeActivity_.class);
        }

        public OasisStakingIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OasisStakingHomeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order is support fragment, then framework fragment, then the context; only
            // the first non-null fragment is used.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (frameworkFragment != null) {
                frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so it only starts the intent and
                // requestCode is ignored.
                if (this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) this.context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The starter wraps the same context for calls made after the activity is started.
            return new PostActivityStarter(this.context);
        }
    }

}

/*
 * Extends CosmosDetailActivity with view binding, intent-extra reading and thread routing.
 * onCreate makes this activity's notifier the current one, registers the activity and reads
 * coinDetail, runs the parent's onCreate, restores the old notifier, and inflates the layout.
 * Inflating the layout fires onViewChanged, which binds the toolbar, balance, address, tab and
 * pager views, hooks the send and receive buttons to the parent's handlers and calls init.
 * fetchCoinSupport, loadExchangeTools and showBalance go to a background executor, while
 * showCoinSupport is posted to the UI thread. The nested builder stores coinDetail under the key
 * that readIntentExtras_ reads and launches the activity from a context or fragment.
 */
package com.melrofen.activity.cosmos;

import com.walletconnect.CosmosDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.api.service.UserService;
import com.melrofen.model.coin.CoinDetail;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BalanceView;

import java.math.BigInteger;
import java.util.HashMap;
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
 * Activity that adds view binding, intent-extra reading and thread routing on top of CosmosDetailActivity. Every
 * view bound here comes from the activity_cosmos_detail layout.
 */
public final class CosmosDetailActivity_
        extends CosmosDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered between the two replaceNotifier calls in onCreate, this
     * activity among them, and is fired on every setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class, so a second put with the same class replaces the
     * first value.
     */
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    public static CosmosDetailIntentBuilder createBuilder(Context context) {
        return new CosmosDetailIntentBuilder(context);
    }

    /**
     * Takes its context from the fragment's host activity, so the fragment must be attached when
     * this is called; startForResult then launches through the fragment so the result reaches it.
     */
    public static CosmosDetailIntentBuilder createBuilderForFragment(Fragment fragment) {
        return new CosmosDetailIntentBuilder(fragment);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier is static and returns the notifier it displaces, so anything that
        // registers during init_ or the parent's onCreate lands on this activity's notifier until
        // the second call puts the old one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after init_ has registered the listener, because this call fires
        // onViewChanged, which binds the fields and then calls init.
        setContentView(R.layout.activity_cosmos_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies after the content is set, so any later call rebinds
        // every view field, attaches new click listeners and runs init again.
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
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate runs, so coinDetail is already set when the parent's
        // onCreate sees it.
        readIntentExtras_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing was put for the class; the cast is unchecked, so a value of
        // another type fails at the caller's assignment rather than here.
        return (T) injectedBeans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        injectedBeans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current content view, which is why the click
        // wiring below checks for null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to the field's declared type, so if the layout has a view of another
        // class under one of these ids, a ClassCastException is thrown here.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        addressValueView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        sendButton = (TextView) hasViews.internalFindViewById(R.id.tv_send);
        receiveButton = (TextView) hasViews.internalFindViewById(R.id.tv_receive);
        bithdBadge = (TextView) hasViews.internalFindViewById(R.id.tv_check_balance);
        addressView = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        addressContainer = (FrameLayout) hasViews.internalFindViewById(R.id.v_account);
        balanceView = (BalanceView) hasViews.internalFindViewById(R.id.v_header);
        {
            View view = receiveButton;
            // If the layout has no tv_receive, no handler is attached and binding continues
            // instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CosmosDetailActivity_.this.onReceiveClick();
                    }
                });
            }
        }
        {
            View view = sendButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CosmosDetailActivity_.this.onSendClick();
                    }
                });
            }
        }
        // init runs only after every field above is bound and both buttons are wired, so it can
        // rely on all of them.
        init();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so coinDetail follows the new intent, since onCreate does not run again.
        readIntentExtras_();
    }

    public final void readIntentExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras or no "coinDetail" key, coinDetail keeps its previous value instead of being
        // cleared.
        if (extras_!= null) {
            if (extras_.containsKey("coinDetail")) {
                // The cast throws if a caller stored something other than a CoinDetail under this
                // key.
                coinDetail = ((CoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    @Override
    public void showCoinSupport(final UserService.CheckCoinSupport coinSupport) {
        // Posts the parent's showCoinSupport onto the UI thread, so callers may invoke it from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calling through super reaches the parent body directly, so the task does not
                // loop back into this posting override.
                CosmosDetailActivity_.super.showCoinSupport(coinSupport);
            }
        }, 0);
    }

    @Override
    public void fetchCoinSupport() {
        // Runs the parent's fetchCoinSupport off the UI thread, so this call returns before that work finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CosmosDetailActivity_.super.fetchCoinSupport();
                } catch (Throwable e) {
                    // Any Throwable from the parent is handed to the default uncaught exception
                    // handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadExchangeTools() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // As with fetchCoinSupport, control returns to the caller at once, so nothing
                    // loaded here is ready when this method returns.
                    CosmosDetailActivity_.super.loadExchangeTools();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showBalance(final BigInteger balance) {
        // Same background routing as fetchCoinSupport, passing balance through to the parent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CosmosDetailActivity_.super.showBalance(balance);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class CosmosDetailIntentBuilder
            extends ActivityIntentBuilder<CosmosDetailIntentBuilder>
    {

        /**
         * No constructor here fills this field; it is used only when it has been set and
         * fragmentSupport_ is null.
         */
        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public CosmosDetailIntentBuilder(Context context) {
            super(context, CosmosDetailActivity_.class);
        }

        public CosmosDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CosmosDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is picked in this order: support fragment, framework fragment,
            // Activity context, then any other Context. For example, a builder made from an
            // Application context with requestCode 7 reaches plain startActivity, so 7 is dropped
            // and no result comes back.
            if (fragmentSupport_!= null) {
                // On this path lastOptions is not passed along, and the result is delivered to the
                // fragment.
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

        public CosmosDetailIntentBuilder setCoinDetail(CoinDetail coinDetail) {
            // The key must match the one readIntentExtras_ looks up, or coinDetail is never set.
            return super.extra("coinDetail", coinDetail);
        }

    }

}

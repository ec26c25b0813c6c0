/*
 * Wraps the coin-choosing activity in the same way as the address screen. onCreate installs this
 * activity's notifier, runs init to register for view changes and read toCoinCode, runs the
 * superclass onCreate, restores the previous notifier and then sets the layout. The layout change
 * calls onViewChanged, which binds the refresher, list and toolbar and calls initViews. loadCoins
 * always runs on BackgroundExecutor, while stopRefreshing and showCoins are routed to the main
 * thread. The nested builder supplies the one extra this activity reads.
 */
package com.melrofen.activity.multaddress;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.MultAddressUnifiedChooseCoinActivity;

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

public final class MultAddressUnifiedChooseCoinActivity_ extends MultAddressUnifiedChooseCoinActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Returns a fresh builder bound to the context, whose only extra is the coin code.
     */
    public static ChooseCoinIntentBuilder intentBuilder(Context context) {
        return new ChooseCoinIntentBuilder(context);
    }

    @Override
    public void loadCoins() {
        // The call is queued even from the main thread, so the caller returns before loading
        // starts. Results reach the UI through showCoins and stopRefreshing, which switch back to
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseCoinActivity_.super.loadCoins();
                } catch (Throwable e) {
                    // Anything thrown while loading goes to the default uncaught-exception handler
                    // on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs before the superclass onCreate so that toCoinCode is already set from the intent when
     * the superclass runs.
     */
    public final void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only a present "toCoinCode" overwrites toCoinCode. A missing bundle or key, including after
     * setIntent, keeps the previous value.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null)&&extras_.containsKey("toCoinCode")) {
            this.toCoinCode = extras_.getString("toCoinCode");
        }
    }

    /**
     * Exists from construction and is swapped in only during onCreate. Every setContentView
     * overload uses it to reach onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class. putBean replaces an earlier entry, and getBean returns null for an
     * absent class.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById, which returns null for an id not in the current layout.
        return ((T) this.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this activity while it is being initialised
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the superclass onCreate, so initViews only runs once that setup has
        // finished.
        setContentView(R.layout.activity_mult_address_unified_choose_coin);
    }

    /**
     * Runs on each setContentView. initViews runs only after all three views are assigned, and none of
     * them is null-checked.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the superclass has attached the layout so that the lookups in
        // onViewChanged find the new views. The other overloads keep the same order.
        super.setContentView(layoutResID);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // New intents go through readIntentExtras again, so a new coin code replaces the old one
        // and an absent one keeps it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void stopRefreshing() {
        // On the main thread this runs at once. From another thread it is posted with zero delay,
        // so it has not yet run when the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseCoinActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    /**
     * Same main-thread routing as stopRefreshing.
     */
    @Override
    public void showCoins() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCoins();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseCoinActivity_.super.showCoins();
                }
            }, 0);
        }
    }

    /**
     * Launches this activity with an optional coin code, choosing the starter in startForResult.
     */
    public static class ChooseCoinIntentBuilder
            extends ActivityIntentBuilder<ChooseCoinIntentBuilder> {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public ChooseCoinIntentBuilder(Context context) {
            super(context, MultAddressUnifiedChooseCoinActivity_.class);
        }

        public ChooseCoinIntentBuilder withCoinCode(String coinCode) {
            return super.extra("toCoinCode", coinCode);
        }

        /**
         * Launch order: support fragment (without lastOptions), then platform fragment, then an
         * Activity context through ActivityCompat.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity and no fragment set, the activity
                        // starts without a request code, so no result is returned.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Wraps TxAccelerateDetailActivity with the same scheme. onCreate registers the activity with its
 * own notifier, and the later setContentView triggers onViewChanged to bind views and call
 * initViews. productId is read from the intent at creation and again on every setIntent. None of
 * loadPurchases, stopRefreshing or showPurchases does its work within the caller's call, since
 * each is handed to an executor.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.PiePurchase;
import com.walletconnect.TxAccelerateDetailActivity;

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
 * Activity that reads productId, binds the toolbar, refresher and list, posts stopRefreshing and showPurchases to the
 * main thread, and runs loadPurchases in the background.
 */
public final class TxAccelerateDetailActivity_
        extends TxAccelerateDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Gets this activity as listener in initFromBundle. The setContentView overloads notify it,
     * which runs onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed bean map. A second putBean for the same class replaces the first, and getBean
     * returns null when absent.
     */
    public final Map<Class<?>, Object> beansHolder_ = new HashMap<Class<?>, Object>();

    /**
     * Returns a builder aimed at this subclass, so the started activity gets the threading and
     * binding set up here.
     */
    public static DetailIntentBuilder intentBuilder(Context context) {
        return new DetailIntentBuilder(context);
    }

    @Override
    public void stopRefreshing() {
        // Posted to the main looper, so the caller returns before stopRefreshing runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateDetailActivity_.super.stopRefreshing();
            }
        }, 0);
    }

    /**
     * The saved-state bundle is ignored. Only intent extras are read, and the listener is
     * registered on the notifier onCreate has installed.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * productId changes only when "productId" is present. Otherwise it keeps its current value.
     */
    public final void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("productId")) {
                // A value stored under the key but not as an int makes getInt return 0.
                productId = args.getInt("productId");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beansHolder_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadPurchases() {
        // Runs the base loadPurchases off the main thread. A Throwable from it is forwarded to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0, "") {
                    @Override
                    public void execute() {
                        try {
                            TxAccelerateDetailActivity_.super.loadPurchases();
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must wrap initFromBundle so registration targets
        // onViewChangedNotifier_. The old notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are not bound until this call, so they are still null while super.onCreate runs.
        setContentView(R.layout.activity_tx_accelerate_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the base call, so a new content view rebinds all three
        // views and runs initViews again.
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
    public void onViewChanged(HasViews hasViews) {
        // Any of the three views is null if its id is missing from the layout. initViews runs only after all
        // three are assigned.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Overwrites any earlier bean of the same class.
        beansHolder_.put(beanClass, bean);
    }

    /**
     * Re-reading keeps productId in line with the newest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void showPurchases(final List<PiePurchase> purchases) {
        // The list is handed to showPurchases on the main thread as it was given, after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAccelerateDetailActivity_.super.showPurchases(purchases);
            }
        }, 0);
    }

    public static class DetailIntentBuilder
            extends ActivityIntentBuilder<DetailIntentBuilder> {

        public Fragment fragment;

        public androidx.fragment.app.Fragment supportFragment;

        public DetailIntentBuilder(Context context) {
            super(context, TxAccelerateDetailActivity_.class);
        }

        /**
         * Written under the key readIntentExtras reads, and as an int, so getInt reads it back.
         */
        public DetailIntentBuilder withProductId(int _productId) {
            return super.extra("productId", _productId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an activity context. A
            // plain context starts the activity with no result and ignores requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}

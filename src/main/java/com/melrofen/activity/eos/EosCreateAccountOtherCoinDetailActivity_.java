/*
 * Wraps the detail screen for one account-creation order, using the AndroidAnnotations runtime to
 * bind views, read extras and choose threads. onCreate copies the "coinCode" and "id" extras into
 * base fields before the base onCreate, then sets the layout. That fires onViewChanged, which
 * binds the text views and refresher and ends with afterViews. loadOrder runs its base logic on a
 * worker thread, while showOrder and stopRefreshing always run on the main thread.
 */
package com.melrofen.activity.eos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeCreateAccountOrder;
import androidx.core.app.ActivityCompat;
import com.walletconnect.EosCreateAccountOtherCoinDetailActivity;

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

public final class EosCreateAccountOtherCoinDetailActivity_ extends EosCreateAccountOtherCoinDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier filled during onCreate and fired after each setContentView overload so views are
     * rebound.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    @SuppressWarnings("unused")
    public static DetailIntentBuilder intentBuilder(Context context) {
        return new DetailIntentBuilder(context);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void loadOrder() {
        // Queued with zero delay; returns immediately, and the base load runs on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCreateAccountOtherCoinDetailActivity_.super.loadOrder();
                } catch (Throwable e) {
                    // Throwables from the base load go to the default uncaught-exception handler
                    // rather than vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Runs the base implementation on the main thread.
    @Override
    public void showOrder(final ExchangeCreateAccountOrder order) {
        // On the main thread the base method runs inline; elsewhere it is posted, so calling this
        // from loadOrder's worker thread is allowed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrder(order);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinDetailActivity_.super.showOrder(order);
                }
            }, 0L);
        }
    }

    @Override
    public void stopRefreshing() {
        // Same guard, so a worker task can end the refresh spinner directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountOtherCoinDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked lookup by exact class; null when nothing was put for it.
        return (T) beanMap.get(clazz);
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier as current so initOnCreate's registration attaches here; it is
        // restored two steps later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate so coinCode and id are set when the base onCreate runs.
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, so the views are bound
        // only after this line.
        setContentView(R.layout.activity_create_account_other_coin_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups can return null for ids missing from the layout; only the order-number view gets
        // a click handler, and only when found.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        tvStatus = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        tvSpend = (TextView) hasViews.internalFindViewById(R.id.tv_spend);
        tvAccountName = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
        tvNo = (TextView) hasViews.internalFindViewById(R.id.tv_no);
        tvCreatedAt = (TextView) hasViews.internalFindViewById(R.id.tv_created_at);
        tvPrompt = (TextView) hasViews.internalFindViewById(R.id.tv_prompt);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        View view_no = hasViews.internalFindViewById(R.id.fl_no);
        if (view_no != null) {
            view_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCreateAccountOtherCoinDetailActivity_.this.onNoClick();
                }
            });

        }
        // Runs after every field is bound; it runs again whenever setContentView is called.
        afterViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    public final void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // Fields change only for keys present, so an intent without extras leaves coinCode and id
        // as they were.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("id")) {
                // Bundle.getLong gives 0 when the stored value is not a long, so an id extra of
                // another type reads as 0.
                id = extras_.getLong("id");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base has set the content, so the new views can be found.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps coinCode and id in step with a replacing intent.
        loadExtras();
    }

    public static class DetailIntentBuilder
            extends ActivityIntentBuilder<DetailIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment fragmentSupport;

        public DetailIntentBuilder(Context context) {
            // Targets this activity class, so the extras set below are the ones loadExtras reads.
            super(context, EosCreateAccountOtherCoinDetailActivity_.class);
        }

        public DetailIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public DetailIntentBuilder id(long id) {
            // Stored as a long so that loadExtras reads it back with getLong.
            return super.extra("id", id);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context; the
            // support fragment call is made without lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                            lastOptions);
                } else {
                    // A plain context only starts the activity; no result comes back and the
                    // request code is unused.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

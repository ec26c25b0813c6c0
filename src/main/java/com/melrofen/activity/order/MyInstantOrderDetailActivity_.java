/*
 * Wraps MyInstantOrderDetailActivity so that its intent extras, views and thread hops are wired up
 * before its own code runs. onCreate makes this activity's notifier current, registers the
 * activity with it, reads the extras into fields and only then calls super.onCreate. It then sets
 * the layout, which fires onViewChanged to bind the toolbar, list, refresher, labels, footer and
 * chat fragment and to post initViews. Overridden work methods either post to the main thread or
 * run on the background executor. The nested builder sets the "instantOrder" and "coinCode" extras
 * that readIntentExtras reads back.
 */
package com.melrofen.activity.order;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.instantordercomment.InstantOrderComment;
import com.walletconnect.InstantTradeBuyFooterView;
import com.walletconnect.MyInstantOrderDetailActivity;
import com.walletconnect.FiatTradeChatFragment;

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
 * Same threading pattern as the multisig detail screen. updateOrderView runs inline on the main thread; onLoadFailed, initViews,
 * showComment, showComments and stopRefreshing are always posted; loadData and onSend run on the background executor.
 */
public final class MyInstantOrderDetailActivity_ extends MyInstantOrderDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its view-changed listener. replaceNotifier makes it the current
     * notifier only while init_ and super.onCreate run, so registerOnViewChangedListener in init_
     * lands here.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind putBean and getBean. A second put for the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    @Override
    public void onLoadFailed() {
        // Posting with zero delay defers onLoadFailed even when called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyInstantOrderDetailActivity_.super.onLoadFailed();
            }
        }, 0L);
    }

    @Override
    public void initViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyInstantOrderDetailActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void showComment(final InstantOrderComment instantOrderComment) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyInstantOrderDetailActivity_.super.showComment(instantOrderComment);
            }
        }, 0L);
    }

    @Override
    public void updateOrderView() {
        // updateOrderView runs inline on the main thread, so its effects are visible before this returns. From
        // other threads it is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateOrderView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyInstantOrderDetailActivity_.super.updateOrderView();
                }
            }, 0L);
        }
    }

    @Override
    public void showComments(final boolean reset, final List<InstantOrderComment> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyInstantOrderDetailActivity_.super.showComments(reset, list);
            }
        }, 0L);
    }

    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyInstantOrderDetailActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public void loadData() {
        // The empty serial does not queue this task behind other tasks, unlike the named
        // "comments" serial, so two loadData calls may overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyInstantOrderDetailActivity_.super.loadData();
                } catch (Throwable e) {
                    // Any Throwable from the superclass is handed to the default uncaught handler
                    // on the worker thread rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onSend(final String message, final String imageUrl, final String imageSuffix) {
        // onSend also uses the empty serial, so a send is not ordered against a running loadData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyInstantOrderDetailActivity_.super.onSend(message, imageUrl, imageSuffix);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Only one of fragment or fragment1 is used, in the priority order set by startForResult.
     */
    public static class InstantOrderDetailIntentBuilder extends ActivityIntentBuilder<InstantOrderDetailIntentBuilder> {
        public Fragment fragment;
        public android.app.Fragment fragment1;

        public InstantOrderDetailIntentBuilder(Context context) {
            super(context, MyInstantOrderDetailActivity_.class);
        }

        public InstantOrderDetailIntentBuilder instantOrder(InstantOrder instantOrder) {
            // "instantOrder" is the key readIntentExtras reads into instantOrder.
            return super.extra("instantOrder", instantOrder);
        }

        /**
         * Picks the starter in order: support fragment, then platform fragment, then Activity
         * context, then any other context. For example, with both fragments null and an
         * application context, the request code is dropped and plain startActivity is used, so no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                android.app.Fragment appFragment = this.fragment1;
                if (appFragment != null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }

        public InstantOrderDetailIntentBuilder coinCode(String coinCode) {
            // Same rule: "coinCode" is the key readIntentExtras reads into coinCode.
            return super.extra("coinCode", coinCode);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The returned notifier is restored right after super.onCreate, so listeners created later
        // are not registered with this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Extras are read before super.onCreate, so instantOrder, instantOrderId, coinCode and isInstantBank are set when the superclass
        // runs.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here rather than earlier means onViewChanged, and so the posted
        // initViews, comes after the superclass's onCreate.
        setContentView(R.layout.activity_my_instant_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged again, so each layout change rebinds every view field and posts
        // another initViews.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // An extra missing from the new intent leaves the old field value in place, because
        // readIntentExtras only assigns keys that are present.
        readIntentExtras();
    }

    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // If the intent carries no extras at all, every field keeps its default or previous value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("instantOrder")) {
                this.instantOrder = (InstantOrder) extras.getSerializable("instantOrder");
            }
            if (extras.containsKey("instantOrderId")) {
                // The containsKey check matters here: getInt alone would give 0 for a missing key
                // and overwrite the field.
                this.instantOrderId = extras.getInt("instantOrderId");
            }
            if (extras.containsKey("coinCode")) {
                this.coinCode = extras.getString("coinCode");
            }
            if (extras.containsKey("isInstantBank")) {
                // Same guard: without it a missing key would set isInstantBank to false.
                this.isInstantBank = extras.getBoolean("isInstantBank");
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id not in the layout yields null, so these fields can be null if the layout lacks a
        // view.
        this.tb = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.lv = (RecyclerView) hasViews.internalFindViewById(R.id.lv);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.exchangeRateView = (TextView) hasViews.internalFindViewById(R.id.tv_exchange_rate);
        this.instantTradeBuyFooter = (InstantTradeBuyFooterView) hasViews.internalFindViewById(R.id.instant_trade_buy_footer);
        this.tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        TextView textView = this.exchangeRateView;
        // The listener is attached only when the layout has tv_exchange_rate. Clicks call exchangeRateClicked
        // directly on the main thread.
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyInstantOrderDetailActivity_.this.exchangeRateClicked();
                }
            });
        }
        // Null when no fragment is attached under cif.
        this.cif = (FiatTradeChatFragment) findFragment(R.id.cif);
        // initViews is posted, so it runs after all fields above are bound.
        initViews();
    }

    public final Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails only at the typed assignment in
        // onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean.
        return (T) this.beans.get(beanClass);
    }

    /**
     * Entry point for callers: chain instantOrder and coinCode on the builder, then start the
     * activity or call startForResult.
     */
    public static InstantOrderDetailIntentBuilder newIntentBuilder(Context context) {
        return new InstantOrderDetailIntentBuilder(context);
    }
}

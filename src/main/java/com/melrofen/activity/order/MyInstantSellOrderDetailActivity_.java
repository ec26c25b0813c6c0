/*
 * Wraps the instant sell order detail screen, handling lifecycle, view binding and threading
 * around the parent activity's own methods. onCreate copies the launching intent's extras into
 * inherited fields. Setting the layout then fires onViewChanged, which looks up the views and the
 * chat fragment and calls initViews. showComment, showComments, onLoadFailed and initViews queue
 * the parent's code onto the main thread. loadData and submitComment run the parent's code on a
 * background executor.
 */
package com.melrofen.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.instantordercomment.InstantOrderComment;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.InstantTradeSellFooterView;
import com.walletconnect.MyInstantSellOrderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInstantSellOrderDetailActivity_ extends MyInstantSellOrderDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; every setContentView variant notifies it, so
     * onViewChanged runs once the views exist.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class for the BeanHolder contract; a second put for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MyInstantSellOrderDetailActivity_()
    {
    }

    /**
     * Registers this activity with whichever notifier is current, which during onCreate is
     * viewChangedNotifier_. It then copies intent extras into fields before the parent's onCreate
     * runs; the bundle argument is not read.
     */
    public final void initFromBundle(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    public final void loadIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // A field is written only when its key is present, so a missing key keeps the field's
        // current value, and an intent with no extras changes nothing.
        if (bundle != null)
        {
            if (bundle.containsKey("instantOrder"))
                instantOrder = (InstantOrder)bundle.getSerializable("instantOrder");
            if (bundle.containsKey("instantOrderId"))
                instantOrderId = bundle.getInt("instantOrderId");
            if (bundle.containsKey("coinCode"))
                coinCode = bundle.getString("coinCode");
            if (bundle.containsKey("isInstantBank"))
                isInstantBank = bundle.getBoolean("isInstantBank");
        }
    }

    @Override
    public void initViews()
    {
        // Queued onto the main thread rather than run inline, so any thread may call it, but the
        // parent body may run after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyInstantSellOrderDetailActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void showComment(final InstantOrderComment comment)
    {
        // Same main-thread queuing as initViews; the final parameter lets the queued task see the
        // comment.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyInstantSellOrderDetailActivity_.super.showComment(comment);
            }
        }, 0L);
    }

    @Override
    public void updateOrderView()
    {
        // Run directly when already on the main thread, otherwise post to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateOrderView();
            return;
        } else
        {
            // Off the main thread the call is queued, so unlike the inline branch its effect may
            // not be visible yet when this returns.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    MyInstantSellOrderDetailActivity_.super.updateOrderView();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void submitComment(final String message, final String imageUrl, final String imageSuffix)
    {
        // Runs the parent's submit on a background executor, so it does not block the calling
        // thread, and returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    MyInstantSellOrderDetailActivity_.super.submitComment(message, imageUrl, imageSuffix);
                }
                catch (Throwable throwable)
                {
                    // Errors are handed to the process-wide default handler instead of being
                    // dropped by the executor, so a failed submit surfaces like any uncaught
                    // exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public final Fragment getFragmentById(int i)
    {
        // Returns null when the support fragment manager has no fragment with that id.
        return getSupportFragmentManager().findFragmentById(i);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast; returns null when no bean was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void loadData()
    {
        // Background run like submitComment, with the same error forwarding in the catch below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    MyInstantSellOrderDetailActivity_.super.loadData();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier is swapped in before initFromBundle so the registration there lands on this
        // activity's own notifier. The previous notifier is restored after the parent's onCreate,
        // so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore but still reaches onViewChanged, because setContentView notifies
        // viewChangedNotifier_ directly.
        setContentView(R.layout.activity_my_instant_sell_order_detail);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup yields null when the layout has no view with that id, leaving the field
        // null.
        tb = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        AppBarLayout appBarLayout = (AppBarLayout)hasviews.internalFindViewById(R.id.abl);
        lv = (RecyclerView)hasviews.internalFindViewById(R.id.lv);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        instantTradeSellFooter = (InstantTradeSellFooterView)hasviews.internalFindViewById(R.id.instant_trade_sell_footer);
        tvTitle = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        cif = (FiatTradeChatFragment)getFragmentById(R.id.cif);
        // Called last so the parent sees every bound field; the call itself is queued to the main
        // thread.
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
        // Notifies after the parent has set the content, so listeners find the new views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reading extras on a new intent merges them. For example, a first intent with
        // instantOrder and coinCode followed by one carrying only instantOrderId updates
        // instantOrderId, while instantOrder and coinCode keep their earlier values.
        loadIntentExtras();
    }

    @Override
    public void showComments(final boolean isSell, final List<InstantOrderComment> myCommentList)
    {
        // Queued onto the main thread; the list is passed by reference, so changes made to it
        // before the task runs are seen by the parent.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyInstantSellOrderDetailActivity_.super.showComments(isSell, myCommentList);
            }
        }, 0L);
    }

    @Override
    public void onLoadFailed()
    {
        // Main-thread queuing lets this be called from background threads, such as loadData's
        // task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MyInstantSellOrderDetailActivity_.super.onLoadFailed();
            }
        }, 0L);
    }
}

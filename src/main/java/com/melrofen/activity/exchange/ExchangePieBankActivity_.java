/*
 * Connects ExchangePieBankActivity to AndroidAnnotations. onCreate makes its own notifier current,
 * runs init_ to register for view callbacks and load orderId, calls super.onCreate, restores the
 * notifier and then sets the order layout. The notification from that layout change runs
 * onViewChanged, which binds the order fields, attaches two click handlers and then calls
 * initViews and startLoading. The nested builder starts this activity with the order id extra that
 * readIntentExtras reads.
 */
package com.melrofen.activity.exchange;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.ExchangePieBankActivity;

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
 * Binds the order views, reads the "exchangeOrderId" extra, and moves selected calls onto a
 * background thread or the main thread before passing them to ExchangePieBankActivity.
 */
public final class ExchangePieBankActivity_ extends ExchangePieBankActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * init_ registers this activity with this notifier while onCreate has it installed as the
     * current one.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExchangePieBankActivity_()
    {
        // Set here because the field is final. getBean returns null for a class until putBean
        // stores a bean for it.
        beans_ = new HashMap<>();
    }

    /**
     * Callers launch the order screen through this builder, which targets this subclass.
     */
    public static ExchangePieBankActivity_IntentBuilder_ createIntentBuilder(Context context)
    {
        return new ExchangePieBankActivity_IntentBuilder_(context);
    }

    @Override
    public void showOrder()
    {
        // On the main thread super.showOrder runs immediately. From any other thread it is posted to the
        // main thread and runs after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showOrder();
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangePieBankActivity_.super.showOrder();
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // The cast is unchecked. It matches because putBean keys each bean by its own class, and a
        // class with no bean gives null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // onViewChanged finds views through this method in the activity's current content view.
        return findViewById(i);
    }

    @Override
    public void onRefresh()
    {
        // Unlike showOrder, onRefresh is never run in place. The superclass call always moves to a
        // background thread, even from the main thread, so it may not have finished when this
        // method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    ExchangePieBankActivity_.super.onRefresh();
                }
                catch (Throwable throwable)
                {
                    // A throwable from super.onRefresh goes to the process-wide default uncaught
                    // exception handler rather than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The returned notifier is kept so it can be restored after super.onCreate, so this
        // activity's notifier is current only during that window.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        // orderId has already been read by init_ at this point, but no view field has been bound
        // yet.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The view fields are assigned only by the onViewChanged call that this triggers, so
        // they are null during super.onCreate.
        setContentView(R.layout.activity_exchange_order);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each cast assumes the view with that id in activity_exchange_order has the declared
        // type; a different type throws ClassCastException.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        titleText = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        createAtText = (TextView)hasviews.internalFindViewById(R.id.tv_create_at);
        orderNoText = (TextView)hasviews.internalFindViewById(R.id.tv_order_no);
        tip3Text = (TextView)hasviews.internalFindViewById(R.id.tv_tip3);
        tip4Text = (TextView)hasviews.internalFindViewById(R.id.tv_tip4);
        totalText = (IconTextView)hasviews.internalFindViewById(R.id.itv_total);
        paidText = (IconTextView)hasviews.internalFindViewById(R.id.itv_paid);
        rateText = (IconTextView)hasviews.internalFindViewById(R.id.itv_rate);
        minersFeeLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_miners_fee);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        balanceSearchButton = (ImageButton)hasviews.internalFindViewById(R.id.ibtn_balance_search);
        statusEdit = (EditText)hasviews.internalFindViewById(R.id.et_status);
        // Handlers are attached only to views that were found. Each handler forwards to a
        // no-argument method of the activity.
        if (balanceSearchButton != null)
            balanceSearchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBalanceSearchClick();
                }
            });
        if (orderNoText != null)
            orderNoText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onOrderNoClick();
                }
            });
        // initViews and startLoading run in this order, and only after all fields above have been assigned.
        initViews();
        startLoading();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // A second bean for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        // Every setContentView variant notifies after the content changes, so each call rebinds
        // the fields and runs initViews and startLoading again.
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reading the extras updates orderId from a replacement intent, but only when that intent
        // carries the key.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void stopRefreshing()
    {
        // Uses the same thread rule as showOrder: call directly on the main thread, otherwise post and
        // return.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.stopRefreshing();
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangePieBankActivity_.super.stopRefreshing();
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    public final void init_(Bundle bundle)
    {
        // This runs before super.onCreate so orderId already holds the order id when the superclass
        // starts.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads orderId before super.onCreate and before any view binding.
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // Reads getIntent, so after setIntent it sees the replacement intent. getLong returns 0
        // when the value under the key is not a long.
        Bundle bundle = getIntent().getExtras();
        // If there are no extras or the key is absent, orderId keeps its current value instead of being
        // reset.
        if (bundle != null && bundle.containsKey("exchangeOrderId"))
            orderId = bundle.getLong("exchangeOrderId");
    }

    public final Map<Class<?>, Object> beans_;

    public static class ExchangePieBankActivity_IntentBuilder_ extends ActivityIntentBuilder<ExchangePieBankActivity_IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Uses the same launch order as the kline builder. With a plain non-activity context,
            // startActivity is used and the request code is dropped.
            if (supportFragment_ != null)
                supportFragment_.startActivityForResult(intent, i);
            else
            if (fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if (context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // The starter wraps the context, not whichever fragment launched.
            return new PostActivityStarter(context);
        }

        /**
         * Checked only when supportFragment_ is null; both fields start null.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ExchangePieBankActivity_IntentBuilder_(Context context)
        {
            super(context, ExchangePieBankActivity_.class);
        }

        /**
         * Stores the id as a long, which matches the getLong in readIntentExtras.
         */
        public ExchangePieBankActivity_IntentBuilder_ withExchangeOrderId(long l)
        {
            return super.extra("exchangeOrderId", l);
        }
    }

}

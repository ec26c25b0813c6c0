/*
 * Connects ExchangeKlineActivity to AndroidAnnotations view binding, bean storage and thread
 * dispatch. onCreate makes this activity's notifier current, runs init_ to create prefs, register
 * for view callbacks and read the market and tabPosition extras, then calls super.onCreate and
 * restores the previous notifier. The setContentView call that follows fires onViewChanged, which
 * looks up the view fields, attaches click handlers and calls initViews. fetchCnyPrice always goes
 * to BackgroundExecutor, while stopRefreshing and the update methods run on the main thread,
 * either directly or by posting. The nested builder makes intents that start this activity with a
 * market extra.
 */
package com.melrofen.activity.exchange;

import com.walletconnect.ExchangeKlineActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.ex.ExKline;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExSocketResult;
import com.melrofen.widget.chart.DepthView;
import com.melrofen.widget.chart.KlineView;
import com.rey.material.widget.ProgressView;
import com.walletconnect.AppPreferences_;

import java.util.ArrayList;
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

public final class ExchangeKlineActivity_ extends ExchangeKlineActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * setContentView notifies the listeners registered with this notifier. init_ adds this
     * activity to whichever notifier is current, and onCreate arranges for that to be this one.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExchangeKlineActivity_()
    {
        // Set here because the field is final. The map starts empty, so getBean returns null for a
        // class until putBean stores a bean for it.
        beans_ = new HashMap<>();
    }

    /**
     * The builder targets ExchangeKlineActivity_, so the launched activity is this subclass with
     * its binding and dispatch, not the bare superclass.
     */
    public static ExchangeKlineActivity_IntentBuilder_ createIntentBuilder(Context context)
    {
        return new ExchangeKlineActivity_IntentBuilder_(context);
    }

    @Override
    public void fetchCnyPrice()
    {
        // Runs super.fetchCnyPrice on a background thread and returns at once. The caller never sees its
        // result or its exceptions.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    ExchangeKlineActivity_.super.fetchCnyPrice();
                }
                catch (Throwable throwable)
                {
                    // Any throwable from the superclass call goes to the process-wide default
                    // uncaught exception handler instead of being dropped inside the executor
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void stopRefreshing()
    {
        // On the main thread super.stopRefreshing runs immediately. From any other thread it is posted to the
        // main thread and runs after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.stopRefreshing();
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.stopRefreshing();
                }
            };
            // With a zero delay the runnable is posted to the main looper at once, so it runs
            // after any messages already queued there.
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void updateDeals(final ArrayList<ExSocketResult.Deal> deals)
    {
        // Follows the same thread rule as stopRefreshing. The list reference is passed as-is, so changes the
        // caller makes before the posted task runs are visible to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateDeals(deals);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.updateDeals(deals);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * depth and depthIndex are captured as finals, so the posted runnable gets the values from the
     * time of the call even if the caller later reassigns its variables.
     */
    @Override
    public void updateDepth(final ExSocketResult.Depth depth, final int depthIndex)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateDepth(depth, depthIndex);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.updateDepth(depth, depthIndex);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Uses the same main-thread check and posting as updateDepth, but it passes only the depth.
     */
    @Override
    public void updateDepthChart(final ExSocketResult.Depth depth)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateDepthChart(depth);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.updateDepthChart(depth);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Passes the list reference unchanged, so a caller that changes the list after a post from a
     * background thread changes what super.updateKline later receives.
     */
    @Override
    public void updateKline(final List<ExKline> list)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateKline(list);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.updateKline(list);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Uses the same main-thread dispatch, which keeps any view work in super.updateToday on the
     * main thread whatever thread delivered the data.
     */
    @Override
    public void updateToday(final ExSocketResult.MarketToday marketToday)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateToday(marketToday);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.updateToday(marketToday);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // The cast is unchecked. putBean keys each bean by its own class, so a stored value
        // matches T, and a class that was never put gives null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // onViewChanged looks views up through this method, so it searches the content view most
        // recently set on this activity.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes this activity's notifier current and returns the one it replaced.
        // That one is restored after super.onCreate, so registrations made later elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefs, market and chartMode are already set when
        // the superclass's onCreate runs.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Views are bound only at this point, through setContentView and onViewChanged. Fields refreshLayout
        // through chartContainer are therefore still null while super.onCreate runs.
        setContentView(com.melrofen.R.layout.activity_ex_kline);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each cast assumes the view with that id in activity_ex_kline has the declared type; a
        // different type throws ClassCastException here.
        refreshLayout = (SwipeRefreshLayout)hasviews.internalFindViewById(com.melrofen.R.id.refresher);
        toolbar = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        marketNameText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_title);
        lastPriceText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_current_done);
        cnyPriceText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_current_done_cn);
        changeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_offset_persent);
        highText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_max);
        lowText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_min);
        depthView = (DepthView)hasviews.internalFindViewById(com.melrofen.R.id.depthview);
        sellListView = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv_sell);
        buyListView = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv_buy);
        dealListView = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv_deal);
        periodTitleText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_tape);
        rangeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_newest);
        depthPanel = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_tape);
        dealPanel = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_newest);
        precisionText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_depth_digit);
        chartLoadingLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_klineview);
        klineView = (KlineView)hasviews.internalFindViewById(com.melrofen.R.id.klineview);
        loadingProgress = (ProgressView)hasviews.internalFindViewById(com.melrofen.R.id.pb_center);
        dealTabView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tab_kline);
        depthTabView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tab_depth);
        chartContainer = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_chart);
        // A handler is attached only when the view was found. Each handler calls one no-argument
        // method of the activity.
        if (dealTabView != null)
            dealTabView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showDealsTab();
                }
            });
        if (depthTabView != null)
            depthTabView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showDepthTab();
                }
            });
        if (marketNameText != null)
            marketNameText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openMarketActivity();
                }
            });
        if (periodTitleText != null)
            periodTitleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    togglePeriodPopup();
                }
            });
        if (rangeText != null)
            rangeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showChart();
                }
            });
        if (precisionText != null)
            precisionText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showPrecisionDialog();
                }
            });
        // initViews runs after every field above has been assigned, so it can rely on them.
        initViews();
    }

    /**
     * Storing a second bean for the same class replaces the first, because the map keeps one value
     * per class key.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    /**
     * Each setContentView variant notifies after the content is replaced. Every later call
     * therefore rebinds all view fields, reattaches the handlers and runs initViews again.
     */
    @Override
    public void setContentView(int i)
    {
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
        super.setIntent(intent);
        // Extras are re-read when the intent is replaced. Keys missing from the new intent leave market
        // and chartMode at their previous values.
        readIntentExtras();
    }

    public final void init_(Bundle bundle)
    {
        // This must run before super.onCreate, which creates prefs and registers the listener while
        // this activity's notifier is current.
        prefs = new AppPreferences_(this);
        // The listener is added to the notifier that is current at this moment, which is this
        // activity's own notifier only when init_ is called from onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Reads getIntent, so when called from setIntent it sees the replacement intent.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // A key that is present but holds null sets market to null. The cast throws if the
            // stored value is some other Serializable type.
            if (bundle.containsKey("market"))
                market = (ExMarket)bundle.getSerializable("market");
            // Bundle.getInt returns 0 when the value under the key is not an int.
            if (bundle.containsKey("tabPosition"))
                chartMode = bundle.getInt("tabPosition");
        }
    }

    /**
     * Holds beans keyed by class for getBean and putBean.
     */
    public final Map<Class<?>, Object> beans_;

    public static class ExchangeKlineActivity_IntentBuilder_ extends ActivityIntentBuilder<ExchangeKlineActivity_IntentBuilder_>
    {
        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The launcher is chosen in this order: support fragment, platform fragment, activity
            // context, then any other context. The last case calls startActivity, so the request
            // code i is dropped and no result comes back. The support fragment path does not pass
            // lastOptions.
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
            // The returned starter wraps the context even when a fragment did the launch.
            return new PostActivityStarter(context);
        }

        /**
         * When set, fragment_ takes precedence over context in startForResult but yields to
         * supportFragment_.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ExchangeKlineActivity_IntentBuilder_(Context context)
        {
            super(context, ExchangeKlineActivity_.class);
        }

        /**
         * Stores the market under "market", the key readIntentExtras reads. No method of this
         * builder sets "tabPosition", so chartMode keeps its current value unless a caller adds
         * that extra another way.
         */
        public ExchangeKlineActivity_IntentBuilder_ withMarket(ExMarket exmarket)
        {
            return super.extra("market", exmarket);
        }
    }

}

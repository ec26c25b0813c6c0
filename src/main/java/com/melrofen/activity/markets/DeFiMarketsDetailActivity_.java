/*
 * Adds view binding, intent-extra reading and thread routing on top of DeFiMarketsDetailActivity,
 * using the AndroidAnnotations runtime. onCreate installs its own OnViewChangedNotifier around
 * init_ and super.onCreate, then sets the layout. That setContentView call notifies the registered
 * listener, so onViewChanged looks up every view, attaches click handlers and finally calls
 * initialize(). Loading methods are pushed onto BackgroundExecutor, while view-updating methods
 * are forced onto the main thread. The nested builder stores a MarketDexData extra under
 * "marketDexData", which readIntentExtras reads back both at init and whenever setIntent is
 * called.
 */
package com.melrofen.activity.markets;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.markets.DeFiTokenSwap;
import com.melrofen.model.markets.MarketDexData;
import com.melrofen.widget.chart.DeFiMarketPriceView;
import com.rey.material.widget.ProgressView;
import com.walletconnect.ChartPoint;
import com.walletconnect.AppPreferences_;

import java.util.ArrayList;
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
 * BeanHolder lets the annotation runtime keep per-activity beans, and HasViews gives listeners a
 * lookup for this activity's views. OnViewChangedListener makes this activity itself the receiver
 * of its own layout-change notifications.
 */
public final class DeFiMarketsDetailActivity_ extends DeFiMarketsDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds listeners registered while it is the active notifier during onCreate. It notifies them
     * on every setContentView overload below, not only the first.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so storing a second bean of the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public static DeFiMarketsDetailIntentBuilder intentBuilder(Context context)
    {
        return new DeFiMarketsDetailIntentBuilder(context);
    }

    /**
     * For a support Fragment, the builder takes the fragment's activity as its context and later
     * starts from the fragment, so the result returns to that fragment.
     */
    public static DeFiMarketsDetailIntentBuilder intentBuilder(Fragment fragment)
    {
        return new DeFiMarketsDetailIntentBuilder(fragment);
    }

    /**
     * Runs before super.onCreate, so preferences and dexData are already set when the superclass's
     * onCreate executes. The listener registration lands on onViewChangedNotifier_ only because
     * onCreate swapped that notifier in before calling this method.
     */
    public final void init_(Bundle savedInstanceState)
    {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // getExtras() returns null for an intent without extras, hence the null check. When the
        // bundle or the key is absent, dexData keeps whatever value it already had instead of
        // being cleared.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("marketDexData"))
            dexData = (MarketDexData)bundle.getSerializable("marketDexData");
    }

    /**
     * Returns at once and runs the superclass filter on a worker thread. Callers cannot rely on
     * the filtering being done when this call returns.
     */
    @Override
    public void filterSwaps(final ArrayList<DeFiTokenSwap> swapList)
    {
        // The task has an empty id, zero delay and an empty serial string.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DeFiMarketsDetailActivity_.super.filterSwaps(swapList);
                }
                catch(Throwable e)
                {
                    // A Throwable thrown on the worker thread would otherwise end inside the
                    // executor. Forwarding it to the default uncaught handler treats it like a
                    // crash on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Same worker-thread routing as filterSwaps. Any view work the superclass does through the
     * main-thread overrides below, such as showChart or showChartError, is posted back to the main
     * thread by those overrides.
     */
    @Override
    public void loadChartData()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DeFiMarketsDetailActivity_.super.loadChartData();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Runs the superclass refresh off the main thread. Its calls to stopRefreshing or updateHeader
     * on this instance therefore take the posting branch of those overrides.
     */
    @Override
    public void refreshDetail()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DeFiMarketsDetailActivity_.super.refreshDetail();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Same worker-thread wrapper. Transaction results shown through showTxError or showSwapPage
     * reach the screen via the main-thread checks below.
     */
    @Override
    public void loadTransactions()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DeFiMarketsDetailActivity_.super.loadTransactions();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
);
    }

    /**
     * Compares the current thread with the main looper's thread. On the main thread the superclass
     * method runs synchronously before this returns. From any other thread it is posted with zero
     * delay and runs later, after the caller has moved on.
     */
    @Override
    public void stopRefreshing()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.stopRefreshing();
            return;
        } else
        {
            // Empty id and 0L delay queue the runnable on the main thread as soon as possible.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.stopRefreshing();
                }
            }
, 0L);
            return;
        }
    }

    /**
     * Same main-thread guard as stopRefreshing, so header views are only touched on the UI thread
     * whichever thread calls it.
     */
    @Override
    public void updateHeader()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.updateHeader();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.updateHeader();
                }
            }
, 0L);
            return;
        }
    }

    @Override
    public void showTxError()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.showTxError();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.showTxError();
                }
            }
, 0L);
            return;
        }
    }

    @Override
    public void showChartError()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.showChartError();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.showChartError();
                }
            }
, 0L);
            return;
        }
    }

    @Override
    public void showSwapPage()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.showSwapPage();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.showSwapPage();
                }
            }
, 0L);
            return;
        }
    }

    /**
     * dataPoints is captured by reference, not copied. If the caller changes the list before the
     * posted runnable runs, super.showChart sees the changed contents.
     */
    @Override
    public void showChart(final ArrayList<ChartPoint> dataPoints)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.showChart(dataPoints);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.showChart(dataPoints);
                }
            }
, 0L);
            return;
        }
    }

    /**
     * When called from a worker thread, the animation starts only once the main thread runs the
     * posted task, so it may begin after work that followed the call.
     */
    @Override
    public void startRefreshAnimation()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            DeFiMarketsDetailActivity_.super.startRefreshAnimation();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    DeFiMarketsDetailActivity_.super.startRefreshAnimation();
                }
            }
, 0L);
            return;
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz)
    {
        // Unchecked cast of the stored object. It returns null when no bean was put for that
        // class.
        return (T)beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // onViewChanged looks up every view through this method. findViewById returns null for an
        // id missing from the current layout, which is why each listener below is attached only
        // after a null check.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previously active notifier, kept here so it can be restored
        // after the superclass's onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is active, or this activity would register
        // with the outer notifier and never get onViewChanged.
        init_(bundle);
        super.onCreate(bundle);
        // Restoring the outer notifier before setContentView keeps registrations made later from
        // leaking into this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after super.onCreate, so the overridden setContentView fires onViewChanged only
        // after superclass setup has finished.
        setContentView(com.melrofen.R.layout.activity_defi_markets_detail);
    }

    /**
     * Runs on each setContentView call. Every view field is reassigned from the current layout,
     * and a field becomes null if its id is missing there.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        swipeRefresh = (SwipeRefreshLayout)hasviews.internalFindViewById(com.melrofen.R.id.refresher);
        primaryLogo = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_token);
        backgroundLogo = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_token0);
        secondaryLogo = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_token1);
        nameText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_token);
        symbolText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_contract);
        pairText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_listed_time);
        subtitleText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_dex);
        priceText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_tl);
        changeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_tl_change);
        liquidityText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_token0);
        tradeVolumeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_token1);
        currentPriceText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_price_title);
        marketCapText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_rate);
        highPriceText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_price);
        changePercentText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_price_change);
        totalVolumeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_volume24hrs);
        holdersCountText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_transactions24hrs);
        priceChartView = (DeFiMarketPriceView)hasviews.internalFindViewById(com.melrofen.R.id.v_price);
        chartErrorContainer = (FrameLayout)hasviews.internalFindViewById(com.melrofen.R.id.fl_price_pb);
        swapTypeFilterAnchor = (FrameLayout)hasviews.internalFindViewById(com.melrofen.R.id.fl_trade_filter);
        tradeCountFilterAnchor = (FrameLayout)hasviews.internalFindViewById(com.melrofen.R.id.fl_trade_query_count);
        txEmptyContainer = (FrameLayout)hasviews.internalFindViewById(com.melrofen.R.id.fl_trade_pb);
        TextView priceEmptyView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_empty);
        swapTypeText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_trade_type_filter);
        tradeCountText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_trade_query_count);
        txErrorText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_trade_empty);
        chartProgress = (ProgressView)hasviews.internalFindViewById(com.melrofen.R.id.v_price_pb);
        txProgress = (ProgressView)hasviews.internalFindViewById(com.melrofen.R.id.v_trade_pb);
        swapList = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv);
        txListContainer = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_page);
        chartErrorLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_price_empty);
        prevPageButton = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_left);
        nextPageButton = (ImageView)hasviews.internalFindViewById(com.melrofen.R.id.iv_right);
        pageNumberText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_page);
        pageCountText = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_total_page);
        addressButton = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_next);
        favoriteContainer = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_warning);
        // These three views are only needed to attach click handlers, so they are kept as locals
        // rather than fields.
        View warningView = hasviews.internalFindViewById(com.melrofen.R.id.tv_warning);
        View refreshView = hasviews.internalFindViewById(com.melrofen.R.id.tv_refresh);
        View retryView = hasviews.internalFindViewById(com.melrofen.R.id.tv_retry);
        // Each handler below just forwards to one superclass method. A missing view silently
        // leaves that action without a trigger instead of throwing.
        if(warningView != null)
            warningView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onDismissFavoriteClick();
                }
            }
);
        // symbolText is both a display field and a tap target that forwards to onCopyAddressClick.
        if(symbolText != null)
            symbolText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCopyAddressClick();
                }
            }
);
        if(refreshView != null)
            refreshView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    reloadTransactions();
                }
            }
);
        // The filter anchors are the click targets for the swap-type and trade-count choices.
        // Their text is shown in swapTypeText and tradeCountText.
        if(swapTypeFilterAnchor != null)
            swapTypeFilterAnchor.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSwapTypeClick();
                }
            }
);
        if(tradeCountFilterAnchor != null)
            tradeCountFilterAnchor.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTradeCountClick();
                }
            }
);
        if(retryView != null)
            retryView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onChartRetryClick();
                }
            }
);
        if(prevPageButton != null)
            prevPageButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPrevPageClick();
                }
            }
);
        if(nextPageButton != null)
            nextPageButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onNextPageClick();
                }
            }
);
        if(addressButton != null)
            addressButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openDapp();
                }
            }
);
        // Called last so that every view field and click handler is in place before the
        // superclass's initialize uses them. A later setContentView would run binding and
        // initialize again.
        initialize();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean)
    {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int i)
    {
        // The superclass inflates first so that the notified listener finds the new views. The
        // same order holds in the two overloads below.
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Rereads extras when a new intent replaces the current one. This only updates dexData; it
     * does not call initialize, so the screen is not redrawn by this call alone.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * Chains extras onto an intent aimed at this subclass, so the activity starts with the binding
     * and threading above.
     */
    public static class DeFiMarketsDetailIntentBuilder extends ActivityIntentBuilder<DeFiMarketsDetailIntentBuilder>
    {
        /**
         * Neither constructor shown here sets this field, so it stays null unless a caller assigns
         * it directly.
         */
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public DeFiMarketsDetailIntentBuilder(Context context)
        {
            super(context, DeFiMarketsDetailActivity_.class);
        }

        public DeFiMarketsDetailIntentBuilder(Fragment fragment)
        {
            // The fragment must be attached when the builder is created, since its activity
            // becomes the builder's context.
            super(fragment.getActivity(), DeFiMarketsDetailActivity_.class);
            supportFragment = fragment;
        }

        public DeFiMarketsDetailIntentBuilder marketDexData(MarketDexData data)
        {
            // The key must match the one readIntentExtras looks up, or dexData is never set on the
            // new activity.
            return super.extra("marketDexData", data);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Start from the fragment that built the intent when there is one, else from the context
            if(supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                // A plain Context cannot get a result, so requestCode is not used on this path.
                context.startActivity(intent, lastOptions);
            }
            // Returned so the caller can chain follow-up calls against the same context after the
            // start.
            return new PostActivityStarter(context);
        }
    }
}

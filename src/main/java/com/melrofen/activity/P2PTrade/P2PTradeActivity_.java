/*
 * Wraps the trade activity so its worker and UI-thread methods run on the right threads, and binds
 * its views and click handlers once the content view is set. In onCreate, a private notifier is
 * swapped in while initialize registers this object, so the later setContentView call triggers
 * onViewChanged. onViewChanged then assigns the view fields, wires the listeners and only then
 * calls setupTabs and setupViewPager. The currentCoin field is filled from the "currentCoin"
 * intent extra both at creation and whenever setIntent replaces the intent.
 */
package com.melrofen.activity.P2PTrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.ui.base.indicator.SegmentedIndicator;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.P2PTradeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class P2PTradeActivity_ extends P2PTradeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during initialize; the setContentView overrides notify it,
     * which calls back into onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class; getBean and putBean read and write it directly, so a second put for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void loadTrades()
    {
        // On the main thread the parent method runs at once; from any other thread it is posted to
        // the UI thread and this call returns before it runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.loadTrades();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    P2PTradeActivity_.super.loadTrades();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void refreshView()
    {
        // Unlike loadTrades, there is no main-thread check, so even a main-thread caller gets the
        // parent method queued rather than run inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                P2PTradeActivity_.super.refreshView();
            }

        }, 0L);
    }

    @Override
    public void clearTrades()
    {
        // Like refreshView, clearing is always queued on the UI thread, so any work the caller
        // does right after this still runs first.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                P2PTradeActivity_.super.clearTrades();
            }

        }, 0L);
    }

    @Override
    public void selectCurrency(final Currency currency)
    {
        // The currency is captured as a final parameter so the posted Runnable sees the same value
        // when it runs later.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.selectCurrency(currency);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    P2PTradeActivity_.super.selectCurrency(currency);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void loadTradesInBackground()
    {
        // The parent method runs on the background executor, and this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                try
                {
                    P2PTradeActivity_.super.loadTradesInBackground();
                }
                catch(Throwable throwable)
                {
                    // Any throwable is passed to the default uncaught handler of the worker thread
                    // instead of being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void loadAdsInBackground()
    {
        // Same background dispatch and error forwarding as loadTradesInBackground, for the ads
        // load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                try
                {
                    P2PTradeActivity_.super.loadAdsInBackground();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Runs before super.onCreate, so preferences and currentCoin are already set when the parent's
     * onCreate executes.
     */
    public final void initialize(Bundle bundle)
    {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readCurrentCoin();
    }

    public final void readCurrentCoin()
    {
        // If there are no extras or no "currentCoin" key, currentCoin keeps whatever value it
        // already had.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("currentCoin"))
            currentCoin = (Coin)bundle.getSerializable("currentCoin");
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null for a class that was never put; the cast is unchecked.
        return (T)beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return (T) findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only REQUEST_AD_DETAIL results reach onResult; other request codes go to the parent
        // only.
        if(requestCode == REQUEST_AD_DETAIL)
            onResult(resultCode);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is kept so it can be restored after super.onCreate; otherwise
        // registrations made elsewhere would land on this activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after the notifier is restored; the override below fires onViewChanged, so view
        // fields stay null until this line.
        setContentView(R.layout.activity_p2p_trade);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup may return null if the layout lacks the id, which is why the listener setup
        // below checks for null.
        viewPager = (ViewPager)hasviews.internalFindViewById(R.id.view_pager);
        coinText = (TextView)hasviews.internalFindViewById(R.id.tv_coin);
        exchangeRateText = (TextView)hasviews.internalFindViewById(R.id.tv_exchange_rate);
        bankBalancePrompt = (TextView)hasviews.internalFindViewById(R.id.tv_bank_balance_prompt);
        bankBalanceText = (IconTextView)hasviews.internalFindViewById(R.id.tv_bank_balance);
        currencyIcon = (ImageView)hasviews.internalFindViewById(R.id.iv_currency);
        pushAccessIcon = (ImageView)hasviews.internalFindViewById(R.id.iv_push_access);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        segmentedIndicator = (SegmentedIndicator)hasviews.internalFindViewById(R.id.segmented_indicator);
        exchangeRateLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_exchange_rate);
        // The advert view is only used to attach a click listener and is not kept in a field.
        View view = hasviews.internalFindViewById(R.id.tv_my_advert);
        if(coinText != null)
            coinText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCoinClick();
                }

            });
        if(pushAccessIcon != null)
            pushAccessIcon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPushAccessClick();
                }

            });
        if(exchangeRateText != null)
            exchangeRateText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onExchangeRateClick();
                }

            });
        if(currencyIcon != null)
            currencyIcon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCurrencyIconClick(view);
                }

            });
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onAdvertClick();
                }

            });
        // Tabs and pager are set up last, after every view field above has been assigned.
        setupTabs();
        setupViewPager();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView variant notifies the listeners, so swapping the content view rebinds
        // every view field.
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
        // Keeps currentCoin in step with a replaced intent; an intent without the extra leaves the
        // old coin in place.
        readCurrentCoin();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }
}

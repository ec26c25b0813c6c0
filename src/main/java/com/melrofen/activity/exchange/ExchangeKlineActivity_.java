package com.melrofen.activity.exchange;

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
import com.walletconnect.fg1;
import com.walletconnect.g10;
import com.walletconnect.g9;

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

/**
 * Binds views, reads the "market" and "tabPosition" extras, and moves selected calls onto a
 * background thread or the main thread before passing them to the superclass.
 */
public final class ExchangeKlineActivity_ extends g10
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance. onCreate makes it the current one so that init_
     * registers this activity on it, and every setContentView fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExchangeKlineActivity_()
    {
        beans_ = new HashMap<>();
    }

    /**
     * Use with withMarket so that readIntentExtras finds the "market" key. "tabPosition" has no
     * builder method and must be added as a plain extra.
     */
    public static ExchangeKlineActivity_IntentBuilder_ createIntentBuilder(Context context)
    {
        return new ExchangeKlineActivity_IntentBuilder_(context);
    }

    @Override
    public void L3()
    {
        // Runs super.L3 on a background thread and returns at once. The caller never sees its
        // result or its exceptions.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    ExchangeKlineActivity_.super.L3();
                }
                catch (Throwable throwable)
                {
                    // A throwable from the task goes to the process default handler rather than
                    // back to the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void U3()
    {
        // On the main thread super.U3 runs immediately. From any other thread it is posted to the
        // main thread and runs after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.U3();
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.U3();
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void c4(final ArrayList<ExSocketResult.Deal> deals)
    {
        // Follows the same thread rule as U3. The list reference is passed as-is, so changes the
        // caller makes before the posted task runs are visible to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.c4(deals);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.c4(deals);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void d4(final ExSocketResult.Depth depth, final int depthIndex)
    {
        // depth and depthIndex are captured together, so the posted call receives the pair exactly
        // as passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.d4(depth, depthIndex);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.d4(depth, depthIndex);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void e4(final ExSocketResult.Depth depth)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.e4(depth);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.e4(depth);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void f4(final List<ExKline> list)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.f4(list);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.f4(list);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void g4(final ExSocketResult.MarketToday marketToday)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.g4(marketToday);
        } else
        {
            Runnable runnable = new Runnable() {

                @Override
                public void run()
                {
                    ExchangeKlineActivity_.super.g4(marketToday);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> class1)
    {
        // Returns null for a class never given to putBean. The cast is unchecked.
        return (T) beans_.get(class1);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Install this activity's notifier before init_ so the listener registration lands on it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Views are bound only at this point, through setContentView and onViewChanged. Fields q
        // through M are therefore still null while super.onCreate runs.
        setContentView(com.melrofen.R.layout.activity_ex_kline);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any lookup returns null if the layout lacks that id. The listener blocks below check for
        // this before attaching click handlers.
        q = (SwipeRefreshLayout)hasviews.internalFindViewById(com.melrofen.R.id.refresher);
        r = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        s = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_title);
        t = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_current_done);
        u = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_current_done_cn);
        v = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_price_offset_persent);
        w = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_max);
        x = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_min);
        y = (DepthView)hasviews.internalFindViewById(com.melrofen.R.id.depthview);
        z = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv_sell);
        A = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv_buy);
        B = (ListView)hasviews.internalFindViewById(com.melrofen.R.id.lv_deal);
        C = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_tape);
        D = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_newest);
        E = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_tape);
        F = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_newest);
        G = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_depth_digit);
        H = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_klineview);
        I = (KlineView)hasviews.internalFindViewById(com.melrofen.R.id.klineview);
        J = (ProgressView)hasviews.internalFindViewById(com.melrofen.R.id.pb_center);
        K = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tab_kline);
        L = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tab_depth);
        M = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_chart);
        if (K != null)
            K.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    X3();
                }
            });
        if (L != null)
            L.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    W3();
                }
            });
        if (s != null)
            s.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    b4();
                }
            });
        if (C != null)
            C.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    a4();
                }
            });
        if (D != null)
            D.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    Z3();
                }
            });
        if (G != null)
            G.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    Y3();
                }
            });
        // P3 runs after every field above has been assigned, so it can rely on them.
        P3();
    }

    @Override
    public <T> void putBean(Class<T> class1, T obj)
    {
        beans_.put(class1, obj);
    }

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
        // Extras are re-read when the intent is replaced. Keys missing from the new intent leave n
        // and N at their previous values.
        readIntentExtras();
    }

    public final void init_(Bundle bundle)
    {
        // This must run before super.onCreate, which creates m and registers the listener while
        // this activity's notifier is current.
        m = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Each field is set only when its key is present; otherwise it keeps its current value.
        if (bundle != null)
        {
            if (bundle.containsKey("market"))
                n = (ExMarket)bundle.getSerializable("market");
            if (bundle.containsKey("tabPosition"))
                N = bundle.getInt("tabPosition");
        }
    }

    public final Map<Class<?>, Object> beans_;

    public static class ExchangeKlineActivity_IntentBuilder_ extends ActivityIntentBuilder<ExchangeKlineActivity_IntentBuilder_>
    {
        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The launcher is chosen in a fixed order: support fragment, framework fragment,
            // Activity context, then any other context. The support fragment path passes no
            // options bundle. A non-Activity context uses startActivity, which takes no request
            // code, so no result is returned.
            if (supportFragment_ != null)
                supportFragment_.startActivityForResult(intent, i);
            else
            if (fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if (context instanceof Activity)
                g9.t((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ExchangeKlineActivity_IntentBuilder_(Context context)
        {
            super(context, ExchangeKlineActivity_.class);
        }

        public ExchangeKlineActivity_IntentBuilder_ withMarket(ExMarket exmarket)
        {
            return super.extra("market", exmarket);
        }
    }

}

package com.melrofen.activity.lottery;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.coupon.ShareContent;
import com.melrofen.model.lottery.LotteryActivity;
import com.melrofen.model.lottery.LotteryTicket;
import com.walletconnect.AppPreferences_;
import com.walletconnect.xi2;
import com.walletconnect.y30;
import com.walletconnect.yi2;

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
 * Adds view binding, click handlers and thread dispatch on top of y30. The view fields stay null
 * until setContentView runs at the end of onCreate.
 */
public final class LotteryHomeActivity_ extends y30
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public LotteryHomeActivity_()
    {
    }

    public static LotteryHomeIntentBuilder createIntentBuilder(Context context)
    {
        return new LotteryHomeIntentBuilder(context);
    }

    public final void init(Bundle bundle)
    {
        // J is assigned before super.onCreate runs and before any view field is bound.
        J = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // The key must match the one written by the builder's gameUrl(). When it is absent, m
        // keeps its previous value.
        if (bundle != null && bundle.containsKey("gameUrl"))
            m = bundle.getString("gameUrl");
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T)beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The static register call in init attaches to the current notifier, so this activity's
        // notifier is installed first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must follow super.onCreate. It fires onViewChanged, which binds every field,
        // attaches listeners and calls y3 and A3.
        setContentView(com.melrofen.R.layout.activity_lottery_home);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        n = (Toolbar)hasViews.internalFindViewById(com.melrofen.R.id.tb);
        p = (yi2)hasViews.internalFindViewById(com.melrofen.R.id.v_progress);
        q = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_wining_time);
        r = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_wining_number);
        s = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_not_lottery);
        t = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize);
        u = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time);
        v = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize1);
        w = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize2);
        x = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize3);
        y = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time1);
        z = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time2);
        A = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time3);
        B = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_past_win);
        C = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_dice);
        D = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_dountdown_time_title);
        E = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.v_lottery_draw_num);
        F = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.v_my_tickets);
        G = (xi2)hasViews.internalFindViewById(com.melrofen.R.id.v_lottery_countdown);
        H = (RecyclerView)hasViews.internalFindViewById(com.melrofen.R.id.rv);
        I = (SwipeRefreshLayout)hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        View view = hasViews.internalFindViewById(com.melrofen.R.id.tv_rules);
        View view1 = hasViews.internalFindViewById(com.melrofen.R.id.tv_share);
        View view2 = hasViews.internalFindViewById(com.melrofen.R.id.btn_get_lottery);
        // A view missing from the layout comes back null and simply gets no listener. C, B and F
        // are checked after assignment for the same reason.
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    K3();
                }

            });
        if (view1 != null)
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    L3();
                }

            });
        if (C != null)
            C.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    I3();
                }

            });
        if (view2 != null)
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    x3();
                }

            });
        if (B != null)
            B.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    J3();
                }

            });
        if (F != null)
            F.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    O3();
                }

            });
        // y3 and A3 run only once all fields are assigned, in this order. Each setContentView call
        // repeats the binding and both calls.
        y3();
        A3();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int id)
    {
        super.setContentView(id);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // This re-reads gameUrl from the replacement intent. A missing key leaves the old m in
        // place.
        readIntentExtras();
    }

    // Runs the base implementation on a background thread.
    @Override
    public void D3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryHomeActivity_.super.D3();
                }
                catch (Throwable throwable)
                {
                    // Failures go to the default uncaught handler so they are reported rather than
                    // lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the base implementation on a background thread.
    @Override
    public void E3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryHomeActivity_.super.E3();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the base implementation on a background thread.
    @Override
    public void k()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryHomeActivity_.super.k();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the base implementation on the UI thread.
    @Override
    public void z3()
    {
        // On the main thread the base z3 runs inline. Otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.z3();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.z3();
            }

        }, 0L);
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void a()
    {
        // Unlike z3 and G3, this always posts, even from the main thread. The base a() therefore
        // runs after the caller returns, not inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.a();
            }

        }, 0L);
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void M3(LotteryTicket ticket)
    {
        // This always posts, so the base M3 runs with the captured ticket after the caller
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.M3(ticket);
            }

        }, 0L);
    }

    // Runs the base implementation on the UI thread.
    @Override
    public void G3(LotteryActivity activity)
    {
        // On the main thread the base G3 runs inline with the given activity. From other threads
        // it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.G3(activity);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.G3(activity);
            }

        }, 0L);
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void w3(ShareContent content)
    {
        // This always posts. The base w3 receives the captured content later on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.w3(content);
            }

        }, 0L);
    }


    public static class LotteryHomeIntentBuilder extends ActivityIntentBuilder<LotteryHomeIntentBuilder>
    {

        public LotteryHomeIntentBuilder gameUrl(String gameUrl)
        {
            // The key "gameUrl" must stay identical to the one read in readIntentExtras.
            return super.extra("gameUrl", gameUrl);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launch precedence is support fragment, then platform fragment, then an Activity
            // context. The support fragment path drops lastOptions.
            if (supportFragment_ != null)
                supportFragment_.startActivityForResult(intent, requestCode);
            else
            if (fragment_ != null)
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if (context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public LotteryHomeIntentBuilder(Context context)
        {
            super(context, LotteryHomeActivity_.class);
        }

    }

}

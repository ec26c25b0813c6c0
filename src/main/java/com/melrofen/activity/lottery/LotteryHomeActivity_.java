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
import com.walletconnect.LotteryCountdownView;
import com.walletconnect.LotteryHomeActivity;
import com.walletconnect.LotteryMoneyAwardProgress;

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
 * Adds view binding, click handlers and thread dispatch on top of LotteryHomeActivity. The view fields stay null
 * until setContentView runs at the end of onCreate.
 */
public final class LotteryHomeActivity_ extends LotteryHomeActivity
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
        // prefs is assigned before super.onCreate runs and before any view field is bound.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // The key must match the one written by the builder's gameUrl(). When it is absent, gameUrl
        // keeps its previous value.
        if (bundle != null && bundle.containsKey("gameUrl"))
            gameUrl = bundle.getString("gameUrl");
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
        // attaches listeners and calls initViews and initData.
        setContentView(com.melrofen.R.layout.activity_lottery_home);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        toolbar = (Toolbar)hasViews.internalFindViewById(com.melrofen.R.id.tb);
        awardProgress = (LotteryMoneyAwardProgress)hasViews.internalFindViewById(com.melrofen.R.id.v_progress);
        winingTimeText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_wining_time);
        winingNumberText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_wining_number);
        notLotteryText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_not_lottery);
        prizeText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize);
        prizeTimeText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time);
        prize1Text = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize1);
        prize2Text = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize2);
        prize3Text = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize3);
        prizeTime1Text = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time1);
        prizeTime2Text = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time2);
        prizeTime3Text = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_prize_time3);
        pastWinText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_past_win);
        diceText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_dice);
        countdownTitleText = (TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_dountdown_time_title);
        drawNumberLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.v_lottery_draw_num);
        myTicketsLayout = (LinearLayout)hasViews.internalFindViewById(com.melrofen.R.id.v_my_tickets);
        countdownView = (LotteryCountdownView)hasViews.internalFindViewById(com.melrofen.R.id.v_lottery_countdown);
        recyclerView = (RecyclerView)hasViews.internalFindViewById(com.melrofen.R.id.rv);
        refresher = (SwipeRefreshLayout)hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        View rulesView = hasViews.internalFindViewById(com.melrofen.R.id.tv_rules);
        View shareView = hasViews.internalFindViewById(com.melrofen.R.id.tv_share);
        View getLotteryButton = hasViews.internalFindViewById(com.melrofen.R.id.btn_get_lottery);
        // A view missing from the layout comes back null and simply gets no listener. diceText, pastWinText and myTicketsLayout
        // are checked after assignment for the same reason.
        if (rulesView != null)
            rulesView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    onRulesClick();
                }

            });
        if (shareView != null)
            shareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    onShareClick();
                }

            });
        if (diceText != null)
            diceText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    onDiceClick();
                }

            });
        if (getLotteryButton != null)
            getLotteryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    onGetLotteryClick();
                }

            });
        if (pastWinText != null)
            pastWinText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    onPastWinClick();
                }

            });
        if (myTicketsLayout != null)
            myTicketsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked)
                {
                    onMyTicketsClick();
                }

            });
        // initViews and initData run only once all fields are assigned, in this order. Each setContentView call
        // repeats the binding and both calls.
        initViews();
        initData();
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
        // This re-reads gameUrl from the replacement intent. A missing key leaves the old gameUrl in
        // place.
        readIntentExtras();
    }

    // Runs the base implementation on a background thread.
    @Override
    public void loadActivity()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryHomeActivity_.super.loadActivity();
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
    public void loadShareContent()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryHomeActivity_.super.loadShareContent();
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
    public void loadLottery()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryHomeActivity_.super.loadLottery();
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
    public void onCountdownFinished()
    {
        // On the main thread the base onCountdownFinished runs inline. Otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onCountdownFinished();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.onCountdownFinished();
            }

        }, 0L);
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void stopRefreshing()
    {
        // Unlike onCountdownFinished and showActivity, this always posts, even from the main thread. The base stopRefreshing() therefore
        // runs after the caller returns, not inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.stopRefreshing();
            }

        }, 0L);
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void showLottery(LotteryTicket ticket)
    {
        // This always posts, so the base showLottery runs with the captured ticket after the caller
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.showLottery(ticket);
            }

        }, 0L);
    }

    // Runs the base implementation on the UI thread.
    @Override
    public void showActivity(LotteryActivity activity)
    {
        // On the main thread the base showActivity runs inline with the given activity. From other threads
        // it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showActivity(activity);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.showActivity(activity);
            }

        }, 0L);
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void share(ShareContent content)
    {
        // This always posts. The base share receives the captured content later on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryHomeActivity_.super.share(content);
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

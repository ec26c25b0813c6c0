package com.melrofen.activity.lottery;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.lottery.LotteryTicket;
import com.walletconnect.LotteryPastWiningActivity;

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
 * Adds view binding and thread dispatch on top of LotteryPastWiningActivity. No intent extras are read and setIntent is
 * not overridden, so a replacement intent changes none of the fields.
 */
public final class LotteryPastWiningActivity_ extends LotteryPastWiningActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public LotteryPastWiningActivity_()
    {
    }

    public static LotteryPastWiningIntentBuilder createIntentBuilder(Context context)
    {
        return new LotteryPastWiningIntentBuilder(context);
    }

    public final void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // notifier is installed first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must follow super.onCreate. It fires onViewChanged, which binds toolbar, refresher and recyclerView and then
        // calls initToolbar and initList.
        setContentView(R.layout.activity_lottery_past_wining);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.rv);
        TextView totalTicketsView = (TextView)hasViews.internalFindViewById(R.id.tv_total_tickets);
        // initToolbar and initList run only after toolbar, refresher and recyclerView are bound, in this order. Every setContentView call
        // repeats them.
        initToolbar();
        initList();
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

    // Posts the base implementation to the UI thread.
    @Override
    public void stopRefreshing()
    {
        // This always posts, even from the main thread, so the base stopRefreshing() runs after the caller
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryPastWiningActivity_.super.stopRefreshing();
            }

        }, 0L);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void loadWinningCodes()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    LotteryPastWiningActivity_.super.loadWinningCodes();
                }
                catch (Throwable throwable)
                {
                    // Failures go to the default uncaught handler rather than being lost on the
                    // worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Posts the base implementation to the UI thread.
    @Override
    public void showWinningCodes(boolean refresh, List<LotteryTicket.LastWiningCode> winningCodes)
    {
        // This always posts. The list reference is passed as-is, so changes made to it before the
        // task runs are seen by the base showWinningCodes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                LotteryPastWiningActivity_.super.showWinningCodes(refresh, winningCodes);
            }

        }, 0L);
    }


    public static class LotteryPastWiningIntentBuilder extends ActivityIntentBuilder<LotteryPastWiningIntentBuilder>
    {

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

        public LotteryPastWiningIntentBuilder(Context context)
        {
            super(context, LotteryPastWiningActivity_.class);
        }

    }

}

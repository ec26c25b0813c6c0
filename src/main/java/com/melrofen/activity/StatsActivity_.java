package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.ServerStatusService;
import com.melrofen.api.service.UnconfirmedTxStats;
import com.melrofen.model.rosetta.RosettaNetworkStatus;
import com.walletconnect.AppPreferences_;
import com.walletconnect.kw;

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

public final class StatsActivity_ extends kw
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> superBeans_ = new HashMap();

    public StatsActivity_()
    {
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public final void initialize(Bundle bundle)
    {
        // K is created before super.onCreate and before view binding, so both can rely on it.
        K = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void C3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    // C3, D3, E3, G3 and k each run off the main thread and return immediately. A
                    // throwable is handed to the default uncaught-exception handler instead of
                    // being lost.
                    StatsActivity_.super.C3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void D3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.D3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void E3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.E3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void G3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.G3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void k()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.k();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void H3()
    {
        // H3, J3, K3, L3 and M3 post to the UI thread without the main-thread check, so the caller
        // never runs them inline. The argument objects are shared by reference with the posted
        // task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.H3();
            }
        }
, 0L);
    }

    @Override
    public void J3(final ServerStatusService.BitcoindStatus status)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.J3(status);
            }
        }
, 0L);
    }

    @Override
    public void K3(final ServerStatusService.ServerStatus status)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.K3(status);
            }
        }
, 0L);
    }

    @Override
    public void L3(final List<UnconfirmedTxStats.TxStats> stats)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.L3(stats);
            }
        }
, 0L);
    }

    @Override
    public void M3(final RosettaNetworkStatus status)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.M3(status);
            }
        }
, 0L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // All the fields bound in onViewChanged are null until this call triggers it.
        setContentView(R.layout.activity_stats);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        p = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        q = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        r = (TextView)hasviews.internalFindViewById(R.id.tv_bitcoind_headers);
        s = (TextView)hasviews.internalFindViewById(R.id.tv_bitcoind_blocks);
        t = (TextView)hasviews.internalFindViewById(R.id.tv_server_height);
        u = (TextView)hasviews.internalFindViewById(R.id.tv_status_source);
        v = (TextView)hasviews.internalFindViewById(R.id.tv_status_txs);
        w = (TextView)hasviews.internalFindViewById(R.id.tv_status_size);
        x = (TextView)hasviews.internalFindViewById(R.id.tv_status_size_title);
        y = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_at);
        z = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_status);
        A = (TextView)hasviews.internalFindViewById(R.id.tv_status_source_two);
        B = (TextView)hasviews.internalFindViewById(R.id.tv_status_txs_two);
        C = (TextView)hasviews.internalFindViewById(R.id.tv_status_size_two);
        D = (TextView)hasviews.internalFindViewById(R.id.tv_status_size_two_title);
        E = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_at_two);
        F = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_status_two);
        G = (LinearLayout)hasviews.internalFindViewById(R.id.ll_status);
        H = (LinearLayout)hasviews.internalFindViewById(R.id.v_service_info);
        I = (TextView)hasviews.internalFindViewById(R.id.tv_unconfirmed);
        J = (CheckBox)hasviews.internalFindViewById(R.id.cb_miner_fee_option);
        // The listener is attached only when cb_miner_fee_option exists. It calls A3 on every
        // change, including setChecked calls made after binding.
        if(J != null)
            J.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
                {
                    A3(flag);
                }
            }
);
        // I3 runs before B3, and both run after every field above is assigned.
        I3();
        B3();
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
    public <T> T getBean(Class<T> class1)
    {
        return (T)superBeans_.get(class1);
    }

    @Override
    public <T> void putBean(Class<T> class1, T t)
    {
        superBeans_.put(class1, t);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return (T)findViewById(i);
    }
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context)
        {
            super(context, com.melrofen.activity.StatsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The start path is chosen in this order: support fragment, platform fragment,
            // Activity, plain context. lastOptions is dropped on the support-fragment path. A
            // plain context delivers no result.
            if(supportFragment_ != null)
                supportFragment_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // The returned starter lets the caller chain a transition onto the same context.
            return new PostActivityStarter(context);
        }
    }

}

/*
 * Backs the stats screen. onCreate builds the preferences object and inflates activity_stats, and
 * the resulting view-change notification binds the status views, hooks the miner-fee checkbox, and
 * runs initToolbar and then initViews. Loading is split by thread: loadBitcoindStatus,
 * loadServerStatus, loadTxStats, loadRosettaStatus and refreshAll each run their inherited body on
 * a background task. stopRefreshing and the four show methods always post their inherited body to
 * the UI thread. As a result, a background body can call a show method directly and the view
 * update still happens on the main thread. IntentBuilder launches the screen and reads no extras.
 */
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
import com.walletconnect.StatsActivity;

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

public final class StatsActivity_ extends StatsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the notifications fired by the setContentView overloads. onCreate makes it current
     * while initialize registers this activity, so onViewChanged is driven from here.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean storage behind getBean and putBean. A class with no entry gives null, and a
     * later put for the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> superBeans_ = new HashMap();

    public StatsActivity_()
    {
    }

    /**
     * Returns a builder with no extra setters, which matches this activity reading nothing from
     * its intent.
     */
    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public final void initialize(Bundle bundle)
    {
        // prefs is created before super.onCreate and before view binding, so both can rely on it.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void loadBitcoindStatus()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    // The load tasks and refreshAll each run off the main thread and return immediately. A
                    // throwable is handed to the default uncaught-exception handler instead of
                    // being lost.
                    StatsActivity_.super.loadBitcoindStatus();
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
    public void loadServerStatus()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.loadServerStatus();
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
    public void loadTxStats()
    {
        // The inherited body runs on the executor's thread, so any view access inside it has to go
        // through a show method or stopRefreshing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.loadTxStats();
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
    public void loadRosettaStatus()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.loadRosettaStatus();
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
    public void refreshAll()
    {
        // refreshAll itself is moved off the main thread. If its body calls the load methods, each
        // of those queues a further task rather than running inline.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    StatsActivity_.super.refreshAll();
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
    public void stopRefreshing()
    {
        // stopRefreshing and the show methods post to the UI thread without the main-thread check, so the caller
        // never runs them inline. The argument objects are shared by reference with the posted
        // task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.stopRefreshing();
            }
        }
, 0L);
    }

    @Override
    public void showBitcoindStatus(final ServerStatusService.BitcoindStatus status)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.showBitcoindStatus(status);
            }
        }
, 0L);
    }

    @Override
    public void showServerStatus(final ServerStatusService.ServerStatus status)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.showServerStatus(status);
            }
        }
, 0L);
    }

    @Override
    public void showTxStats(final List<UnconfirmedTxStats.TxStats> stats)
    {
        // stats is passed through untouched, so null or empty lists are handled, or not, by the
        // inherited showTxStats.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.showTxStats(stats);
            }
        }
, 0L);
    }

    @Override
    public void showRosettaStatus(final RosettaNetworkStatus status)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                StatsActivity_.super.showRosettaStatus(status);
            }
        }
, 0L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier installs this instance's notifier and returns the previous one.
        // Restoring the previous notifier after super.onCreate limits the swap to initialize and
        // the superclass onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflating activity_stats triggers onViewChanged synchronously. Every bound field, the
        // checkbox listener, initToolbar and initViews are therefore in place when onCreate
        // returns.
        setContentView(R.layout.activity_stats);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A lookup returns null when its id is missing from the inflated layout, and a view of
        // another type makes its cast throw ClassCastException.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        bitcoindHeadersText = (TextView)hasviews.internalFindViewById(R.id.tv_bitcoind_headers);
        bitcoindBlocksText = (TextView)hasviews.internalFindViewById(R.id.tv_bitcoind_blocks);
        serverHeightText = (TextView)hasviews.internalFindViewById(R.id.tv_server_height);
        sourceText = (TextView)hasviews.internalFindViewById(R.id.tv_status_source);
        txsText = (TextView)hasviews.internalFindViewById(R.id.tv_status_txs);
        sizeText = (TextView)hasviews.internalFindViewById(R.id.tv_status_size);
        sizeTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_status_size_title);
        updateAtText = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_at);
        updateStatusText = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_status);
        sourceTwoText = (TextView)hasviews.internalFindViewById(R.id.tv_status_source_two);
        txsTwoText = (TextView)hasviews.internalFindViewById(R.id.tv_status_txs_two);
        sizeTwoText = (TextView)hasviews.internalFindViewById(R.id.tv_status_size_two);
        sizeTwoTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_status_size_two_title);
        updateAtTwoText = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_at_two);
        updateStatusTwoText = (TextView)hasviews.internalFindViewById(R.id.tv_status_update_status_two);
        statusLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_status);
        serviceInfoLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_service_info);
        unconfirmedText = (TextView)hasviews.internalFindViewById(R.id.tv_unconfirmed);
        minerFeeOptionCheck = (CheckBox)hasviews.internalFindViewById(R.id.cb_miner_fee_option);
        // The listener is attached only when cb_miner_fee_option exists. It calls onMinerFeeOptionChanged on every
        // change, including setChecked calls made after binding.
        if(minerFeeOptionCheck != null)
            minerFeeOptionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
                {
                    onMinerFeeOptionChanged(flag);
                }
            }
);
        // initToolbar runs before initViews, and both run after every field above is assigned.
        initToolbar();
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notification follows inflation, so the lookups see the new hierarchy. Another
        // setContentView call rebinds every field and runs initToolbar and initViews again.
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
    public <T> T getBean(Class<T> beanClass)
    {
        return (T)superBeans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        superBeans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Unchecked generic cast. The explicit casts in onViewChanged are where a type mismatch
        // would throw.
        return (T)findViewById(i);
    }
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context)
        {
            // Targets the subclass, so preferences setup, thread dispatch and view binding all run
            // when the screen is launched.
            super(context, com.melrofen.activity.StatsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Launch order is support fragment, framework fragment, Activity context, then plain
            // startActivity. In the last case the request code i is not used and no result
            // returns. lastOptions goes with every path except the support fragment one.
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
            return new PostActivityStarter(context);
        }
    }

}

/*
 * Opens the wealth list screen and routes its buttons and notice row to superclass handlers.
 * onCreate makes this activity's notifier current, registers the activity on it, runs the
 * superclass and sets the layout. Setting the layout fires onViewChanged, which assigns the view
 * fields, attaches up to six click handlers and then calls initViews. loadNotice runs the
 * superclass loader off the main thread, and showNotice runs the superclass display on it.
 */
package com.melrofen.activity.wealth;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.eth2.Eth2Notice;
import com.walletconnect.WealthListActivity;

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
 * Binds views from activity_wealth_list, queues showNotice on the main thread and runs loadNotice in the
 * background. No intent extras are read.
 */
public final class WealthListActivity_ extends WealthListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity, made current during onCreate and fired by each
     * setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; a repeated key overwrites and a missing key reads as null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static WealthListIntentBuilder newIntentBuilder(Context context)
    {
        return new WealthListIntentBuilder(context);
    }

    /**
     * The fragment's host activity becomes the launch context, and results of startForResult go
     * back to the fragment.
     */
    public static WealthListIntentBuilder newIntentBuilder(Fragment fragment)
    {
        return new WealthListIntentBuilder(fragment);
    }

    // Runs the superclass implementation in the background
    @Override
    public void loadNotice()
    {
        // loadNotice returns as soon as the task is queued; the superclass work runs on an
        // executor thread and any Throwable it throws goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    WealthListActivity_.super.loadNotice();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    // Runs the superclass implementation on the UI thread
    @Override
    public void showNotice(final Eth2Notice notice)
    {
        // The notice is captured as final so the queued task hands the same reference to the
        // superclass on the main thread, where view updates must happen.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WealthListActivity_.super.showNotice(notice);
            }
        }, 0L);
    }

    /**
     * Reads no intent extras; it only registers this activity on the notifier that onCreate has
     * made current, so it must run between the two replaceNotifier calls.
     */
    public final void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null for ids missing from the current content view; onViewChanged null-checks
        // every clickable view before attaching a listener.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is saved and put back after super.onCreate, so the swap covers
        // only registration and the superclass setup.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // View fields are assigned only when this call fires onViewChanged, after super.onCreate
        // has returned.
        setContentView(R.layout.activity_wealth_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        TextView titleView = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        noticeView = (TextView)hasviews.internalFindViewById(R.id.tv_notice);
        planButton = (Button)hasviews.internalFindViewById(R.id.btn_plan);
        holdButton = (Button)hasviews.internalFindViewById(R.id.btn_hold);
        eth2GiftView = (FrameLayout)hasviews.internalFindViewById(R.id.v_eth2_gift);
        noticeRow = (LinearLayout)hasviews.internalFindViewById(R.id.v_notice);
        // The clear icon and the history text are looked up only to receive click handlers, so
        // they stay local.
        View view = hasviews.internalFindViewById(R.id.iv_notice_clear);
        View historyView = hasviews.internalFindViewById(R.id.tv_history);
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onNoticeClearClick();
                }
            });
        if (noticeRow != null)
            noticeRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onNoticeClick();
                }
            });
        if (planButton != null)
            planButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPlanClick();
                }
            });
        if (holdButton != null)
            holdButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onHoldClick();
                }
            });
        if (historyView != null)
            historyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onHistoryClick();
                }
            });
        if (eth2GiftView != null)
            eth2GiftView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onEth2GiftClick();
                }
            });
        // Runs after all bindings and listeners are set, and again on any later setContentView,
        // because every overload repeats the binding.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int i)
    {
        // Notifying after the superclass call means the lookups see the hierarchy just set.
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


    public static class WealthListIntentBuilder extends ActivityIntentBuilder<WealthListIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragment;

        public WealthListIntentBuilder(Context context)
        {
            super(context, WealthListActivity_.class);
        }

        public WealthListIntentBuilder(Fragment fragment1)
        {
            super(fragment1.getActivity(), WealthListActivity_.class);
            fragment = fragment1;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Launch order: androidx fragment, platform fragment, then an Activity context through
            // ActivityCompat with the stored options. A non-Activity context starts the screen
            // without a request code, so the caller gets no result.
            if (fragment != null)
                fragment.startActivityForResult(intent, i);
            else
            if (fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if (context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }
    }

}

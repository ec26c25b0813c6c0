/*
 * Opens the holding-detail screen for one user financial account and wires its layout to the
 * superclass fields and handlers. A caller builds the intent with the nested builder, which stores
 * the account id under the key loadExtras reads. onCreate then reads that id, runs the superclass
 * and sets the layout, and setting the layout makes onViewChanged bind the views, attach click
 * handlers and call initViews. loadAccount runs the superclass loader off the main thread, while
 * showAccount and stopRefreshing run their superclass versions on it.
 */
package com.melrofen.activity.wealth;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.view.wealth.WealthConditionsView_;
import com.melrofen.view.wealth.WealthFeaturesView_;
import com.walletconnect.WealthHoldDetailActivity;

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
 * Binds views from activity_wealth_hold_detail and reads the account id extra. The superclass stopRefreshing()
 * and showAccount() are moved onto the main thread, and loadAccount() onto a background thread.
 */
public final class WealthHoldDetailActivity_ extends WealthHoldDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity: onCreate makes it current while init registers the
     * activity, and each setContentView overload fires it so onViewChanged rebinds the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; putBean overwrites the value for a repeated key and getBean returns
     * null for a key never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static WealthHoldDetailIntentBuilder newIntentBuilder(Context context)
    {
        return new WealthHoldDetailIntentBuilder(context);
    }

    /**
     * The fragment's host activity becomes the launch context, and startForResult sends the result
     * back to the fragment.
     */
    public static WealthHoldDetailIntentBuilder newIntentBuilder(Fragment fragment)
    {
        return new WealthHoldDetailIntentBuilder(fragment);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, because registration goes to
     * whichever notifier is current; onCreate calls it between the two replaceNotifier calls.
     */
    public final void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras()
    {
        android.os.Bundle bundle = getIntent().getExtras();
        // With no extras or no such key, userFinancialAccountId keeps whatever value it already had. This also holds
        // after setIntent. A key holding a non-int value makes Bundle.getInt return 0.
        if (bundle != null && bundle.containsKey("userFinancialAccountId"))
            userFinancialAccountId = bundle.getInt("userFinancialAccountId");
    }

    // Runs the superclass implementation on the UI thread
    @Override
    public void stopRefreshing()
    {
        // Callers on any thread get the superclass stopRefreshing run on the main thread, where
        // Android requires view changes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WealthHoldDetailActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null when the current content view has no such id, which is why onViewChanged
        // checks each clickable view before attaching a listener.
        return findViewById(i);
    }

    // Runs the superclass implementation in the background
    @Override
    public void loadAccount()
    {
        // The superclass loader runs on a BackgroundExecutor thread, so loadAccount returns before
        // the loading work is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    WealthHoldDetailActivity_.super.loadAccount();
                }
                catch (Throwable throwable)
                {
                    // An exception from the superclass loader goes to the process default handler
                    // instead of staying inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes this activity's notifier the current one and returns the previous
        // one, which is restored right after super.onCreate, so the swap covers only init and the
        // superclass setup.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so userFinancialAccountId already holds the account id when the
        // superclass runs.
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout here fires onViewChangedNotifier_, so this class assigns the view
        // fields only after super.onCreate has returned.
        setContentView(R.layout.activity_wealth_hold_detail);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A missing id leaves its field null, since casting null succeeds; a view of another type
        // under one of these ids throws ClassCastException here.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        iconView = (ImageView)hasviews.internalFindViewById(R.id.iv_icon);
        annualEarningsTitleView = (TextView)hasviews.internalFindViewById(R.id.tv_annual_earnings_title);
        annualEarningsView = (TextView)hasviews.internalFindViewById(R.id.tv_annual_earnings);
        detailView = (TextView)hasviews.internalFindViewById(R.id.tv_detail);
        moreView = (TextView)hasviews.internalFindViewById(R.id.tv_more);
        forecastEarningsView = (TextView)hasviews.internalFindViewById(R.id.tv_forecast_earnings);
        featuresView = (WealthFeaturesView_)hasviews.internalFindViewById(R.id.v_features);
        conditionsView = (WealthConditionsView_)hasviews.internalFindViewById(R.id.v_conditions);
        remindView = (TextView)hasviews.internalFindViewById(R.id.tv_remind);
        totalView = (TextView)hasviews.internalFindViewById(R.id.tv_total);
        okButton = (Button)hasviews.internalFindViewById(R.id.btn_ok);
        refreshLayout = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        forecastEarningsLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_forecast_earnings);
        conditionsLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_conditions);
        remindLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_remind);
        featuresLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_features);
        View historyView = hasviews.internalFindViewById(R.id.tv_history);
        if (okButton != null)
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    withdrawClicked();
                }
            });
        if (historyView != null)
            historyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    historyClicked();
                }
            });
        if (detailView != null)
            detailView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    detailClicked();
                }
            });
        if (moreView != null)
            moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    moreClicked();
                }
            });
        // initViews runs after every field above is assigned, and again after any later
        // setContentView call, because each call repeats the whole binding.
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
        // Each overload notifies only after the superclass has set the view, so the lookups search
        // the new hierarchy.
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
        // A replacement intent re-reads extras, so userFinancialAccountId follows the newest intent that carries the
        // id.
        loadExtras();
    }

    @Override
    public void showAccount(final UserFinancialAccount account)
    {
        // The account reference is captured as final and passed unchanged to the superclass when
        // the main thread runs the task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WealthHoldDetailActivity_.super.showAccount(account);
            }
        }, 0L);
    }


    public static class WealthHoldDetailIntentBuilder extends ActivityIntentBuilder<WealthHoldDetailIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragment;

        public WealthHoldDetailIntentBuilder(Context context)
        {
            super(context, WealthHoldDetailActivity_.class);
        }

        public WealthHoldDetailIntentBuilder(Fragment fragment1)
        {
            super(fragment1.getActivity(), WealthHoldDetailActivity_.class);
            fragment = fragment1;
        }

        /**
         * Example: newIntentBuilder(context).userFinancialAccountId(42) stores 42 in the intent,
         * and loadExtras copies it into userFinancialAccountId when the screen is created; the
         * builder is returned for chaining.
         */
        public WealthHoldDetailIntentBuilder userFinancialAccountId(int i)
        {
            // The key must match the one loadExtras reads, or userFinancialAccountId is never set.
            return super.extra("userFinancialAccountId", i);
        }

        /**
         * Uses the first launcher set: the androidx fragment, then the platform fragment, then an
         * Activity context through ActivityCompat. A plain non-Activity context falls back to
         * startActivity without the request code, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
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

/*
 * Subclass of DCPlaceOrderActivity that connects the Android lifecycle to an order-placing screen
 * built around a serialized DCAd passed as the "ad" intent extra. onCreate copies that extra into
 * ad before the superclass runs, then sets the layout. Setting the layout binds the input and
 * display fields, attaches six click handlers and calls initViews. Loading balance and pledge
 * coins, reloading the ad, computing the pledge and placing the order run as BackgroundExecutor
 * tasks. showBalance, showPledge, showPledgeCoin, hideLoading and onOrderPlaced are queued on the
 * main thread so those tasks can report back to the views.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.model.Dc.DCAd;
import com.walletconnect.DCPlaceOrderActivity;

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

public final class DCPlaceOrderActivity_ extends DCPlaceOrderActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; it is the current notifier only during onCreate,
     * where initFromBundle registers this activity as its listener.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity beans keyed by class; a later put for the same class replaces the earlier
     * entry.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Only a Context factory exists here, so the builder's fragment fields stay null unless a
     * caller assigns them directly.
     */
    public static PlaceOrderIntentBuilder intentBuilder(Context context)
    {
        return new PlaceOrderIntentBuilder(context);
    }

    /**
     * The saved-state bundle is ignored; ad always comes from getIntent(), and the registration
     * needs onViewChangedNotifier_ to be current.
     */
    public final void initFromBundle(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadAdFromIntent();
    }

    // Reads the "ad" extra of the launching intent, if present.
    public final void loadAdFromIntent()
    {
        android.os.Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("ad"))
            {
                // The extra must be a DCAd; any other type throws ClassCastException. A missing
                // key or no extras leaves ad unchanged, and a stored null sets it to null.
                ad = (DCAd)bundle.getSerializable("ad");
            }
        }
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void showBalance()
    {
        // Queued on the main thread rather than run inline, so the caller returns before the
        // balance is shown.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCPlaceOrderActivity_.super.showBalance();
            }
        }, 0L);
    }

    @Override
    public void showPledge()
    {
        // Same main-thread queuing, used to show pledge results computed by calcPledge.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCPlaceOrderActivity_.super.showPledge();
            }
        }, 0L);
    }

    @Override
    public void showPledgeCoin()
    {
        // Same main-thread queuing, used after loadPledgeCoins finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCPlaceOrderActivity_.super.showPledgeCoin();
            }
        }, 0L);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void loadBalance()
    {
        // Returns at once; any failure is sent to the default uncaught exception handler instead
        // of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DCPlaceOrderActivity_.super.loadBalance();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadPledgeCoins()
    {
        // Background counterpart of showPledgeCoin; the superclass is expected to report back
        // through the UI-thread wrappers, not by touching views here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DCPlaceOrderActivity_.super.loadPledgeCoins();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void calcPledge(final String value)
    {
        // Unlike the other tasks, this one has the serial "calcPledge", so pledge calculations run
        // one at a time in call order; value is captured as final, so each task uses the text
        // given at its own call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "calcPledge") {

            @Override
            public void execute()
            {
                try
                {
                    DCPlaceOrderActivity_.super.calcPledge(value);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void reloadAd()
    {
        // Runs the ad reload off the main thread with the same failure routing as the other
        // background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DCPlaceOrderActivity_.super.reloadAd();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void placeOrder(final String value)
    {
        // The order text is captured as final when the task is created, so later edits to the
        // input do not change the request already queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DCPlaceOrderActivity_.super.placeOrder(value);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onOrderPlaced()
    {
        // Queued on the main thread so the superclass can react to a placed order, after
        // placeOrder finishes in the background.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCPlaceOrderActivity_.super.onOrderPlaced();
            }
        }, 0L);
    }

    @Override
    public void hideLoading()
    {
        // Lets background tasks dismiss the loading indicator from their own thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCPlaceOrderActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Saves the notifier that was current so it can be put back once the superclass has been
        // created.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFromBundle(bundle);
        super.onCreate(bundle);
        // Restored before setContentView, which still reaches this activity because it notifies
        // the onViewChangedNotifier_ field directly.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout fires onViewChanged, which binds the fields, attaches the click
        // handlers and then calls initViews.
        setContentView(com.melrofen.R.layout.activity_dc_place_order);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast; an unknown class gives null, and a bean stored under a mismatched class
        // fails only where the caller uses it.
        return (T)beans.get(beanClass);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A missing id leaves its field null, and a view of the wrong widget type throws
        // ClassCastException during binding.
        toolbar = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        typeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_type);
        coinView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_coin);
        pledgeCoinView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_coin_name);
        pledgeAmountView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_amount);
        interestAmountView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_interest_amount);
        estimateInterestView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_estimate_interest);
        estimateFeeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_estimate_fee);
        estimateIncomeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_estimate_income);
        balanceView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_balance);
        pledgeRateView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_rate);
        amountInput = (EditText)hasviews.internalFindViewById(com.melrofen.R.id.et_dc_amount);
        submitButton = (Button)hasviews.internalFindViewById(com.melrofen.R.id.btn_submit);
        pledgeCoinLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_coin_name);
        pledgeAmountLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_pledge_amount);
        interestAmountLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_interest_amount);
        estimateInterestLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_estimate_interest);
        estimateFeeLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_estimate_fee);
        estimateIncomeLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_estimate_income);
        pledgeRateLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_pledge_rate);
        callMarginLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_call_margin);
        hasviews.internalFindViewById(com.melrofen.R.id.v_interest_amount_line);
        // These four views are used only to attach handlers and are not kept in fields; a layout
        // lacking one of them just gets no handler for it.
        View callMarginTitleView = hasviews.internalFindViewById(com.melrofen.R.id.tv_call_margin_title);
        View pledgeAmountDescView = hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_amount_desc);
        View estimateFeeTitleView = hasviews.internalFindViewById(com.melrofen.R.id.tv_estimate_fee_title);
        View callMarginSwitch = hasviews.internalFindViewById(com.melrofen.R.id.sw_call_margin);
        if (callMarginTitleView != null)
        {
            callMarginTitleView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onCallMarginTitleClick();
                }
            });
        }
        if (pledgeAmountDescView != null)
        {
            pledgeAmountDescView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onPledgeAmountDescClick();
                }
            });
        }
        if (estimateFeeTitleView != null)
        {
            estimateFeeTitleView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onEstimateFeeTitleClick();
                }
            });
        }
        // submitButton and pledgeCoinView are the fields bound above, so their handlers are attached only when those views
        // exist in the layout.
        if (submitButton != null)
        {
            submitButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onSubmitClick();
                }
            });
        }
        if (pledgeCoinView != null)
        {
            pledgeCoinView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onPledgeCoinClick();
                }
            });
        }
        if (callMarginSwitch != null)
        {
            callMarginSwitch.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onCallMarginSwitchClick();
                }
            });
        }
        // Called last, after all fields and handlers are in place, so it works on the fully bound
        // layout.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        // Each content change rebinds every field, reattaches the click handlers and runs
        // initViews again.
        super.setContentView(i);
        // Each content change rebinds every field, reattaches the click handlers and runs initViews
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        // Same rebinding as the resource-id overload, so content given as a View is handled
        // identically.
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
        // A new intent without "ad" keeps the earlier ad, and one with a null "ad" clears it.
        loadAdFromIntent();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Unchecked generic cast that lets onViewChanged assign without naming a type; a mismatch
        // fails at the assignment.
        return (T)findViewById(i);
    }


    /**
     * The intent, context and lastOptions come from ActivityIntentBuilder, and the target is
     * always DCPlaceOrderActivity_.
     */
    public static class PlaceOrderIntentBuilder extends ActivityIntentBuilder<PlaceOrderIntentBuilder>
    {

        /**
         * A platform fragment, distinct from supportFragment below; it is checked second in
         * startForResult.
         */
        public Fragment nativeFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PlaceOrderIntentBuilder(Context context)
        {
            super(context, DCPlaceOrderActivity_.class);
        }

        public PlaceOrderIntentBuilder setAd(DCAd dcad)
        {
            // Stores the DCAd under "ad", the key loadAdFromIntent reads, so both sides must keep
            // the same key.
            return super.extra("ad", dcad);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The first non-null target wins: support fragment, platform fragment, activity, then
            // plain context.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (nativeFragment != null)
            {
                nativeFragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A plain context cannot return a result, so the request code is dropped here.
                context.startActivity(intent, lastOptions);
            }
            // Wraps the launching context for follow-up steps after the start.
            return new PostActivityStarter(context);
        }
    }

}

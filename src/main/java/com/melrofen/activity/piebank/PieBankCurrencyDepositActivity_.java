/*
 * Makes the base deposit screen into a working activity. onCreate installs its own view-change
 * notifier, copies the coinCode and assetsBalance extras into fields, runs the base onCreate and
 * then sets the layout. That layout's notification binds the views, wires the confirm button and
 * calls initViews. loadBalance and deposit are pushed onto a background executor, while
 * onDeposited, showError and showBalance are kept on the main thread, so any thread may call them.
 * The nested builder writes the same two extras into the launch intent and decides how the screen
 * is started for a result.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.PieBankCurrencyDepositActivity;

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
 * Wrapper around PieBankCurrencyDepositActivity that binds views, reads the launch extras, and moves some base-class calls
 * onto a background thread or the main thread.
 */
public final class PieBankCurrencyDepositActivity_ extends PieBankCurrencyDepositActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Beans keyed by their class. putBean replaces any bean already stored under the same class,
     * and getBean returns null for a class never stored.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Owned by this activity. onCreate makes it the current notifier so that this activity's
     * listener registration lands here, and every setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The extras set on the returned builder under coinCode and assetsBalance are the ones
     * readIntentExtras copies into coinCode and balance.
     */
    public static DepositActivityBuilder intentBuilder(Context context)
    {
        return new DepositActivityBuilder(context);
    }

    @Override
    public void loadBalance()
    {
        // The base loadBalance never runs on the calling thread. This returns at once, and the work runs
        // later on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_.super.loadBalance();
                }
                catch (Throwable throwable)
                {
                    // A throwable from the base method is passed to the process-wide default
                    // handler, so it is reported like any uncaught exception instead of ending
                    // inside the executor unseen.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void onDeposited(final int i)
    {
        // On the main thread the base onDeposited runs synchronously. From any other thread it is posted,
        // and the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onDeposited(i);
        } else
        {
            // The argument is captured as a final variable and posted with zero delay. The base
            // method then runs on the next pass of the main looper, after the code that is running
            // there now.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_.super.onDeposited(i);
                }

            }, 0L);
        }
    }

    @Override
    public void deposit()
    {
        // Like loadBalance, this returns before the base deposit has started, so a confirm click
        // never blocks the main thread on this work.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_.super.deposit();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void showError(final RetrofitError retrofiterror)
    {
        // Uses the same thread test as onDeposited: it is a direct call on the main thread and a
        // posted one from anywhere else.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showError(retrofiterror);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_.super.showError(retrofiterror);
                }

            }, 0L);
        }
    }

    /**
     * Runs before super.onCreate, so the base class already sees coinCode and balance while it creates itself.
     */
    public final void initViewListener(Bundle bundle)
    {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_. Calling this outside onCreate would register with some other
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // With no extras at all, getExtras gives null, and both fields keep whatever they held
        // before.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each key is checked separately, so a missing key leaves its field untouched. The
            // cast below throws ClassCastException if assetsBalance holds some other Serializable
            // type.
            if (bundle.containsKey("coinCode"))
            {
                coinCode = bundle.getString("coinCode");
            }
            if (bundle.containsKey("assetsBalance"))
            {
                balance = (CoinAssetsBalance)bundle.getSerializable("assetsBalance");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast of the stored bean, which yields null when nothing is stored for
        // beanClass.
        return (T)beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Looks up the id in the current content view and returns null when the id is not there.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views found during the base creation are reported to this activity's notifier
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initViewListener(bundle);
        super.onCreate(bundle);
        // Puts back the notifier that was current before, so registrations by other code after
        // this point do not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout only after super.onCreate means onViewChanged binds the views and
        // runs initViews after the base creation, with the extras already read.
        setContentView(R.layout.activity_pie_bank_currency_deposit);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A view id absent from the layout leaves its field null. Only confirmButton is checked
        // before use here.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        titleText = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        infoText = (TextView)hasviews.internalFindViewById(R.id.tv_info);
        currencyText = (TextView)hasviews.internalFindViewById(R.id.tv_currency);
        amountView = (CurrencyAmountView)hasviews.internalFindViewById(R.id.cav_amount);
        confirmButton = (Button)hasviews.internalFindViewById(R.id.btn_confirm);
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onConfirmClick();
                }

            }
);
        }
        // Runs on each notification and only after every field above has been assigned, so
        // initViews can use the bound views.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each overload notifies after the content is set, so setting content again rebinds all
        // fields, attaches a new click listener and runs initViews again.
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
        // A replaced intent refreshes coinCode and balance, but the views are not rebound and initViews does not run
        // again.
        readIntentExtras();
    }

    @Override
    public void showBalance(final double amount, final boolean isInit)
    {
        // Same thread rule as showError. Both values are final so the posted runnable can pass
        // them unchanged to the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showBalance(amount, isInit);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_.super.showBalance(amount, isInit);
                }

            }, 0L);
        }
    }

    /**
     * Starts PieBankCurrencyDepositActivity_ through an intent whose extras use the same keys
     * readIntentExtras reads.
     */
    public static class DepositActivityBuilder extends ActivityIntentBuilder<DepositActivityBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public DepositActivityBuilder(Context context)
        {
            super(context, PieBankCurrencyDepositActivity_.class);
        }

        public DepositActivityBuilder assetsBalance(CoinAssetsBalance coinassetsbalance)
        {
            return super.extra("assetsBalance", coinassetsbalance);
        }

        public DepositActivityBuilder coinCode(String s)
        {
            return super.extra("coinCode", s);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The starter is chosen in order: supportFragment, then fragment, then an Activity
            // context. For example, with both fragments null and an Activity context,
            // ActivityCompat starts the screen and the result returns to that Activity.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A context that is not an Activity cannot receive a result, so the request code
                // is dropped and the screen is started plainly.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}

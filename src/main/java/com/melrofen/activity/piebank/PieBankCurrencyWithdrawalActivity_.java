/*
 * Makes the base withdrawal screen into a working activity, in the same order as the deposit
 * screen. It installs its own notifier, copies the coinCode and assetsBalance extras into fields
 * and runs the base onCreate. Setting the layout then binds eight view fields, hooks up to four
 * click handlers and calls initViews. loadBalance, loadBankCards and withdraw go to a background
 * executor, while showBalance, showError, showPaymentMethod and onWithdrawn are kept on the main
 * thread, so any thread may call them. The nested builder fills the intent extras and chooses what
 * starts the screen.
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
import com.walletconnect.PieBankCurrencyWithdrawalActivity;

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
 * Wrapper around PieBankCurrencyWithdrawalActivity that binds views and click handlers, reads the launch extras, and moves some
 * base-class calls onto a background thread or the main thread.
 */
public final class PieBankCurrencyWithdrawalActivity_ extends PieBankCurrencyWithdrawalActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Maps each class to one bean instance. A second putBean for the same class replaces the
     * first, and getBean gives null for a class with no entry.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Installed as the current notifier only during onCreate, so it is the one that registers this
     * activity. It is fired after every setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for starting this screen. The coinCode and assetsBalance extras set on the
     * builder are read back into coinCode and balance.
     */
    public static WithdrawalActivityBuilder intentBuilder(Context context)
    {
        return new WithdrawalActivityBuilder(context);
    }

    @Override
    public void loadBalance()
    {
        // loadBalance, loadBankCards and withdraw never run on the calling thread. Each returns at once, and the base work
        // runs later on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.loadBalance();
                }
                catch (Throwable throwable)
                {
                    // Reports the failure through the process-wide handler on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void showBalance(final double amount, final boolean isInit)
    {
        // showBalance, showError, showPaymentMethod and onWithdrawn all follow this rule. On the main thread they run synchronously, and
        // from any other thread they are posted, with the caller returning before they run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showBalance(amount, isInit);
        } else
        {
            // The posted runnable runs on a later pass of the main looper, so values the caller
            // changes after this returns are not seen. Only the final copies of amount and isInit
            // reach the base method.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.showBalance(amount, isInit);
                }

            }, 0L);
        }
    }

    @Override
    public void loadBankCards()
    {
        // Returns before the base loadBankCards starts. Any display of its outcome has to come
        // back through one of the main-thread methods in this class.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.loadBankCards();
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
    public void withdraw()
    {
        // Returns at once. Because the confirm handler calls into this class from the main thread,
        // the withdrawal never blocks view drawing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.withdraw();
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
    public void showError(final RetrofitError error)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showError(error);
        } else
        {
            // The error object is captured as final and handed to the base method unchanged once
            // the main looper reaches it.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.showError(error);
                }

            }, 0L);
        }
    }

    @Override
    public void showPaymentMethod()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // Runs directly when already on the main thread, so its effects are visible as soon as
            // the call returns there.
            super.showPaymentMethod();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.showPaymentMethod();
                }

            }, 0L);
        }
    }

    @Override
    public void onWithdrawn(final int i)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onWithdrawn(i);
        } else
        {
            // Posted with zero delay. The int argument is copied into the runnable at the moment
            // of the call.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_.super.onWithdrawn(i);
                }

            }, 0L);
        }
    }

    /**
     * Runs before super.onCreate, so the base class already sees coinCode and balance while it creates itself.
     */
    public final void initViewListener(Bundle bundle)
    {
        // Registers this activity with the notifier current at that moment, which onCreate has
        // just made onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // getExtras gives null when the intent carries no extras. In that case coinCode and
        // balance keep their earlier values, for example the ones set by a previous intent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Missing keys are skipped, so only the fields present in this intent change. If
            // assetsBalance holds some other Serializable type, the cast below throws
            // ClassCastException.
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
        // Unchecked cast. The result is null when no bean was stored for beanClass.
        return (T)beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Searches the current content view and returns null when the id is absent.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views found during the base creation are reported to this activity's notifier
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initViewListener(bundle);
        // The base onCreate already sees coinCode and balance, because initViewListener read them
        // just before.
        super.onCreate(bundle);
        // Restores the earlier notifier, so listeners registered after this point do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the content fires onViewChangedNotifier_, which calls onViewChanged to bind the
        // views and run initViews after the base onCreate.
        setContentView(R.layout.activity_pie_bank_currency_withdrawal);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup gives null when the layout lacks the id. The four views that get click
        // listeners are checked for null first, but the other fields are stored as found.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        titleText = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        paymentMethodText = (TextView)hasviews.internalFindViewById(R.id.tv_payment_method);
        infoText = (TextView)hasviews.internalFindViewById(R.id.tv_info);
        currencyText = (TextView)hasviews.internalFindViewById(R.id.tv_currency);
        balanceText = (TextView)hasviews.internalFindViewById(R.id.tv_balance);
        amountView = (CurrencyAmountView)hasviews.internalFindViewById(R.id.cav_amount);
        confirmButton = (Button)hasviews.internalFindViewById(R.id.btn_confirm);
        // These three views are held only in locals, because they serve just to carry click
        // listeners.
        View paymentMethodLayout = hasviews.internalFindViewById(R.id.ll_payment_method);
        View allButton = hasviews.internalFindViewById(R.id.btn_all);
        View explainView = hasviews.internalFindViewById(R.id.tv_explain);
        // Each handler is attached only if its view exists, so a layout without one of these ids
        // simply gets no such click action.
        if (paymentMethodLayout != null)
        {
            paymentMethodLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPaymentMethodClick();
                }

            }
);
        }
        if (allButton != null)
        {
            allButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onAllClick();
                }

            }
);
        }
        if (confirmButton != null)
        {
            // A tap calls onConfirmClick on the main thread. Any withdrawal work reaches the
            // background through the withdraw override above.
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onConfirmClick();
                }

            }
);
        }
        if (explainView != null)
        {
            explainView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onExplainClick();
                }

            }
);
        }
        // Called after all fields and listeners are in place. It runs again each time
        // setContentView fires the notifier.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // Stores or replaces the bean for beanClass.
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // All three overloads notify after the base call, so replacing the content rebinds the
        // fields and attaches new listeners.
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

    /**
     * Fills an intent for PieBankCurrencyWithdrawalActivity_ using the same extra keys that
     * readIntentExtras reads back.
     */
    public static class WithdrawalActivityBuilder extends ActivityIntentBuilder<WithdrawalActivityBuilder>
    {

        /**
         * Optional launchers. startForResult prefers supportFragment, then fragment, and falls
         * back to the context only when both are null.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public WithdrawalActivityBuilder(Context context)
        {
            super(context, PieBankCurrencyWithdrawalActivity_.class);
        }

        public WithdrawalActivityBuilder assetsBalance(CoinAssetsBalance assetsBalance)
        {
            return super.extra("assetsBalance", assetsBalance);
        }

        public WithdrawalActivityBuilder coinCode(String coinCode)
        {
            return super.extra("coinCode", coinCode);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The result goes back to whichever starter is chosen first. For example, with a set
            // support fragment and an Activity context, the fragment gets onActivityResult, not
            // the Activity.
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
                // is not used and the screen is started plainly.
                context.startActivity(intent, lastOptions);
            }
            // Built from the context whatever path above started the screen.
            return new PostActivityStarter(context);
        }

    }

}

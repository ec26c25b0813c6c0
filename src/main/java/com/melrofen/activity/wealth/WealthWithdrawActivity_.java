/*
 * Adds threading, view binding and intent-extra handling on top of WealthWithdrawActivity for a
 * withdraw screen. onCreate makes this instance's notifier current, then init_ registers the
 * activity as a view listener and copies the "userFinancialAccount" extra into account before the
 * parent onCreate runs. setContentView then fires onViewChanged, which looks up the views,
 * attaches the two click handlers and calls refreshViews. UI methods are queued to the main thread
 * through UiThreadExecutor. submitWithdraw and submitRedeem run the parent logic on
 * BackgroundExecutor and pass any throwable to the default uncaught-exception handler.
 */
package com.melrofen.activity.wealth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.model.financialplan.UserFinancialRedeem;
import androidx.core.app.ActivityCompat;
import com.walletconnect.WealthWithdrawActivity;

import java.math.BigInteger;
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

public final class WealthWithdrawActivity_ extends WealthWithdrawActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; init_ registers the activity with it while it is current,
     * and each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putting a second bean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> initializerBeans_ = new HashMap<Class<?>, Object>();

    /**
     * The intent builder for activity WealthWithdrawActivity.
     *
     * @see #intentBuilder(Context)
     */
    public static class WealthWithdrawIntentBuilder extends ActivityIntentBuilder<WealthWithdrawIntentBuilder> {

        /**
         * Start targets checked by startForResult, support fragment first; the only constructor
         * takes a Context, so both stay null unless set from outside.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public WealthWithdrawIntentBuilder(Context context) {
            super(context, WealthWithdrawActivity_.class);
        }

        public WealthWithdrawIntentBuilder account(UserFinancialAccount account) {
            // The key must match the one readIntentExtras looks up, which reads the value back
            // with getSerializable.
            return super.extra("userFinancialAccount", account);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // requestCode is dropped here because a non-Activity context cannot
                        // receive results.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
    * Creates an intent builder for this activity.
    *
    * @param context The context used to start the activity
    */
    public static WealthWithdrawActivity_.WealthWithdrawIntentBuilder intentBuilder(Context context) {
        return new WealthWithdrawActivity_.WealthWithdrawIntentBuilder(context);
    }

    @Override
    public void showMessage(final String message) {
        // Wraps the parent call in a task for the main thread, so it may be called from background
        // work such as submitWithdraw; the task is handed over even when already on the main
        // thread, so the message may show after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthWithdrawActivity_.super.showMessage(message);
            }
        }, 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthWithdrawActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    public void showError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthWithdrawActivity_.super.showError(error);
            }
        }, 0L);
    }

    @Override
    public void submitWithdraw(final BigInteger amount, final String paymentIntegrateLimits) {
        // Runs the parent submit off the main thread with zero delay and empty id and serial;
        // results have to reach the screen through the UI-thread wrappers in this class.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WealthWithdrawActivity_.super.submitWithdraw(amount, paymentIntegrateLimits);
                } catch (Throwable e) {
                    // Exceptions are passed to the process-wide handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showRedeem(final UserFinancialRedeem redeem, final BigInteger amountUnit) {
        // The parent redeem display runs on the main thread with the same posting as showMessage.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthWithdrawActivity_.super.showRedeem(redeem, amountUnit);
            }
        }, 0L);
    }

    @Override
    public void submitRedeem(final UserFinancialRedeem redeem, final BigInteger amount,
            final String paymentIntegrateLimits) {
        // Same background handling as submitWithdraw, applied to the redeem submission.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WealthWithdrawActivity_.super.submitRedeem(redeem, amount, paymentIntegrateLimits);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setLoading(final boolean b) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthWithdrawActivity_.super.setLoading(b);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration inside init_ lands in
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent onCreate, so account is already filled when the parent's
        // setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier. Notification still works afterwards because
        // setContentView fires the instance field directly, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflates the layout and triggers onViewChanged, so the view fields are null until
        // this line runs.
        setContentView(R.layout.activity_wealth_withdraw);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the view fields the parent uses. Any id missing from the layout leaves its field
        // null.
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        View view_all = hasViews.internalFindViewById(R.id.tv_all);
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView quotaView = ((TextView) hasViews.internalFindViewById(R.id.tv_quota));
        balanceTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        titleTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        unitQuantityEditText = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        {
            View view = view_all;
            // Handlers are attached only to views that were found, so a layout without tv_all or
            // btn_confirm simply gets no listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WealthWithdrawActivity_.this.onAllClick();
                    }
                });
            }
        }
        {
            View view = ((View) confirmButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WealthWithdrawActivity_.this.onConfirmClick();
                    }
                });
            }
        }
        // Called last, after every view field is assigned, so refreshViews can use them.
        refreshViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void readIntentExtras() {
        // Called from init_ and setIntent. account is replaced only when the key is present, so a
        // new intent without it keeps the old value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("userFinancialAccount")) {
                account = ((UserFinancialAccount) extras_.getSerializable("userFinancialAccount"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacing intent updates account.
        readIntentExtras();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        initializerBeans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class with no stored bean; the cast is unchecked.
        return ((T) initializerBeans_.get(beanClass));
    }

}

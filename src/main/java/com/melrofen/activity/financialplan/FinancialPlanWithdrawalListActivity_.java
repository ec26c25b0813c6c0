/*
 * Wraps the financial plan withdrawal list screen with generated glue that reads launch extras
 * into fields, binds views when the layout is set, and routes calls to threads. loadAccount and
 * submitWithdrawal hand their superclass work to background tasks. onAccountLoaded,
 * confirmWithdrawal, onWithdrawResult and hideProgress post theirs to the UI thread, so they may
 * be called from a worker thread. onCreate reads the extras before the superclass runs and then
 * sets the layout, which fires onViewChanged to find the views, wire the withdraw button and call
 * onViewsReady. The nested builder packs extras into an Intent and picks who starts the screen.
 */
package com.melrofen.activity.financialplan;

import com.walletconnect.FinancialPlanWithdrawalListActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;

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

public final class FinancialPlanWithdrawalListActivity_ extends FinancialPlanWithdrawalListActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onCreate makes it current so init_ registers this activity
     * on it, and each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; putting a second bean under the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static WithdrawalListActivityIntentBuilder createIntentBuilder(Context context) {
        return new WithdrawalListActivityIntentBuilder(context);
    }

    @Override
    public void confirmWithdrawal(final UserFinancialAccountFlow temp) {
        // Returns at once; the superclass method runs later on the UI thread, and the caller never
        // waits for it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanWithdrawalListActivity_.super.confirmWithdrawal(temp);
            }
        }, 0L);
    }

    @Override
    public void hideProgress() {
        // Callable from any thread; the superclass method runs later on the UI thread with no
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanWithdrawalListActivity_.super.hideProgress();
            }
        }, 0L);
    }

    @Override
    public void loadAccount() {
        // With an empty serial name the task is not queued behind others, so overlapping calls may
        // run at the same time and finish in any order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FinancialPlanWithdrawalListActivity_.super.loadAccount();
                } catch (Throwable e) {
                    // Anything thrown on the worker thread, errors included, goes to the
                    // process-wide default handler instead of being lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onAccountLoaded(final UserFinancialAccount financialAccount) {
        // The superclass sees the account only when the posted task runs on the UI thread, not by
        // the time this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanWithdrawalListActivity_.super.onAccountLoaded(financialAccount);
            }
        }, 0L);
    }

    @Override
    public void submitWithdrawal(final UserFinancialAccountFlow selectedFlow) {
        // Returns before the submission runs. The caller gets no result or exception back;
        // failures reach only the default handler below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FinancialPlanWithdrawalListActivity_.super.submitWithdrawal(selectedFlow);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onWithdrawResult(final boolean updateList) {
        // Posts the superclass result handling to the UI thread, so it can be called from the
        // background submission thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanWithdrawalListActivity_.super.onWithdrawResult(updateList);
            }
        }, 0L);
    }

    /**
     * Must run while onViewChangedNotifier_ is current, because registration attaches to whichever
     * notifier is current.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only keys present in the extras overwrite a field, and no extras at all leaves both fields
     * as they were. A key holding null sets its field to null.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("financialAccount")) {
                account = (UserFinancialAccount) extras_.getSerializable("financialAccount");
            }
            if (extras_.containsKey("unitDecimal")) {
                accountId = (Integer) extras_.getSerializable("unitDecimal");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // Returns null for a class never stored; the unchecked cast means a bean of the wrong type
        // fails only at the caller.
        return (T) beanMap.get(aClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the superclass sees them. The view fields stay
        // null until setContentView below fires onViewChanged. The previous notifier is restored
        // afterwards so registrations elsewhere go to their own notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_financial_plan_withdrawal_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        withdrawButton = (Button) hasViews.internalFindViewById(R.id.btn_custom);
        // findViewById returns null when the layout lacks the id; then no listener is set and a
        // tap never reaches withdrawButton(). The listener calls the method of that name, not the
        // field.
        if (withdrawButton != null) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FinancialPlanWithdrawalListActivity_.this.withdrawButton();
                }
            });
        }
        // Runs after all four views are assigned and the listener is attached, so onViewsReady can
        // use them; it runs again on every setContentView call.
        onViewsReady();
    }

    @Override
    public <T> void putBean(Class<T> aClass, T bean) {
        this.beanMap.put(aClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is set so the lookups find the new views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the replacement intent, within the present-key
        // rule of readIntentExtras.
        readIntentExtras();
    }

    /**
     * Each setter writes the key that readIntentExtras reads; a key string changed on one side
     * only is silently ignored.
     */
    public static class WithdrawalListActivityIntentBuilder extends ActivityIntentBuilder<WithdrawalListActivityIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public WithdrawalListActivityIntentBuilder(Context context) {
            super(context, FinancialPlanWithdrawalListActivity_.class);
        }

        public WithdrawalListActivityIntentBuilder setFinancialAccount(UserFinancialAccount financialAccount) {
            return super.extra("financialAccount", financialAccount);
        }

        public WithdrawalListActivityIntentBuilder setUnitDecimal(Integer unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: the support fragment, then the platform fragment,
            // then the context if it is an Activity. Otherwise the intent starts without a request
            // code and no result comes back. Both fragment fields start null, so unless a caller
            // sets one, the context decides.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

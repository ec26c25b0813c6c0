/*
 * Wraps the financial plan flow screen with generated glue that reads launch extras into fields,
 * binds views once the layout is set, and moves work between threads. onCreate reads the extras
 * before the superclass runs. It then sets the layout, which fires the view notifier, and
 * onViewChanged looks up the views and hands off to initViews. loadFlows pushes the superclass
 * load onto a background serial queue, while showFlows posts the superclass display to the UI
 * thread, so it can be called from a worker thread. The nested builder packs the same extras into
 * an Intent and picks who starts the activity.
 */
package com.melrofen.activity.financialplan;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;
import com.walletconnect.FinancialPlanFlowActivity;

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

public final class FinancialPlanFlowActivity_ extends FinancialPlanFlowActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onCreate makes it the current one so that init_ registers
     * this activity on it, and every setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, holding one bean per class key.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    /**
     * The returned builder targets this subclass, so the started screen gets the extra reading and
     * view binding below.
     */
    public static FlowActivityIntentBuilder createIntentBuilder(Context context) {
        return new FlowActivityIntentBuilder(context);
    }

    /**
     * Runs the superclass method on a background thread and returns at once. The caller never
     * waits for it or sees its result. Loads run one at a time, in the order they were asked for.
     */
    @Override
    public void loadFlows(final boolean loadMore) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "flows") {
            @Override
            public void execute() {
                try {
                    FinancialPlanFlowActivity_.super.loadFlows(loadMore);
                } catch (Throwable e) {
                    // Anything thrown on the worker thread, errors included, is passed to the
                    // process-wide default handler instead of being lost with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showFlows(final boolean loadMore, final List<UserFinancialAccountFlow> flowList) {
        // Posts the superclass call to the UI thread with no delay and returns at once, so this
        // may be called from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanFlowActivity_.super.showFlows(loadMore, flowList);
            }
        }, 0L);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, because registration attaches
     * to whichever notifier is current at that moment.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only keys present in the extras overwrite a field. A missing key, or no extras at all,
     * leaves the field's earlier value, so after setIntent a new intent lacking a key keeps the
     * old value. A unitDecimal key holding null sets the field to null.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("userFinancialAccountId")) {
                userFinancialAccountId = extras_.getInt("userFinancialAccountId");
            }
            if (extras_.containsKey("balanceStr")) {
                balanceStr = extras_.getString("balanceStr");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("unitDecimal")) {
                unitDecimal = (Integer) extras_.getSerializable("unitDecimal");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // Returns null for a class never stored; the cast is unchecked, so a bean of the wrong
        // type fails only where the caller uses it.
        return (T) beanMap.get(aClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the superclass already sees them. The view
        // fields stay null until setContentView below fires onViewChanged. The previous notifier
        // is restored after super.onCreate so that registrations elsewhere go to their own
        // notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_financial_plan_flow);
    }

    /**
     * Runs from setContentView. All four views are assigned before initViews is called.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        balanceView = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> aClass, T bean) {
        this.beanMap.put(aClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is set so the lookups find the new views; each call, from any
        // overload, reruns onViewChanged and so initViews.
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
        // Keeps the extra-backed fields in step with the replacement intent, within the
        // present-key rule of readIntentExtras.
        readIntentExtras();
    }

    /**
     * Each setter stores one extra under the same key string that readIntentExtras looks for, so a
     * key changed on one side only is silently ignored on the other.
     */
    public static class FlowActivityIntentBuilder extends ActivityIntentBuilder<FlowActivityIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public FlowActivityIntentBuilder(Context context) {
            super(context, FinancialPlanFlowActivity_.class);
        }

        public FlowActivityIntentBuilder setBalanceStr(String balanceStr) {
            return super.extra("balanceStr", balanceStr);
        }

        public FlowActivityIntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public FlowActivityIntentBuilder setUnitDecimal(Integer unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        public FlowActivityIntentBuilder setUserFinancialAccountId(int userFinancialAccountId) {
            return super.extra("userFinancialAccountId", userFinancialAccountId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: the support fragment, then the platform fragment,
            // then the context if it is an Activity. With none of these, the intent starts without
            // a request code, so no result comes back. Both fragment fields start null, so unless
            // a caller sets one, the context decides.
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

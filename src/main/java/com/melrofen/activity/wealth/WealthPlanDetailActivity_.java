/*
 * Subclasses the plan-detail screen to bind its views and click handlers, read the plan id from
 * the launch intent, and move some base methods onto a worker thread or the main thread. onCreate
 * first reads the extras, then runs the base onCreate, then sets the layout. Setting any content
 * view notifies onViewChanged, which looks up every view field, attaches the click listeners and
 * ends in initViews. loadPlan and loadBalance run their base bodies on an executor thread, while
 * showPlan, showBalance and stopRefreshing are queued for the main thread. IntentBuilder builds
 * the launching intent and picks which component receives the result.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.view.wealth.WealthConditionsView_;
import com.melrofen.view.wealth.WealthFeaturesView_;
import com.walletconnect.WealthPlanDetailActivity;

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
 * Wraps WealthPlanDetailActivity with view binding, intent extras and thread hops. Launch it through intentFor so that
 * the "financialPlanId" extra is stored under the key injectExtras_ reads.
 */
public final class WealthPlanDetailActivity_ extends WealthPlanDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. onCreate makes it the current one while init_ registers
     * this activity, and each setContentView override fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backing store for getBean and putBean, keyed by the exact Class object.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Builder for a launch from any Context. startForResult asks for a result only when that
     * context is an Activity.
     */
    public static WealthPlanDetailActivity_.IntentBuilder intentFor(Context context) {
        return new WealthPlanDetailActivity_.IntentBuilder(context);
    }

    /**
     * The support fragment becomes the result target, and its host activity supplies the context.
     */
    public static WealthPlanDetailActivity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new WealthPlanDetailActivity_.IntentBuilder(supportFragment);
    }

    // Runs the base implementation on a background thread
    @Override
    public void loadBalance() {
        // The task has zero delay, so the caller returns at once and the base loadBalance runs on
        // an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    WealthPlanDetailActivity_.super.loadBalance();
                } catch (Throwable e) {
                    // Any throwable, errors included, goes to the process-wide default handler
                    // instead of ending with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    // Runs the base implementation on the UI thread
    @Override
    public void showPlan(final FinancialPlan plan) {
        // The base showPlan is queued, not run inline, so the plan may not be on screen yet when
        // this call returns. The parameter is final so the runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPlanDetailActivity_.super.showPlan(plan);
            }
        }, 0);

    }

    /**
     * This is the same UI-thread hop as showPlan, with no argument to carry.
     */
    @Override
    public void showBalance() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPlanDetailActivity_.super.showBalance();
            }
        }, 0);

    }

    /**
     * savedInstanceState is accepted but not read here.
     */
    private void init_(Bundle savedInstanceState) {
        // The static call adds this activity to whichever notifier is current. onCreate has just
        // made that viewChangedNotifier_, and registering before the swap would attach it to the
        // previous notifier instead.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so financialPlanId already holds the plan id when the base
        // onCreate runs.
        injectExtras_();
    }

    private void injectExtras_() {
        // Reads the intent that is current at call time, so after setIntent the values come from
        // the new intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // If the key is missing, financialPlanId is left untouched and no fallback id is set.
            if (extras_.containsKey("financialPlanId")) {
                // Bundle.getInt returns 0 when the stored value is not an int. For example, an
                // extra put as the String "42" leaves financialPlanId at 0, not 42.
                financialPlanId = extras_.getInt("financialPlanId");
            }
        }
    }

    /**
     * Queued for the main thread in the same way as showBalance, so calling it from a worker
     * thread does not touch the refresh view off the main thread.
     */
    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WealthPlanDetailActivity_.super.stopRefreshing();
            }
        }, 0);

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        // Returns null when nothing was put under exactly that class. The lookup matches the Class
        // key and does not match subtypes.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails only at the caller's
        // assignment, as with the casts in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void loadPlan() {
        // Same background pattern as loadBalance: zero delay, throwables passed to the default
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    WealthPlanDetailActivity_.super.loadPlan();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier and keeps the old one, so registration in init_ lands
        // here and the old one can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // View fields are still null while the base onCreate runs. They are bound only when
        // setContentView below triggers onViewChanged.
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was current before this onCreate began.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so the fields are bound and initViews has run by the
        // time onCreate returns.
        setContentView(R.layout.activity_wealth_plan_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the current layout. A view of another
        // class under the id throws ClassCastException at its cast.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        annualEarningsTitleView = (TextView) hasViews.internalFindViewById(R.id.tv_annual_earnings_title);
        annualEarningsView = (TextView) hasViews.internalFindViewById(R.id.tv_annual_earnings);
        detailView = (TextView) hasViews.internalFindViewById(R.id.tv_detail);
        moreView = (TextView) hasViews.internalFindViewById(R.id.tv_more);
        featuresView = (WealthFeaturesView_) hasViews.internalFindViewById(R.id.v_features);
        conditionsView = (WealthConditionsView_) hasViews.internalFindViewById(R.id.v_conditions);
        remindView = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        totalAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_total_amount);
        limitView = (TextView) hasViews.internalFindViewById(R.id.tv_limit);
        balanceView = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        ruleView = (TextView) hasViews.internalFindViewById(R.id.tv_rule);
        leftTab = (TextView) hasViews.internalFindViewById(R.id.tv_left);
        rightTab = (TextView) hasViews.internalFindViewById(R.id.tv_right);
        rewardsView = (TextView) hasViews.internalFindViewById(R.id.tv_rewards);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        ruleCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_rule);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        remindLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_remind);
        featuresLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_features);
        totalAmountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_total_amount);
        okLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_ok);
        bottomLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_bottom);
        toExchangeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.v_to_exchange);
        // The deposit view is only a click target, so it is kept in a local instead of a field.
        View view_tv_deposit = hasViews.internalFindViewById(R.id.tv_deposit);
        // Listeners go only on views that were found. A missing view leaves its handler
        // unreachable rather than failing.
        if (view_tv_deposit != null) {
            view_tv_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    depositClicked();
                }
            });
        }
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    okClicked();
                }
            });
        }
        if (leftTab != null) {
            leftTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftClicked();
                }
            });
        }
        if (rightTab != null) {
            rightTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rightClicked();
                }
            });
        }
        if (detailView != null) {
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailClicked();
                }
            });
        }
        if (moreView != null) {
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreClicked();
                }
            });
        }
        if (annualEarningsView != null) {
            annualEarningsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    annualEarningsClicked();
                }
            });
        }
        // initViews runs last, after every field and listener above is bound.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    /**
     * Each setContentView variant re-runs onViewChanged, which rebinds all fields and listeners
     * and calls initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged calls onViewChanged synchronously after the layout is in place, so
        // fields are bound when this returns.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replacement intent can change financialPlanId. If the new intent lacks the
        // key, financialPlanId keeps its old value.
        super.setIntent(newIntent);
        // Runs after super.setIntent so that getIntent inside injectExtras_ returns the new
        // intent.
        injectExtras_();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<WealthPlanDetailActivity_.IntentBuilder> {

        /**
         * Public and not set by either constructor shown. When it is set and no support fragment
         * is, startForResult launches through it with the options bundle.
         */
        public android.app.Fragment frameworkFragment;
        public Fragment supportFragment;


        public IntentBuilder(Context context) {
            super(context, WealthPlanDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), WealthPlanDetailActivity_.class);
            // Kept so that startForResult delivers the result to this fragment rather than to its
            // activity.
            supportFragment = fragment;
        }

        public WealthPlanDetailActivity_.IntentBuilder setFinancialPlanId(int financialPlanId) {
            // Stores an int extra that injectExtras_ reads back with getInt. For example,
            // setFinancialPlanId(7) makes financialPlanId 7 in the started activity.
            return super.extra("financialPlanId", financialPlanId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in order: support fragment, then framework fragment, then an
            // Activity context, then a plain context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter holds the launching context for any call chained after the
            // start.
            return new PostActivityStarter(context);
        }

    }

}

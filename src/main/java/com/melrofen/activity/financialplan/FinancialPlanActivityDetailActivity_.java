/*
 * Wires the financial plan activity-detail screen onto its base activity: it reads the
 * financialPlanId and unitDecimal extras, binds the layout views and two click handlers once the
 * content view is set, and moves showPlan and showRefreshing onto the main thread while onRefresh
 * runs in the background. onCreate installs this instance's notifier, registers the activity
 * through init_, runs the base onCreate, restores the previous notifier, then sets the layout.
 * Each setContentView override fires onViewChanged, which assigns the view fields and ends with
 * initViews. The nested builder packs the same two extras into an intent and starts this activity
 * from a support fragment, a platform fragment or a context.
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

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;
import com.walletconnect.FinancialPlanActivityDetailActivity;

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

public final class FinancialPlanActivityDetailActivity_ extends FinancialPlanActivityDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds this activity as a listener after init_; each setContentView override tells it the
     * views changed, which leads to onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class, with one value per key.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first lets the static registerOnViewChangedListener call in
        // init_ attach this activity to onViewChangedNotifier_ rather than to whatever notifier
        // was current; the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so financialPlanId and unitDecimal are already set when the base class
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Even with the old notifier restored, this call still reaches onViewChangedNotifier_
        // through the override below, so the views are bound here.
        setContentView(R.layout.activity_financial_plan_activity_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the new views exist when onViewChanged looks them up.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Unchecked cast of whatever was stored under key; returns null when nothing was put, and a
     * wrong type only fails where the caller uses the result as T.
     */
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    /**
     * A second put with the same key replaces the earlier value.
     */
    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Returns null for an id missing from the current layout, which is why the click listeners
     * below are guarded.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        alertView = hasViews.internalFindViewById(R.id.tv_alert);
        // Looked up, but the result is not kept.
        hasViews.internalFindViewById(R.id.tv_flow);
        interestRateView = hasViews.internalFindViewById(R.id.tv_interest_rate);
        interestRateTitleView = hasViews.internalFindViewById(R.id.tv_interest_rate_title);
        limitView = hasViews.internalFindViewById(R.id.tv_limit);
        incomeTipsView = hasViews.internalFindViewById(R.id.tv_income_tips);
        extraInfoView = hasViews.internalFindViewById(R.id.tv_extra_info);
        detailView = hasViews.internalFindViewById(R.id.tv_detail);
        confirmButton = hasViews.internalFindViewById(R.id.btn_confirm);
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        backgroundImage = hasViews.internalFindViewById(R.id.iv_bg);
        centerContentLayout = hasViews.internalFindViewById(R.id.v_center_content);
        tipsLayout = hasViews.internalFindViewById(R.id.v_tips);
        // Each listener is attached only if its view was found, so a layout without btn_confirm or
        // tv_detail leaves that tap unhandled instead of throwing.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FinancialPlanActivityDetailActivity_.this.confirmClicked();
                }
            });
        }
        if (detailView != null) {
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FinancialPlanActivityDetailActivity_.this.detailClicked();
                }
            });
        }
        // initViews runs last, after every view field has been assigned.
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        // A later intent re-reads the extras. Keys it lacks leave financialPlanId and unitDecimal at their earlier values.
        super.setIntent(intent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // getExtras returns null for an intent with no extras, and then both fields keep their
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("financialPlanId")) {
                // A non-Integer value under financialPlanId throws ClassCastException here; a
                // stored null sets the field to null.
                financialPlanId = (java.lang.Integer) extras_.getSerializable("financialPlanId");
            }
            if (extras_.containsKey("unitDecimal")) {
                unitDecimal = (java.lang.Integer) extras_.getSerializable("unitDecimal");
            }
        }
    }

    /**
     * Posts the base showPlan to the main thread through UiThreadExecutor, so a caller on a
     * background thread, such as the refresh task, can hand over a plan.
     */
    @Override
    public void showPlan(final FinancialPlan plan) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanActivityDetailActivity_.super.showPlan(plan);
            }
        }, 0);
    }

    /**
     * Same hand-off as showPlan: the refreshing flag is captured and the base method runs on the
     * main thread.
     */
    @Override
    public void showRefreshing(final boolean refreshing) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FinancialPlanActivityDetailActivity_.super.showRefreshing(refreshing);
            }
        }, 0);
    }

    /**
     * Returns at once; the base refresh work is queued on BackgroundExecutor with no delay.
     */
    @Override
    public void onRefresh() {
        // super.onRefresh() runs off the main thread. Any Throwable is passed to the default
        // uncaught-exception handler so it is not lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FinancialPlanActivityDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * For example intentBuilder(ctx).setFinancialPlanId(7).setUnitDecimal(2) stores 7 and 2 under
     * the keys readIntentExtras looks for.
     */
    public static FinancialPlanActivityDetailActivity_.DetailIntentBuilder intentBuilder(Context context) {
        return new FinancialPlanActivityDetailActivity_.DetailIntentBuilder(context);
    }

    public static class DetailIntentBuilder extends ActivityIntentBuilder<FinancialPlanActivityDetailActivity_.DetailIntentBuilder> {

        /**
         * These two fields choose who launches the intent in startForResult; while both stay null,
         * the context is used.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public DetailIntentBuilder(Context context) {
            super(context, FinancialPlanActivityDetailActivity_.class);
        }

        public FinancialPlanActivityDetailActivity_.DetailIntentBuilder setFinancialPlanId(Integer financialPlanId) {
            return super.extra("financialPlanId", financialPlanId);
        }

        public FinancialPlanActivityDetailActivity_.DetailIntentBuilder setUnitDecimal(Integer unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context
            // through ActivityCompat; the support fragment path passes no lastOptions.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned PostActivityStarter wraps the same context for steps after the launch.
            return new PostActivityStarter(context);
        }
    }
}

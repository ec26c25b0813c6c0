/*
 * Hooks the deposit detail screen to its base activity: it takes a UserFinancialAccountFlow and
 * unitDecimal from the intent, binds a toolbar, the rv view and two balance views, then calls
 * initViews. onCreate makes this instance's notifier current, registers the activity with it
 * through init_, runs the base onCreate, restores the previous notifier, then sets the layout,
 * whose setContentView override fires onViewChanged. Unlike the other screens here, no click
 * handlers or thread hand-offs are set up. The nested builder stores the flow object and
 * unitDecimal under the keys readIntentExtras reads.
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
import com.melrofen.model.financialplan.UserFinancialAccountFlow;
import com.walletconnect.FinancialPlanDepositDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinancialPlanDepositDetailActivity_ extends FinancialPlanDepositDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Listener registry for this instance; init_ registers the activity, and each setContentView
     * variant triggers it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what lets the static registration in init_ reach
        // onViewChangedNotifier_; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // flow and unitDecimal are filled before super.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged. Without the override chain, the view fields would stay unassigned.
        setContentView(R.layout.activity_financial_plan_deposit_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The views must be in place before notifying, since onViewChanged looks each one up.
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

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; returns null when no bean was stored under key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the layout; the fields here are assigned without null
        // checks, so initViews sees whatever was found.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        balanceTitleView = hasViews.internalFindViewById(R.id.tv_balance_title);
        balanceView = hasViews.internalFindViewById(R.id.tv_balance);
        // initViews runs only after all four view fields are set.
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent replaces flow and unitDecimal only for keys it contains.
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Null when the intent carries no extras; then flow and unitDecimal stay as they were.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("flow")) {
                // Throws ClassCastException if the value under flow is not a
                // UserFinancialAccountFlow. If the key is absent, flow keeps its previous value.
                flow = (com.melrofen.model.financialplan.UserFinancialAccountFlow) extras_.getSerializable("flow");
            }
            if (extras_.containsKey("unitDecimal")) {
                // Throws ClassCastException if unitDecimal holds a non-Integer value; a stored
                // null sets the field to null.
                unitDecimal = (java.lang.Integer) extras_.getSerializable("unitDecimal");
            }
        }
    }

    /**
     * For example intentBuilder(ctx).setFlow(flow).setUnitDecimal(2) sets the two keys read by
     * readIntentExtras.
     */
    public static FinancialPlanDepositDetailActivity_.DepositDetailIntentBuilder intentBuilder(Context context) {
        return new FinancialPlanDepositDetailActivity_.DepositDetailIntentBuilder(context);
    }

    public static class DepositDetailIntentBuilder extends ActivityIntentBuilder<FinancialPlanDepositDetailActivity_.DepositDetailIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public DepositDetailIntentBuilder(Context context) {
            super(context, FinancialPlanDepositDetailActivity_.class);
        }

        public FinancialPlanDepositDetailActivity_.DepositDetailIntentBuilder setFlow(UserFinancialAccountFlow flow) {
            return super.extra("flow", flow);
        }

        public FinancialPlanDepositDetailActivity_.DepositDetailIntentBuilder setUnitDecimal(Integer unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, platform fragment, an Activity through
            // ActivityCompat, then plain startActivity for other contexts, where requestCode is
            // dropped.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned wrapper holds the launching context.
            return new PostActivityStarter(context);
        }
    }
}

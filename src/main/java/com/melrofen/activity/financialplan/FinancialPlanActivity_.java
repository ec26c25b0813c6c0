/*
 * Attaches the financial plan tab screen to its base activity: it reads coinCode and unitDecimal
 * from the launching intent, binds a toolbar, two tab containers and their labels when the layout
 * is set, and routes taps on the containers to onPlanTabClick and onHoldTabClick. onCreate
 * installs this instance's notifier, registers the activity with it through init_, runs the base
 * onCreate, restores the old notifier, then sets the layout. Each setContentView override fires
 * onViewChanged, which finishes with initViews. The nested builder writes the same two keys and
 * launches this activity.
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
import com.walletconnect.FinancialPlanActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinancialPlanActivity_ extends FinancialPlanActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity as listener in init_; the setContentView overrides notify it, so the
     * view fields are looked up again for each new content view.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ makes the registration there land on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, so coinCode and unitDecimal are set before the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds toolbar to holdTab and the two click
        // listeners.
        setContentView(R.layout.activity_financial_plan);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first because onViewChanged looks the views up in the content just set.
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
        // Returns null when no bean was stored under key; the cast is unchecked.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // May return null for an id absent from the layout; the tab listeners below are attached
        // only when their container exists.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        planTabText = hasViews.internalFindViewById(R.id.tv_financial_plan);
        holdTabText = hasViews.internalFindViewById(R.id.tv_hold);
        planTab = hasViews.internalFindViewById(R.id.fl_financial_plan);
        holdTab = hasViews.internalFindViewById(R.id.fl_hold);
        // Taps are taken on the containers planTab and holdTab, not on the label views planTabText
        // and holdTabText.
        if (planTab != null) {
            planTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FinancialPlanActivity_.this.onPlanTabClick();
                }
            });
        }
        if (holdTab != null) {
            holdTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FinancialPlanActivity_.this.onHoldTabClick();
                }
            });
        }
        // initViews runs after all five view fields are assigned.
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading lets a new intent replace coinCode and unitDecimal. Keys missing from it keep the old values.
        super.setIntent(intent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // With no extras bundle, both fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinCode")) {
                // Bundle.getString returns null if the stored value is not a String, so a wrong
                // type clears coinCode instead of throwing.
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("unitDecimal")) {
                // Unlike getString above, a non-Integer value here throws ClassCastException at
                // the cast.
                unitDecimal = (java.lang.Integer) extras_.getSerializable("unitDecimal");
            }
        }
    }

    /**
     * For example intentBuilder(ctx).setCoinCode(code).setUnitDecimal(8) carries both extras that
     * readIntentExtras reads back.
     */
    public static FinancialPlanActivity_.FinancialPlanIntentBuilder intentBuilder(Context context) {
        return new FinancialPlanActivity_.FinancialPlanIntentBuilder(context);
    }

    public static class FinancialPlanIntentBuilder extends ActivityIntentBuilder<FinancialPlanActivity_.FinancialPlanIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public FinancialPlanIntentBuilder(Context context) {
            super(context, FinancialPlanActivity_.class);
        }

        public FinancialPlanActivity_.FinancialPlanIntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public FinancialPlanActivity_.FinancialPlanIntentBuilder setUnitDecimal(Integer unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over the context; only
            // the later branches pass lastOptions.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Contexts that are not an Activity get a plain start, so no result comes
                        // back for requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

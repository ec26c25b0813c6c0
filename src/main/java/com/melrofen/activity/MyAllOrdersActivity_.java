/*
 * Wires MyAllOrdersActivity up at runtime. Before the base onCreate runs, it copies the
 * isDappOrder and dappType extras into expandAll and marketType. It then inflates
 * activity_my_all_orders through an overridden setContentView, which notifies this activity.
 * onViewChanged then looks up the toolbar, pager and segmented indicator and calls setupViews. A
 * nested builder assembles the launch intent and picks which caller starts it.
 */
package com.melrofen.activity;

import com.walletconnect.MyAllOrdersActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.ui.base.indicator.SegmentedIndicator;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout views and intent extras into the fields of MyAllOrdersActivity, then hands off to
 * its initViews. The view fields stay null until setContentView runs.
 */
public final class MyAllOrdersActivity_ extends MyAllOrdersActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration only because onCreate makes it the current static
     * notifier while init_ runs.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static MyAllOrdersActivityBuilder intentBuilder(Context context) {
        return new MyAllOrdersActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come first: init_ registers with whichever notifier is current, so without
        // it onViewChanged would not be attached to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so expandAll and marketType already hold the intent values
        // if the base onCreate reads them; the view fields are still unset then.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which ends in onViewChanged and setupViews.
        setContentView(R.layout.activity_my_all_orders);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a later setContentView reassigns the view fields and runs
        // setupViews again.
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

    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById gives null for an id absent from the inflated layout, and that null
        // is stored as is.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        segmentedIndicator = (SegmentedIndicator) hasViews.internalFindViewById(R.id.segmented_indicator);
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new intent overwrite fields; an intent holding just
        // isDappOrder=false changes expandAll but keeps the previous marketType.
        readExtras();
    }

    public final void readExtras() {
        // With no extras Bundle, both fields keep their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isDappOrder")) {
                expandAll = extras_.getBoolean("isDappOrder");
            }
            if (extras_.containsKey("dappType")) {
                // A key stored with a null value sets marketType to null; a non-Type value fails
                // this cast with ClassCastException.
                marketType = (ExchangeMarkets.Market.Type) extras_.getSerializable("dappType");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class MyAllOrdersActivityBuilder extends ActivityIntentBuilder<MyAllOrdersActivityBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public MyAllOrdersActivityBuilder(Context context) {
            super(context, MyAllOrdersActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a platform fragment, then the context itself;
            // this first branch uses the overload without lastOptions.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and a plain start is made.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

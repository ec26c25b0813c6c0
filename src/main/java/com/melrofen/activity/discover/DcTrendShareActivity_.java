/*
 * Binds the share screen's views to the fields of DcTrendShareActivity, wires its share button to
 * onShareClick, and fills trend from the "trend" extra. onCreate registers the activity with its
 * own notifier and loads extras before the base onCreate runs. setContentView then triggers
 * onViewChanged, which binds the views and calls initViews. DcTrendShareBuilder writes the same
 * "trend" key into the launching intent.
 */
package com.melrofen.activity.discover;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.discover.DcTrend;
import com.walletconnect.DcTrendShareActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity for sharing a DcTrend. It binds views to the fields of DcTrendShareActivity and loads the "trend" extra
 * into trend.
 */
public final class DcTrendShareActivity_ extends DcTrendShareActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity as a listener during onCreate, and all three setContentView overloads
     * notify it, so the views are rebound after any layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Only a Context builder is offered; with an Activity context, startForResult delivers the
     * result to that activity.
     */
    public static DcTrendShareBuilder createIntentBuilder(Context context) {
        return (new DcTrendShareBuilder(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while registerAndLoadExtras registers this listener. Extras
        // are loaded before super.onCreate so that trend is set for the base class.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, and it still reaches onViewChanged
        // because the setContentView override notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_dc_trend_share);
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was put for the class.
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent without "trend" keeps the previous value of trend.
        loadExtras();
    }

    public final void registerAndLoadExtras(Bundle savedInstanceState) {
        // Adds this listener to the notifier made current in onCreate; savedInstanceState is not
        // read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // When the intent has no extras Bundle, or the Bundle has no "trend" key, trend keeps its
        // current value.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("trend")) {
                // A present but null value sets trend to null. A non-DcTrend value throws
                // ClassCastException.
                trend = ((DcTrend) extras_.getSerializable("trend"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shareContent = ((ScrollView) hasViews.internalFindViewById(R.id.sl_share_content));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        contentText = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tv_at));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // The share button is kept only in a local variable, and when the layout has no btn_share
        // id, it gets no click listener.
        Button button = ((Button) hasViews.internalFindViewById(R.id.btn_share));
        {
            View view = button;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DcTrendShareActivity_.this.onShareClick();
                    }

                });
            }
        }
        // initViews runs after all view fields and the click listener are set.
        initViews();
    }

    /**
     * Writes the "trend" extra that loadExtras reads back.
     */
    public static class DcTrendShareBuilder
        extends ActivityIntentBuilder<DcTrendShareBuilder>
    {

        public androidx.fragment.app.Fragment supportFragment_;
        public android.app.Fragment fragment_;

        /**
         * The context given here picks the launch path in startForResult unless a fragment field
         * is set.
         */
        public DcTrendShareBuilder(Context context) {
            super(context, DcTrendShareActivity_.class);
        }

        public DcTrendShareBuilder setTrend(DcTrend trend_) {
            return super.extra("trend", trend_);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in this order: support fragment, then platform fragment,
            // then Activity through ActivityCompat.startActivityForResult. A plain context starts the activity without a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path with the builder's context.
            return new PostActivityStarter(context);
        }

    }

}

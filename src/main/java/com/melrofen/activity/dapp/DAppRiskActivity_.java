/*
 * Shows the dapp risk screen, using a riskInfo string carried in the launching Intent. onCreate
 * registers this activity on its own notifier, copies riskInfo from the extras, runs the parent's
 * onCreate, and then sets the risk layout. That setContentView call fires onViewChanged, which
 * binds the toolbar and message view and calls initViews. The nested builder stores riskInfo under
 * the same key that loadExtras_ reads.
 */
package com.melrofen.activity.dapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.DAppRiskActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DAppRiskActivity_ extends DAppRiskActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static DAppRiskActivityBuilder createBuilder(Context context) {
        return new DAppRiskActivityBuilder(context);
    }

    @Override
    public  <T>T getBean(Class<T> beanClass) {
        // The cast is unchecked. A class that was never put gives null, and a bean is found only
        // under the exact class key it was put with.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void  putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View  >T  internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registerOnViewChangedListener call in
        // init_ attach to it. Restoring the old one afterwards stops later registrations from
        // landing on this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, and notifyViewChanged still reaches
        // this activity because it was registered earlier.
        setContentView(R.layout.activity_dapp_risk);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        loadExtras_();
    }

    public final void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without this key, riskInfo keeps whatever value it already had.
            if (extras_.containsKey("riskInfo")) {
                riskInfo = extras_.getString("riskInfo");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToolbar = hasViews.internalFindViewById(R.id.tb);
        mMessageView = hasViews.internalFindViewById(R.id.tv_message);
        // Runs on every layout change, after mToolbar and mMessageView are looked up. Either one
        // is null if the layout lacks its id.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads riskInfo from a replacement intent. The message view is not refreshed here.
        loadExtras_();
    }

    public static class DAppRiskActivityBuilder
            extends ActivityIntentBuilder<DAppRiskActivity_.DAppRiskActivityBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public DAppRiskActivityBuilder(Context context) {
            super(context, DAppRiskActivity_.class);
        }

        public DAppRiskActivity_.DAppRiskActivityBuilder riskInfo(String riskInfo) {
            // The extra name must match the key read in loadExtras_, or the value never reaches
            // the field.
            return super.extra("riskInfo", riskInfo);
        }

        // Starts from the support fragment, then the platform fragment, then the context
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat delivers the result to this Activity's onActivityResult
                        // under requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Fills the fields of MelrofenColdSendQrActivity from the layout and the intent, and passes
 * scanner results to its onScanResult. onCreate installs this activity's notifier, registers
 * itself as a listener and reads the extras, then runs the superclass onCreate. It restores the
 * previous notifier before setting the layout. Each setContentView overload notifies listeners, so
 * onViewChanged looks up the views and calls initViews every time content is set.
 */
package com.melrofen.bitpiecold.activity;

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
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.walletconnect.MelrofenColdSendQrActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wrapper around MelrofenColdSendQrActivity that binds views and intent extras. Start it through intentBuilder so that
 * "preSignString" and "coinCode" reach preSignString and coinCode.
 */
public final class MelrofenColdSendQrActivity_ extends MelrofenColdSendQrActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifies the listeners registered during init_, which include this activity, whenever
     * content is set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; it starts empty and is filled only through putBean.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    public static SendQrIntentBuilder intentBuilder(Context context) {
        return new SendQrIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a class that was never put gives null.
        return (T) beanMap_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before init_ makes registerOnViewChangedListener
        // add the activity to it. The old notifier is restored after super.onCreate so that later
        // registrations don't land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // readIntentExtras has already run by now, so preSignString and coinCode are set before
        // the superclass onCreate uses them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the restore. Its override fires onViewChanged, which binds toolbar, viewPager and titleView
        // and then calls initViews.
        setContentView(R.layout.activity_melrofen_cold_send);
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
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A new intent rereads the extras. Keys absent from it leave the previous preSignString and coinCode unchanged.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // REQUEST_SCAN comes from the superclass. Other request codes get only the superclass
            // handling.
            case REQUEST_SCAN:
                String scanContents = null;
                // With no intent or extras, onScanResult receives null contents along with the result code.
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    scanContents = bundle.getString("result");
                }
                onScanResult(resultCode, scanContents);
                break;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; a missing id gives null, and a wrong view type fails at the
        // caller's cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // initViews runs only after all three fields are assigned, and it runs again on every
        // later setContentView.
        initViews();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The containsKey check keeps the field unchanged when its key is absent, while a key
            // that is present with a null value sets the field to null.
            if (extras_.containsKey("preSignString")) {
                preSignString = (extras_.getString("preSignString"));
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = (extras_.getString("coinCode"));
            }
        }
    }

    public static class SendQrIntentBuilder
            extends ActivityIntentBuilder<SendQrIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public SendQrIntentBuilder(Context context) {
            super(context, MelrofenColdSendQrActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public SendQrIntentBuilder withPreSignString(String preSignString) {
            // The key must match the one readIntentExtras looks for.
            return super.extra("preSignString", preSignString);
        }

        public SendQrIntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }
    }
}

/*
 * Adds view binding and a launch builder to LightningReceivingSuccessActivity. onCreate makes its
 * own notifier current while registering itself, puts the previous one back, then sets the success
 * layout. That layout's notification binds the toolbar and title and runs initViews. The nested
 * builder starts the activity from a support fragment, a framework fragment or the context, tried
 * in that order.
 */
package com.melrofen.activity.lightning;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.LightningReceivingSuccessActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Views are bound through the notifier: each setContentView call below triggers onViewChanged,
 * which fills the toolbar and title fields and only then calls initViews.
 */
public final class LightningReceivingSuccessActivity_ extends LightningReceivingSuccessActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean replaces any bean already stored for the same class, and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    public static LightningReceivingSuccessActivity_.ReceivingSuccessActivityBuilder builder(Context context) {
        return new LightningReceivingSuccessActivity_.ReceivingSuccessActivityBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast: a bean of the wrong type only fails with ClassCastException where the
        // caller assigns the result.
        return ((T) this.beanMap.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current so it can be restored after
        // super.onCreate. Registration lands on viewNotifier only because it is current at that
        // moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored. viewNotifier still holds this activity as
        // its listener, so this call still reaches onViewChanged.
        setContentView(R.layout.activity_lightning_invoice_success);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting a layout again rebinds the fields and
        // calls initViews again.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class ReceivingSuccessActivityBuilder extends ActivityIntentBuilder<ReceivingSuccessActivityBuilder> {
        /**
         * Both stay null unless the caller assigns them, since the only constructor takes a
         * Context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ReceivingSuccessActivityBuilder(Context context) {
            super(context, LightningReceivingSuccessActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context gets a plain start with no request code, so
                    // requestCode is dropped and no result comes back.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

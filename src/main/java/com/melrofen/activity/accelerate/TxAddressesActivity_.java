/*
 * Wraps TxAddressesActivity with the AndroidAnnotations runtime. It injects an address list and an
 * outgoing flag from the launch intent, binds toolbar, title and RecyclerView once the layout is
 * set, then calls initViews. onCreate swaps in this activity's view notifier so init_ registers
 * with it, injects extras before the superclass onCreate, restores the previous notifier and only
 * then sets the layout. TxAddressesIntentBuilder writes the "datas" and "isOut" keys that
 * injectExtras_ reads.
 */
package com.melrofen.activity.accelerate;

import com.walletconnect.TxAddressesActivity;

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

import com.melrofen.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxAddressesActivity_ extends TxAddressesActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    // Registers this activity for view callbacks and injects the intent extras.
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Fields change only for keys present in the extras, so absent keys keep earlier values.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("datas")) {
                // The raw ArrayList cast leaves element types unchecked; a wrong element type only
                // fails when an element is used.
                addresses = ((ArrayList) extras_.getSerializable("datas"));
            }
            if (extras_.containsKey("isOut")) {
                outFee = extras_.getBoolean("isOut");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-injection keeps both fields in step with the intent returned by getIntent.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged, so views are bound only
        // after the superclass finished creating.
        setContentView(R.layout.activity_tx_accelerate_addresses);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their field null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        addressList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // Called after all three fields are assigned so initViews can use them.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> className, T bean) {
        this.beans_.put(className, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Yields null when nothing was stored for that class.
        @SuppressWarnings("unchecked")
        T result = ((T) this.beans_.get(beanClass));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static TxAddressesActivity_.TxAddressesIntentBuilder intentBuilder(Context context) {
        return new TxAddressesActivity_.TxAddressesIntentBuilder(context);
    }

    public static class TxAddressesIntentBuilder
            extends ActivityIntentBuilder<TxAddressesActivity_.TxAddressesIntentBuilder> {

        public TxAddressesIntentBuilder(Context context) {
            super(context, TxAddressesActivity_.class);
        }

        /**
         * Stored under "datas", the key injectExtras_ reads into addresses.
         */
        public TxAddressesActivity_.TxAddressesIntentBuilder setDatas(ArrayList<Serializable> datas) {
            return super.extra("datas", datas);
        }

        /**
         * Stored under "isOut", which injectExtras_ reads into outFee.
         */
        public TxAddressesActivity_.TxAddressesIntentBuilder setOut(boolean isOut) {
            return super.extra("isOut", isOut);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same launch order as the other builder: AndroidX fragment, platform fragment,
            // Activity context, then plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity the request code is ignored and no result comes
                        // back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;
    }
}

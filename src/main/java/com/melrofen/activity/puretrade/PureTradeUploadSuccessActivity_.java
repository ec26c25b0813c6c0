/*
 * Wraps the upload-success screen: it reads the isKyc extra, binds the description text, wires the
 * back view to onBackClick and calls initViews. In onCreate the activity registers itself on its
 * own notifier, injects the extra, runs the superclass onCreate and then sets the layout. The
 * layout's change notification drives the view binding. This screen has no background or
 * main-thread dispatch. The nested builder offers no extra setters of its own.
 */
package com.melrofen.activity.puretrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.UploadSuccessActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PureTradeUploadSuccessActivity_ extends UploadSuccessActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in init_ and calls onViewChanged after each
     * setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean store for getBean and putBean; a later put for the same class overwrites the
     * earlier one.
     */
    public final Map<Class<?>, Object> superBeans_ = new HashMap<Class<?>, Object>();

    public static UploadSuccessIntentBuilder intentBuilder(Context context) {
        return new UploadSuccessIntentBuilder(context);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) superBeans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        superBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T)(this.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register on this activity's notifier, and the previous one
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means descriptionText is bound and initViews runs only after
        // super.onCreate has finished.
        setContentView(R.layout.activity_pure_trade_upload_success);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the views are installed lets onViewChanged find them; each call rebinds
        // and rewires.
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
    public void setIntent(Intent newIntent) {
        // Re-reads isKyc from the replacement intent; if the key is absent, the previous value
        // stays.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Must run while this activity's notifier is current, which onCreate arranges before calling
     * it.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // isKyc changes only when the bundle exists and holds the key; otherwise it keeps its
        // default or earlier value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isKyc")) {
                this.isKyc = extras_.getBoolean("isKyc");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned without a null check, so descriptionText is null if the layout lacks tv_des;
        // the back view is wired only when it is found.
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        View view_tv_back = hasViews.internalFindViewById(R.id.tv_back);
        if (view_tv_back!= null) {
            view_tv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeUploadSuccessActivity_ .this.onBackClick();
                }

            });
        }
        // Called after binding, so initViews can use descriptionText and isKyc.
        initViews();
    }

    public static class UploadSuccessIntentBuilder
        extends ActivityIntentBuilder<UploadSuccessIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public UploadSuccessIntentBuilder(Context context) {
            super(context, PureTradeUploadSuccessActivity_.class);
        }

        /**
         * Launches through the support fragment, the platform fragment or an Activity context, in
         * that order; a non-Activity context is started with startActivity, and requestCode is not
         * used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment supportFragment = supportFragment_;
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                android.app.Fragment fragment = fragment_;
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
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

/*
 * Binds the payment-guide screen: onCreate makes this instance's notifier current while init_
 * creates the preferences and registers for view changes, runs the parent onCreate, restores the
 * previous notifier and then inflates activity_gasstation_payment_guide. Inflation fires
 * onViewChanged, which looks up the album text view and then calls setupViews. The nested builder
 * creates and launches the intent for this screen.
 */
package com.melrofen.activity.gasstation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;
import com.walletconnect.GasStationAlipayQrGuideActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GasStationAlipayQrGuideActivity_
    extends GasStationAlipayQrGuideActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Receives the registration made in init_ and notifies this activity after each
     * setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Starting point for opening this screen from any Context.
     */
    public static GasStationAlipayQrGuideActivity_.GasStationAlipayQrGuideIntentBuilder_ intentBuilder(Context context) {
        return new GasStationAlipayQrGuideActivity_.GasStationAlipayQrGuideIntentBuilder_(context);
    }

    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        // Unchecked cast: the value has the requested type only if putBean stored a matching pair;
        // a class never put gives null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the parent onCreate fires onViewChanged, so setupViews runs with
        // albumView already looked up.
        setContentView(R.layout.activity_gasstation_payment_guide);
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is ready before super.onCreate runs.
        prefs = new AppPreferences_(this);
        // Registers with the notifier that onCreate made current, so only this activity's own
        // notifier calls back here.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after every inflate means a later setContentView call looks up albumView again
        // and runs setupViews again.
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
        // albumView is null if the layout lacks tv_album, yet setupViews is still called.
        albumView = ((TextView) hasViews.internalFindViewById(R.id.tv_album));
        setupViews();
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class GasStationAlipayQrGuideIntentBuilder_
        extends ActivityIntentBuilder<GasStationAlipayQrGuideActivity_.GasStationAlipayQrGuideIntentBuilder_>
    {

        public androidx.fragment.app.Fragment fragment_;
        public Fragment fragment;

        public GasStationAlipayQrGuideIntentBuilder_(Context context) {
            super(context, GasStationAlipayQrGuideActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same launch order as the other builder: fragment_, then fragment, then the context;
            // a context that is not an Activity starts the screen without a request code.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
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

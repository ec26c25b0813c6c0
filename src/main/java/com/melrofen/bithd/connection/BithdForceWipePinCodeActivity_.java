/*
 * Extends BithdForceWipePinCodeActivity so that it inflates its layout in onCreate, binds toolbar,
 * tipText and nextButton, and sends nextButton clicks to the inherited nextButton(). onCreate
 * makes this activity's notifier current while init_ registers the activity on it, then restores
 * the earlier notifier. After super.onCreate it sets the layout, and every setContentView overload
 * then notifies, so onViewChanged binds the views and calls initViews. A class-keyed bean map and
 * a nested intent builder complete the class. The builder starts the activity from a support
 * fragment, a platform fragment or a plain context.
 */
package com.melrofen.bithd.connection;

import com.walletconnect.BithdForceWipePinCodeActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BithdForceWipePinCodeActivity_ extends BithdForceWipePinCodeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. The listener registered in init_ lands here and is called after each
     * setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class. There is one entry per class, so a second putBean for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one while init_ runs, so registerOnViewChangedListener
        // attaches the activity to onViewChangedNotifier_ and not to the notifier that was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before this call, so later registrations made
        // elsewhere do not reach this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate. The overridden setContentView then triggers onViewChanged,
        // which binds the fields and runs initViews.
        setContentView(R.layout.activity_bithd_force_wipe_pin_code);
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
        // A missing id gives null. toolbar and tipText are assigned without a check, and
        // nextButton is checked only because it gets a listener.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        tipText = hasViews.internalFindViewById(R.id.tv_des_one);
        nextButton = hasViews.internalFindViewById(R.id.btn_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdForceWipePinCodeActivity_.this.nextButton();
                }
            });
        }
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked. If the found view's type does not match the field it is
        // assigned to, the ClassCastException is thrown at that assignment.
        return (T) findViewById(id);
    }

    public static BithdForceWipePinCodeActivity_.IntentBuilder_ intent(Context context) {
        return new BithdForceWipePinCodeActivity_.IntentBuilder_(context);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for beanClass.
        return ((T) beans_.get(beanClass));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BithdForceWipePinCodeActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BithdForceWipePinCodeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launch source in this order: support fragment, then platform fragment,
            // then the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}

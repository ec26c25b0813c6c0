/*
 * Extends BithdForgetPinCodeActivity so that it reads normalAccountToken and firmwareVersion from
 * intent extras, inflates its layout, and binds toolbar, resetView, descriptionView and logoView.
 * Clicks on resetView go to onResetClicked and clicks on logoView go to onLogoClicked. Extras are
 * loaded from init_, while onCreate has swapped in this activity's notifier. They are loaded again
 * whenever setIntent installs a new intent. The nested intent builder writes both extras under the
 * same keys that loadExtras reads, so a value set on the builder arrives in the matching field of
 * the started activity.
 */
package com.melrofen.bithd.connection;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.BithdForgetPinCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BithdForgetPinCodeActivity_ extends BithdForgetPinCodeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so normalAccountToken and firmwareVersion are set before the layout is bound and
        // before initViews runs.
        loadExtras();
    }

    /**
     * Copies known extras from the current intent into the inherited fields. It is called both
     * from init_ and from setIntent.
     */
    public final void loadExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // An intent with no extras leaves both fields at their current values.
        if (extras_!= null) {
            // Each key is checked on its own, so an absent key keeps the field as it is instead of
            // overwriting it with a default.
            if (extras_.containsKey("bithdNormalAccountToken")) {
                // Bundle.getString gives null when the value stored under the key is not a String.
                normalAccountToken = extras_.getString("bithdNormalAccountToken");
            }
            if (extras_.containsKey("bithdFirmwareVersion")) {
                // For example, builder.firmwareVersion(3) stores 3 under this key, and this line
                // sets firmwareVersion to 3. A stored value that is not an int reads back as 0.
                firmwareVersion = extras_.getInt("bithdFirmwareVersion");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this activity's notifier current while init_ registers on it, so the listener is
        // tied to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after the notifier is restored. The overridden setContentView then
        // notifies this activity directly.
        setContentView(R.layout.activity_bithd_forget_pin_code);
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
        // Each lookup may be null if the layout lacks the id. resetView and logoView are checked before their
        // clicks are wired.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // descriptionView is bound but gets no listener.
        resetView = hasViews.internalFindViewById(R.id.tv_reset);
        descriptionView = hasViews.internalFindViewById(R.id.tv_des);
        logoView = hasViews.internalFindViewById(R.id.iv_logo);
        if (resetView != null) {
            resetView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdForgetPinCodeActivity_.this.onResetClicked();
                }
            });
        }
        if (logoView != null) {
            logoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdForgetPinCodeActivity_.this.onLogoClicked();
                }
            });
        }
        // Runs once every lookup and listener is in place, and again on each later setContentView.
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of another type than its target field throws
        // ClassCastException where it is assigned.
        return (T) findViewById(id);
    }

    public static BithdForgetPinCodeActivity_.IntentBuilder_ intent(Context context) {
        return new BithdForgetPinCodeActivity_.IntentBuilder_(context);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second bean for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null if nothing was put for beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so normalAccountToken and firmwareVersion follow the new intent. Views are not rebound and initViews is
        // not rerun here.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BithdForgetPinCodeActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BithdForgetPinCodeActivity_.class);
        }

        /**
         * Returns the builder, so calls can be chained, for example
         * intent(ctx).normalAccountToken(token).firmwareVersion(3).
         */
        public BithdForgetPinCodeActivity_.IntentBuilder_ normalAccountToken(String normalAccountToken) {
            // Written under the key that loadExtras reads into normalAccountToken.
            return super.extra("bithdNormalAccountToken", normalAccountToken);
        }

        public BithdForgetPinCodeActivity_.IntentBuilder_ firmwareVersion(int firmwareVersion) {
            // Stored as an int and read back with getInt into firmwareVersion.
            return super.extra("bithdFirmwareVersion", firmwareVersion);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launches from the support fragment first, then the platform fragment, then the
            // context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot return a result, so the intent is started
                        // without requestCode.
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

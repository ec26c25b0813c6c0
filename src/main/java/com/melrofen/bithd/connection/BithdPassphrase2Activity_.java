/*
 * Extends BithdPassphrase2Activity so that it inflates the passphrase layout and binds toolbar,
 * passwordInput, noticeView, statusView and progressView. Clicks on the sure button go to
 * onConfirmClick, and clicks on the clear button go to clearPassword. onCreate makes this
 * activity's notifier current while init_ registers the activity on it, restores the previous
 * notifier, and then sets the layout. The setContentView overloads then fire onViewChanged, which
 * binds the views and calls initViews. The class also keeps a class-keyed bean map and a nested
 * intent builder that starts this activity from a support fragment, a platform fragment or a
 * context.
 */
package com.melrofen.bithd.connection;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.BithdPassphrase2Activity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BithdPassphrase2Activity_ extends BithdPassphrase2Activity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the registration made in init_ and is notified by each setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. Putting the same class twice keeps only the latest bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ attach to this activity's notifier. The
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so view binding and initViews happen only once this call has
        // notified the activity.
        setContentView(R.layout.activity_bithd_passphrase);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the content rebinds the view fields.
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
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // A lookup returns null when the layout lacks the id. These five fields are assigned
        // without a check.
        passwordInput = hasViews.internalFindViewById(R.id.tv_password);
        noticeView = hasViews.internalFindViewById(R.id.notice);
        statusView = hasViews.internalFindViewById(R.id.info);
        progressView = hasViews.internalFindViewById(R.id.cpv_progress);
        // The two buttons are held only in locals, not in fields. Each gets a click listener only
        // if it was found.
        View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        View view_btn_clear = hasViews.internalFindViewById(R.id.btn_clear);
        if (view_btn_sure != null) {
            view_btn_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdPassphrase2Activity_.this.onConfirmClick();
                }
            });
        }
        if (view_btn_clear != null) {
            view_btn_clear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdPassphrase2Activity_.this.clearPassword();
                }
            });
        }
        // Runs after the view fields are assigned. It repeats on every later setContentView.
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A found view whose type differs from its target throws
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    public static BithdPassphrase2Activity_.IntentBuilder_ intent(Context context) {
        // Returns a new builder each call. Nothing is started until a start method is called on
        // it.
        return new BithdPassphrase2Activity_.IntentBuilder_(context);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean of beanClass was put.
        return ((T) beans_.get(beanClass));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BithdPassphrase2Activity_.IntentBuilder_> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BithdPassphrase2Activity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Taken only when no fragment is set and the context is not an Activity.
                        // No result can come back, so requestCode is not used.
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

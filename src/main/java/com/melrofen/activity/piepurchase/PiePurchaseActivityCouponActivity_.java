/*
 * Extends the phone coupon screen so coupon verification runs on a background thread and its
 * result is handled on the main thread. onCreate registers this activity with its own notifier and
 * sets the layout. That triggers onViewChanged to bind the toolbar, confirm button and phone
 * field, send button clicks to onConfirmClick and call initViews. verifyCoupon hands the inherited
 * check to a background executor, and onVerifyResult always posts the inherited handler to the
 * main thread. A nested builder creates intents targeting this class and starts it from a support
 * fragment, platform fragment or context.
 */
package com.melrofen.activity.piepurchase;

import com.walletconnect.PiePurchaseActivityCouponActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.service.PieProductSerivce;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PiePurchaseActivityCouponActivity_
    extends PiePurchaseActivityCouponActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void verifyCoupon() {
        // Returns immediately; the inherited verifyCoupon runs on an executor thread and any
        // throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PiePurchaseActivityCouponActivity_.super.verifyCoupon();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onVerifyResult(final boolean success, final PieProductSerivce.VerifyPhoneCoupon resp) {
        // Always queued, even on the main thread, so the inherited handler runs after the current
        // main-thread work and never inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PiePurchaseActivityCouponActivity_.super.onVerifyResult(success, resp);
            }

        }
        , 0L);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view listener is registered under this activity's own notifier, and the previous
        // notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the fields and calls initViews.
        setContentView(R.layout.activity_activity_coupon);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        nextButton = ((Button) hasViews.internalFindViewById(R.id.btn_sure));
        phoneInput = ((EditText) hasViews.internalFindViewById(R.id.et_phone));
        // Only the button is null-checked; toolbar and phoneInput are assigned without checks and
        // stay null if the layout lacks their ids.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onConfirmClick();
                }

            }
            );
        }
        // Called directly rather than posted, since this class does not override initViews; it
        // runs after the three fields are set.
        initViews();
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set makes the lookups in onViewChanged search the new
        // views.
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
     * Entry point for launching this screen; the builder targets this class, not its parent.
     */
    public static CouponActivityIntentBuilder newIntentBuilder(Context context) {
        return new CouponActivityIntentBuilder(context);
    }

    public static class CouponActivityIntentBuilder
        extends ActivityIntentBuilder<CouponActivityIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public CouponActivityIntentBuilder(Context context) {
            super(context, PiePurchaseActivityCouponActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch source is chosen in order: support fragment, then platform fragment, then
            // an Activity context, then any other context. The support fragment path does not pass
            // lastOptions, and the plain context path uses startActivity, so no result comes back
            // for requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps the builder's context, whichever path did the launch.
            return new PostActivityStarter(context);
        }

    }

}

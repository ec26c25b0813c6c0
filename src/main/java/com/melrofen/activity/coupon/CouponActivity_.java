/*
 * Extends CouponActivity so the coupon check runs on a background thread and its two result
 * callbacks run on the main thread. It also binds the screen's views and click handlers by id once
 * the layout is set. onCreate makes this activity's notifier current while it registers itself and
 * reads the "coupon" extra, restores the previous notifier after super.onCreate, then sets the
 * layout. setContentView then notifies, which runs onViewChanged to fill the view fields, attach
 * listeners and call initViews. A result with the scan request code is passed on to onScanResult.
 */
package com.melrofen.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.coupon.Coupon;
import com.walletconnect.CouponActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponActivity_ extends CouponActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public CouponActivity_()
    {
        // Created here, not in onCreate, so onCreate can make it current before initFromBundle
        // registers this activity on it.
        notifier = new OnViewChangedNotifier();
    }

    @Override
    public void checkCoupon()
    {
        // The caller returns at once and the superclass check runs on a worker thread. Anything it
        // throws goes to the default uncaught handler rather than back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    CouponActivity_.super.checkCoupon();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCouponFailed(final RetrofitError e)
    {
        // Always posted to the main thread with zero delay, even when already on it, so the
        // superclass work runs after the current message finishes. onCouponChecked follows the same rule.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CouponActivity_.super.onCouponFailed(e);
            }
        }, 0L);
    }

    @Override
    public void onCouponChecked()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CouponActivity_.super.onCouponChecked();
            }
        }, 0L);
    }

    public final void initFromBundle(Bundle bundle)
    {
        // Registers on whichever notifier is current, so this must run while onCreate has this
        // activity's notifier swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadCouponExtra();
    }

    public final void loadCouponExtra()
    {
        Bundle bundle = getIntent().getExtras();
        // Without a "coupon" extra, coupon keeps whatever it held before. setIntent calls this again,
        // so a new intent that carries one replaces it.
        if(bundle != null && bundle.containsKey("coupon"))
            coupon = (Coupon)bundle.getSerializable("coupon");
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Gives null for a class never passed to putBean. The cast is unchecked, so a mismatched
        // bean fails only where the caller uses it.
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, or one without extras, is read from an empty Bundle, so onScanResult then
        // gets a null result. Other request codes reach only the superclass.
        if(requestCode == REQUEST_SCAN)
            onScanResult(resultCode, ((intent == null || intent.getExtras() == null) ? new Bundle() : intent.getExtras()).getString("result"));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initFromBundle(bundle);
        super.onCreate(bundle);
        // Puts back the notifier that was current before, so views built later elsewhere do not
        // register on this one.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        couponCodeEdit = (EditText)hasviews.internalFindViewById(R.id.et_coupon_code);
        useCouponButton = (Button)hasviews.internalFindViewById(R.id.btn_use_coupon);
        scanButton = (Button)hasviews.internalFindViewById(R.id.ibtn_scan);
        // Listeners attach only to buttons present in the layout. initViews runs last, after every view
        // field is set.
        if(useCouponButton != null)
            useCouponButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onUseCouponClick();
                }
            });
        if(scanButton != null)
            scanButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onScanClick();
                }
            });
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView overload notifies after the content is set, so onViewChanged and
        // initViews run again on every later content change too.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadCouponExtra();
    }

    /**
     * Holds one bean per class, and putBean with the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();
    public final OnViewChangedNotifier notifier;

}

package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.walletconnect.dz;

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

public final class DCOrderDetailActiviity_ extends dz
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static DCOrderDetailIntentBuilder intentBuilder(Context context)
    {
        return new DCOrderDetailIntentBuilder(context);
    }

    public static DCOrderDetailIntentBuilder intentBuilder(Fragment fragment)
    {
        return new DCOrderDetailIntentBuilder(fragment);
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void B3()
    {
        // Queued on the main thread's handler, so even a call from the UI thread returns before
        // the superclass body runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCOrderDetailActiviity_.super.B3();
            }
        }, 0L);
    }

    public final void initFromBundle(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIdFromIntent();
    }

    // Reads the "id" extra of the launching intent, if present.
    public final void loadIdFromIntent()
    {
        android.os.Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("id"))
            {
                // The extra must be an Integer; any other type throws ClassCastException. An
                // absent key or no extras leaves o0 unchanged.
                o0 = (Integer)bundle.getSerializable("id");
            }
        }
    }

    @Override
    public void a()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCOrderDetailActiviity_.super.a();
            }
        }, 0L);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void k()
    {
        // The superclass body runs off the UI thread and the caller gets nothing back. Anything it
        // throws goes to the default uncaught-exception handler rather than being lost in the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DCOrderDetailActiviity_.super.k();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier so the listener registered in initFromBundle lands on
        // it, not on whatever notifier was current. The previous one is restored before
        // setContentView, so later activities never register on this one.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so o0 already holds the "id" extra when the superclass
        // creation code runs.
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged to bind the fields
        // and then calls A3 and y3.
        setContentView(com.melrofen.R.layout.activity_dc_order_detail_activiity);
    }

    @Override
    public <T> T getBean(Class<T> class1)
    {
        // Returns null for a class never passed to putBean; the cast is unchecked.
        return (T)beans.get(class1);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each cast must match the widget type in the layout, or it throws ClassCastException.
        m = (SwipeRefreshLayout)hasviews.internalFindViewById(com.melrofen.R.id.refresher);
        n = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        p = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_title);
        q = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_desc);
        r = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_title1);
        s = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_title2);
        t = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_title3);
        u = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_date1);
        v = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_date2);
        w = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_date3);
        x = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title1);
        y = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title2);
        z = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title3);
        A = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title4);
        B = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date1);
        C = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date2);
        D = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date3);
        E = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date4);
        F = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_time);
        G = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_id);
        H = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_repayment_time);
        I = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_debit_amount);
        J = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_expire);
        K = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_year_rate);
        L = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_pledge_rate);
        M = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_pledge_coin);
        N = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_interest);
        O = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_fee);
        P = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_debit_pledge_amount);
        Q = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_credit_pledge_amount);
        R = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_price);
        S = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_warn_price);
        T = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_close_price);
        U = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_value);
        V = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_value);
        W = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_inital_value);
        X = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_rate);
        Y = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_call_margin);
        Z = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_close);
        a0 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_title);
        b0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum3_cycle1);
        c0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum3_cycle2);
        d0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum3_cycle3);
        e0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle1);
        f0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle2);
        g0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle3);
        h0 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle4);
        i0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_sum3);
        j0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_sum4);
        k0 = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_call_margin);
        l0 = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_debit_pledge);
        m0 = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_credit_pledge);
        n0 = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_fee);
        View view = hasviews.internalFindViewById(com.melrofen.R.id.btn_call_margin);
        // The click handler is attached only when the layout has btn_call_margin.
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    w3();
                }
            });
        }
        // Called only after every field above is bound, so these calls can use the views. A field
        // whose id is missing from the layout stays null.
        A3();
        y3();
    }

    @Override
    public void x3()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCOrderDetailActiviity_.super.x3();
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> class1, T t1)
    {
        beans.put(class1, t1);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every content change rebinds all view fields and runs A3 and y3 again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extra from the new intent. If the new intent has no "id", o0 keeps its
        // earlier value.
        loadIdFromIntent();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Unchecked cast: the caller's expected type must match the view's real type.
        return (T)findViewById(i);
    }


    public static class DCOrderDetailIntentBuilder extends ActivityIntentBuilder<DCOrderDetailIntentBuilder>
    {

        public android.app.Fragment nativeFragment;
        public Fragment supportFragment;

        public DCOrderDetailIntentBuilder(Context context)
        {
            super(context, DCOrderDetailActiviity_.class);
        }

        public DCOrderDetailIntentBuilder(Fragment fragment)
        {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // this is built. Keeping the fragment sends the result back to it.
            super(fragment.getActivity(), DCOrderDetailActiviity_.class);
            supportFragment = fragment;
        }

        public DCOrderDetailIntentBuilder setId(Integer integer)
        {
            return (DCOrderDetailIntentBuilder)super.extra("id", integer);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Result routing order is support fragment, then native fragment, then the context as
            // an Activity.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (nativeFragment != null)
            {
                nativeFragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A plain Context has no result channel, so the request code is dropped and no
                // result comes back.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}

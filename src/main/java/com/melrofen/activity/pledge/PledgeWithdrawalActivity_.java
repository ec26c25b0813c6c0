package com.melrofen.activity.pledge;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.pledge.PledgeWithdrawalInfo;
import com.melrofen.model.pledge.UserPledge;
import com.walletconnect.g9;
import com.walletconnect.n80;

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

/**
 * Binds the views, click handlers and intent extras for the n80 screen. It also moves the
 * overridden methods onto the main thread or a background thread before calling the superclass
 * version.
 */
public final class PledgeWithdrawalActivity_ extends n80 implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ attaches to it, then puts
        // the previous one back after super.onCreate. Extras are read before super.onCreate, so
        // the superclass already sees them there.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the notifier is restored. This call fires onViewChanged, which binds the
        // views.
        setContentView(R.layout.activity_pledge_withdrawal);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        // Every overload notifies, so views are bound whichever form is used. A second call binds
        // again and reattaches the click listeners.
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void readIntentExtras() {
        // With no extras, or no "userPledge" key, w keeps its current value. A stored value of
        // another type fails the cast with ClassCastException.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("userPledge")) {
                this.w = ((UserPledge) extras_.getSerializable("userPledge"));
            }
        }
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        m = hasViews.internalFindViewById(R.id.tb);
        n = hasViews.internalFindViewById(R.id.tv_collection_method);
        p = hasViews.internalFindViewById(R.id.tv_collection_method_no);
        q = hasViews.internalFindViewById(R.id.tv_usdt_amount);
        r = hasViews.internalFindViewById(R.id.tv_amount);
        s = hasViews.internalFindViewById(R.id.tv_fee);
        t = hasViews.internalFindViewById(R.id.tv_to_piebank);
        u = hasViews.internalFindViewById(R.id.tv_ok);
        v = hasViews.internalFindViewById(R.id.ll_collection_method);
        {
            // The listener is attached only when the view exists; a missing view simply gets no
            // handler.
            View view = hasViews.internalFindViewById(R.id.tv_ok);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PledgeWithdrawalActivity_.this.J3();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_collection_method);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PledgeWithdrawalActivity_.this.A3();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_to_piebank);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PledgeWithdrawalActivity_.this.K3();
                    }

                });
            }
        }
        // Runs only after every field above is assigned, so both calls see the bound views.
        z3();
        x3();
    }

    @Override
    public void F3(final PledgeWithdrawalInfo info) {
        // Posts to the main thread with no delay, so this call returns before super.F3 runs. The
        // int 0 widens to the same long delay as 0L elsewhere.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.F3(info);
            }
        }, 0);
    }

    @Override
    public void G3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.G3();
            }
        }, 0L);
    }

    @Override
    public void H3(final Runnable task) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.H3(task);
            }
        }, 0L);
    }

    @Override
    public void B3() {
        // Runs super.B3 off the main thread, so the caller returns at once and never sees its
        // exceptions. Those go to the default uncaught-exception handler instead.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PledgeWithdrawalActivity_.super.B3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void C3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PledgeWithdrawalActivity_.super.C3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void D3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PledgeWithdrawalActivity_.super.D3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void y3(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.y3(error);
            }
        }, 0L);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras. Keys absent from the new intent keep their old values.
        readIntentExtras();
    }

    public static PledgeWithdrawalActivity_.PledgeWithdrawalIntentBuilder intent(Context context) {
        return new PledgeWithdrawalActivity_.PledgeWithdrawalIntentBuilder(context);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type only fails, with ClassCastException, where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Holds one bean per class. A second put replaces the first, and getBean returns null for
        // a class never put.
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    public static class PledgeWithdrawalIntentBuilder
        extends ActivityIntentBuilder<PledgeWithdrawalActivity_ .PledgeWithdrawalIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public PledgeWithdrawalIntentBuilder(Context context) {
            super(context, PledgeWithdrawalActivity_ .class);
        }

        /**
         * Start the Activity using {@link Activity#startActivityForResult(Intent, int)}.
         * 
         * The request code is required to be sure that you get the result in the correct {@link Activity#onActivityResult(int, int, Intent)}
         * 
         * If the given context is not an Activity, the Activity is started without a result.
         * 
         * @param requestCode the request code passed back with the result
         */
        public PostActivityStarter startForResult(int requestCode) {
            // The start target is tried in order: support fragment, then framework fragment, then
            // an Activity context. Only the support-fragment path leaves out lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts without a result, and requestCode is
                        // dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public PledgeWithdrawalActivity_ .PledgeWithdrawalIntentBuilder withPledge(UserPledge value) {
            // This key must match the one readIntentExtras looks up.
            return super.extra("userPledge", value);
        }

    }

}

/*
 * Binds an address screen: onCreate registers this activity with its own notifier, calls
 * super.onCreate, restores the previous notifier and inflates activity_nervos_address, which
 * triggers onViewChanged. That method looks up the two address labels, their two copy labels and
 * the refresher, attaches a separate click handler to each of the four labels, and ends with
 * initViews then initData. onRefresh and runWithUser run on BackgroundExecutor, while
 * startRefreshing, stopRefreshing and showUser are posted to the main thread.
 * NervosAddressIntentBuilder starts the screen with no extras of its own.
 */
package com.melrofen.activity.nervos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;
import com.walletconnect.NervosAddressActivity;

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
 * Extends NervosAddressActivity. Binds the address views with copy and tap handlers, and sends some superclass
 * methods to the main thread or a background thread.
 */
public final class NervosAddressActivity_
    extends NervosAddressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Current notifier only while super.onCreate runs; afterwards each setContentView variant
     * fires it directly.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; putBean with an existing class replaces the old value.
     */
    public final Map<Class<?>, Object> beans_ = (new HashMap<Class<?>, Object>());

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for an unknown class; the unchecked cast defers any type mismatch to the
        // caller.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is restored right after super.onCreate, so only registrations
        // made in between go to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_nervos_address);
    }

    /**
     * Subscribes this activity to the current notifier; the bundle is not used.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three variants notify, so changing the layout rebinds the fields and reruns initViews
        // and initData.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        oldAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_old_address));
        newAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_new_address));
        // The copy labels first; the address labels get their own handlers below.
        copyOldText = ((TextView) hasViews.internalFindViewById(R.id.tv_address_copy_old));
        copyNewText = ((TextView) hasViews.internalFindViewById(R.id.tv_address_copy_new));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // Each of the four handlers is attached only when its view exists, so a layout missing one
        // id still binds the rest.
        if (copyOldText!= null) {
            copyOldText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NervosAddressActivity_.this.onCopyOldClick();
                }

            }
            );
        }
        if (copyNewText!= null) {
            copyNewText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NervosAddressActivity_.this.onCopyNewClick();
                }

            }
            );
        }
        if (oldAddressText!= null) {
            oldAddressText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NervosAddressActivity_.this.onOldAddressClick();
                }

            }
            );
        }
        if (newAddressText!= null) {
            newAddressText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NervosAddressActivity_.this.onNewAddressClick();
                }

            }
            );
        }
        // initViews runs, then initData, once all fields are bound.
        initViews();
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById with an unchecked cast to the caller's View type.
        return ((T) findViewById(id));
    }

    @Override
    public void startRefreshing() {
        // Posts the superclass startRefreshing to the main thread with no delay, so it may be
        // called from a background task and still run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NervosAddressActivity_.super.startRefreshing();
            }

        }
        , 0);
    }

    @Override
    public void stopRefreshing() {
        // Same main-thread posting, for stopRefreshing.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NervosAddressActivity_.super.stopRefreshing();
            }

        }
        , 0);
    }

    @Override
    public void onRefresh() {
        // Runs the superclass onRefresh in a BackgroundExecutor task with no delay; a Throwable
        // thrown there is passed to the default uncaught-exception handler for the running thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NervosAddressActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void runWithUser(final User user, final Runnable runnable) {
        // Both arguments are captured unchanged and handed to the superclass runWithUser on a
        // background thread; the caller returns without waiting, so nothing done by the superclass
        // runWithUser can be assumed complete when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NervosAddressActivity_.super.runWithUser(user, runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showUser(final User user) {
        // Posted to the main thread, so the superclass showUser runs where views can be touched.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NervosAddressActivity_.super.showUser(user);
            }

        }
        , 0);
    }

    /**
     * Returns a builder whose intent targets NervosAddressActivity_; this builder declares no
     * extra setters.
     */
    public static NervosAddressActivity_.NervosAddressIntentBuilder createIntentBuilder(Context context) {
        return new NervosAddressActivity_.NervosAddressIntentBuilder(context);
    }

    public static class NervosAddressIntentBuilder
        extends ActivityIntentBuilder<NervosAddressActivity_.NervosAddressIntentBuilder>
    {

        /**
         * Optional fragments; a non-null supportFragment takes precedence over fragment in
         * startForResult.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public NervosAddressIntentBuilder(Context context) {
            super(context, NervosAddressActivity_.class);
        }

        /**
         * The launcher is chosen in order: supportFragment, then fragment, then the context if it
         * is an Activity, else a plain startActivity that ignores requestCode. Example: a builder
         * made from a Service context with neither fragment set reaches the last branch, so no
         * result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // Returns a starter for the builder's context whichever branch launched.
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Completes the membership orders list screen declared in MembershipOrdersActivity. In onCreate it
 * registers itself on its own OnViewChangedNotifier, runs the base onCreate, restores the previous
 * notifier and sets the layout. Setting the layout calls onViewChanged, which binds the toolbar,
 * refresher and RecyclerView fields and then initialises the toolbar and list. onRefresh moves the
 * base refresh to a background thread. showOrders and showLoadError post their base methods to the
 * UI thread, so results produced in the background reach the views from the UI thread.
 */
package com.melrofen.activity.membership;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipOrder;
import com.walletconnect.MembershipOrdersActivity;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembershipOrdersActivity_ extends MembershipOrdersActivity implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Every setContentView overload fires this notifier after the layout changes, and that drives
     * onViewChanged.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Holds one bean per exact class for getBean and putBean.
     */
    public final java.util.Map<java.lang.Class<?>, java.lang.Object> beans_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swapping the notifier in before init_ makes the registration there land on
        // onViewChangedNotifier_. Restoring it keeps later registrations from reaching this
        // activity.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so the base onCreate cannot use the view
        // fields yet.
        setContentView(R.layout.activity_membership_orders);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views must exist before the notifier runs onViewChanged, so super is called first.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        // This works only because onCreate installed this activity's notifier before calling
        // init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The toolbar field takes the found view with no cast, so its declared type in the base
        // class decides what is assigned.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        TextView titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // initToolbar runs before initList, and both run after all fields are set. Any field whose id the layout
        // lacks stays null.
        initToolbar();
        initList();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched type fails with a ClassCastException at the caller.
        return (T) findViewById(id);
    }

    /**
     * The builder targets MembershipOrdersActivity_, and this factory adds no extras.
     */
    public static MembershipOrdersIntentBuilder intent(Context context) {
        return new MembershipOrdersIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class with no stored bean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    // The following overrides run the base implementation on the UI thread or in the background.
    @Override
    public void showLoadError() {
        // The base method runs later on the UI thread; the call returns before it, even from the
        // UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipOrdersActivity_.super.showLoadError();
            }
        }, 0L);
    }

    @Override
    public void showOrders(final boolean isLoadMore, final List<MembershipOrder> orders) {
        // Both arguments are captured as final, and the list reference passes unchanged to the
        // base showOrders when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipOrdersActivity_.super.showOrders(isLoadMore, orders);
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MembershipOrdersActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // An exception from the background refresh is sent to the default
                    // uncaught-exception handler instead of escaping the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class MembershipOrdersIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MembershipOrdersIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public MembershipOrdersIntentBuilder(Context context) {
            super(context, MembershipOrdersActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then an Activity
            // context. A non-activity context falls back to startActivity, which ignores
            // requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}

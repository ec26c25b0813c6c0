/*
 * Extends WCConnectSessionsActivity so that creation inflates the layout and binds the refresher,
 * list, toolbar, title and close button. It then sends close clicks to onCloseClick and calls
 * initViews followed by setupRefresh. onSessionsChanged, loadSessions and stopRefreshing are
 * overridden to post the superclass versions to the main thread, so they may be called from worker
 * threads. A view notifier swapped in during onCreate delivers onViewChanged after each
 * setContentView. A class-keyed map backs getBean and putBean, and a nested builder starts the
 * screen.
 */
package com.melrofen.activity.walletconnect;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.WCConnectSessionsActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the fields of WCConnectSessionsActivity from the layout, wires the close button, and moves onSessionsChanged, loadSessions and stopRefreshing onto the
 * main thread. Start it through intent(context).
 */
public final class WCConnectSessionsActivity_
    extends WCConnectSessionsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This activity is registered with the notifier in init_. Each setContentView overload below
     * notifies it, so binding in onViewChanged repeats whenever the content view is set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stores one bean per class; putting the same class again overwrites the earlier value.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static WCConnectSessionsActivity_.WCConnectSessionsIntentBuilder intent(Context context) {
        return new WCConnectSessionsActivity_.WCConnectSessionsIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Gives null for a class that was never put. The unchecked cast holds because putBean only
        // accepts a value of the key's type.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current before is kept so it can be restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration and extras reading happen before super.onCreate runs, so both are done by
        // the time the superclass's onCreate starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after the restore. setContentView fires onViewChanged, which binds the views,
        // then calls initViews and then setupRefresh.
        setContentView(R.layout.activity_wc_networks);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id not in the layout, so any of these fields may end up
        // null.
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher) );
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv) );
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb) );
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title) );
        closeView = ((ImageView) hasViews.internalFindViewById(R.id.iv_close) );
        // The listener is attached only when iv_close exists. Without it binding still goes on,
        // and onCloseClick is never reached from a click.
        if (closeView!= null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls onCloseClick on this instance, so the superclass's implementation
                    // handles the click.
                    WCConnectSessionsActivity_ .this.onCloseClick();
                }
            });
        }
        // Both setup calls run after all five fields are bound. Their order puts initViews before
        // setupRefresh.
        initViews();
        setupRefresh();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Swapping the intent runs readIntentExtras again on the new extras.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("proposals")) {
                // The value is read but not kept
                extras_.getString("proposals");
            }
        }
    }

    @Override
    public void onSessionsChanged() {
        // Posts super.onSessionsChanged() to the main thread with no delay. Callers on any thread may use it, and
        // the call returns without waiting for the work to finish.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Names super explicitly, because calling onSessionsChanged here would hit this
                // override and post the task again without end.
                WCConnectSessionsActivity_.super.onSessionsChanged();
            }
        }
                , 0);
    }

    @Override
    public void loadSessions(final boolean refresh) {
        // refresh is final so the posted task can capture it. Dispatch works the same way as in
        // onSessionsChanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Uses the captured refresh value from the moment loadSessions was called, not any
                // later value.
                WCConnectSessionsActivity_.super.loadSessions(refresh);
            }
        }
                , 0);
    }

    @Override
    public void stopRefreshing() {
        // Posts super.stopRefreshing() to the main thread, the same way as onSessionsChanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Goes straight to the superclass method. A plain stopRefreshing call would loop
                // back through this override.
                WCConnectSessionsActivity_.super.stopRefreshing();
            }
        }
                , 0);
    }

    public static class WCConnectSessionsIntentBuilder
            extends ActivityIntentBuilder<WCConnectSessionsActivity_.WCConnectSessionsIntentBuilder>
    {

        /**
         * startForResult tries fragment_ first, then fragment16_, and uses the context only when
         * both are null.
         */
        public androidx.fragment.app.Fragment fragment_;
        public Fragment fragment16_;

        public WCConnectSessionsIntentBuilder(Context context) {
            // This builder defines no setters of its own, so any extras must come through the
            // methods it inherits.
            super(context, WCConnectSessionsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Example: with only fragment16_ set, that fragment starts the activity with
            // requestCode and lastOptions. With neither set and an Activity context,
            // ActivityCompat starts it for a result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment16_!= null) {
                    fragment16_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nowhere to deliver a result, so requestCode
                        // is ignored and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

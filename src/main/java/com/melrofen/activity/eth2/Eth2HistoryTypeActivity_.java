/*
 * Wires a menu activity onto its base class. A context builder starts it with no extras, and
 * onCreate registers it on its own notifier before setting the layout. The resulting onViewChanged
 * call fills the toolbar field, attaches a click handler to each of up to five rows that calls the
 * matching base open method, and then runs initViews. No call is moved to another thread, so each
 * handler runs its base method on the main thread during the click.
 */
package com.melrofen.activity.eth2;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.Eth2HistoryTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass of Eth2HistoryTypeActivity with a toolbar and five clickable rows. It reads no extras and moves no
 * call to another thread.
 */
public final class Eth2HistoryTypeActivity_ extends Eth2HistoryTypeActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity. It is current while initActivity registers this activity,
     * and each setContentView overload fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class; a repeated put for a class replaces
     * the bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Has only a context constructor; fragment and supportFragment stay null unless assigned
     * directly.
     */
    public static class Eth2HistoryTypeIntentBuilder extends ActivityIntentBuilder<Eth2HistoryTypeIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public Eth2HistoryTypeIntentBuilder(Context context) {
            super(context, Eth2HistoryTypeActivity_.class);
        }

        /**
         * Support fragment first (without lastOptions), then platform fragment, then context. An
         * Activity context starts for a result through ActivityCompat, and any other context uses
         * startActivity, so the request code is ignored there.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * The only entry point; no extras are added before starting.
     */
    public static Eth2HistoryTypeIntentBuilder intentBuilder(Context context) {
        return new Eth2HistoryTypeIntentBuilder(context);
    }

    /**
     * Only registers this activity on the current notifier; the bundle is not used.
     */
    public final void initActivity(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Returns null for a class that was never put.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    /**
     * Returns null when the current content has no view with id i.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    /**
     * The notifier swap brackets registration and super.onCreate, and the previous notifier is
     * restored before setContentView. That call then fires this activity's notifier, which wires
     * the rows and runs initViews after the base onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.activity_eth2_history_type);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // toolbar stays null if the layout has no tb view.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        // Rows are kept as locals, not fields, and each is wired only if the layout has its id.
        // Queue orders, quick orders, flow, old action and old flow each open their list.
        View queueOrdersView = hasViews.internalFindViewById(R.id.v_queue_orders);
        View quickOrdersView = hasViews.internalFindViewById(R.id.v_quick_orders);
        View flowView = hasViews.internalFindViewById(R.id.v_flow);
        View oldActionView = hasViews.internalFindViewById(R.id.v_old_action);
        View oldFlowView = hasViews.internalFindViewById(R.id.v_old_flow);
        if (queueOrdersView != null) {
            queueOrdersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2HistoryTypeActivity_.this.openQueueOrders();
                }
            });
        }
        if (quickOrdersView != null) {
            quickOrdersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2HistoryTypeActivity_.this.openQuickOrders();
                }
            });
        }
        if (flowView != null) {
            flowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2HistoryTypeActivity_.this.openFlow();
                }
            });
        }
        if (oldActionView != null) {
            oldActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2HistoryTypeActivity_.this.openOldActions();
                }
            });
        }
        if (oldFlowView != null) {
            oldFlowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2HistoryTypeActivity_.this.openOldFlow();
                }
            });
        }
        // initViews runs after the listeners are attached.
        initViews();
    }

    /**
     * Stores one bean per class and overwrites any earlier one.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    /**
     * Every overload notifies, so setting content again looks the rows up, wires them anew and
     * calls initViews again.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Like the int overload, it calls the base method first so that the views exist before the
     * notifier looks them up.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged(this);
    }
}

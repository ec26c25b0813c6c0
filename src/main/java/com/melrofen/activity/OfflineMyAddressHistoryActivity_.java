/*
 * Adds listener-driven view binding and an intent builder to OfflineMyAddressHistoryActivity.
 * onCreate makes this activity's notifier current, then runs initComponents and the base onCreate.
 * It then restores the prior notifier and sets the layout. Each setContentView override notifies
 * the listeners, which reaches onViewChanged and from there initToolbar and initList. getBean and
 * putBean share the beans map, and the nested builder makes intents for this class and starts them
 * from a fragment, an activity or another context.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.OfflineMyAddressHistoryActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of OfflineMyAddressHistoryActivity that sets prefs before its onCreate and binds three views after the layout is set.
 * It reads no intent extras.
 */
public final class OfflineMyAddressHistoryActivity_ extends OfflineMyAddressHistoryActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while it is the current notifier; initComponents registers
     * this activity here, which is how each setContentView reaches onViewChanged.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * One entry per class: a putBean for a class already present replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    public static OfflineMyAddressHistoryActivityBuilder builderFromContext(Context context) {
        return new OfflineMyAddressHistoryActivityBuilder(context);
    }

    /**
     * Called before super.onCreate, so prefs is already set when the base onCreate runs.
     */
    public final void initComponents(Bundle bundle) {
        this.prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return (T) this.beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Plain findViewById, so it yields null before a layout is set.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier hands back the notifier that was current; restoring it after
        // super.onCreate means only listeners registered during initComponents and super.onCreate
        // join this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initComponents(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so the view fields stay null until here.
        setContentView(R.layout.activity_offline_my_address_history);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null. initToolbar then initList run only after all three fields are set, and run
        // again on any later setContentView.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        initToolbar();
        initList();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        // super first, so the new views exist when the notifier calls onViewChanged; the two
        // overloads below keep the same order.
        super.setContentView(i);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    /**
     * Wraps an intent aimed at OfflineMyAddressHistoryActivity_; only a context constructor is
     * given, so fragment and supportFragment stay null unless assigned directly.
     */
    public static class OfflineMyAddressHistoryActivityBuilder extends ActivityIntentBuilder<OfflineMyAddressHistoryActivityBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public OfflineMyAddressHistoryActivityBuilder(Context context) {
            super(context, OfflineMyAddressHistoryActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // The launch target is chosen in order: support fragment, platform fragment, then the
            // context. The support fragment path passes no options bundle. A context that is not
            // an Activity uses plain startActivity, so the request code i is dropped and no result
            // comes back.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment appFragment = this.fragment;
                if (appFragment != null) {
                    appFragment.startActivityForResult(this.intent, i, this.lastOptions);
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
}

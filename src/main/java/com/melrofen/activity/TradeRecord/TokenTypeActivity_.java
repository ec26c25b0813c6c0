/*
 * Adds AndroidAnnotations view wiring to the token-type screen. onCreate registers this activity
 * on its own view notifier. Setting activity_token_type then fires onViewChanged, which looks up
 * the toolbar and recycler view and calls initViews. Each setContentView overload repeats that
 * notification, and a class-keyed bean map backs getBean and putBean.
 */
package com.melrofen.activity.TradeRecord;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.TokenTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokenTypeActivity_
    extends TokenTypeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> clazz) {
        // HashMap.get gives null for a class that was never put.
        return (T) beanMap.get(clazz);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Null when the id is absent from the current layout; the cast is unchecked.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes initFromBundle register on this instance's notifier, then restores the earlier one
        // once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content triggers onViewChanged, which binds toolbar and recyclerView before initViews runs.
        setContentView(R.layout.activity_token_type);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        // Runs after both fields are assigned, and runs again on every setContentView, because
        // each overload notifies.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super lets onViewChanged find views in the new hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Only registers the listener; it reads no extras and ignores savedInstanceState.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

}

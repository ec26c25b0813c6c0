/*
 * Wires the settings screen. onCreate registers this activity for view-change callbacks and
 * inflates activity_setting. After that, each setContentView call binds the toolbar and runs
 * initToolbar. getBean and putBean keep a per-class map, and internalFindViewById passes lookups
 * to findViewById.
 */
package com.melrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The only wiring is binding the toolbar and then calling initToolbar.
 */
public final class SettingActivity_ extends SettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> superBeans_ = new HashMap();

    public SettingActivity_()
    {
    }

    public final void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The current notifier is swapped for this instance's own while initialize registers the
        // listener, then restored, so the registration targets onViewChangedNotifier_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // This fires onViewChanged, so toolbar is null before this line.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        // initToolbar runs after toolbar is assigned.
        initToolbar();
    }

    @Override
    public void setContentView(int i)
    {
        // Notifying after super.setContentView means the toolbar lookup sees the new layout. Each
        // call rebinds the toolbar and runs initToolbar again.
        super.setContentView(i);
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
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null for a class that was never put.
        return (T)superBeans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        superBeans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null if the id is not in the current layout, which leaves toolbar null when
        // initToolbar runs.
        return (T)findViewById(i);
    }
}

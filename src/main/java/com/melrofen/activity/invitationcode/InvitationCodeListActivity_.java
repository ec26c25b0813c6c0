/*
 * Sets up the invitation code list screen. onCreate installs its own notifier, registers this
 * screen through init_, lets the base onCreate run, restores the previous notifier and then sets
 * the layout, whose override triggers onViewChanged.
 */
package com.melrofen.activity.invitationcode;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.ui.base.indicator.SegmentedIndicator;
import com.walletconnect.InvitationCodeListActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the toolbar, pager and segmented indicator, then hands off to initViews. It reads no Intent
 * extras.
 */
public final class InvitationCodeListActivity_ extends InvitationCodeListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public InvitationCodeListActivity_()
    {
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapping the notifier first makes the registration in init_ land on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_invite_code_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        viewPager = (ViewPager)hasViews.internalFindViewById(R.id.view_pager);
        segmentedIndicator = (SegmentedIndicator)hasViews.internalFindViewById(R.id.segmented_indicator);
        // Any of the three fields may be null if its id is absent from the layout, and initViews
        // receives them as they are.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView overload re-runs onViewChanged, so a second call rebinds the fields
        // and calls initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * With no extras to read, init_ only registers the listener; without that registration,
     * setContentView would notify nobody and the views would never be bound.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}

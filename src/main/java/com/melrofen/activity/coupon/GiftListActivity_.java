/*
 * Extends GiftListActivity so its toolbar, segmented indicator and view pager are found by id once
 * the layout is set, after which initViews runs. onCreate makes this activity's notifier current
 * while initFromBundle registers the activity as its listener. It restores the previous notifier
 * after super.onCreate and then sets the layout, whose setContentView notifies and so calls
 * onViewChanged. No intent extras are read.
 */
package com.melrofen.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.ui.base.indicator.SegmentedIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.GiftListActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftListActivity_ extends GiftListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public GiftListActivity_()
    {
        // Exists before onCreate, which needs it current while registration happens.
        notifier = new OnViewChangedNotifier();
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null for any class not stored with putBean, and the cast is unchecked.
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout last means onViewChanged looks up views from activity_gift_list only
        // after the superclass onCreate has finished.
        setContentView(R.layout.activity_gift_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        AppBarLayout appbarlayout = (AppBarLayout)hasviews.internalFindViewById(R.id.abl);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        TextView textview = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        segmentedIndicator = (SegmentedIndicator)hasviews.internalFindViewById(R.id.segmented_indicator);
        viewPager = (ViewPager)hasviews.internalFindViewById(R.id.view_pager);
        // initViews runs only after toolbar, segmentedIndicator and viewPager are assigned. A field stays null if its id is missing from
        // the layout.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after every content change binds the fields again and runs initViews again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    public final void initFromBundle(Bundle bundle)
    {
        // Only registers this activity on the notifier current at the time, which onCreate has set
        // to this activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * One bean per class key, and a later putBean for the same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();
    public final OnViewChangedNotifier notifier;

}

/*
 * Binds HomeToolsView to layout_home_tools. The constructor registers this view on its own
 * OnViewChangedNotifier, and onFinishInflate inflates the layout into this view once, then fires
 * that notifier, which calls onViewChanged to look up the two text views. init_ must run in the
 * constructor so the listener is registered before inflation happens.
 */
package com.melrofen.ui.base;

import com.walletconnect.HomeToolsView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeToolsView_ extends HomeToolsView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeToolsView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public final void init_()
    {
        // The per-instance notifier is made current only so registerOnViewChangedListener attaches
        // to it; the previous notifier is restored afterwards so other views keep theirs.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            // alreadyInflated_ ensures the layout's children are added only once, even if
            // onFinishInflate runs again.
            FrameLayout.inflate(getContext(), R.layout.layout_home_tools, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        TextView tvBBExchange = (TextView)hasviews.internalFindViewById(R.id.tv_bb_exchange);
        TextView tvOTCTrade = (TextView)hasviews.internalFindViewById(R.id.tv_otc_trade);
    }
}

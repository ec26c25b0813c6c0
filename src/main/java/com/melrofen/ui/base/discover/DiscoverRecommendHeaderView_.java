/*
 * Inflates view_recommend_discover into this view on its first onFinishInflate, then sets
 * viewPager and pointList from the ids view_pager and rv_point. init registers this view with its
 * own notifier by briefly making that notifier the current one and then restoring the previous
 * one. Because of this, notifyViewChanged later reaches onViewChanged on this same view.
 * alreadyInflated stops a second onFinishInflate from inflating the layout again.
 */
package com.melrofen.ui.base.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.ui.base.AutoScrollViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverRecommendHeaderView_ extends DiscoverRecommendHeaderView
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DiscoverRecommendHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            LinearLayout.inflate(getContext(), R.layout.view_recommend_discover, this);
            // The notification runs after inflation so the id lookups in onViewChanged find the
            // new children.
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass call runs on every onFinishInflate, including calls after the first.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        pointList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_point);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

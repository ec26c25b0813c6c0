package com.melrofen.ui.base.list.item.wealth;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations binder of WealthListItem: inflates list_item_wealth_plan on its first
 * onFinishInflate and binds its views and clicks.
 */
public final class WealthListItem_ extends WealthListItem implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WealthListItem_(Context context) {
        super(context);
        init_();
    }

    public static WealthListItem build(Context context) {
        WealthListItem_ instance = new WealthListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_wealth_plan, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        limitView = (TextView) hasViews.internalFindViewById(R.id.limitView);
        valueView = (TextView) hasViews.internalFindViewById(R.id.valueView);
        hiddenView = (TextView) hasViews.internalFindViewById(R.id.hiddenView);
        rateView = (TextView) hasViews.internalFindViewById(R.id.rateView);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iconView);
        rateLayout = (LinearLayout) hasViews.internalFindViewById(R.id.rateLayout);
        View onRateClick = hasViews.internalFindViewById(R.id.onRateClick);
        View onItemClick = hasViews.internalFindViewById(R.id.onItemClick);
        if (onRateClick != null) {
            onRateClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WealthListItem_.this.onRateClick();
                }
            });
        }
        if (onItemClick != null) {
            onItemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WealthListItem_.this.onItemClick();
                }
            });
        }
    }
}

package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of AdCardView: inflates view_advert_card into itself once and binds its three views.
 */
public final class AdCardView_ extends AdCardView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdCardView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code gets no onFinishInflate from an inflater, so it is called here.
     */
    public static AdCardView build(Context context) {
        AdCardView_ instance = new AdCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_advert_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        this.subtitleView = (TextView) hasViews.internalFindViewById(R.id.subtitleView);
        this.imageView = (ImageView) hasViews.internalFindViewById(R.id.imageView);
    }
}

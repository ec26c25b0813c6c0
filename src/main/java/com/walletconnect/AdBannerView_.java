package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;
import com.melrofen.ui.base.ImageView.BottomRoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of AdBannerView: inflates item_view_ad_discover into itself once and binds bannerImage.
 */
public final class AdBannerView_ extends AdBannerView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdBannerView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code gets no onFinishInflate from an inflater, so it is called here.
     */
    public static AdBannerView build(Context context) {
        AdBannerView_ instance = new AdBannerView_(context);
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
            inflate(getContext(), R.layout.item_view_ad_discover, this);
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
        this.bannerImage = (BottomRoundImageView) hasViews.internalFindViewById(R.id.bannerImage);
    }
}

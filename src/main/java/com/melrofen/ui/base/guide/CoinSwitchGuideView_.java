package com.melrofen.ui.base.guide;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of CoinSwitchGuideView: inflates view_guide_coin_switch once, binds the views by id and
 * routes the click on onGuideClick.
 */
public final class CoinSwitchGuideView_ extends CoinSwitchGuideView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated = false;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CoinSwitchGuideView_(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CoinSwitchGuideView build(Context context) {
        CoinSwitchGuideView_ instance = new CoinSwitchGuideView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_guide_coin_switch, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.arrowLeftTop = hasViews.internalFindViewById(R.id.arrowLeftTop);
        this.arrowRightTop = hasViews.internalFindViewById(R.id.arrowRightTop);
        this.arrowLeftBottom = hasViews.internalFindViewById(R.id.arrowLeftBottom);
        this.arrowRightBottom = hasViews.internalFindViewById(R.id.arrowRightBottom);
        this.titleView = hasViews.internalFindViewById(R.id.titleView);
        this.messageView = hasViews.internalFindViewById(R.id.messageView);
        this.footerView = hasViews.internalFindViewById(R.id.footerView);
        View guideClick = hasViews.internalFindViewById(R.id.onGuideClick);
        if (guideClick != null) {
            guideClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinSwitchGuideView_.this.onGuideClick();
                }
            });
        }
    }
}

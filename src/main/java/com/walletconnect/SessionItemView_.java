package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of SessionItemView: inflates list_item_wc_session once and binds the three views.
 */
public final class SessionItemView_ extends SessionItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SessionItemView_(Context context) {
        super(context);
        init_();
    }

    public static SessionItemView build(Context context) {
        SessionItemView_ instance = new SessionItemView_(context);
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
            FrameLayout.inflate(getContext(), R.layout.list_item_wc_session, this);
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
        iconView = hasViews.internalFindViewById(R.id.iv_session_icon);
        nameView = hasViews.internalFindViewById(R.id.tv_session_name);
        urlView = hasViews.internalFindViewById(R.id.tv_session_url);
    }
}

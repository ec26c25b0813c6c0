package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of WinningCodeItemView (written by hand in the form AndroidAnnotations generates, as the
 * processor does not run here): inflates the row and binds its views.
 */
public final class WinningCodeItemView_ extends WinningCodeItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WinningCodeItemView_(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static WinningCodeItemView build(Context context) {
        WinningCodeItemView_ instance = new WinningCodeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_lottery_winning_code, this);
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
        issueText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        codeText = (TextView) hasViews.internalFindViewById(R.id.tv_number);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
    }
}

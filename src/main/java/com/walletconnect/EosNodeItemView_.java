package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosNodeItemView_ extends EosNodeItemView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static EosNodeItemView build(Context context) {
        EosNodeItemView_ instance = new EosNodeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public EosNodeItemView_(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_eos_nodes, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titleView));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.subtitleView));
        typeView = ((TextView) hasViews.internalFindViewById(R.id.typeView));
        checkView = ((ImageView) hasViews.internalFindViewById(R.id.checkView));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.container));
        divider = hasViews.internalFindViewById(R.id.divider);
    }
}
